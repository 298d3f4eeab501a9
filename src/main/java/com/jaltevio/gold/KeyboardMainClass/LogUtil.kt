/*
 * Sends debug log lines tagged with urduKeyboard followed by the caller's class name.
 */
package com.jaltevio.gold.KeyboardMainClass

import android.util.Log

object LogUtil {

    fun LogMessage(className: String, customMessage: String) {
        Log.d("urduKeyboard$className", customMessage)
    }
}
