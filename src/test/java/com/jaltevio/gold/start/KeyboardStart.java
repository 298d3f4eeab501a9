package com.jaltevio.gold.start;

import android.widget.EditText;

import com.jaltevio.gold.Host;
import com.jaltevio.gold.KeyboardMainClass.LatinIME;
import com.jaltevio.gold.acts.TypeTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the keyboard service as Android does on the type-test screen's text field, sends it the
 * key codes of -Dcodes (comma-separated, "H e l l o space" by default) through onKey, and prints
 * the field's text and the suggestions shown after each.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardStart {
    @Test
    public void start() {
        TypeTestActivity activity = Robolectric.buildActivity(TypeTestActivity.class).setup().get();
        EditText field = Host.find(activity.getWindow().getDecorView(), EditText.class);
        LatinIME ime = Host.startKeyboard(field);
        for (String code : System.getProperty("codes", "72,101,108,108,111,32").split(",")) {
            Host.type(ime, field, Integer.parseInt(code.trim()));
            System.out.println("key " + code + ": field \"" + field.getText() + "\" suggestions " + Host.suggestions(ime));
        }
        System.out.println("field: \"" + field.getText() + "\"");
    }
}
