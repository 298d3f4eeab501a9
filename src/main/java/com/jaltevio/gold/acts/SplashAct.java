/*
 * Launch screen that goes fullscreen and portrait, starts the Mobile Ads SDK and logs each
 * adapter's status. After 2.5 seconds it hands off to AppOpenManager. When the app-open ad step
 * reports it has finished, it sets Integers.OnResumedSp to 1 and replaces itself with CheckStatus.
 */
package com.jaltevio.gold.acts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jaltevio.gold.R;
import com.jaltevio.gold.utils.Ads;
import com.jaltevio.gold.utils.AppOpenManager;
import com.jaltevio.gold.utils.Integers;

import java.util.Map;

public class SplashAct extends AppCompatActivity {
       int value = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The only work in this callback is writing one debug log line per adapter, with its
        // description and latency.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for(String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        Handler handler = new Handler();
        // The 2500 ms timer starts immediately and does not wait for the initialization callback
        // above. The next screen opens only when onAdFinished is called.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppOpenManager.showAdIfAvailable( SplashAct.this, new Ads.AdFinished() {
                    @Override
                    public void onAdFinished() {
                        // Set before CheckStatus is started and this screen finishes, so the value
                        // is in place by the time the next screen is created.
                        Integers.OnResumedSp = 1;
                        startActivity(new Intent(SplashAct.this, CheckStatus.class));
                        SplashAct.this.finish();
                    }
                });
            }
        }, 2500);
    }
}
