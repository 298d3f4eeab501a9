/*
 * Guides the user through enabling and selecting this app's keyboard, then moves on once it is the
 * default. Buttons open the system input-method settings or the keyboard picker, and onResume
 * updates which controls are visible based on whether the keyboard is enabled. A Timer started in
 * onCreate polls the default input method, and when it matches this package the activity sets
 * shared flags, opens TypeTestActivity and finishes. The back key and the setting button lead to
 * HomeActivity instead.
 */
package com.jaltevio.gold.acts

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.jaltevio.gold.Ints
import com.jaltevio.gold.R
import com.jaltevio.gold.utils.Imp
import com.jaltevio.gold.utils.Integers

import java.util.Timer
import java.util.TimerTask

class EnableFromOther : AppCompatActivity() {
    internal lateinit var enabled: RelativeLayout
    internal lateinit var unableKeyboard: Button
    internal lateinit var inputmethod_Selector:Button
    internal lateinit var setting:Button

    private lateinit var adview: LinearLayout
    internal lateinit var timertask: TimerTask
    internal lateinit var timer: Timer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_enable_from_other)
        val decorView: View = window.decorView
        val uiOptions: Int = View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
        requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        setting=findViewById(R.id.setting)

        inputmethod_Selector= findViewById(R.id.select_inputmethod)
        unableKeyboard= findViewById(R.id.select_keyboard)

        enabled= findViewById(R.id.enabled)

        unableKeyboard.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the system list of keyboards, where the user can enable this one; NEW_TASK
                // starts Settings in its own task.
                Imp.Vibration(this@EnableFromOther)
                val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        })

        inputmethod_Selector.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Integers.OnResumedInitial=1
                Imp.Vibration(this@EnableFromOther)
                val imeManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imeManager != null) {
                    // The picker lists only enabled keyboards, so it is the step after enabling;
                    // choosing this app's keyboard there is what the polling check detects.
                    imeManager.showInputMethodPicker()
                }
            }
        })


        setting.setOnClickListener{
            // Starts HomeActivity without finishing, so this screen stays on the back stack and
            // its timer keeps polling.
            startActivity(Intent(this, HomeActivity::class.java))
            Ints.RestrictOpen =0
        }

        checkMyWindowHasFocus()
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    // Polls the default input method every 500 ms on the UI thread.
    fun checkMyWindowHasFocus() {
        timertask= object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    isMyInputMethodEnabled()
                }
            }
        }
        timer= Timer()
        timer.schedule(timertask, 100,500)
    }

    override fun onResume() {
        // check runs on every resume, so returning from the Settings screen updates the buttons.
        check()
        super.onResume()
    }

    /**
     * enabledInputMethodList holds every keyboard enabled in settings, selected or not, and its
     * string form is searched for packageName. When it is found, the enable prompt is hidden and
     * both buttons are shown. When it is not found, nothing changes, so the views keep their
     * layout state.
     */
    fun check() {
        val imeManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val enabled_input_methods = imeManager.enabledInputMethodList.toString()
        if (enabled_input_methods.contains(packageName)) {
            unableKeyboard.visibility=View.VISIBLE
            enabled.visibility=View.GONE
            val inputmethod_Selector = findViewById<Button>(R.id.select_inputmethod)
            inputmethod_Selector.visibility=View.VISIBLE
        }
    }
    /**
     * Unlike check, this tests the selected default keyboard. On a match it sets the dial flags,
     * restyles the selector, opens TypeTestActivity, finishes and stops the timer. With no match
     * it does nothing, so polling goes on every 500 ms until the keyboard is chosen or the
     * activity is destroyed.
     */
    fun isMyInputMethodEnabled() {
        val imId = Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        if (imId.contains(packageName)){
            Integers.EnabledHideDial=1
            Integers.DisabledShowDial=0
            inputmethod_Selector.background=resources.getDrawable(R.drawable.btn_select)
            startActivity(Intent(this, TypeTestActivity::class.java))
            Integers.PostLaunch=1
            Ints.RestrictOpen =0
            finish()
            timer.cancel()
        }
    }


    override fun onBackPressed() {
        // Back sets RestrictOpAd and goes to HomeActivity; finish is called before the default
        // back handling runs.
        Integers.RestrictOpAd = 1
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
        super.onBackPressed()
    }
}
