/*
 * Starts loading the interstitial and the app-open ad once per process, when the application is
 * created, before any activity asks to show them.
 */
package com.jaltevio.gold.keyboard.keyboard;

import android.app.Application;

import com.jaltevio.gold.utils.Ads;
import com.jaltevio.gold.utils.AppOpenManager;

public class MyApplication extends Application {

    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        Ads.loadInterstitialAds(this);
        AppOpenManager.fetchAd(this);

    }

}
