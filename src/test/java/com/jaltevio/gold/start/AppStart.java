package com.jaltevio.gold.start;

import android.app.Activity;
import android.content.Intent;

import com.jaltevio.gold.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would: launches the manifest's launcher activity, lets time pass,
 * starts each activity the app asks for and prints every screen it reaches with its visible text.
 * -Ddefault.keyboard=this makes this keyboard the default input method (else another one is).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Host.setDefaultKeyboard("this".equals(System.getProperty("default.keyboard"))
                ? Host.THIS_KEYBOARD : Host.OTHER_KEYBOARD);
        Intent intent = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        while (intent != null) {
            Activity activity = Host.start(intent);
            System.out.println("== " + activity.getClass().getSimpleName());
            System.out.print(Host.visibleText(activity.getWindow().getDecorView()));
            intent = Host.nextStarted(3000);
        }
    }
}
