/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only the members
 * the app calls. It reaches no ad server and never fills an ad; loads end in the failure callback.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return domain + " " + code + ": " + message;
    }
}
