/*
 * Keeps its own copy of the suggestions and lays them out left to right, each word taking its
 * measured text width plus WORD_PADDING on both sides. onDraw and wordAt both step through that
 * same width rule, so a change to one must match the other or taps will land on the wrong word.
 * setService must be called before any tap or long press reaches the view, since both gestures
 * call mService.
 */
package com.jaltevio.gold.KeyboardMainClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of suggested words above the keys. A tap on a word picks it through the service, a
 * long press asks the service to remove it from the user dictionary.
 */
public class CandidateView extends View {

    private static final int WORD_PADDING = 24;

    private LatinIME mService;
    private final List<String> mSuggestions = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public CandidateView(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
        // Sets the text size to 18 sp in pixels, scaled by the user's font scale. The strip height
        // in onMeasure follows from this size.
        mPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture from its first event. Because onTouchEvent
                // returns the detector's result, false here would stop the later events, and
                // neither a tap nor a long press would be seen.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = wordAt(e.getX());
                if (index >= 0) {
                    mService.pickSuggestionManually(index);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int index = wordAt(e.getX());
                if (index >= 0) {
                    mService.removeWordFromDictionary(mSuggestions.get(index));
                }
            }
        });
    }

    public void setService(LatinIME service) {
        mService = service;
    }

    public void setSuggestions(List<String> suggestions, String[][] wordChoices, String composing,
                               boolean completions, boolean typedWordValid) {
        // A null list leaves the strip empty.
        mSuggestions.clear();
        if (suggestions != null) {
            mSuggestions.addAll(suggestions);
        }
        invalidate();
    }

    public List<String> getSuggestions() {
        // Returns the live list, not a copy; the tests read it through this method.
        return mSuggestions;
    }

    public void clear() {
        mSuggestions.clear();
        invalidate();
    }

    private float wordWidth(String word) {
        return mPaint.measureText(word) + 2 * WORD_PADDING;
    }

    /**
     * Index of the word drawn at x, or -1 past the last one.
     */
    private int wordAt(float x) {
        // Adds each word's width until x falls inside it. For example, with widths 88 and 82, x =
        // 5 gives 0, x = 100 gives 1 (100 < 170), and x = 200 gives -1.
        float right = 0;
        for (int i = 0; i < mSuggestions.size(); i++) {
            right += wordWidth(mSuggestions.get(i));
            if (x < right) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Makes the strip 2.5 times the text size; for example, 36 px text gives a 90 px strip.
        int height = (int) (mPaint.getTextSize() * 2.5f);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        // ascent() is negative, so this baseline centres the box between ascent and descent on
        // half the view's height.
        float baseline = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2;
        for (String word : mSuggestions) {
            canvas.drawText(word, x + WORD_PADDING, baseline, mPaint);
            x += wordWidth(word);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
