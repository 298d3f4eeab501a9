package com.jaltevio.gold.acts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jaltevio.gold.Fragments.ThemesCreateAct;
import com.jaltevio.gold.Ints;
import com.jaltevio.gold.R;
import com.jaltevio.gold.utils.Imp;
import com.jaltevio.gold.utils.Integers;

public class SoundsAct extends AppCompatActivity {
    /**
     * All three point at the same "sharedPrefName" file. They are re-fetched before each use
     * instead of relying on the value set in onCreate.
     */
    SharedPreferences SoundPref,KeySP, SoundSP;
    private AdView mAdView;
    /**
     * Holds the most recently loaded interstitial and is set back to null when a load fails, so it
     * only reflects the latest request.
     */
    private InterstitialAd mInterstitialAd;
    private LinearLayout adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sounds);
        KeySP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        // Copies the stored key choice into the static Ints values as soon as the screen opens.
        ViewIntigers();
        mAdView = findViewById(R.id.adViewS);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request has no listener attached, so a failed banner load changes nothing
        // else on this screen.
        mAdView.loadAd(adRequest);

        // SoundSet == 1 reveals only the themes button (NextThemes); any other value reveals only
        // the apply button (ApplyIt). The button not chosen here keeps whatever visibility the
        // layout gives it.
        if(Integers.SoundSet == 1){
            findViewById(R.id.tothemes).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.applyit).setVisibility(View.VISIBLE);
        }

        SoundPref = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        // se and sd are written as a complementary pair by soundenabled and sounddisabled. If
        // neither has been written yet, both read as false, no branch runs, and both views keep
        // their layout visibility. se is tested first, so if both were true the enabled view would
        // win.
        if(SoundPref.getBoolean("se", false)) {
            findViewById(R.id.soundenabled).setVisibility(View.VISIBLE);
            findViewById(R.id.sounddisabled).setVisibility(View.INVISIBLE);
        }
        else if(SoundPref.getBoolean("sd", false)) {
            findViewById(R.id.soundenabled).setVisibility(View.INVISIBLE);
            findViewById(R.id.sounddisabled).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click handler for the themes button. It refreshes the key values, then shows a progress
     * dialog while an interstitial loads. Both the ad-dismissed path and the load-failure path end
     * by opening ThemesCreateAct, setting SoundSet to 0 and finishing this screen.
     */
    public void NextThemes(View v){
        Imp.Vibration(this);
        KeySP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        ViewIntigers();
        final ProgressDialog dialog1 = new ProgressDialog(SoundsAct.this);
        dialog1.setMessage("Loading an Ad...");
        dialog1.show();
        //Load full screen ad
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(SoundsAct.this, getString(R.string.interstitial_id_admob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;
                // Navigation does not happen here. It waits until the user closes the ad, through
                // the dismiss callback attached just below.
                mInterstitialAd.show(SoundsAct.this);
                dialog1.dismiss();
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        super.onAdDismissedFullScreenContent();
                        startActivity(new Intent(SoundsAct.this, ThemesCreateAct.class));
                        // Resetting to 0 means a later visit to this screen fails the SoundSet ==
                        // 1 test in onCreate and shows the apply button instead of the themes
                        // button.
                        Integers.SoundSet = 0;
                        SoundsAct.this.finish();
                    } });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load takes the same route as a dismissed ad, so an unavailable ad does
                // not keep the user on this screen.
                mInterstitialAd = null;
                dialog1.dismiss();
                startActivity(new Intent(SoundsAct.this, ThemesCreateAct.class));
                Integers.SoundSet = 0;
                SoundsAct.this.finish();
            }
        });
    }

    /**
     * Click handler for the apply button. Unlike NextThemes, it leaves SoundSet unchanged and does
     * not refresh the key values. Both ad outcomes lead to EnableFromOther and finish this screen.
     */
    public void ApplyIt(View v){
        Imp.Vibration(this);
        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread that runs click handlers. With a 0 ms delay, the body runs on a later pass of the
        // message loop, after this click handler has returned.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                final ProgressDialog dialog1 = new ProgressDialog(SoundsAct.this);
                dialog1.setMessage("Loading an Ad...");
                dialog1.show();
                //Load full screen ad
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(SoundsAct.this,getString(R.string.interstitial_id_admob), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.show(SoundsAct.this);
                        dialog1.dismiss();
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                super.onAdDismissedFullScreenContent();
                                startActivity(new Intent(SoundsAct.this, EnableFromOther.class));
                                SoundsAct.this.finish();
                            } });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        dialog1.dismiss();
                        startActivity(new Intent(SoundsAct.this, EnableFromOther.class));
                        SoundsAct.this.finish();
                    }
                });
            }
        }, 0);
    }

    /**
     * Opens the typing test directly, with no ad and no vibration. As in the themes path, SoundSet
     * is reset to 0 so that a later visit shows the apply button.
     */
    public void TestSound(View v){
        startActivity(new Intent(this, TypeTestActivity.class));
        Integers.SoundSet = 0;
        this.finish();
    }

    /**
     * Handler for the view shown in the enabled state. Tapping it switches to the disabled state:
     * it swaps which of the two views is visible and stores se=false and sd=true in one editor, so
     * onCreate restores the same state next time.
     */
    public void soundenabled(View v){
        Imp.Vibration(this);
        findViewById(R.id.soundenabled).setVisibility(View.INVISIBLE);
        findViewById(R.id.sounddisabled).setVisibility(View.VISIBLE);
        SoundPref = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundPref.edit();
        editor.putBoolean("se", false);
        editor.putBoolean("sd", true);
        // apply() writes to disk asynchronously, but the in-memory values change at once, so a
        // read in this process right afterwards already sees the new pair.
        editor.apply();
    }

    /**
     * Mirror of soundenabled: writes se=true and sd=false as a pair.
     */
    public void sounddisabled(View v){
        Imp.Vibration(this);
        findViewById(R.id.soundenabled).setVisibility(View.VISIBLE);
        findViewById(R.id.sounddisabled).setVisibility(View.INVISIBLE);
        SoundPref = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundPref.edit();
        editor.putBoolean("se", true);
        editor.putBoolean("sd", false);
        editor.apply();
    }

    /**
     * Plays the s1 preview and stores s1 as the only selected sound. All nine keys are written in
     * one editor, so exactly one of s1..s9 is true after apply. A new player is created on every
     * tap and released when its sound ends.
     */
    public void s1(View v){
        Imp.Sound(this, R.raw.s1);
        SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundSP.edit();
        editor.putBoolean("s1", true);
        editor.putBoolean("s2", false);
        editor.putBoolean("s3", false);
        editor.putBoolean("s4", false);
        editor.putBoolean("s5", false);
        editor.putBoolean("s6", false);
        editor.putBoolean("s7", false);
        editor.putBoolean("s8", false);
        editor.putBoolean("s9", false);
        editor.apply();
    }

    /**
     * Same pattern as s1 for sound s2. Each of s1..s9 writes all nine flags, so the chosen sound
     * ends up as the only true flag whatever was stored before.
     */
    public void s2(View v){
        Imp.Sound(this, R.raw.s2);
        SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundSP.edit();
        editor.putBoolean("s1", false);
        editor.putBoolean("s2", true);
        editor.putBoolean("s3", false);
        editor.putBoolean("s4", false);
        editor.putBoolean("s5", false);
        editor.putBoolean("s6", false);
        editor.putBoolean("s7", false);
        editor.putBoolean("s8", false);
        editor.putBoolean("s9", false);
        editor.apply();
    }

    public void s3(View v){
        Imp.Sound(this, R.raw.s3);
        SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundSP.edit();
        editor.putBoolean("s1", false);
        editor.putBoolean("s2", false);
        editor.putBoolean("s3", true);
        editor.putBoolean("s4", false);
        editor.putBoolean("s5", false);
        editor.putBoolean("s6", false);
        editor.putBoolean("s7", false);
        editor.putBoolean("s8", false);
        editor.putBoolean("s9", false);
        editor.apply();
    }

    public void s4(View v){
        Imp.Sound(this, R.raw.s4);
        SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundSP.edit();
        editor.putBoolean("s1", false);
        editor.putBoolean("s2", false);
        editor.putBoolean("s3", false);
        editor.putBoolean("s4", true);
        editor.putBoolean("s5", false);
        editor.putBoolean("s6", false);
        editor.putBoolean("s7", false);
        editor.putBoolean("s8", false);
        editor.putBoolean("s9", false);
        editor.apply();
    }

    public void s5(View v){
        Imp.Sound(this, R.raw.s5);
        SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundSP.edit();
        editor.putBoolean("s1", false);
        editor.putBoolean("s2", false);
        editor.putBoolean("s3", false);
        editor.putBoolean("s4", false);
        editor.putBoolean("s5", true);
        editor.putBoolean("s6", false);
        editor.putBoolean("s7", false);
        editor.putBoolean("s8", false);
        editor.putBoolean("s9", false);
        editor.apply();
    }

    public void s6(View v){
        Imp.Sound(this, R.raw.s6);
        SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundSP.edit();
        editor.putBoolean("s1", false);
        editor.putBoolean("s2", false);
        editor.putBoolean("s3", false);
        editor.putBoolean("s4", false);
        editor.putBoolean("s5", false);
        editor.putBoolean("s6", true);
        editor.putBoolean("s7", false);
        editor.putBoolean("s8", false);
        editor.putBoolean("s9", false);
        editor.apply();
    }

    public void s7(View v){
        Imp.Sound(this, R.raw.s7);
        SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundSP.edit();
        editor.putBoolean("s1", false);
        editor.putBoolean("s2", false);
        editor.putBoolean("s3", false);
        editor.putBoolean("s4", false);
        editor.putBoolean("s5", false);
        editor.putBoolean("s6", false);
        editor.putBoolean("s7", true);
        editor.putBoolean("s8", false);
        editor.putBoolean("s9", false);
        editor.apply();
    }

    public void s8(View v){
        Imp.Sound(this, R.raw.s8);
        SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundSP.edit();
        editor.putBoolean("s1", false);
        editor.putBoolean("s2", false);
        editor.putBoolean("s3", false);
        editor.putBoolean("s4", false);
        editor.putBoolean("s5", false);
        editor.putBoolean("s6", false);
        editor.putBoolean("s7", false);
        editor.putBoolean("s8", true);
        editor.putBoolean("s9", false);
        editor.apply();
    }

    /**
     * Last of the nine handlers. Adding a tenth sound would mean writing a tenth key in every one
     * of these handlers to keep exactly one flag true.
     */
    public void s9(View v){
        Imp.Sound(this, R.raw.s9);
        SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = SoundSP.edit();
        editor.putBoolean("s1", false);
        editor.putBoolean("s2", false);
        editor.putBoolean("s3", false);
        editor.putBoolean("s4", false);
        editor.putBoolean("s5", false);
        editor.putBoolean("s6", false);
        editor.putBoolean("s7", false);
        editor.putBoolean("s8", false);
        editor.putBoolean("s9", true);
        editor.apply();
    }

    /**
     * Maps the stored key choice onto thirteen static ints. Flags are tested in the order
     * kp1..kp9, then k1..k4; the first true one sets its matching value to 1 and the other twelve
     * to 0. For example, if both kp3 and k2 are stored true, kp3 is tested first, giving kpv3 = 1
     * and kv2 = 0.
     */
    public void ViewIntigers() {
        // Fetched again here so the method works on its own, whichever caller runs it.
        KeySP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        if(KeySP.getBoolean("kp1",false)) {
            Ints.kpv1 = 1;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("kp2",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 1;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("kp3",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 1;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("kp4",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 1;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("kp5",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 1;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("kp6",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 1;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("kp7",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 1;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("kp8",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 1;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("kp9",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 1;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;

        }
        else if(KeySP.getBoolean("k1",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 1;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("k2",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 1;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("k3",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 1;
            Ints.kv4 = 0;
        }
        else if(KeySP.getBoolean("k4",false)) {
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 1;

        }
        else {
            // No flag is stored as true, for example before any key layout has been picked. All
            // thirteen values are set to 0, so nothing from an earlier call is left behind.
            Ints.kpv1 = 0;
            Ints.kpv2 = 0;
            Ints.kpv3 = 0;
            Ints.kpv4 = 0;
            Ints.kpv5 = 0;
            Ints.kpv6 = 0;
            Ints.kpv7 = 0;
            Ints.kpv8 = 0;
            Ints.kpv9 = 0;
            Ints.kv1 = 0;
            Ints.kv2 = 0;
            Ints.kv3 = 0;
            Ints.kv4 = 0;
        }
    }

    @Override
    public void onBackPressed() {
        Ints.RestrictOpen = 1;
        startActivity(new Intent(this, HomeActivity.class));
        this.finish();
        super.onBackPressed();
    }

}
