/*
 * Keeps at most one app-open ad in static fields shared across the app. fetchAd requests one only
 * when none is held or the held one has expired. showAdIfAvailable either shows the held ad or
 * calls adFinished at once, and every path requests the next ad. An ad counts as available for 4
 * hours after it loads. Each instance registers itself for activity lifecycle callbacks to track
 * the activity in front, and with the process lifecycle as an observer.
 */
package com.jaltevio.gold.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jaltevio.gold.R;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  private static final String LOG_TAG = "AppOpenManager";
  private final Application myApplication;
  /**
   * Set on start and resume, and cleared when any activity is destroyed, even one other than the
   * current.
   */
  private Activity currentActivity;

  public static boolean isShowingAd = false;

  public static AppOpenAd appOpenAd;
  public static AppOpenAd.AppOpenAdLoadCallback loadCallback;
  /**
   * Milliseconds since the epoch at the last successful load. Its starting value of 0 never
   * matters, because appOpenAd is null until the first load.
   */
  public static long loadTime = 0;

  public AppOpenManager(Application myApplication) {
    this.myApplication = myApplication;
    this.myApplication.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * adFinished runs after dismissal or a failed show, or immediately if no fresh ad is ready; each
   * way a new load is requested.
   */
  public static void showAdIfAvailable(Activity activity, Ads.AdFinished adFinished){
    // isShowingAd becomes true only in onAdShowedFullScreenContent, so it blocks a second show
    // only after the first has actually appeared.
    if (!isShowingAd && isAdAvailable()) {
        Log.d(LOG_TAG, "Will show ad.");
        Log.d("AdInfo", "Loading Inter");
      FullScreenContentCallback callback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          // Clearing the ad first makes isAdAvailable false, so the fetchAd call below really
          // starts a new load.
          appOpenAd = null;
          isShowingAd = false;
          fetchAd(activity);
          adFinished.onAdFinished();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
          // The held ad is spent either way, so a failed show ends as a dismissal does.
          onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
          isShowingAd = true;
        }
      };

      appOpenAd.setFullScreenContentCallback(callback);
      appOpenAd.show(activity);

    } else {
      Log.d(LOG_TAG, "Can not show ad.");
      fetchAd(activity);
      adFinished.onAdFinished();

    }
  }

  public static void fetchAd(Context context) {
    // A fresh ad is kept rather than replaced, so repeated calls cost no requests while one is
    // held.
    if (isAdAvailable()) {
      return;
    }

    loadCallback =
        new AppOpenAd.AppOpenAdLoadCallback() {
          @Override
          public void onAdLoaded(AppOpenAd ad) {
          	Log.d("OpenOpen", "onAdLoaded: ");
            appOpenAd = ad;
            // This stamp starts the 4-hour availability window.
            loadTime = (new Date()).getTime();
          }

          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) { }
        };
    AdRequest request = getAdRequest();
    AppOpenAd.load(
        context, context.getResources().getString(R.string.admob_open_ad), request,
        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
  }


  public static AdRequest getAdRequest() {
    return new AdRequest.Builder().build();
  }

  public static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
    // Example: an ad loaded 5 hours ago gives 18,000,000 ms, which is not below 4 × 3,600,000 =
    // 14,400,000, so the result is false.
    long dateDifference = (new Date()).getTime() - loadTime;
    long numMilliSecondsPerHour = 3600000;
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  public static boolean isAdAvailable() {
    // An ad stays usable for 4 hours after loading; after that it is treated as absent and fetchAd
    // replaces it.
    return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
  }
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Clearing here keeps no reference to a destroyed activity.
    currentActivity = null;
  }


}
