/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only the members
 * the app calls. It reaches no ad server and never fills an ad; loads end in the failure callback.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner's place on screen, usable in layouts. With no ad ever filled it stays empty, so its
 * size and ad unit are not kept.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
