/*
 * Portrait screen of extra links and actions. It inflates more_layout, loads a native ad into a
 * frame, and wires five row layouts to click handlers. Four handlers leave the app through
 * intents: a privacy page, the developer's store page, a share chooser, and this app's store page
 * built from packageName. The fifth opens the system keyboard picker. Integers.RestrictOpAd is set
 * to 1 both on creation and on back press.
 */
package com.jaltevio.gold.keyboard.keyboard.Fragments

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import com.google.android.gms.ads.AdView
import com.jaltevio.gold.keyboard.keyboard.R
import com.jaltevio.gold.utils.Ads
import com.jaltevio.gold.utils.Integers

class MoreFragment : AppCompatActivity() {
    /**
     * These layouts are lateinit and assigned in onCreate, so reading them before setContentView
     * and the findViewById calls throws UninitializedPropertyAccessException.
     */
    internal lateinit var morelayout: RelativeLayout
    internal lateinit var shareapplayout: RelativeLayout
    internal lateinit var rateimglayout: RelativeLayout
    internal lateinit var pplayout: RelativeLayout
    internal lateinit var disable_layout: RelativeLayout
    internal lateinit var admore: AdView
    internal lateinit var admain: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.more_layout)
        Integers.RestrictOpAd = 1
        val shadowNativeAd = findViewById<FrameLayout>(R.id.nativeAdMore)
        Ads.loadNativeAd(this,shadowNativeAd, R.layout.item_native_ad)
        rateimglayout = findViewById(R.id.rateimglayout)
        shareapplayout = findViewById(R.id.shareapplayout)
        morelayout = findViewById(R.id.morelayout)
        pplayout = findViewById(R.id.pplayout)
        disable_layout = findViewById(R.id.disable_layout)
        pplayout.setOnClickListener { startActivity(Intent("android.intent.action.VIEW", "https://keyboard-privacy.example/".toUri())) }
        morelayout.setOnClickListener {
            startActivity(Intent("android.intent.action.VIEW", "https://play.google.com/store/apps/developer?id=DeveloperID".toUri()))
        }
        shareapplayout.setOnClickListener {
            // The shared text is a fixed label plus a store link ending in packageName, so the
            // link follows whatever application ID the build uses.
            val shareIntent = ShareCompat.IntentBuilder.from(this).setType("text/plain").setText("Urdu English keyboard\nhttps://play.google.com/store/apps/details?id=" + packageName)
            // createChooser shows the app picker on every share instead of reusing a default app.
            startActivity(Intent.createChooser(shareIntent.intent, "Share App!"))
        }
        rateimglayout.setOnClickListener { startActivity(Intent("android.intent.action.VIEW", ("https://play.google.com/store/apps/details?id=$packageName").toUri())) }
        disable_layout.setOnClickListener {
            // The picker is a system dialog where the user can switch this keyboard on or off as
            // the current input method; the app itself changes no setting.
            val imeManager = getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imeManager?.showInputMethodPicker()
        }

    }

    /**
     * Setting the same value as onCreate before finishing means the flag is 1 on both entering and
     * leaving this screen.
     */
    override fun onBackPressed() {
        Integers.RestrictOpAd=1
            super.onBackPressed()

    }


}
