/*
 * Lets the user pick one button style out of thirteen options and records the pick so that other
 * screens can read it. Options 1 to 9 (the "keypro" handlers) take effect only while the device
 * reports a network connection; options 1 to 4 (the "key" handlers) take effect at any time. Each
 * pick stores thirteen one-hot booleans, kp1 to kp9 and k1 to k4, in the private "sharedPrefName"
 * preferences file and shows only the matching tick image. ViewIntigers copies the stored pick
 * into static int flags on Ints, and runs both right away and again one second later through
 * revoke. Next moves on to SoundsAct, the back button returns to HomeActivity, and a banner ad is
 * requested when the screen is created.
 */
package com.jaltevio.gold.acts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jaltevio.gold.Ints;
import com.jaltevio.gold.R;
import com.jaltevio.gold.utils.Integers;

/**
 * Activity for the style-selection step. The selection is mutually exclusive: every handler writes
 * all thirteen preference keys, with exactly one set to true, so the stored state is one-hot after
 * each click.
 */
public class ButtonStyleCreate extends AppCompatActivity {

    /**
     * Banner ad view, looked up by the adViewS id in onCreate and given a single request there.
     */
    private AdView mAdView;
    /**
     * Handle to the "sharedPrefName" preferences file, opened with MODE_PRIVATE. Almost every
     * method fetches it again before use, so no method depends on onCreate having run first.
     * Android caches preference instances by file name, so these repeated fetches return the same
     * object.
     */
    SharedPreferences KeySP;

    /**
     * Tick-mark image fields, 12 "keyprotick" and 24 "keytick". The click handlers reach the ticks
     * by resource id through findViewById, and they toggle only keyprotick1 to 9 and keytick1 to
     * 4, one tick for each of the thirteen preference keys.
     */
    ImageView
            keyprotick1
            , keyprotick2
            , keyprotick3
            , keyprotick4
            , keyprotick5
            , keyprotick6
            , keyprotick7
            , keyprotick8
            , keyprotick9
            , keyprotick10
            , keyprotick11
            , keyprotick12
            , keytick1
            , keytick2
            , keytick3
            , keytick4
            , keytick5
            , keytick6
            , keytick7
            , keytick8
            , keytick9
            , keytick10
            , keytick11
            , keytick12
            , keytick13
            , keytick14
            , keytick15
            , keytick16
            , keytick17
            , keytick18
            , keytick19
            , keytick20
            , keytick21
            , keytick22
            , keytick23
            , keytick24;

    private LinearLayout adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so the AppCompat machinery is set up before the
        // layout is inflated.
        super.onCreate(savedInstanceState);
        // The layout must contain the ids adViewS, keyprotick1 to keyprotick9 and keytick1 to
        // keytick4. Without them findViewById returns null and the setVisibility calls below throw
        // a NullPointerException.
        setContentView(R.layout.activity_keystyle_create);

        mAdView = findViewById(R.id.adViewS);
        // Builds a default ad request with no custom targeting. loadAd returns at once and fetches
        // the ad asynchronously, so a failed load does not block screen creation.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Opens the preferences before the first ViewIntigers call, although ViewIntigers opens
        // the file again itself.
        KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);

        // Brings the static Ints flags in line with the pick saved earlier, so they are correct on
        // entry even if the user never taps an option.
        ViewIntigers();
    }


    /**
     * Click handler for the continue action. Its public void method(View) signature is the form an
     * android:onClick attribute needs. It re-syncs the flags, opens SoundsAct, raises a flag for
     * that step and closes this screen.
     */
    public void Next(View view) {
        KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
        // Re-reads the stored pick just before leaving, so that the Ints flags hold the last saved
        // selection when SoundsAct starts.
        ViewIntigers();
        Intent intent = new Intent(ButtonStyleCreate.this, SoundsAct.class);
        startActivity(intent);
        // Sets Integers.SoundSet to 1 right after SoundsAct is requested.
        Integers.SoundSet = 1;
        // Finishing removes this screen from the back stack, so backing out of SoundsAct does not
        // return here.
        finish();
    }

    /**
     * Standalone connectivity check that shows the offline toast when there is no connection and
     * does nothing otherwise. The keypro handlers repeat this test inline rather than calling it.
     */
    public void checknet() {
        boolean isInet = isConnectingToInternet();
        if (!isInet) {
            toast();
        }
    }

    /**
     * Returns true only when there is an active network and it reports itself as connected.
     * getActiveNetworkInfo returns null when no network is active, for example in airplane mode,
     * and the null test turns that case into false instead of a crash. The app needs the
     * ACCESS_NETWORK_STATE permission for this call.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService
                (CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows a short "No Internet Connection." toast. It is the only feedback when a keypro option
     * is tapped while offline.
     */
    public void toast() {

        Toast.makeText(this, "No Internet Connection.",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Schedules one more ViewIntigers pass for 1000 ms from now. The click handlers call
     * ViewIntigers before they write the new preferences, so that first pass still sees the
     * previous pick. This delayed pass runs after apply() and picks up the new one. Example: kp2
     * is stored and the user taps key3. The immediate pass sets kpv2 = 1; a second later this pass
     * sets kv3 = 1 and kpv2 = 0.
     */
    public void revoke() {

        // A Handler built with no arguments binds to the Looper of the calling thread. Both the
        // click handlers and the posted runnables run on the main thread, so the delayed refresh
        // also runs on the main thread and can touch Activity state.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
                ViewIntigers();
            }
        }, 1000);
    }

    /**
     * Option 1 of the network-gated styles. When offline it only shows the toast, and the
     * preferences, ticks and Ints flags stay as they were.
     */
    public void keypro1(View view) {
        boolean isInet = isConnectingToInternet();
        if (!isInet) {
            toast();
        } else {
            // Posting with a delay of 0 does not run the work inline. It queues the work on the
            // main looper, so it runs after the current click dispatch has returned.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Sets the shared ResetView flag to 1 before the selection changes. Every
                    // option handler does the same.
                    Ints.ResetView = 1;
                    // Starts the one-second refresh. It is started here, before the writes below,
                    // and it still sees the new pick because it fires after apply() has run.
                    revoke();
                    // Only the tick for option 1 is shown. The other twelve tracked ticks are
                    // hidden, so the screen matches the one-hot state written below.
                    findViewById(R.id.keyprotick1).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
                    // This pass reads the preferences before they are updated, so the Ints flags
                    // briefly reflect the previous pick until the delayed pass from revoke runs.
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
                    // All thirteen keys are written, not just the new one. Writing only kp1 would
                    // leave an older true key in place, and ViewIntigers' first-true-wins order
                    // could then report the wrong option.
                    SharedPreferences.Editor Keypls = KeySP.edit();
                    Keypls.putBoolean("kp1", true);
                    Keypls.putBoolean("kp2", false);
                    Keypls.putBoolean("kp3", false);
                    Keypls.putBoolean("kp4", false);
                    Keypls.putBoolean("kp5", false);
                    Keypls.putBoolean("kp6", false);
                    Keypls.putBoolean("kp7", false);
                    Keypls.putBoolean("kp8", false);
                    Keypls.putBoolean("kp9", false);
                    Keypls.putBoolean("k1", false);
                    Keypls.putBoolean("k2", false);
                    Keypls.putBoolean("k3", false);
                    Keypls.putBoolean("k4", false);

                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so later getBoolean calls see the new values without blocking
                    // the main thread.
                    Keypls.apply();
                }
            }, 0);

        }
    }

    /**
     * Option 2 of the network-gated styles. The flow is the same as option 1, but kp2 and
     * keyprotick2 are the ones turned on.
     */
    public void keypro2(View view) {
        boolean isInet = isConnectingToInternet();
        if (!isInet) {
            toast();
        } else {
            // Deferred to the next main-looper turn for the same reason as in keypro1.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Ints.ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    // The tick for option 2 is the only one made visible here.
                    findViewById(R.id.keyprotick2).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
                    // Still reflects the old pick; the revoke call above corrects it after one
                    // second.
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
                    SharedPreferences.Editor Keypls = KeySP.edit();
                    Keypls.putBoolean("kp1", false);
                    // kp2 is the single true key. Since it is tested second in ViewIntigers, it
                    // wins only when kp1 is false, which the write just above ensures.
                    Keypls.putBoolean("kp2", true);
                    Keypls.putBoolean("kp3", false);
                    Keypls.putBoolean("kp4", false);
                    Keypls.putBoolean("kp5", false);
                    Keypls.putBoolean("kp6", false);
                    Keypls.putBoolean("kp7", false);
                    Keypls.putBoolean("kp8", false);
                    Keypls.putBoolean("kp9", false);
                    Keypls.putBoolean("k1", false);
                    Keypls.putBoolean("k2", false);
                    Keypls.putBoolean("k3", false);
                    Keypls.putBoolean("k4", false);

                    Keypls.apply();

                }
            }, 0);
        }
    }

    /**
     * Option 3 of the network-gated styles. If offline, only the toast appears and nothing is
     * stored.
     */
    public void keypro3(View view) {
        boolean isInet = isConnectingToInternet();
        if (!isInet) {
            toast();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Ints.ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    // Shows keyprotick3 and hides the other twelve tracked ticks.
                    findViewById(R.id.keyprotick3).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
                    SharedPreferences.Editor Keypls = KeySP.edit();
                    Keypls.putBoolean("kp1", false);
                    Keypls.putBoolean("kp2", false);
                    // kp3 is set true and the other twelve keys are cleared in the same editor, so
                    // the change is applied as one batch.
                    Keypls.putBoolean("kp3", true);
                    Keypls.putBoolean("kp4", false);
                    Keypls.putBoolean("kp5", false);
                    Keypls.putBoolean("kp6", false);
                    Keypls.putBoolean("kp7", false);
                    Keypls.putBoolean("kp8", false);
                    Keypls.putBoolean("kp9", false);
                    Keypls.putBoolean("k1", false);
                    Keypls.putBoolean("k2", false);
                    Keypls.putBoolean("k3", false);
                    Keypls.putBoolean("k4", false);

                    Keypls.apply();

                }
            }, 0);
        }
    }

    /**
     * Option 4 of the network-gated styles. It follows the same check, defer, refresh, tick and
     * store sequence as the other keypro handlers.
     */
    public void keypro4(View view) {
        boolean isInet = isConnectingToInternet();
        if (!isInet) {
            toast();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Ints.ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    // Only keyprotick4 stays visible after this block.
                    findViewById(R.id.keyprotick4).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
                    SharedPreferences.Editor Keypls = KeySP.edit();
                    Keypls.putBoolean("kp1", false);
                    Keypls.putBoolean("kp2", false);
                    Keypls.putBoolean("kp3", false);
                    // Stores kp4 as the pick. ViewIntigers maps it to Ints.kpv4 = 1 with every
                    // other flag at 0.
                    Keypls.putBoolean("kp4", true);
                    Keypls.putBoolean("kp5", false);
                    Keypls.putBoolean("kp6", false);
                    Keypls.putBoolean("kp7", false);
                    Keypls.putBoolean("kp8", false);
                    Keypls.putBoolean("kp9", false);
                    Keypls.putBoolean("k1", false);
                    Keypls.putBoolean("k2", false);
                    Keypls.putBoolean("k3", false);
                    Keypls.putBoolean("k4", false);

                    Keypls.apply();

                }
            }, 0);
        }
    }

    /**
     * Option 5 of the network-gated styles. It works like the other keypro handlers, with the
     * connectivity test taken at click time.
     */
    public void keypro5(View view) {
        boolean isInet = isConnectingToInternet();
        if (!isInet) {
            toast();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Ints.ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    // Shows the tick for option 5.
                    findViewById(R.id.keyprotick5).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
                    SharedPreferences.Editor Keypls = KeySP.edit();
                    Keypls.putBoolean("kp1", false);
                    Keypls.putBoolean("kp2", false);
                    Keypls.putBoolean("kp3", false);
                    Keypls.putBoolean("kp4", false);
                    // kp5 becomes the only true key once apply() runs.
                    Keypls.putBoolean("kp5", true);
                    Keypls.putBoolean("kp6", false);
                    Keypls.putBoolean("kp7", false);
                    Keypls.putBoolean("kp8", false);
                    Keypls.putBoolean("kp9", false);
                    Keypls.putBoolean("k1", false);
                    Keypls.putBoolean("k2", false);
                    Keypls.putBoolean("k3", false);
                    Keypls.putBoolean("k4", false);

                    Keypls.apply();

                }
            }, 0);
        }
    }

    /**
     * Option 6 of the network-gated styles. Same pattern, but keyprotick6 and kp6 are turned on.
     */
    public void keypro6(View view) {
        boolean isInet = isConnectingToInternet();
        if (!isInet) {
            toast();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Ints.ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    // Only the option 6 tick is visible after this block.
                    findViewById(R.id.keyprotick6).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
                    SharedPreferences.Editor Keypls = KeySP.edit();
                    Keypls.putBoolean("kp1", false);
                    Keypls.putBoolean("kp2", false);
                    Keypls.putBoolean("kp3", false);
                    Keypls.putBoolean("kp4", false);
                    Keypls.putBoolean("kp5", false);
                    // Records option 6. ViewIntigers will set Ints.kpv6 to 1.
                    Keypls.putBoolean("kp6", true);
                    Keypls.putBoolean("kp7", false);
                    Keypls.putBoolean("kp8", false);
                    Keypls.putBoolean("kp9", false);
                    Keypls.putBoolean("k1", false);
                    Keypls.putBoolean("k2", false);
                    Keypls.putBoolean("k3", false);
                    Keypls.putBoolean("k4", false);

                    Keypls.apply();

                }
            }, 0);
        }
    }

    /**
     * Option 7 of the network-gated styles. Offline taps show the toast and change nothing.
     */
    public void keypro7(View view) {
        boolean isInet = isConnectingToInternet();
        if (!isInet) {
            toast();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Ints.ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    // Shows keyprotick7 while hiding the rest.
                    findViewById(R.id.keyprotick7).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
                    SharedPreferences.Editor Keypls = KeySP.edit();
                    Keypls.putBoolean("kp1", false);
                    Keypls.putBoolean("kp2", false);
                    Keypls.putBoolean("kp3", false);
                    Keypls.putBoolean("kp4", false);
                    Keypls.putBoolean("kp5", false);
                    Keypls.putBoolean("kp6", false);
                    // kp7 is the one true key; the other twelve keys are written false.
                    Keypls.putBoolean("kp7", true);
                    Keypls.putBoolean("kp8", false);
                    Keypls.putBoolean("kp9", false);
                    Keypls.putBoolean("k1", false);
                    Keypls.putBoolean("k2", false);
                    Keypls.putBoolean("k3", false);
                    Keypls.putBoolean("k4", false);

                    Keypls.apply();

                }
            }, 0);
        }
    }

    /**
     * Option 8 of the network-gated styles, using the same deferred flow as keypro1.
     */
    public void keypro8(View view) {
        boolean isInet = isConnectingToInternet();
        if (!isInet) {
            toast();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Ints.ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    // Makes the option 8 tick the visible one.
                    findViewById(R.id.keyprotick8).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
                    SharedPreferences.Editor Keypls = KeySP.edit();
                    Keypls.putBoolean("kp1", false);
                    Keypls.putBoolean("kp2", false);
                    Keypls.putBoolean("kp3", false);
                    Keypls.putBoolean("kp4", false);
                    Keypls.putBoolean("kp5", false);
                    Keypls.putBoolean("kp6", false);
                    Keypls.putBoolean("kp7", false);
                    // Stores kp8 as the single selected option.
                    Keypls.putBoolean("kp8", true);
                    Keypls.putBoolean("kp9", false);
                    Keypls.putBoolean("k1", false);
                    Keypls.putBoolean("k2", false);
                    Keypls.putBoolean("k3", false);
                    Keypls.putBoolean("k4", false);

                    Keypls.apply();

                }
            }, 0);
        }
    }

    /**
     * Option 9, the last network-gated style. Its layout is the same as keypro1, with index 9
     * turned on.
     */
    public void keypro9(View view) {
        boolean isInet = isConnectingToInternet();
        if (!isInet) {
            toast();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Ints.ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    // Only keyprotick9 remains visible.
                    findViewById(R.id.keyprotick9).setVisibility(View.VISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
                    SharedPreferences.Editor Keypls = KeySP.edit();
                    Keypls.putBoolean("kp1", false);
                    Keypls.putBoolean("kp2", false);
                    Keypls.putBoolean("kp3", false);
                    Keypls.putBoolean("kp4", false);
                    Keypls.putBoolean("kp5", false);
                    Keypls.putBoolean("kp6", false);
                    Keypls.putBoolean("kp7", false);
                    Keypls.putBoolean("kp8", false);
                    // kp9 is tested last among the kp keys in ViewIntigers. It still wins here
                    // because every earlier kp key is written false.
                    Keypls.putBoolean("kp9", true);
                    Keypls.putBoolean("k1", false);
                    Keypls.putBoolean("k2", false);
                    Keypls.putBoolean("k3", false);
                    Keypls.putBoolean("k4", false);

                    Keypls.apply();

                }
            }, 0);
        }
    }

    /**
     * Free option 1. There is no connectivity test and no posted runnable, so the tick and the
     * preferences change at once, inside the click.
     */
    public void key1(View view) {

        // Moves the InterAdKey counter one step and wraps it. Starting from 0 the sequence is 0 →
        // 1 → 2, which resets to 0. Repeated taps on any free option therefore alternate the value
        // between 1 and 0. Any start value above 0 also lands on 0 at the first tap.
        Ints.InterAdKey = Ints.InterAdKey + 1;
        if (Ints.InterAdKey > 1) {
            Ints.InterAdKey = 0;
        }


        // Same ResetView flag and one-second refresh as the keypro handlers. Here revoke is called
        // synchronously in the click rather than from a posted runnable.
        Ints.ResetView = 1;
        revoke();

        findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
        // keytick1 is made visible and the nine keyprotick ticks and the other three keytick ticks
        // are hidden.
        findViewById(R.id.keytick1).setVisibility(View.VISIBLE);
        findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
        // As in the keypro handlers, this pass runs before the writes below and so reports the
        // previous pick until revoke's delayed pass.
        ViewIntigers();
        KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
        // The k keys are written before the kp keys here, the reverse of the keypro handlers.
        // Order inside one editor has no effect, because apply() commits every change together.
        SharedPreferences.Editor Keypls = KeySP.edit();
        Keypls.putBoolean("k1", true);
        Keypls.putBoolean("k2", false);
        Keypls.putBoolean("k3", false);
        Keypls.putBoolean("k4", false);
        Keypls.putBoolean("kp1", false);
        Keypls.putBoolean("kp2", false);
        Keypls.putBoolean("kp3", false);
        Keypls.putBoolean("kp4", false);
        Keypls.putBoolean("kp5", false);
        Keypls.putBoolean("kp6", false);
        Keypls.putBoolean("kp7", false);
        Keypls.putBoolean("kp8", false);
        Keypls.putBoolean("kp9", false);
        Keypls.apply();

    }

    /**
     * Free option 2, the same immediate flow as key1 with index 2 selected.
     */
    public void key2(View view) {

        // Same 0/1 alternation of InterAdKey as in key1. All four free options share this one
        // counter.
        Ints.InterAdKey = Ints.InterAdKey + 1;

        if (Ints.InterAdKey > 1) {
            Ints.InterAdKey = 0;
        }

        Ints.ResetView = 1;
        revoke();

        findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
        // Only keytick2 is shown after this block.
        findViewById(R.id.keytick2).setVisibility(View.VISIBLE);
        findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
        ViewIntigers();
        KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
        SharedPreferences.Editor Keypls = KeySP.edit();
        Keypls.putBoolean("k1", false);
        // k2 is the single true key. It is reached in ViewIntigers only after all nine kp keys
        // test false, and the writes below make sure they do.
        Keypls.putBoolean("k2", true);
        Keypls.putBoolean("k3", false);
        Keypls.putBoolean("k4", false);
        Keypls.putBoolean("kp1", false);
        Keypls.putBoolean("kp2", false);
        Keypls.putBoolean("kp3", false);
        Keypls.putBoolean("kp4", false);
        Keypls.putBoolean("kp5", false);
        Keypls.putBoolean("kp6", false);
        Keypls.putBoolean("kp7", false);
        Keypls.putBoolean("kp8", false);
        Keypls.putBoolean("kp9", false);
        Keypls.apply();

    }

    /**
     * Free option 3. No network check and no deferral.
     */
    public void key3(View view) {

        // Advances the shared InterAdKey counter and wraps it back to 0 once it passes 1.
        Ints.InterAdKey = Ints.InterAdKey + 1;

        if (Ints.InterAdKey > 1) {
            Ints.InterAdKey = 0;
        }

        Ints.ResetView = 1;
        revoke();

        findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
        // Makes keytick3 the visible tick.
        findViewById(R.id.keytick3).setVisibility(View.VISIBLE);
        findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
        ViewIntigers();
        KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
        SharedPreferences.Editor Keypls = KeySP.edit();
        Keypls.putBoolean("k1", false);
        Keypls.putBoolean("k2", false);
        // Stores k3. ViewIntigers will turn it into Ints.kv3 = 1.
        Keypls.putBoolean("k3", true);
        Keypls.putBoolean("k4", false);
        Keypls.putBoolean("kp1", false);
        Keypls.putBoolean("kp2", false);
        Keypls.putBoolean("kp3", false);
        Keypls.putBoolean("kp4", false);
        Keypls.putBoolean("kp5", false);
        Keypls.putBoolean("kp6", false);
        Keypls.putBoolean("kp7", false);
        Keypls.putBoolean("kp8", false);
        Keypls.putBoolean("kp9", false);
        Keypls.apply();

    }

    /**
     * Free option 4, the last handler that changes the selection.
     */
    public void key4(View view) {

        // InterAdKey step and wrap, the same as in the other free options.
        Ints.InterAdKey = Ints.InterAdKey + 1;

        if (Ints.InterAdKey > 1) {
            Ints.InterAdKey = 0;
        }

        Ints.ResetView = 1;
        revoke();

        findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
        findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
        // keytick4 becomes the only visible tracked tick.
        findViewById(R.id.keytick4).setVisibility(View.VISIBLE);
        ViewIntigers();
        KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
        SharedPreferences.Editor Keypls = KeySP.edit();
        Keypls.putBoolean("k1", false);
        Keypls.putBoolean("k2", false);
        Keypls.putBoolean("k3", false);
        // k4 is the last key tested in ViewIntigers, so it is reported only because every other
        // key is written false here.
        Keypls.putBoolean("k4", true);
        Keypls.putBoolean("kp1", false);
        Keypls.putBoolean("kp2", false);
        Keypls.putBoolean("kp3", false);
        Keypls.putBoolean("kp4", false);
        Keypls.putBoolean("kp5", false);
        Keypls.putBoolean("kp6", false);
        Keypls.putBoolean("kp7", false);
        Keypls.putBoolean("kp8", false);
        Keypls.putBoolean("kp9", false);
        Keypls.apply();

    }

    /**
     * Turns the stored one-hot booleans into thirteen static int flags on Ints (kpv1 to kpv9, kv1
     * to kv4), each 1 or 0. Keys are tested in the fixed order kp1 to kp9 and then k1 to k4, and
     * the first true key wins. If two keys were somehow both true, the earlier one would be
     * reported and the later ignored. Every branch assigns all thirteen flags, so a 1 left from an
     * earlier call is always cleared.
     */
    public void ViewIntigers() {
        // Opens the preferences fresh so the method works from any caller, including the delayed
        // runnable from revoke.
        KeySP = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
        // Missing keys read as false through the default argument. Example: after keypro3 has
        // stored kp3 = true, kp1 and kp2 test false, the kp3 branch is taken, and the result is
        // kpv3 = 1 with the other twelve flags at 0.
        if (KeySP.getBoolean("kp1", false)) {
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

        } else if (KeySP.getBoolean("kp2", false)) {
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

        } else if (KeySP.getBoolean("kp3", false)) {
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

        } else if (KeySP.getBoolean("kp4", false)) {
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

        } else if (KeySP.getBoolean("kp5", false)) {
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

        } else if (KeySP.getBoolean("kp6", false)) {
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

        } else if (KeySP.getBoolean("kp7", false)) {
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

        } else if (KeySP.getBoolean("kp8", false)) {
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

        } else if (KeySP.getBoolean("kp9", false)) {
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

        } else if (KeySP.getBoolean("k1", false)) {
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

        } else if (KeySP.getBoolean("k2", false)) {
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

        } else if (KeySP.getBoolean("k3", false)) {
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

        } else if (KeySP.getBoolean("k4", false)) {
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

        } else {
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

    /**
     * Back-button handling: re-syncs the flags, resets RestrictOpen, opens HomeActivity and closes
     * this screen.
     */
    @Override
    public void onBackPressed() {
        // Refreshes the Ints flags from storage before leaving, so HomeActivity sees the last
        // saved pick even if revoke's delayed pass has not fired yet.
        ViewIntigers();
        // Sets the shared RestrictOpen flag back to 0 when leaving by back.
        Ints.RestrictOpen = 0;
        Intent intent = new Intent(ButtonStyleCreate.this, HomeActivity.class);
        // HomeActivity is opened explicitly, rather than relying on whatever screen sits below
        // this one in the back stack.
        startActivity(intent);
        finish();
        // The superclass back handling still runs after finish() has been requested and
        // HomeActivity has been started.
        super.onBackPressed();
    }

}
