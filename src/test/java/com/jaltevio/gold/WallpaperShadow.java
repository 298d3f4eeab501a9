package com.jaltevio.gold;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The wallpaper service's part: keeps the bitmap set for each screen. (Robolectric's own
 * WallpaperManager shadow needs an Android 16 class and cannot load on Android 15.)
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    static Bitmap home;
    static Bitmap lock;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
            home = bitmap;
        }
        if ((which & WallpaperManager.FLAG_LOCK) != 0) {
            lock = bitmap;
        }
        return 1;
    }
}
