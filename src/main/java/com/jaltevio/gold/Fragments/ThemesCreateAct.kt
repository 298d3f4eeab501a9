/*
 * An activity shows the theme images in a one-column grid and writes the tapped position to
 * default preferences under "theme", setting "customTheme" to false. A tap also reveals the
 * SelectedTheme panel. Applying shows a progress dialog while an interstitial loads, then opens
 * EnableFromTheme either when the ad is dismissed or when it fails to load. Cancel only hides the
 * panel. The other exits lead to TypeTestActivity, or, on back, to ButtonStyleCreate after setting
 * two shared flags to 1.
 */
package com.jaltevio.gold.Fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.jaltevio.gold.Adapter.ItemtouchListner
import com.jaltevio.gold.Adapter.Themes_Adapter
import com.jaltevio.gold.Ints
import com.jaltevio.gold.R
import com.jaltevio.gold.acts.ButtonStyleCreate
import com.jaltevio.gold.acts.EnableFromTheme
import com.jaltevio.gold.acts.TypeTestActivity
import com.jaltevio.gold.utils.Imp
import com.jaltevio.gold.utils.Integers

class ThemesCreateAct : AppCompatActivity()

{
    internal lateinit var list: RecyclerView
    internal lateinit var rels: RelativeLayout

    internal lateinit var et: EditText


    internal lateinit var adapter: Themes_Adapter
    /**
     * The adapter is built from these fourteen drawables, and the list position the user taps is
     * the value stored under "theme".
     */
    internal var imgid = intArrayOf(R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12, R.drawable.a13, R.drawable.a14)

    internal var savedPosition: Int = 0
    private var mSharedPreferences: SharedPreferences? = null

    private lateinit var KeySP: SharedPreferences
    var context: ThemesCreateAct? = null
    var mInterstitialAd: InterstitialAd? = null

    //Snackbar stuff
    internal lateinit var snackbar1: Snackbar
    var editor: SharedPreferences.Editor? = null

    private var mAdView: AdView? = null
    private var adview: LinearLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_themes_create)
        context = this
        Integers.RestrictOpAd = 1
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The value defaults to 0 when nothing has been stored yet, and it is passed to the
        // adapter together with the images.
        savedPosition = mSharedPreferences!!.getInt("theme", 0)
        adapter = Themes_Adapter(imgid, savedPosition)


        list = findViewById(R.id.skin_list)
        list.setAdapter(adapter)

        KeySP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE)
        MobileAds.initialize(
            this
        ) { }

        mAdView = findViewById(R.id.adViewT)
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)


        // A span count of 1 lays the grid out as a single column.
        list.setLayoutManager(GridLayoutManager(this, 1))
        list.addOnItemTouchListener(ItemtouchListner(this, list, object : ItemtouchListner.ClickListener {
            override fun onClick(view: View, position: Int) {
                findViewById<RelativeLayout>(R.id.SelectedTheme).visibility = View.VISIBLE
                // The choice is committed synchronously as soon as it is tapped, before any
                // confirmation, so the stored theme has already changed by the time the panel
                // appears.
                val editor = mSharedPreferences!!.edit()
                editor.putInt("theme", position)
                editor.putBoolean("customTheme", false)
                editor.commit()
            }

            override fun onLongClick(view: View, position: Int) {

            }
        }))


    }

    /**
     * This handler takes a View, so it can be bound as a layout click handler. Both load outcomes
     * dismiss the dialog, start EnableFromTheme and finish this activity, so going back from there
     * does not return here.
     */
    fun ApplySelected(v: View) {
        Imp.Vibration(this)
        val pd = ProgressDialog(this)
        pd.setMessage("Loading an Ad...")
        pd.show()
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context!!,
            getString(R.string.interstitial_id_admob), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd
                    mInterstitialAd!!.show(context!!)
                    pd.dismiss()
                    // Navigation is attached to dismissal, so EnableFromTheme opens after the user
                    // closes the ad rather than while it is still on screen.
                    mInterstitialAd!!.fullScreenContentCallback = object: FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            val intent = Intent(this@ThemesCreateAct, EnableFromTheme::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // A failed load still continues to EnableFromTheme, so the flow does not depend on
                // an ad being available.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                    pd.dismiss()
                    val intent = Intent(this@ThemesCreateAct, EnableFromTheme::class.java)
                    startActivity(intent)
                    finish()

                }
            })

    }

    /**
     * This only hides the panel. The "theme" value written on tap stays saved.
     */
    fun CancelIt(v: View) {
        findViewById<RelativeLayout>(R.id.SelectedTheme).visibility = View.INVISIBLE
    }

    /**
     * The activity finishes after starting the test screen, so this one is removed from the back
     * stack.
     */
    fun TestNow(view: View) {
        val intent = Intent(this,TypeTestActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Both flags are set to 1 before the activity moves to ButtonStyleCreate. finish() is called
     * before super, so the activity closes after launching its replacement.
     */
    override fun onBackPressed() {
        Integers.RestrictOpAd = 1
        Ints.RestrictOpen = 1
        val goToButtonWindow = Intent(this, ButtonStyleCreate::class.java)
        startActivity(goToButtonWindow)
        finish()
        super.onBackPressed()
    }

}
