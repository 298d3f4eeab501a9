/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only the members
 * the app calls. It reaches no ad server and never fills an ad; loads end in the failure callback.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** 300 x 250. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
