package com.jaltevio.gold.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jaltevio.gold.R;

/**
 * Loads and shows the app's interstitial, native and banner ads, and holds the callback type that
 * lets the caller continue once a full-screen ad is out of the way.
 */
public class Ads {
	/**
	 * Runs after the ad is dismissed, or right away when no ad could be shown.
	 */
	public interface AdFinished{
		void onAdFinished();
	}

	private static InterstitialAd mInterstitialAd;

	public static int AdShown;

	/**
	 * Loads one interstitial for the next showInterAds; a failed load leaves none.
	 */
	public static void loadInterstitialAds(Context context) {
		InterstitialAd.load(context, context.getString(R.string.interstitial_id_admob),
				new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mInterstitialAd = null;
					}
				});
	}

	/**
	 * Shows the loaded interstitial and runs adFinished once it is dismissed. With none loaded it
	 * runs adFinished at once and loads one for next time.
	 */
	public static void showInterAds(Activity activity, AdFinished adFinished) {
		if (mInterstitialAd == null) {
			adFinished.onAdFinished();
			loadInterstitialAds(activity);
			return;
		}
		mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				loadInterstitialAds(activity);
				adFinished.onAdFinished();
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				adFinished.onAdFinished();
			}
		});
		mInterstitialAd.show(activity);
		mInterstitialAd = null;
	}

	/**
	 * Fills frameLayout with a native ad laid out by layout once one loads.
	 */
	public static void loadNativeAd(Activity activity, FrameLayout frameLayout, int layout) {
		new AdLoader.Builder(activity, activity.getString(R.string.native_id_admob))
				.forUnifiedNativeAd(nativeAd -> {
					View adView = activity.getLayoutInflater().inflate(layout, frameLayout, false);
					((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
					frameLayout.removeAllViews();
					frameLayout.addView(adView);
				})
				.build()
				.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Puts a medium rectangle banner into linearLayout and loads it.
	 */
	public static void loadAdmobMediumBanner(Activity activity, LinearLayout linearLayout) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId(activity.getString(R.string.banner_id_admob));
		linearLayout.removeAllViews();
		linearLayout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

}
