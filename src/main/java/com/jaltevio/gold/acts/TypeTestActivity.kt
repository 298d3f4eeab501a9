package com.jaltevio.gold.acts

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaltevio.gold.R

/**
 * A text field in which to try the keyboard.
 */
class TypeTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_type_test)
    }
}
