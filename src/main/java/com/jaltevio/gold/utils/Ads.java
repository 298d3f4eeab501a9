package com.jaltevio.gold.utils;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds the callback type that lets the caller continue once a full-screen ad is out of the way.
 */
public class Ads {
	/**
	 * Runs after the ad is dismissed, or right away when no ad could be shown.
	 */
	public interface AdFinished{
		void onAdFinished();
	}

	private InterstitialAd mInterstitialAd;

	public static int AdShown;

}
