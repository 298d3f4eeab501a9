/*
 * Extends the platform KeyboardView so that its keyboard comes back as a LatinKeyboard and a long
 * press on the cancel key sends the options code to the action listener. It also registers the
 * hosting context for default preference changes on every draw.
 */
package com.jaltevio.gold.KeyboardMainClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

public class LatinKeyboardView extends KeyboardView {
    static final int KEYCODE_ALT_LEFT = -57;
    static final int KEYCODE_CTRL_LEFT = -113;
    static final int KEYCODE_ENGLISH = -15;
    static final int KEYCODE_HUSNEGUFTAR = -14;
    static final int KEYCODE_ENGLISH_BACK = -12;
    static final int KEYCODE_URDU = -14;
    static final int KEYCODE_ENGLISH_SHIFT = -11;
    static final int KEYCODE_ENGLISH_SYMBOLS = -200;
    static final int KEYCODE_META_LEFT = -117;
    static final int KEYCODE_SETTING = -16;
    static final int ENABLE_MIKE = -786;
    static final int KEYCODE_THEMES = -17;
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_CHANGE =-100;
    private static final String TAG="PF/LatinKeyboardView";
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The cast needs every keyboard passed to setKeyboard to be a LatinKeyboard; any other
     * Keyboard makes this throw ClassCastException.
     */
    @Override
    public LatinKeyboard getKeyboard() {
        return (LatinKeyboard) super.getKeyboard();
    }

    /**
     * Returning true consumes the long press, so the default handling is skipped for cancel, and
     * the listener gets -100 with a null key code array.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {

            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } else {
            return super.onLongPress(key);
        }
    }

    /**
     * The context is cast to a preference change listener, so the view must be hosted by a context
     * that implements that interface, or drawing throws ClassCastException.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences.registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) getContext());
    }
}
