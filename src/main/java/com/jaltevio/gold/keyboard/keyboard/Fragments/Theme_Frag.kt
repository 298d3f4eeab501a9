/*
 * Portrait theme chooser. A one-column grid lists 20 background drawables, and the adapter gets
 * the index stored under the "theme" preference key. Tapping a row shows an interstitial ad, saves
 * the tapped position as the new "theme" value, sets "customTheme" to false, and confirms with a
 * snackbar. The saved value is only a position in imgid, so reordering that array changes which
 * background an existing saved index selects. Two native ad frames load beside the list.
 */
package com.jaltevio.gold.keyboard.keyboard.Fragments

import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jaltevio.gold.Adapter.ItemtouchListner
import com.jaltevio.gold.keyboard.keyboard.Adapter.Theme_Recycler_Adapter
import com.jaltevio.gold.keyboard.keyboard.R
import com.jaltevio.gold.utils.Ads
import com.jaltevio.gold.utils.Integers

class Theme_Frag : AppCompatActivity() {
    private var mSharedPreferences: SharedPreferences? = null
    internal var savedPosition: Int = 0
    internal lateinit var adapter: Theme_Recycler_Adapter
    var editor: SharedPreferences.Editor? = null
    internal lateinit var list: RecyclerView
    internal lateinit var snackbar1: Snackbar
    internal lateinit var et: EditText
    /**
     * There are twenty drawables at indexes 0 to 19. The stored "theme" value is an index into
     * this array; for example, 4 selects bg_5.
     */
    internal var imgid = intArrayOf(R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4,
            R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9,
            R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14,
            R.drawable.bg_15, R.drawable.bg_16, R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19, R.drawable.bg_20)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.theme_frg)
        Integers.RestrictOpAd = 1

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // When no theme has been saved yet, this defaults to 0, the first drawable.
        savedPosition = mSharedPreferences!!.getInt("theme", 0)

        adapter = Theme_Recycler_Adapter(imgid, savedPosition)
        list = findViewById(R.id.skin_list)
        list.adapter = adapter
        val nativeAd = findViewById<FrameLayout>(R.id.nativeAdTheme1)
        Ads.loadNativeAd(this,nativeAd, R.layout.item_native_ad)
        val nativeAd2 = findViewById<FrameLayout>(R.id.nativeAdTheme2)
        Ads.loadNativeAd(this,nativeAd2, R.layout.item_native_ad)
        // A span count of 1 turns the grid into a single vertical column.
        list.layoutManager = GridLayoutManager(this, 1)
        list.addOnItemTouchListener(ItemtouchListner(this, list, object : ItemtouchListner.ClickListener {
            override fun onClick(view: View, position: Int) {

                // The AdFinished callback is empty, so the preference write below runs right after
                // this call instead of waiting for the ad to close.
                Ads.showInterAds(this@Theme_Frag, Ads.AdFinished {  })

                val sharedPref = mSharedPreferences!!.edit()
                sharedPref.putInt("theme", position)
               // Setting customTheme to false records that a preset, not a custom theme, was
               // chosen last.
               sharedPref.putBoolean("customTheme", false)
                // commit writes synchronously on the main thread, so the new index is stored
                // before the snackbar appears.
                sharedPref.commit()

                snackbar1 = Snackbar.make(view, "Theme is Changed", Snackbar.LENGTH_SHORT)
                snackbar1.show()
            }

            // Long presses have no effect on the saved theme.
            override fun onLongClick(view: View, position: Int) {

            }
        }))
    }

    /**
     * This sets the flag to 1 when leaving, matching the value set in onCreate.
     */
    override fun onBackPressed() {
        Integers.RestrictOpAd=1
        super.onBackPressed()
    }
}
