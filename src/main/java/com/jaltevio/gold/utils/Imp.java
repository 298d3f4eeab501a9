package com.jaltevio.gold.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class Imp {

    /**
     * Vibrates for 30 ms. This needs the VIBRATE permission.
     */
    public static void Vibration(Activity activity){
        ((Vibrator)activity.getSystemService(activity.VIBRATOR_SERVICE)).vibrate(30);
    }

    /**
     * Plays a raw sound once and releases its player when it ends.
     */
    public static void Sound(Context context, int sound){
        MediaPlayer player = MediaPlayer.create(context, sound);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

}
