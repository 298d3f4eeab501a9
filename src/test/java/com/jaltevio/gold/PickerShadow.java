package com.jaltevio.gold;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/** Counts the input-method pickers the app asks the system to show. */
@Implements(InputMethodManager.class)
public class PickerShadow extends ShadowInputMethodManager {
    static int pickers;

    @Implementation
    protected void showInputMethodPicker() {
        pickers++;
    }
}
