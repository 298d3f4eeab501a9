/*
 * Runs the home screen. It loads a banner and a native ad, routes taps on the theme, setting and
 * more cards and the Walls and Feat handlers through an interstitial before starting the target
 * activity, and puts up an exit prompt on back. The static Integers.RestrictOpAd links those
 * handlers to onResume: a handler sets it to 1 before leaving, and onResume consumes it to skip
 * one app-open ad. Integers.OnExit carries the exit prompt's state across back presses, and
 * ExitApp, DontExit and CancelRel reset it.
 */
package com.jaltevio.gold.acts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jaltevio.gold.Fragments.Setting_Fragment;
import com.jaltevio.gold.Fragments.ThemesAct;
import com.jaltevio.gold.R;
import com.jaltevio.gold.keyboard.keyboard.Fragments.MoreFragment;
import com.jaltevio.gold.keyboard.keyboard.Fragments.fragment_exit;
import com.jaltevio.gold.utils.Ads;
import com.jaltevio.gold.utils.AppOpenManager;
import com.jaltevio.gold.utils.Integers;

import java.util.Map;

public class HomeActivity extends AppCompatActivity
{
    CardView theme;
    RelativeLayout setting,more;
    /**
     * fr holds the exit prompt that back and the prompt's buttons put up and take down.
     */
    public Fragment fr,frB;
    /**
     * init_blank sets fT, and the exit handlers add their replace and remove steps to it after
     * that call.
     */
    public FragmentTransaction fT,fTB;
    private static InterstitialAd Advanced;
    AdView mAdView;
    private LinearLayout adview;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, including the one in the ads
        // callback, or those lookups return null.
        setContentView(R.layout.activity_home);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The native ad for nativeAdExit1 loads only after the Mobile Ads SDK reports
        // initialization, and the callback first logs each adapter's description and latency under
        // the MyApp tag.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                // Start loading ads here...
                FrameLayout frameLayout = findViewById(R.id.nativeAdExit1);
                Ads.loadNativeAd(HomeActivity.this, frameLayout, R.layout.item_native_ad);
            }
        });

        adview=findViewById(R.id.adviewtwo);
        // The medium banner loads at once and does not wait for the initialization callback above.
        Ads.loadAdmobMediumBanner(this, adview);

        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        theme=findViewById(R.id.theme);
        setting=findViewById(R.id.setting);
        more=findViewById(R.id.more);

        theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the flag at 1, onResume clears it when the user comes back instead of
                // showing the app-open ad. Example: tap theme, the flag becomes 1, return,
                // onResume sets it to 0, and only a later resume shows the app-open ad.
                Integers.RestrictOpAd=1;

                Ads.showInterAds(HomeActivity.this, new Ads.AdFinished() {
                    @Override
                    public void onAdFinished() {
                        // The target starts only in onAdFinished, so navigation waits until Ads
                        // reports the interstitial is done.
                        Intent intent = new Intent(HomeActivity.this,ThemesAct.class);
                        startActivity(intent);
                    }
                });
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Integers.RestrictOpAd=1;
                Ads.showInterAds(HomeActivity.this, new Ads.AdFinished() {
                    @Override
                    public void onAdFinished() {
                        Intent intent = new Intent(HomeActivity.this,Setting_Fragment.class);
                        startActivity(intent);
                    }
                });

            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integers.RestrictOpAd=1;

                Ads.showInterAds(HomeActivity.this, new Ads.AdFinished() {
                    @Override
                    public void onAdFinished() {
                        Intent intent = new Intent(HomeActivity.this, MoreFragment.class);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // A value of 1 means a handler here or in Preview left for its own screen or ad. It is
        // cleared so that only one resume is skipped. Any other value shows the app-open ad if one
        // is available, with an empty completion callback.
        if(Integers.RestrictOpAd==1)
        {
            Integers.RestrictOpAd=0;
        }else
        {
            AppOpenManager.showAdIfAvailable(this, new Ads.AdFinished() {
                @Override
                public void onAdFinished()
                {

                }
            });
        }
    }

    /**
     * Begins a transaction on the support fragment manager and commits it with no steps.
     */
    public void init_blank()
    {
        fT= getSupportFragmentManager().beginTransaction();
        fT.commit();
    }

    //Home Screen Cards to open activities
    public void Walls(View view) {

        Integers.RestrictOpAd=1;
        Ads.showInterAds(HomeActivity.this, new Ads.AdFinished() {
            @Override
            public void onAdFinished() {
                // RestrictOpAd is set again here because the ad shown just now may have cleared it
                // through onResume.
                Integers.RestrictOpAd=1;
                startActivity(new Intent(HomeActivity.this, WallpapersActivity.class));
            }
        });
    }

    /**
     * Unlike the theme card, this opens ThemesAct without setting RestrictOpAd, so returning may
     * trigger the app-open ad.
     */
    public void Feat(View view) {
        Ads.showInterAds(HomeActivity.this, new Ads.AdFinished() {
            @Override
            public void onAdFinished() {
                Intent intent = new Intent(HomeActivity.this,ThemesAct.class);
                startActivity(intent);
            }
        });
    }
    public void openBrowser(View view)
    {
        // The URL comes from the clicked view's tag, which must hold a String. startActivity
        // throws ActivityNotFoundException when no installed app accepts the browsable VIEW
        // intent.
        final String url = (String) view.getTag();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Back works in two steps. The first press shows the exit fragment and sets OnExit to 1, and a
     * second press ends the task.
     */
    @Override
    public void onBackPressed()
    {
        // OnExit is static in Integers, so its value outlives this activity.
        if(Integers.OnExit == 0)
        {
            Integers.OnExit = 1;
            fr=new fragment_exit();
            init_blank();
            fT.replace(R.id.exits, fr);
        }else {
            Integers.OnExit = 0;
            // finishAffinity closes this activity and those beneath it in the task that share its
            // affinity.
            finishAffinity();
        }
    }

    public void CancelRel(View view)
    {
        // Resetting OnExit to 0 means the next back press shows the prompt again rather than
        // exiting.
        Integers.OnExit=0;
        fr=new fragment_exit();
        init_blank();
        fT.replace(R.id.exits, fr);
        fT.remove(fr);

    }

    public void ExitApp(View view)
    {
        Integers.OnExit=0;
        // This exits straight from the prompt, without a second back press.
        finishAffinity();
    }
    public void DontExit(View view)
    {
        Integers.OnExit=0;
        fr=new fragment_exit();
        init_blank();
        fT.replace(R.id.exits, fr);
        fT.remove(fr);
    }

    private UnifiedNativeAd nativeAd;

    @Override
    protected void onDestroy()
    {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
