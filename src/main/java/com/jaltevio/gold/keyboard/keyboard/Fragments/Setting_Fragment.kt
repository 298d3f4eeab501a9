/*
 * Lets the user set the keypress sound volume, the vibration length and three on/off flags,
 * showing each value on a progress bar or a check/cross icon. onCreate reads the values from the
 * shared preferences file, or stores the field defaults there on first run. It then wires the
 * plus/minus buttons and the toggle rows. Every click handler changes a field and then calls
 * saveValues, which writes all five values together. Sound is kept as a float from 0 to 1 and
 * vibration as milliseconds from 0 to 200, and both are shown on bars of 20 units.
 */
package com.jaltevio.gold.keyboard.keyboard.Fragments

import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.jaltevio.gold.keyboard.keyboard.R
import com.jaltevio.gold.utils.Integers

/**
 * Activity that holds the settings in fields; editor is lateinit, so it must be assigned in
 * onCreate before any saveValues call.
 */
class Setting_Fragment : AppCompatActivity() {
    internal var am: AudioManager? = null
    internal lateinit var indeterminate_horizontal_progress: ProgressBar
    internal lateinit var progressbar_vb: ProgressBar
    internal lateinit var preview: ImageView
    internal lateinit var suggestion: ImageView
    internal lateinit var autoCompletion: ImageView
    private var vibrator: Vibrator? = null
    /**
     * Sound volume in tenths from 0 to 1, passed to playSoundEffect and shown on the bar as
     * vol*20.
     */
    internal var vol = 0.0f
    /**
     * Vibration duration in milliseconds, stepped by 20 up to 200 and shown on the bar as
     * vibrationVolum/10, so the default 20 shows as 2.
     */
    internal var vibrationVolum = 20
    internal var isPreview: Boolean? = true
    internal var suggestionOn: Boolean? = true
    internal var isAutoCompletion: Boolean? = false
    internal var progressbar_vb_Volume = 0
    internal var indeterminate_horizontal_progressVolume = 0f
    internal lateinit var v_plus: ImageView
    internal lateinit var v_minu: ImageView
    internal lateinit var vb_plus: ImageView
    internal lateinit var vb_minu: ImageView
    internal lateinit var preview_layout: RelativeLayout
    internal lateinit var suggestion_layout: RelativeLayout
    internal lateinit var autoCompletion_layout: RelativeLayout
    internal lateinit var editor: SharedPreferences.Editor
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_frg)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        Integers.RestrictOpAd = 1
        // One editor is kept for the activity's life and reused by every saveValues call; apply
        // writes in the background.
        editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit()
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        am = getSystemService(AUDIO_SERVICE) as AudioManager

        indeterminate_horizontal_progress = findViewById(R.id.progressbar)
        progressbar_vb = findViewById(R.id.progressbar_vb)
        preview_layout = findViewById(R.id.preview_layout)
        suggestion_layout = findViewById(R.id.suggestion_layout)
        autoCompletion_layout = findViewById(R.id.autoCompletion_layout)
        preview = findViewById(R.id.preview)
        suggestion = findViewById(R.id.suggestion)
        autoCompletion = findViewById(R.id.autoCompletion)
        v_plus = findViewById(R.id.v_plus)
        v_minu = findViewById(R.id.v_minu)
        vb_plus = findViewById(R.id.vb_plus)
        vb_minu = findViewById(R.id.vb_minu)

        val prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE)
        // The "sound" key marks that settings were saved before, since saveValues writes all five
        // keys together.
        if (prefs.contains("sound")) {
            vol = prefs.getFloat("sound", 0f)
            vibrationVolum = prefs.getInt("vibration", 0)
            isPreview = prefs.getBoolean("preview", false)
            suggestionOn = prefs.getBoolean("suggestion", false)
            isAutoCompletion = prefs.getBoolean("completion", false)
            // A stored vol of 0.4 gives 0.4*20 = 8 on the 20-unit bar.
            if (vol == 0f) indeterminate_horizontal_progress.progress = 0 else {
                indeterminate_horizontal_progressVolume = vol.toFloat()
                indeterminate_horizontal_progressVolume = (vol * 20).toFloat()
                indeterminate_horizontal_progress.progress = indeterminate_horizontal_progressVolume.toInt()
            }
            // A stored 120 ms gives 120/10 = 12 on the bar.
            if (vibrationVolum == 0) progressbar_vb.progress = 0 else {
                progressbar_vb_Volume = vibrationVolum
                progressbar_vb_Volume = vibrationVolum / 10
                progressbar_vb.progress = progressbar_vb_Volume
            }
            progressbar_vb.max = 20
            indeterminate_horizontal_progress.max = 20
            // Icons keep the layout's drawables and are switched to the cross only for flags that
            // are off.
            if (!isPreview!!) preview.setImageResource(R.drawable.ic_cros)
            if (!suggestionOn!!) suggestion.setImageResource(R.drawable.ic_cros)
            if (!isAutoCompletion!!) autoCompletion.setImageResource(R.drawable.ic_cros)
        } else {
            // On first run the field defaults are stored (vol 0, 20 ms, preview and suggestion on,
            // completion off), so later launches take the branch above.
            saveValues()
            autoCompletion.setImageResource(R.drawable.ic_cros)
            indeterminate_horizontal_progress.progress = (vol * 20).toInt()
            progressbar_vb.progress = vibrationVolum / 10
            progressbar_vb.max = 20
            indeterminate_horizontal_progress.max = 20
        }

        v_plus.setOnClickListener(View.OnClickListener {
            // The bar moves by 2 before the range check. ProgressBar clamps to 0..max, so taps
            // past the end leave the bar at its limit while vol stays put.
            indeterminate_horizontal_progress.progress = indeterminate_horizontal_progress.progress + 2
            if (vol < 1) {
                // Counted in whole tenths, so repeated steps land exactly on 0 and 1.
                vol = Math.round(vol * 10 + 1) / 10f
                // The click plays at the new volume, so the user hears the result.
                am!!.playSoundEffect(AudioManager.FX_KEY_CLICK, vol)
                saveValues()
            }
        })
        v_minu.setOnClickListener(View.OnClickListener {
            indeterminate_horizontal_progress.progress = indeterminate_horizontal_progress.progress - 2
            if (vol > 0) {
                // For example, 0.3 becomes round(3 - 1) / 10 = 0.2; the guard stops further steps
                // at 0.
                vol = Math.round(vol * 10 - 1) / 10f
                am!!.playSoundEffect(AudioManager.FX_KEY_CLICK, vol)
                saveValues()
            }
        })
        vb_plus.setOnClickListener(View.OnClickListener {
            progressbar_vb.progress = progressbar_vb.progress + 2
            // Each 20 ms step matches 2 bar units, because the bar shows milliseconds divided by
            // 10.
            if (vibrationVolum < 200) {
                vibrationVolum += 20
                // Vibrates for the new duration as feedback.
                vibrator!!.vibrate(vibrationVolum.toLong())
                saveValues()
            }
        })
        vb_minu.setOnClickListener(View.OnClickListener {
            progressbar_vb.progress = progressbar_vb.progress - 2
            if (vibrationVolum > 0) {
                vibrationVolum -= 20
                vibrator!!.vibrate(vibrationVolum.toLong())
                saveValues()
            }
        })
        // Each toggle row flips its flag, swaps the icon between check and cross, then saves.
        preview_layout.setOnClickListener(View.OnClickListener {
            if (isPreview!!) {
                preview!!.setImageResource(R.drawable.ic_cros)
                isPreview = false
            } else {
                preview!!.setImageResource(R.drawable.ic_checked)
                isPreview = true
            }
            saveValues()
        })
        suggestion_layout.setOnClickListener(View.OnClickListener {
            if (suggestionOn!!) {
                suggestion!!.setImageResource(R.drawable.ic_cros)
                suggestionOn = false
            } else {
                suggestion!!.setImageResource(R.drawable.ic_checked)
                suggestionOn = true
            }
            saveValues()
        })
        autoCompletion_layout.setOnClickListener(View.OnClickListener {
            if (isAutoCompletion!!) {
                autoCompletion!!.setImageResource(R.drawable.ic_cros)
                isAutoCompletion = false
            } else {
                autoCompletion!!.setImageResource(R.drawable.ic_checked)
                isAutoCompletion = true
            }
            saveValues()
        })
    }

    /**
     * Writes all five settings in one batch. The !! reads need the Boolean fields to be non-null,
     * and the shown code only ever assigns them non-null values.
     */
    fun saveValues() {
        editor.putFloat("sound", vol)
        editor.putInt("vibration", vibrationVolum)
        editor.putBoolean("preview", isPreview!!)
        editor.putBoolean("suggestion", suggestionOn!!)
        editor.putBoolean("completion", isAutoCompletion!!)
        editor.apply()
    }

    /**
     * Resets the same Integers flag that onCreate sets, before leaving the screen.
     */
    override fun onBackPressed() {
        Integers.RestrictOpAd = 1
        super.onBackPressed()
    }

    companion object {
        /**
         * Name of the shared preferences file this screen reads and writes.
         */
        val MY_PREFS_NAME = "MyPrefsFile"
    }
}
