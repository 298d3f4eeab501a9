/*
 * Holds app-wide mutable int fields that any code can read or write directly with no
 * synchronization. None is initialized here, so every field starts at 0 until other code assigns
 * it.
 */
package com.jaltevio.gold.utils;

public class Integers {

    public static int SetBothAd;
    public static int FragIsOpen;
    public static int DrawerOpen;
    public static int DrawerSection;
    public static int FragBrandIsOpen;
    public static int stsDialogueIsOpen;
    public static int stsBackPressed;
    public static int stsImageLoaded;
    public static int BackToMain;
    public static int OnResumed;
    public static int OnResumedInitial;
    public static int OnResumedSp;
    public static int OnResumedTwice;
    public static int PreventedOpAd;
    public static int InterAtCat;
    public static int RestrictOpAd;
    public static int RestrictOpAdEnds;
    public static int DisabledShowDial;
    public static int EnabledHideDial;
    public static int SoundSet;
    public static int Enabled;
    public static int Unabled;
    public static int NavigationTrue;


    public static int OpenAdCount;
    public static int InterAd;

    public static int ReSetViews;


    public static int CacheClean;
    public static int PostLaunch;
    public static int OnExit;


}
