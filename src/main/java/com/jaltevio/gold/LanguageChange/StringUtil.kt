package com.jaltevio.gold.LanguageChange

object StringUtil {

    /**
     * Returns word in the case the user typed: all capitals ("HE") give "HELLO", a first capital
     * ("He") gives "Hello", anything else leaves word as it is.
     */
    fun normalizeWordCasePreserve(typed: String, word: String): String = when {
        typed.length > 1 && typed.all { !it.isLetter() || it.isUpperCase() } -> word.uppercase()
        typed.firstOrNull()?.isUpperCase() == true -> word.replaceFirstChar { it.uppercaseChar() }
        else -> word
    }
}
