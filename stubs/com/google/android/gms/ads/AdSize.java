/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only the members
 * the app calls. It reaches no ad server and never fills an ad; loads end in the failure callback.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
