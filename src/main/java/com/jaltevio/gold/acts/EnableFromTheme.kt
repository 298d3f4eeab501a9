/*
 * Walks the user through enabling this app's keyboard and making it the default, then opens
 * TypeTestActivity. onCreate binds the views and wires three buttons: one opens the system input
 * method settings, one opens the input method picker and one opens HomeActivity. It also starts a
 * Timer that checks the secure default-input-method setting on the UI thread. onResume re-checks
 * the enabled list and switches which controls are shown. Once the default matches this package,
 * shared flags in Integers and Ints are set, the next screen starts and the timer stops.
 */
package com.jaltevio.gold.acts

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.jaltevio.gold.Fragments.ThemesAct
import com.jaltevio.gold.Ints
import com.jaltevio.gold.R
import com.jaltevio.gold.utils.Imp
import com.jaltevio.gold.utils.Integers
import java.util.Timer
import java.util.TimerTask

class EnableFromTheme : AppCompatActivity() {
    internal lateinit var setting: Button
    internal lateinit var unableKeyboard: Button
    internal lateinit var enabled: RelativeLayout
    internal lateinit var inputmethod_Selector: Button
    internal lateinit var timertask: TimerTask
    /**
     * Created by checkMyWindowHasFocus from onCreate and cancelled in onDestroy; being lateinit,
     * onDestroy relies on onCreate having reached that call.
     */
    internal lateinit var timer: Timer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_enable_from_themes)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        setting = findViewById(R.id.setting)
        inputmethod_Selector = findViewById(com.jaltevio.gold.theme.R.id.select_inputmethod)
        unableKeyboard = findViewById(R.id.select_keyboard)
        enabled = findViewById(R.id.enabled)

        unableKeyboard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Imp.Vibration(this@EnableFromTheme)
                val imeEnable = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                // Settings opens in a new task, so coming back to this screen runs onResume and
                // check again.
                imeEnable.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(imeEnable)
            }
        })

        inputmethod_Selector.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Integers.OnResumedInitial = 1
                Imp.Vibration(this@EnableFromTheme)
                val imeMag: InputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // Picking this keyboard here changes DEFAULT_INPUT_METHOD, which the timer's next
                // tick detects.
                imeMag?.showInputMethodPicker()
            }
        })


        setting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@EnableFromTheme, HomeActivity::class.java)
                startActivity(intent)
                // This activity is not finished here, so its timer keeps polling behind
                // HomeActivity.
                Ints.RestrictOpen=0
            }
        })
        checkMyWindowHasFocus()
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    // Polls on the UI thread until this keyboard becomes the default input method
    fun checkMyWindowHasFocus() {
        timertask = object : TimerTask() {
            override fun run() {
                this@EnableFromTheme.runOnUiThread(Runnable { isMyInputMethodEnabled() })
            }
        }
        timer = Timer()
        // First tick after 100 ms, then every 500 ms (at 100, 600, 1100 ms and so on) on the
        // Timer's own thread, hence the hop to the UI thread before views are touched or
        // activities started.
        timer.schedule(timertask, 100, 500)
    }

    override fun onResume() {
        check()
        super.onResume()
    }

    fun check() {
        val imeManager =
            this@EnableFromTheme.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        val list: List<InputMethodInfo> = imeManager.getEnabledInputMethodList()
        var allkeyboards = list.toString()
        // Plain substring match on the list's text form; if the package name is absent, the views
        // keep their layout defaults.
        if (allkeyboards.contains(getPackageName())) {
            unableKeyboard.setVisibility(View.VISIBLE)
            enabled.setVisibility(View.GONE)
            val typedCustom_Done = findViewById<Button>(R.id.select_inputmethod)
            typedCustom_Done.visibility = View.VISIBLE
        }
    }


    fun isMyInputMethodEnabled() {
        val imId = Settings.Secure.getString(
            this@EnableFromTheme.getContentResolver(),
            Settings.Secure.DEFAULT_INPUT_METHOD
        )

        // The setting holds an id of the form package/service class, so a substring test on the
        // package name matches this keyboard.
        if (imId.contains(this@EnableFromTheme.getPackageName())) {
            Integers.EnabledHideDial = 1
            Integers.DisabledShowDial = 0
            inputmethod_Selector.background =
                this@EnableFromTheme.getResources().getDrawable(R.drawable.btn_select)
            val intent = Intent(this@EnableFromTheme, TypeTestActivity::class.java)
            this@EnableFromTheme.startActivity(intent)
            Integers.PostLaunch = 1
            Ints.RestrictOpen=0
            finish()
            // Cancelling stops later ticks from starting TypeTestActivity again; onDestroy cancels
            // once more, which a Timer permits.
            timer.cancel()
        }
    }

    override fun onBackPressed() {
        // Back sets RestrictOpAd and goes to ThemesAct rather than simply popping this screen.
        Integers.RestrictOpAd = 1
        val intent = Intent(this@EnableFromTheme, ThemesAct::class.java)
        this@EnableFromTheme.startActivity(intent)
        finish()
        super.onBackPressed()
    }

    private var adview: LinearLayout? = null
}
