/*
 * Lets the user pick one option out of thirteen: nine "kp" options, which need a network
 * connection, and four "k" options, which do not. The choice is saved as thirteen boolean
 * preferences in "sharedPrefName", with the chosen one true and the other twelve false. A tick
 * image marks the chosen option on screen. ViewIntigers copies the stored choice into the static
 * kpv1–kpv9 and kv1–kv4 ints imported from Ints. Each click method runs ViewIntigers before it
 * writes its change, so revoke runs it again one second later to pick up the new choice. The
 * screen also loads a banner ad once when it is created.
 */
package com.jaltevio.gold.acts;

import android.content.Context;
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
import com.jaltevio.gold.R;

import static com.jaltevio.gold.Ints.*;

/**
 * The lasting selection state is kept only in the preference file and the static Ints fields.
 * onCreate does not set any tick visibility, so when the screen opens the ticks show whatever the
 * layout declares. A tick is changed only when the user taps an option.
 */
public class ButtonStyle extends AppCompatActivity {
    /**
     * Handle to the "sharedPrefName" preferences. onCreate, ViewIntigers, revoke and every click
     * method reassign it with getSharedPreferences before reading or editing it, so no method
     * relies on an earlier value.
     */
    SharedPreferences KeySP;
    private LinearLayout adview;
    /**
     * Banner found by R.id.adViewS. It is loaded once in onCreate and not touched again in this
     * class.
     */
    private AdView mAdView;
    ImageView keytick1, keytick2, keytick3,
            keytick4, keytick5,
            keytick6, keytick7, keytick8,
            keytick9, keytick10,
            keytick11, keytick12,
            keytick13, keytick14,
            keytick15, keytick16,
            keytick17, keytick18,
            keytick19, keytick20,
            keytick21, keytick22,
            keytick23, keytick24,
            keyprotick1, keyprotick2, keyprotick3,
            keyprotick4, keyprotick5,
            keyprotick6, keyprotick7, keyprotick8,
            keyprotick9, keyprotick10,
            keyprotick11, keyprotick12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain adViewS and every keytick and keyprotick id that the click
        // methods look up. Those methods call setVisibility on findViewById results without
        // checking them first.
        setContentView(R.layout.activity_keystyle);
        mAdView = findViewById(R.id.adViewS);
        // A default request with no extra targeting or options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Every read and write in this class uses the same file name, so all thirteen selection
        // keys live in one private preference file.
        KeySP = getSharedPreferences("sharedPrefName",
                Context.MODE_PRIVATE);
        // Fills the static flags from the last stored choice when the screen opens. With no keys
        // stored yet, all thirteen flags become 0.
        ViewIntigers();
    }

    @Override
    protected void onResume() {
        // Clears RestrictOpen on every return to the foreground. The check only skips the write
        // when the value is already 0, so the field ends at 0 either way.
        if (RestrictOpen != 0) {
            RestrictOpen = 0;
        }
        super.onResume();
    }
    /**
     * Runs ViewIntigers again 1000 ms later, on a Handler tied to the calling thread's Looper;
     * every caller here runs on the main thread. Every click method calls ViewIntigers before its
     * editor is applied, so that first pass still sees the previous choice. This delayed pass runs
     * after apply() has updated the in-memory preferences. Example: choosing key2 while kp1 is
     * stored leaves kpv1 = 1 and kv2 = 0 until about one second later, when kpv1 becomes 0 and kv2
     * becomes 1.
     */
    public void revoke() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                KeySP = getSharedPreferences("sharedPrefName",
                        Context.MODE_PRIVATE);
                // By the time this runs, the caller has already applied its thirteen writes, so
                // the flags now match the new choice.
                ViewIntigers();
            }
        }, 1000);
    }

    /**
     * Shows the offline toast only when there is no connected active network. Otherwise it does
     * nothing, and it never returns a result.
     */
    public void checknet() {
        if (!isConnectingToInternet()) {
            toast();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no active network, and that counts as
     * offline. keypro1–keypro9 call this check; key1–key4 do not.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Short toast used by checknet and by the offline branch of each keypro method.
     */
    public void toast() {
        Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Refreshes the flags before leaving, so they match the stored choice when HomeActivity
        // starts. This covers a choice made less than a second ago whose revoke pass has not run
        // yet.
        ViewIntigers();
        // Starts HomeActivity explicitly and then finishes this screen.
        Intent intent = new Intent(ButtonStyle.this, HomeActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Selects option kp1. When offline, it only shows the toast, and the ticks, preferences and
     * flags stay as they were. The View argument is not read.
     */
    public void keypro1(View v) {
        if (isConnectingToInternet()) {
            // A delay of 0 still posts the body to the main loop, so it runs after this click
            // callback has returned rather than inside it.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Every selection, kp or k, sets ResetView to 1. This class only writes the
                    // value and never reads it.
                    ResetView = 1;
                    // Schedules the one-second refresh before the writes below. It fires after
                    // they have been applied.
                    revoke();

                    // Afterwards exactly one of the thirteen ticks is visible: this option's. The
                    // other eight kp ticks and all four k ticks are hidden.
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

                    // This pass still reads the old stored choice, because the editor below has
                    // not been applied yet. The pass queued by revoke brings the flags up to date.
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName",
                            Context.MODE_PRIVATE);
                    // Writes all thirteen keys, kp1 true and the rest false, so that only one key
                    // is ever true. ViewIntigers depends on this: if two keys were true, it would
                    // take the earlier one in its kp1..kp9, k1..k4 order.
                    SharedPreferences.Editor editor = KeySP.edit();
                    editor.putBoolean("kp1", true);
                    editor.putBoolean("kp2", false);
                    editor.putBoolean("kp3", false);
                    editor.putBoolean("kp4", false);
                    editor.putBoolean("kp5", false);
                    editor.putBoolean("kp6", false);
                    editor.putBoolean("kp7", false);
                    editor.putBoolean("kp8", false);
                    editor.putBoolean("kp9", false);
                    editor.putBoolean("k1", false);
                    editor.putBoolean("k2", false);
                    editor.putBoolean("k3", false);
                    editor.putBoolean("k4", false);
                    // apply() updates the in-memory preferences at once and writes the file in the
                    // background, so the later revoke read in this process sees the change. A
                    // failed disk write is not reported here.
                    editor.apply();

                }
            }, 0);

        } else {
            // The offline branch leaves ResetView untouched and schedules no refresh.
            toast();
        }
    }

    /**
     * Same flow as keypro1, for option kp2: network check, posted body, tick for kp2 only, and kp2
     * stored as the single true key.
     */
    public void keypro2(View givenView) {
        if (isConnectingToInternet()) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ResetView = 1;
                    // The refresh is queued here as well, because the ViewIntigers call below runs
                    // before the write.
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    // Only kp2's tick is shown; the ids that are hidden are the same twelve
                    // others.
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
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = KeySP.edit();
                    editor.putBoolean("kp1", false);
                    // This is the single true key. The other twelve are written false explicitly,
                    // not left as they were, so any earlier choice is cleared.
                    editor.putBoolean("kp2", true);
                    editor.putBoolean("kp3", false);
                    editor.putBoolean("kp4", false);
                    editor.putBoolean("kp5", false);
                    editor.putBoolean("kp6", false);
                    editor.putBoolean("kp7", false);
                    editor.putBoolean("kp8", false);
                    editor.putBoolean("kp9", false);
                    editor.putBoolean("k1", false);
                    editor.putBoolean("k2", false);
                    editor.putBoolean("k3", false);
                    editor.putBoolean("k4", false);
                    editor.apply();
                }
            }, 0);

        } else {
            toast();
        }
    }

    /**
     * Selects option kp3 in the same way. The View argument is not read.
     */
    public void keypro3(View givenView) {
        if (isConnectingToInternet()) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    // Only kp3's tick is shown.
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

                    // This pass runs before the editor is applied, so kpv3 becomes 1 only on the
                    // delayed revoke pass.
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = KeySP.edit();
                    editor.putBoolean("kp1", false);
                    editor.putBoolean("kp2", false);
                    // kp3 is stored true, and every other key is stored false in the same apply().
                    editor.putBoolean("kp3", true);
                    editor.putBoolean("kp4", false);
                    editor.putBoolean("kp5", false);
                    editor.putBoolean("kp6", false);
                    editor.putBoolean("kp7", false);
                    editor.putBoolean("kp8", false);
                    editor.putBoolean("kp9", false);
                    editor.putBoolean("k1", false);
                    editor.putBoolean("k2", false);
                    editor.putBoolean("k3", false);
                    editor.putBoolean("k4", false);
                    editor.apply();
                }
            }, 0);

        } else {
            toast();
        }
    }

    /**
     * Selects option kp4, again only when a connected network is found at tap time. The network is
     * not checked again when the posted body runs.
     */
    public void keypro4(View givenView) {
        if (isConnectingToInternet()) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ResetView = 1;
                    revoke();

                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    // Only kp4's tick is shown.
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
                    KeySP = getSharedPreferences("sharedPrefName",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = KeySP.edit();
                    editor.putBoolean("kp1", false);
                    editor.putBoolean("kp2", false);
                    editor.putBoolean("kp3", false);
                    // kp4 is stored true, and the other twelve keys are written false.
                    editor.putBoolean("kp4", true);
                    editor.putBoolean("kp5", false);
                    editor.putBoolean("kp6", false);
                    editor.putBoolean("kp7", false);
                    editor.putBoolean("kp8", false);
                    editor.putBoolean("kp9", false);
                    editor.putBoolean("k1", false);
                    editor.putBoolean("k2", false);
                    editor.putBoolean("k3", false);
                    editor.putBoolean("k4", false);
                    editor.apply();
                }
            }, 0);
        } else {
            toast();
        }
    }

    /**
     * Selects option kp5 with the same gate, the same posted body and the same thirteen writes.
     */
    public void keypro5(View givenView) {
        if (isConnectingToInternet()) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    // Only kp5's tick is shown.
                    findViewById(R.id.keyprotick5).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);

                    // This pass still mirrors the previous choice at this point.
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = KeySP.edit();
                    editor.putBoolean("kp1", false);
                    editor.putBoolean("kp2", false);
                    editor.putBoolean("kp3", false);
                    editor.putBoolean("kp4", false);
                    // kp5 is stored true.
                    editor.putBoolean("kp5", true);
                    editor.putBoolean("kp6", false);
                    editor.putBoolean("kp7", false);
                    editor.putBoolean("kp8", false);
                    editor.putBoolean("kp9", false);
                    editor.putBoolean("k1", false);
                    editor.putBoolean("k2", false);
                    editor.putBoolean("k3", false);
                    editor.putBoolean("k4", false);
                    editor.apply();
                }
            }, 0);

        } else {
            toast();
        }
    }

    /**
     * Selects option kp6 in the same way.
     */
    public void keypro6(View givenView) {
        if (isConnectingToInternet()) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ResetView = 1;
                    revoke();

                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    // Only kp6's tick is shown.
                    findViewById(R.id.keyprotick6).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);

                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = KeySP.edit();
                    editor.putBoolean("kp1", false);
                    editor.putBoolean("kp2", false);
                    editor.putBoolean("kp3", false);
                    editor.putBoolean("kp4", false);
                    editor.putBoolean("kp5", false);
                    // kp6 is stored true. Because kp1 to kp5 are written false, ViewIntigers
                    // reaches this key in its ordered checks.
                    editor.putBoolean("kp6", true);
                    editor.putBoolean("kp7", false);
                    editor.putBoolean("kp8", false);
                    editor.putBoolean("kp9", false);
                    editor.putBoolean("k1", false);
                    editor.putBoolean("k2", false);
                    editor.putBoolean("k3", false);
                    editor.putBoolean("k4", false);
                    editor.apply();
                }
            }, 0);

        } else {
            toast();
        }
    }

    /**
     * Selects option kp7 in the same way.
     */
    public void keypro7(View givenView) {
        if (isConnectingToInternet()) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ResetView = 1;
                    revoke();

                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    // Only kp7's tick is shown.
                    findViewById(R.id.keyprotick7).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);

                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = KeySP.edit();
                    editor.putBoolean("kp1", false);
                    editor.putBoolean("kp2", false);
                    editor.putBoolean("kp3", false);
                    editor.putBoolean("kp4", false);
                    editor.putBoolean("kp5", false);
                    editor.putBoolean("kp6", false);
                    // kp7 is stored true.
                    editor.putBoolean("kp7", true);
                    editor.putBoolean("kp8", false);
                    editor.putBoolean("kp9", false);
                    editor.putBoolean("k1", false);
                    editor.putBoolean("k2", false);
                    editor.putBoolean("k3", false);
                    editor.putBoolean("k4", false);
                    editor.apply();
                }
            }, 0);

        } else {
            toast();
        }
    }

    /**
     * Selects option kp8 in the same way.
     */
    public void keypro8(View givenView) {
        if (isConnectingToInternet()) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    // Only kp8's tick is shown.
                    findViewById(R.id.keyprotick8).setVisibility(View.VISIBLE);
                    findViewById(R.id.keyprotick9).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);
                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = KeySP.edit();
                    editor.putBoolean("kp1", false);
                    editor.putBoolean("kp2", false);
                    editor.putBoolean("kp3", false);
                    editor.putBoolean("kp4", false);
                    editor.putBoolean("kp5", false);
                    editor.putBoolean("kp6", false);
                    editor.putBoolean("kp7", false);
                    // kp8 is stored true.
                    editor.putBoolean("kp8", true);
                    editor.putBoolean("kp9", false);
                    editor.putBoolean("k1", false);
                    editor.putBoolean("k2", false);
                    editor.putBoolean("k3", false);
                    editor.putBoolean("k4", false);
                    editor.apply();
                }
            }, 0);
        } else {
            toast();
        }
    }

    /**
     * Selects option kp9, the last of the network-gated options.
     */
    public void keypro9(View givenView) {
        if (isConnectingToInternet()) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ResetView = 1;
                    revoke();
                    findViewById(R.id.keyprotick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick6).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick7).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keyprotick8).setVisibility(View.INVISIBLE);
                    // Only kp9's tick is shown.
                    findViewById(R.id.keyprotick9).setVisibility(View.VISIBLE);
                    findViewById(R.id.keytick1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);

                    ViewIntigers();
                    KeySP = getSharedPreferences("sharedPrefName",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = KeySP.edit();
                    editor.putBoolean("kp1", false);
                    editor.putBoolean("kp2", false);
                    editor.putBoolean("kp3", false);
                    editor.putBoolean("kp4", false);
                    editor.putBoolean("kp5", false);
                    editor.putBoolean("kp6", false);
                    editor.putBoolean("kp7", false);
                    editor.putBoolean("kp8", false);
                    // kp9 is stored true. It is the last kp key that ViewIntigers checks before
                    // the k keys.
                    editor.putBoolean("kp9", true);
                    editor.putBoolean("k1", false);
                    editor.putBoolean("k2", false);
                    editor.putBoolean("k3", false);
                    editor.putBoolean("k4", false);
                    editor.apply();
                }
            }, 0);
        } else {
            // Offline taps on any kp option end here with only the toast.
            toast();
        }
    }

    /**
     * Selects option k1. Unlike the kp methods, this runs directly in the click callback, with no
     * network check and nothing posted.
     */
    public void key1(View v) {
        // InterAdKey alternates on each k selection: it is incremented, and anything above 1 wraps
        // to 0. From 0 it becomes 1; from 1 it becomes 2 and wraps to 0. So repeated k taps give
        // 1, 0, 1, 0. In this class kp selections do not change it.
        InterAdKey++;
        if (InterAdKey > 1) {
            InterAdKey = 0;
        }
        // ResetView is set to 1 and the delayed refresh is queued, just as in the kp methods.
        ResetView = 1;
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
        // Only k1's tick is shown, and all nine kp ticks and the other three k ticks are hidden.
        findViewById(R.id.keytick1).setVisibility(View.VISIBLE);
        findViewById(R.id.keytick2).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);

        // This reads the stored choice before the editor below is applied, so the flags show the
        // old option until revoke's pass about one second later.
        ViewIntigers();
        KeySP = getSharedPreferences("sharedPrefName",
                Context.MODE_PRIVATE);
        // Writes the same thirteen keys as the kp methods, with k1 true, so the single-true-key
        // rule holds across both groups.
        SharedPreferences.Editor editor = KeySP.edit();
        editor.putBoolean("k1", true);
        editor.putBoolean("k2", false);
        editor.putBoolean("k3", false);
        editor.putBoolean("k4", false);
        editor.putBoolean("kp1", false);
        editor.putBoolean("kp2", false);
        editor.putBoolean("kp3", false);
        editor.putBoolean("kp4", false);
        editor.putBoolean("kp5", false);
        editor.putBoolean("kp6", false);
        editor.putBoolean("kp7", false);
        editor.putBoolean("kp8", false);
        editor.putBoolean("kp9", false);
        editor.apply();
    }

    /**
     * Selects option k2, using the same InterAdKey toggle and the same direct, ungated flow as
     * key1.
     */
    public void key2(View v) {
        InterAdKey++;
        if (InterAdKey > 1) {
            InterAdKey = 0;
        }
        ResetView = 1;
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
        // Only k2's tick is shown.
        findViewById(R.id.keytick2).setVisibility(View.VISIBLE);
        findViewById(R.id.keytick3).setVisibility(View.INVISIBLE);
        findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);

        ViewIntigers();
        KeySP = getSharedPreferences("sharedPrefName",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = KeySP.edit();
        editor.putBoolean("k1", false);
        // k2 is stored true, and all kp keys are cleared, so a kp choice stored earlier no longer
        // wins the ordered checks in ViewIntigers.
        editor.putBoolean("k2", true);
        editor.putBoolean("k3", false);
        editor.putBoolean("k4", false);
        editor.putBoolean("kp1", false);
        editor.putBoolean("kp2", false);
        editor.putBoolean("kp3", false);
        editor.putBoolean("kp4", false);
        editor.putBoolean("kp5", false);
        editor.putBoolean("kp6", false);
        editor.putBoolean("kp7", false);
        editor.putBoolean("kp8", false);
        editor.putBoolean("kp9", false);
        editor.apply();
    }

    /**
     * Selects option k3 in the same way.
     */
    public void key3(View v) {
        InterAdKey++;
        if (InterAdKey > 1) {
            InterAdKey = 0;
        }
        ResetView = 1;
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
        // Only k3's tick is shown.
        findViewById(R.id.keytick3).setVisibility(View.VISIBLE);
        findViewById(R.id.keytick4).setVisibility(View.INVISIBLE);

        ViewIntigers();
        KeySP = getSharedPreferences("sharedPrefName",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = KeySP.edit();
        editor.putBoolean("k1", false);
        editor.putBoolean("k2", false);
        // k3 is stored true.
        editor.putBoolean("k3", true);
        editor.putBoolean("k4", false);
        editor.putBoolean("kp1", false);
        editor.putBoolean("kp2", false);
        editor.putBoolean("kp3", false);
        editor.putBoolean("kp4", false);
        editor.putBoolean("kp5", false);
        editor.putBoolean("kp6", false);
        editor.putBoolean("kp7", false);
        editor.putBoolean("kp8", false);
        editor.putBoolean("kp9", false);
        editor.apply();
    }

    /**
     * Selects option k4 in the same way.
     */
    public void key4(View v) {
        InterAdKey++;
        if (InterAdKey > 1) {
            InterAdKey = 0;
        }
        ResetView = 1;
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
        // Only k4's tick is shown.
        findViewById(R.id.keytick4).setVisibility(View.VISIBLE);
        ViewIntigers();
        KeySP = getSharedPreferences("sharedPrefName",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = KeySP.edit();
        editor.putBoolean("k1", false);
        editor.putBoolean("k2", false);
        editor.putBoolean("k3", false);
        // k4 is stored true. It is the last key ViewIntigers checks before its all-zero fallback.
        editor.putBoolean("k4", true);
        editor.putBoolean("kp1", false);
        editor.putBoolean("kp2", false);
        editor.putBoolean("kp3", false);
        editor.putBoolean("kp4", false);
        editor.putBoolean("kp5", false);
        editor.putBoolean("kp6", false);
        editor.putBoolean("kp7", false);
        editor.putBoolean("kp8", false);
        editor.putBoolean("kp9", false);
        editor.apply();
    }

    // Mirrors the stored key style selection into the shared flags.
    public void ViewIntigers() {
        // Opens the same file that the click methods write, so whatever was last applied is
        // visible here.
        KeySP = getSharedPreferences("sharedPrefName",
                Context.MODE_PRIVATE);


        // Checks the keys in a fixed order, kp1..kp9 then k1..k4, and the first true key wins. A
        // missing key reads as false. Each branch sets all thirteen flags, so exactly one becomes
        // 1 and no value from an earlier call survives. Example: if kp3 and k1 were both true, the
        // kp3 branch would run and kv1 would stay 0.
        if (KeySP.getBoolean("kp1", false)) {
            kpv1 = 1;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("kp2", false)) {

            kpv1 = 0;
            kpv2 = 1;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("kp3", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 1;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("kp4", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 1;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("kp5", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 1;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("kp6", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 1;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("kp7", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 1;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("kp8", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 1;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("kp9", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 1;
            kv1 = 0;
            kv2 = 0;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("k1", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 1;
            kv2 = 0;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("k2", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 1;
            kv3 = 0;
            kv4 = 0;
        } else if (KeySP.getBoolean("k3", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 = 1;
            kv4 = 0;
        } else if (KeySP.getBoolean("k4", false)) {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 = 0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 = 0;
            kv4 = 1;
        } else {
            kpv1 = 0;
            kpv2 = 0;
            kpv3 =0;
            kpv4 = 0;
            kpv5 = 0;
            kpv6 = 0;
            kpv7 = 0;
            kpv8 = 0;
            kpv9 = 0;
            kv1 = 0;
            kv2 = 0;
            kv3 =0;
            kv4 = 0;
        }

    }
}
