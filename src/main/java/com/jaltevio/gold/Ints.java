package com.jaltevio.gold;

/**
 * Process-wide state shared by the screens and the keyboard service, held in static ints that
 * start at 0.
 */
public class Ints {

    public static int RestrictOpen;
    /**
     * Set to 1 when a key style is chosen; LatinIME rebuilds its input view at the next
     * onStartInputView and sets it back to 0.
     */
    public static int ResetView;
    public static int InterAdKey;
    public static int IsIntShown;

    /**
     * The key style stored in "sharedPrefName", mirrored by ViewIntigers: at most one is 1.
     */
    public static int kpv1, kpv2, kpv3, kpv4, kpv5, kpv6, kpv7, kpv8, kpv9;
    public static int kv1, kv2, kv3, kv4;
}
