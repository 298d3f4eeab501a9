/*
 * Tests the launch path and the held app-open ad under Robolectric. The first test sets up
 * SplashAct and checks that the next started intent targets CheckStatus. It then starts that
 * intent and checks that it leads on to HomeActivity. The second test puts an AppOpenAd into
 * AppOpenManager's static fields that reports a failure when shown. It checks that the splash
 * still moves on to CheckStatus and that the ad is cleared afterwards.
 */
package com.jaltevio.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jaltevio.gold.acts.CheckStatus;
import com.jaltevio.gold.acts.HomeActivity;
import com.jaltevio.gold.acts.SplashAct;
import com.jaltevio.gold.utils.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashGoesThroughCheckStatusToHome() {
        Host.setDefaultKeyboard(Host.OTHER_KEYBOARD);
        Robolectric.buildActivity(SplashAct.class).setup();
        Intent check = Host.nextStarted(3000);
        assertEquals(CheckStatus.class.getName(), check.getComponent().getClassName());
        Host.start(check);
        Intent home = Host.nextStarted(2000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Activity activity = Host.start(home);
        assertEquals(HomeActivity.class, activity.getClass());
    }

    @Test
    public void splashGoesOnWhenTheHeldAppOpenAdFailsToShow() {
        // show only works if setFullScreenContentCallback ran first; otherwise callback is null
        // and show throws NullPointerException.
        AppOpenManager.appOpenAd = new AppOpenAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test"));
            }
        };
        // appOpenAd and loadTime are static, so both carry over into the SplashAct set up next.
        AppOpenManager.loadTime = System.currentTimeMillis();
        Robolectric.buildActivity(SplashAct.class).setup();
        assertEquals(CheckStatus.class.getName(), Host.nextStarted(3000).getComponent().getClassName());
        // The failure path must null the static ad, so that a failed ad is not held on to.
        assertNull(AppOpenManager.appOpenAd);
    }
}
