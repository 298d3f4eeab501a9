package com.jaltevio.gold.utils;

import android.app.Activity;
import android.os.Vibrator;

public class Imp {

    /**
     * Vibrates for 30 ms. This needs the VIBRATE permission.
     */
    public static void Vibration(Activity activity){
        ((Vibrator)activity.getSystemService(activity.VIBRATOR_SERVICE)).vibrate(30);
    }

}
