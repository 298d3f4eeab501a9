/*
 * Presents a portrait, single-column list of theme previews from imgid and ticks the index stored
 * under "theme" in the default SharedPreferences. A tap reported by ItemtouchListner stores the
 * tapped index, sets "customTheme" to false and reveals the SelectedTheme panel. From that panel,
 * ApplySelected loads and shows an interstitial ad. Whether the ad is closed or fails to load, it
 * then opens EnableFromTheme and finishes, while CancelIt only hides the panel. onCreate must run
 * before these handlers, since they rely on context and mSharedPreferences being set there.
 */
package com.jaltevio.gold.Fragments

import android.app.ProgressDialog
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
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.jaltevio.gold.Adapter.ItemtouchListner
import com.jaltevio.gold.Adapter.Themes_Adapter
import com.jaltevio.gold.R
import com.jaltevio.gold.acts.EnableFromTheme
import com.jaltevio.gold.acts.HomeActivity
import com.jaltevio.gold.acts.TypeTestActivity
import com.jaltevio.gold.utils.Imp
import com.jaltevio.gold.utils.Integers

class ThemesAct : AppCompatActivity() {
    /**
     * Assigned in onCreate and dereferenced with !! when the interstitial is loaded and shown.
     */
    var context: ThemesAct? = null
    internal lateinit var list: RecyclerView
    internal lateinit var adapter: Themes_Adapter
    private var mAdView: AdView? = null
    internal lateinit var snackbar1: Snackbar
    /**
     * Index read from preferences at startup and handed to the adapter; later taps update the
     * adapter and preferences, not this field.
     */
    internal var savedPosition = 0

    internal lateinit var rels: RelativeLayout
    private var mSharedPreferences: SharedPreferences? = null
    internal lateinit var et: EditText
    var editor: SharedPreferences.Editor? = null
    private var KeySP: SharedPreferences? = null
    private var adview: LinearLayout? = null
    var mInterstitialAd: InterstitialAd? = null

    // set our array of image ids
    internal var imgid = intArrayOf(
            R.drawable.a1,
            R.drawable.a2,
            R.drawable.a3,
            R.drawable.a4,
            R.drawable.a5,
            R.drawable.a6,
            R.drawable.a7,
            R.drawable.a8,
            R.drawable.a9,
            R.drawable.a10,
            R.drawable.a11,
            R.drawable.a12,
            R.drawable.a13,
            R.drawable.a14,
            )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_themes)
        context = this
        // Integers.RestrictOpAd is set to 1 on entry and again on back press.
        Integers.RestrictOpAd = 1
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        // Defaults to 0, so the first preview (a1) is ticked when nothing has been saved yet.
        savedPosition=mSharedPreferences!!.getInt("theme",0)
        adapter = Themes_Adapter(imgid, savedPosition)
        list=findViewById<RecyclerView>(R.id.skin_list)
        list.setAdapter(adapter)
        KeySP =getSharedPreferences("sharedPrefName",MODE_PRIVATE);
        // The completion listener is empty, and the banner request below is sent without waiting
        // for it.
        MobileAds.initialize(
            this,
            OnInitializationCompleteListener { })

        mAdView = findViewById<AdView>(R.id.adViewT)
        val adRequest = AdRequest
            .Builder()
            .build()
        mAdView!!.loadAd(adRequest)


        // A span count of 1 makes the grid a single column.
        list.setLayoutManager(GridLayoutManager(this, 1))
        list.addOnItemTouchListener(ItemtouchListner(this, list, object : ItemtouchListner.ClickListener {
            override fun onClick(view: View, position: Int) {
                val rlt= findViewById<RelativeLayout>(R.id.SelectedTheme)
                rlt.visibility = View.VISIBLE

                // commit() writes synchronously, so the index and the cleared customTheme flag are
                // stored before the handler returns; tapping the third preview stores 2.
                val editor=mSharedPreferences!!.edit()
                editor.putInt("theme",position)
                editor.putBoolean("customTheme",false)
                editor.commit()

            }

            override fun onLongClick(view: View?, position: Int) {}
        }))
    }


    /**
     * Shows a progress dialog while the interstitial loads. Once it loads, the ad is shown and the
     * dialog dismissed, and the move to EnableFromTheme waits until the ad is closed.
     */
    fun ApplySelected(view: View?) {
        Imp.Vibration(this)
        val pd =ProgressDialog(this)
        pd.setMessage("Loading an Ad...")
        pd.show()
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context!!, resources.getString(R.string.interstitial_id_admob), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                mInterstitialAd!!.show(context!!)
                pd.dismiss()
                mInterstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        startActivity(Intent(this@ThemesAct, EnableFromTheme::class.java))
                        this@ThemesAct.finish()
                        val rlt = findViewById<RelativeLayout>(R.id.SelectedTheme)
                        rlt.visibility = View.INVISIBLE
                    }
                })
            }

            // On load failure, the dialog is dismissed and the same navigation runs directly, so
            // the flow continues without an ad.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mInterstitialAd = null
                pd.dismiss()
                startActivity(Intent(this@ThemesAct, EnableFromTheme::class.java))
                this@ThemesAct.finish()
                val rlt = findViewById<RelativeLayout>(R.id.SelectedTheme)
                rlt.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * Only hides the panel; the index and customTheme value already committed in onClick are kept.
     */
    fun CancelIt(view: View?) {
        val rlt = findViewById<RelativeLayout>(R.id.SelectedTheme)
        rlt.visibility = View.INVISIBLE
    }

    /**
     * Replaces this screen with TypeTestActivity.
     */
    fun TestNow(view: View?) {
        startActivity(Intent(this, TypeTestActivity::class.java))
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sends the user to HomeActivity and finishes this screen before handing over to the default
     * back handling.
     */
    override fun onBackPressed() {
            Integers.RestrictOpAd = 1
            startActivity(Intent(this, HomeActivity::class.java))
            finish()

        super.onBackPressed()
    }


}
