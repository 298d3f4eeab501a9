/*
 * Shows a status screen and, shortly after it opens, checks whether the system's current default
 * keyboard belongs to this app, then moves on to HomeActivity. onCreate sets fullscreen and
 * portrait mode and starts a Timer whose task posts the check to the UI thread. The check records
 * its outcome in shared static flags on Integers and Ints, cancels the timer and finishes this
 * activity.
 */
package com.jaltevio.gold.acts

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.jaltevio.gold.Ints
import com.jaltevio.gold.R
import com.jaltevio.gold.utils.Integers

import java.util.Timer
import java.util.TimerTask

class CheckStatus : AppCompatActivity() {
    internal lateinit var enabled: RelativeLayout
    internal lateinit var unableKeyboard: Button
    internal lateinit var inputmethod_Selector:Button
    internal lateinit var setting:Button

    private lateinit var adview: LinearLayout
    internal lateinit var timertask: TimerTask
    internal lateinit var timer: Timer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_check_status)
        val decorView: View = window.decorView
        val uiOptions: Int = View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
        requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        checkMyWindowHasFocus()
    }

    override fun onDestroy() {
        // Cancelling here stops the timer thread from posting further checks to a destroyed
        // activity.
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
        // First run comes after 100 ms, then every 500 ms; each run hops to the UI thread because
        // the check starts an activity and finishes this one.
        timer.schedule(timertask, 100,500)
    }

    fun isMyInputMethodEnabled() {
        // DEFAULT_INPUT_METHOD holds the component id of the active keyboard, so finding
        // packageName in it means this app's keyboard is the selected one.
        val imId = Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        if (imId.contains(packageName)){
            Integers.EnabledHideDial= 1
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            Ints.RestrictOpen =0
            timer.cancel()
        }
        else{
            Ints.RestrictOpen =0
            Integers.DisabledShowDial= 1
            Integers.ReSetViews=1
            timer.cancel()
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }
}
