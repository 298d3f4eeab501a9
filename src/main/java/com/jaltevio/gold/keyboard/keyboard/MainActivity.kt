/*
 * Walks the user through enabling and selecting this keyboard. onCreate wires three buttons: one
 * opens the system input method settings, one shows an interstitial ad and then the input method
 * picker, and one opens HomeActivity. On each resume, check hides the enable button once the
 * package is in the enabled input method list. A Timer started at the end of onCreate polls on the
 * UI thread whether the default input method belongs to this package. When it does, the poller
 * opens HomeActivity, finishes this activity and cancels the timer.
 */
package com.jaltevio.gold.keyboard.keyboard

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.jaltevio.gold.acts.HomeActivity
import com.jaltevio.gold.utils.Ads
import com.jaltevio.gold.utils.Integers
import java.util.Timer
import java.util.TimerTask

class MainActivity : AppCompatActivity() {

    internal lateinit var setting: Button
    internal lateinit var unableKeyboard: Button
    internal lateinit var inputmethod_Selector: Button
    /**
     * Assigned in checkMyWindowHasFocus and cancelled in onDestroy, so it must be assigned before
     * destruction or the lateinit access throws.
     */
    internal lateinit var timer: Timer
    internal lateinit var timertask: TimerTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requestPermission()

        setting = findViewById(R.id.setting)
        // This id is resolved through another package's R class, while check looks up
        // select_inputmethod through this package's R.
        inputmethod_Selector = findViewById(com.jaltevio.gold.theme.R.id.select_inputmethod)
        unableKeyboard = findViewById(R.id.select_keyboard)
        unableKeyboard.setOnClickListener {
            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        inputmethod_Selector.setOnClickListener {
            Integers.OnResumedInitial = 1
            // The picker is opened only from onAdFinished, so it appears only after the ad flow
            // reports that it has finished.
            Ads.showInterAds(this, object : Ads.AdFinished {
                override fun onAdFinished() {
                    val imeManager =
                        this@MainActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imeManager?.showInputMethodPicker()
                }
            })
        }

        setting.setOnClickListener {
            val intent = Intent(this@MainActivity, HomeActivity::class.java)
            startActivity(intent)
        }
        checkMyWindowHasFocus()
    }

    override fun onDestroy() {
        // Stops the poller, so it no longer posts checks for a destroyed activity.
        timer.cancel()
        super.onDestroy()
    }

    // Polls every 500 ms whether this keyboard has become the default input method
    fun checkMyWindowHasFocus() {
        timertask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, and the check touches views and starts
                // activities, so it is posted to the main thread.
                runOnUiThread { isMyInputMethodEnabled() }
            }
        }
        timer = Timer()
        // First check after 100 ms, then one every 500 ms.
        timer.schedule(timertask, 100, 500)
    }

    override fun onResume() {
        // Runs on every resume, so returning from the settings screen updates the buttons.
        check()
        super.onResume()
    }

    fun check() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Matches by searching the string form of the enabled input method list for the package
        // name. It only hides the enable button and never shows it again.
        val myKeyboard =
            inputMethodManager.enabledInputMethodList.toString().contains(packageName)
        if (myKeyboard) {
            unableKeyboard.visibility = View.GONE
            findViewById<Button>(R.id.select_inputmethod).visibility = View.VISIBLE
        }
    }

    fun isMyInputMethodEnabled() {
        val defInputMethod = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        // The setting holds a flattened component name of the form package/service, so a
        // package-name substring match identifies this keyboard.
        val myInputMethodEnabled = defInputMethod.contains(packageName)
        if (myInputMethodEnabled) {
            inputmethod_Selector.background = resources.getDrawable(R.drawable.btn_select)
            val intent = Intent(this@MainActivity, HomeActivity::class.java)
            startActivity(intent)
            finish()
            // Cancelling stops later ticks from launching HomeActivity again.
            timer.cancel()
        }


    }

    private fun requestPermission() {
        // Both branches request the same permission; the rationale branch only adds a toast first.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show()
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO_PERMISSION_CODE)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO_PERMISSION_CODE)
        }
    }

    companion object {
        private val REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1
    }



}
