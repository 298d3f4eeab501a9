/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only the members
 * the app calls. It reaches no ad server and never fills an ad; loads end in the failure callback.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Answers every ad request the way the SDK answers one it cannot fill: on the main thread, after
 * the call that made it has returned.
 */
public final class NoFill {
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    public interface FailureCallback {
        void onFailure(LoadAdError error);
    }

    public static void answer(FailureCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(
                new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN)));
    }
}
