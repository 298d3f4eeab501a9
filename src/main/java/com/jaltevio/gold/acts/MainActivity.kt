/*
 * Walks the user through turning on this app's keyboard and making it the default input method.
 * Buttons open the system input-method settings, the system keyboard picker or HomeActivity. A
 * timer started in onCreate polls the default input method, and once it is this package it opens
 * HomeActivity and closes this screen. onResume separately updates which buttons are shown.
 */
package com.jaltevio.gold.acts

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
import com.jaltevio.gold.utils.Integers

import java.util.Timer
import java.util.TimerTask

class MainActivity : AppCompatActivity() {

    internal lateinit var setting: Button
    internal lateinit var enabled: RelativeLayout
    internal lateinit var unableKeyboard: Button
    internal lateinit var inputmethod_Selector: Button

    /**
     * Both timer fields are only assigned in checkMyWindowHasFocus, called from onCreate, so
     * onDestroy relies on onCreate having reached that call.
     */
    internal lateinit var timertask: TimerTask
    internal lateinit var timer: Timer

    private var adview: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val decor = window.decorView
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setting = findViewById(R.id.setting)
        inputmethod_Selector = findViewById(com.jaltevio.gold.theme.R.id.select_inputmethod)
        unableKeyboard = findViewById(R.id.select_keyboard)
        enabled = findViewById(R.id.enabled)
        unableKeyboard.setOnClickListener {
            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        inputmethod_Selector.setOnClickListener {
            Integers.OnResumedInitial = 1
            Integers.ReSetViews = 1
            val imeManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imeManager?.showInputMethodPicker()
        }
        setting.setOnClickListener {
            startActivity(Intent(this@MainActivity, HomeActivity::class.java))
            // Ints.RestrictOpen is set to 0 on each path that starts HomeActivity from here, here
            // and at the auto-switch below.
            Ints.RestrictOpen = 0
        }
        checkMyWindowHasFocus()
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    // Polls every 500 ms whether this keyboard has become the default input method.
    fun checkMyWindowHasFocus() {
        timertask = object : TimerTask() {
            override fun run() {
                runOnUiThread { isMyInputMethodEnabled() }
            }
        }

        timer = Timer()
        // The first check runs after 100 ms and then every 500 ms on the timer's own thread. That
        // is why run hands the work to the UI thread, which the view changes need.
        timer.schedule(timertask, 100, 500)
    }


    override fun onResume() {
        // Runs on every return to this screen, for example after the settings page.
        check()
        super.onResume()
    }

    fun check() {
        val imeManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val mEnabledCheckStates: String = imeManager.enabledInputMethodList.toString()
        // The text of the whole enabled-method list is matched on the package name. Views are only
        // made visible here and never hidden again.
        if (mEnabledCheckStates.contains(packageName)) {
            unableKeyboard.visibility = View.VISIBLE
            enabled.visibility = View.GONE
            val selectInput = findViewById<Button>(R.id.select_inputmethod)
            selectInput.visibility = View.VISIBLE
        }

    }

    fun isMyInputMethodEnabled() {
        val IME_ID = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        if (IME_ID.contains(packageName)) {

            inputmethod_Selector.setBackground(getResources().getDrawable(R.drawable.btn_select))
            val intent = Intent(this@MainActivity, HomeActivity::class.java)
            startActivity(intent)
            Ints.RestrictOpen = 0
            // Cancelling stops further ticks from starting HomeActivity again. The second cancel
            // in onDestroy has no effect.
            finish()
            timer.cancel()
        }
    }
}
