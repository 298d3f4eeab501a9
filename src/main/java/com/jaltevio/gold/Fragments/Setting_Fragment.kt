/*
 * Shows a settings screen for vibration strength and three on/off options, loading them from the
 * private "MyPrefsFile" preferences and writing them back after every change. onCreate binds the
 * views, restores or seeds the saved values, then wires click handlers that update the fields, the
 * icons or progress bar, and call saveValues. The fields vibrationVolum, isPreview, suggestionOn
 * and isAutoCompletion hold the current state, and editor must be created before saveValues runs.
 * The screen also loads a banner ad, can open the system keyboard picker, and returns to
 * HomeActivity on back.
 */
package com.jaltevio.gold.Fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Bundle
import android.os.Vibrator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.jaltevio.gold.R
import com.jaltevio.gold.acts.HomeActivity
import com.jaltevio.gold.utils.Integers

class Setting_Fragment : AppCompatActivity() {

    internal lateinit var indeterminate_horizontal_progress: ProgressBar
    internal lateinit var progressbar_vb : ProgressBar

    /**
     * Holds the stored vibration value scaled down by 10 for the progress bar, which has a maximum
     * of 20.
     */
    internal var progressbar_vb_Volume: Int = 0

    internal var am: AudioManager? = null
    internal var vol: Float = 0f
    private var vibrator: Vibrator? = null

    /**
     * Duration in milliseconds passed to the vibrator, moved in steps of 20 between 0 and 200, so
     * the bar shows 0 to 20.
     */
    internal var vibrationVolum = 20
    /**
     * Declared nullable but only ever given true or false, which the !! reads below depend on.
     */
    internal var isPreview: Boolean? = true
    internal var suggestionOn: Boolean? = true
    internal var isAutoCompletion: Boolean? = false

    internal lateinit var v_minu: ImageView
    internal lateinit var v_plus: ImageView

    internal lateinit var vb_minu: ImageView
    internal lateinit var vb_plus: ImageView

    internal lateinit var preview: ImageView
    internal lateinit var suggestion: ImageView
    internal lateinit var autoCompletion: ImageView

    internal lateinit var preview_layout: RelativeLayout
    internal lateinit var suggestion_layout: RelativeLayout
    internal lateinit var  autoCompletion_layout: RelativeLayout

    private var mAdView : AdView? = null

    private var adview: LinearLayout? = null

    internal lateinit var disable_layout: Button


    companion object {

        /**
         * Same file name is used for reading in onCreate and for the editor that saveValues writes
         * through.
         */
        val MY_PREFS_NAME = "MyPrefsFile"
    }

    internal lateinit var editor : SharedPreferences.Editor
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        Integers.RestrictOpAd = 1

        // One editor is kept for the activity's lifetime and reused by every saveValues call.
        editor = getSharedPreferences(Setting_Fragment.MY_PREFS_NAME, Context.MODE_PRIVATE).edit()
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        am = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        progressbar_vb = findViewById<ProgressBar>(R.id.progressbar_vb)

        preview_layout = findViewById<RelativeLayout>(R.id.preview_layout)
        suggestion_layout = findViewById<RelativeLayout>(R.id.suggestion_layout)
        autoCompletion_layout = findViewById<RelativeLayout>(R.id.autoCompletion_layout)

        preview = findViewById<ImageView>(R.id.preview)
        suggestion = findViewById<ImageView>(R.id.suggestion)
        autoCompletion = findViewById<ImageView>(R.id.autoCompletion)

        disable_layout = findViewById<Button>(R.id.enabledisable)

        MobileAds.initialize(this) {}

        mAdView = findViewById<AdView>(R.id.adViewT)
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)

        vb_plus = findViewById<ImageView>(R.id.vb_plus)
        vb_minu = findViewById<ImageView>(R.id.vb_minu)

        val prefs =
                getSharedPreferences(Setting_Fragment.MY_PREFS_NAME, Context.MODE_PRIVATE)

        // saveValues always writes "sound", so its presence marks that settings were saved before.
        if (prefs.contains("sound")) {

            vibrationVolum = prefs.getInt("vibration", 0)
            isPreview = prefs.getBoolean("preview", false)
            suggestionOn = prefs.getBoolean("suggestion", false)
            isAutoCompletion = prefs.getBoolean("completion", false)


            if (vibrationVolum == 0) {
                progressbar_vb.setProgress(0)
            } else {
                progressbar_vb_Volume = vibrationVolum
                // For example, a stored 60 gives progress 6 out of 20.
                progressbar_vb_Volume = progressbar_vb_Volume / 10 // from 20 to 2
                progressbar_vb.setProgress(progressbar_vb_Volume)
            }
            progressbar_vb.setMax(20)

            // The layout icons are only switched to the cross when an option is off, so the layout
            // must show the checked icon by default.
            if (!isPreview!!) {
                preview.setImageResource(R.drawable.ic_cros)
            }

            if (!suggestionOn!!) {
                suggestion.setImageResource(R.drawable.ic_cros)
            }

            if (!isAutoCompletion!!) {
                autoCompletion.setImageResource(R.drawable.ic_cros)
            }

        } else {

            // No saved values yet, so the field defaults (vibration 20, preview and suggestion on,
            // completion off) are written at once and the next launch takes the branch above. Only
            // autoCompletion defaults to off, so only its icon is changed, and the bar shows 20 /
            // 10 = 2.
            saveValues()
            autoCompletion.setImageResource(R.drawable.ic_cros)
            progressbar_vb.setProgress(vibrationVolum / 10)
            progressbar_vb.setMax(20)
        }


        vb_plus.setOnClickListener {


            // The bar moves by 2 before the bounds check, and ProgressBar clamps the value to
            // 0..20, so at the top it stays at 20.
            progressbar_vb.setProgress(progressbar_vb.progress + 2)
            if (vibrationVolum < 200) {
                vibrationVolum += 20
                // Vibrates for the new duration as a preview of the chosen strength, then saves
                // it.
                vibrator!!.vibrate(vibrationVolum.toLong())
                saveValues()
            }
        }


        vb_minu.setOnClickListener {


            // Mirrors the plus button: the bar drops by 2 and is clamped at 0, while the stored
            // value only falls while above 0.
            progressbar_vb.setProgress(progressbar_vb.progress - 2)
            if (vibrationVolum > 0) {
                vibrationVolum -= 20
                vibrator!!.vibrate(vibrationVolum.toLong())
                saveValues()
            }
        }

        // Each toggle flips its flag, swaps the icon to match, and saves all values.
        preview_layout.setOnClickListener { v ->

            if (isPreview!!) {
                preview.setImageResource(R.drawable.ic_cros)
                isPreview = false
            } else {
                preview.setImageResource(R.drawable.ic_checked)
                isPreview = true
            }
            saveValues()

        }

        suggestion_layout.setOnClickListener { v ->

            if (suggestionOn!!) {
                suggestion.setImageResource(R.drawable.ic_cros)
                suggestionOn = false
            } else {
                suggestion.setImageResource(R.drawable.ic_checked)
                suggestionOn = true
            }
            saveValues()

        }

        autoCompletion_layout.setOnClickListener { v ->

            if (isAutoCompletion!!) {
                autoCompletion.setImageResource(R.drawable.ic_cros)
                isAutoCompletion = false
            } else {
                autoCompletion.setImageResource(R.drawable.ic_checked)
                isAutoCompletion = true
            }
            saveValues()

        }


        disable_layout.setOnClickListener {

            // Opens the system dialog for choosing the active keyboard.
            val imeManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imeManager != null) {
                imeManager.showInputMethodPicker()
            }
        }


    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Writes every setting through the shared editor, so each call saves the whole state, not just
     * the value that changed.
     */
    fun saveValues() {

        // vol is written as the "sound" value and doubles as the marker checked in onCreate.
        editor.putFloat("sound", vol)

        editor.putInt("vibration", vibrationVolum)

        editor.putBoolean("preview", isPreview!!)
        editor.putBoolean("suggestion", suggestionOn!!)
        editor.putBoolean("completion", isAutoCompletion!!)

        //apply saves changes without waiting for the response
        editor.apply()
    }

    /**
     * Starts HomeActivity and finishes this screen, so back always leads to the home screen rather
     * than to whatever was underneath.
     */
    override fun onBackPressed() {
        Integers.RestrictOpAd = 1
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
        super.onBackPressed()
    }

}
