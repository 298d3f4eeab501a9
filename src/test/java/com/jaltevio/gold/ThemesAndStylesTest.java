/*
 * Robolectric tests of the theme and key-style screens, driving real activities by taps and
 * checking what they store and start. A choice lands in one of three places: the default
 * SharedPreferences (theme index, customTheme), the "sharedPrefName" file (one boolean per key
 * style), or static fields of Ints and Integers. Each test begins from noStyleChosen. tapRow, tap
 * and setOnline stand in for a finger and the network. After each action the main looper is idled
 * through Host so posted handlers run before the asserts. startedName reads the activity an action
 * launched.
 */
package com.jaltevio.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.gold.Fragments.ThemesAct;
import com.jaltevio.gold.Fragments.ThemesCreateAct;
import com.jaltevio.gold.acts.ButtonStyle;
import com.jaltevio.gold.acts.ButtonStyleCreate;
import com.jaltevio.gold.acts.EnableFromTheme;
import com.jaltevio.gold.acts.HomeActivity;
import com.jaltevio.gold.acts.SoundsAct;
import com.jaltevio.gold.acts.TypeTestActivity;
import com.jaltevio.gold.keyboard.keyboard.Fragments.Theme_Frag;
import com.jaltevio.gold.utils.Integers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemesAndStylesTest {
    /**
     * The file the style screens write their per-style booleans to; trueKeys counts them.
     */
    private SharedPreferences keys;

    @Before
    public void noStyleChosen() {
        keys = Host.app().getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        // Every key-style flag and ResetView are zeroed so that no test starts with a style left
        // chosen by an earlier one.
        Ints.kpv1 = Ints.kpv2 = Ints.kpv3 = Ints.kpv4 = Ints.kpv5 = Ints.kpv6 = Ints.kpv7 = Ints.kpv8 = Ints.kpv9 = 0;
        Ints.kv1 = Ints.kv2 = Ints.kv3 = Ints.kv4 = 0;
        Ints.ResetView = 0;
    }

    /** Taps a row of a list as a finger does: down, then up, on the row's middle. */
    static void tapRow(RecyclerView list, int position) {
        // Idling first lets the list lay out its rows. Otherwise findViewByPosition can return
        // null and the next line throws.
        Host.idle(0);
        View row = list.getLayoutManager().findViewByPosition(position);
        // getX and getY are relative to the list, which is the frame the list's dispatchTouchEvent
        // expects.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, which reads as a tap rather than a
        // long press or a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(0);
    }

    private static String startedName() {
        return Host.nextStarted(0).getComponent().getClassName();
    }

    @Test
    public void themePickerStoresATappedThemeAndAppliesIt() {
        // Pro style 3 is chosen, so each theme row should draw key_kp3 as its sample.
        Ints.kpv3 = 1;
        Activity themes = Robolectric.buildActivity(ThemesAct.class).setup().get();
        RecyclerView list = themes.findViewById(R.id.skin_list);
        assertEquals(14, list.getAdapter().getItemCount());
        ImageView sample = list.getChildAt(0).findViewById(R.id.view_theme);
        assertEquals(R.drawable.key_kp3, shadowOf(sample.getDrawable()).getCreatedFromResId());

        // Tapping row 2 stores theme index 2 with customTheme false, shows the SelectedTheme panel
        // and ticks that row.
        tapRow(list, 2);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
        assertEquals(2, prefs.getInt("theme", -1));
        assertFalse(prefs.getBoolean("customTheme", true));
        View selected = themes.findViewById(R.id.SelectedTheme);
        assertEquals(View.VISIBLE, selected.getVisibility());
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tickimg).getVisibility());

        // Cancel only hides the panel. Tapping the row again brings it back, and Apply then starts
        // EnableFromTheme and finishes the picker.
        Host.button(themes, "Cancel").performClick();
        assertEquals(View.INVISIBLE, selected.getVisibility());
        tapRow(list, 2);
        Host.button(themes, "Apply").performClick();
        Host.idle(0);
        assertEquals(EnableFromTheme.class.getName(), startedName());
        assertTrue(themes.isFinishing());
    }

    @Test
    public void themePickerTestsAndGoesBackHome() {
        ThemesAct themes = Robolectric.buildActivity(ThemesAct.class).setup().get();
        tapRow(themes.findViewById(R.id.skin_list), 0);
        Host.button(themes, "Test it").performClick();
        assertEquals(TypeTestActivity.class.getName(), startedName());
        // A fresh picker with nothing tapped, so going back is checked without a pending choice.
        themes = Robolectric.buildActivity(ThemesAct.class).setup().get();
        themes.onBackPressed();
        assertEquals(HomeActivity.class.getName(), startedName());
    }

    @Test
    public void themeRowsTakeTheLookOfTheChosenKeyStyle() {
        // Pairs of {kv2 value, expected drawable}: with every flag zero the rows show key_kp1, and
        // kv2 = 1 switches them to key_k2.
        int[][] styles = {{0, R.drawable.key_kp1}, {1, R.drawable.key_k2}};
        for (int[] style : styles) {
            Ints.kv2 = style[0];
            Activity themes = Robolectric.buildActivity(ThemesAct.class).setup().get();
            RecyclerView list = themes.findViewById(R.id.skin_list);
            Host.idle(0);
            ImageView sample = list.getChildAt(0).findViewById(R.id.view_theme);
            assertEquals(style[1], shadowOf(sample.getDrawable()).getCreatedFromResId());
        }
    }

    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app sees as offline; online is a connected Wi-Fi
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void tap(Activity activity, int tick) {
        ((View) activity.findViewById(tick).getParent()).performClick();
        Host.idle(0);
    }

    private int trueKeys() {
        int count = 0;
        // The 13 keys are nine pro styles (kp) and four plain ones (k). A count of 1 after a
        // choice shows that the choice cleared every other style.
        for (String key : new String[]{"kp1", "kp2", "kp3", "kp4", "kp5", "kp6", "kp7", "kp8", "kp9", "k1", "k2", "k3", "k4"}) {
            count += keys.getBoolean(key, false) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void proStyleNeedsTheNetworkAndBecomesTheOnlyChoice() {
        Activity styles = Robolectric.buildActivity(ButtonStyle.class).setup().get();
        setOnline(false);
        // Offline, a pro style is refused: a toast appears, no key is stored and its tick stays
        // hidden.
        tap(styles, R.id.keyprotick4);
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, trueKeys());
        assertEquals(View.INVISIBLE, styles.findViewById(R.id.keyprotick4).getVisibility());

        setOnline(true);
        // Online, the same tap stores only kp4 and sets ResetView to 1. Ints.kpv4 becomes 1 only
        // once 1000 ms have passed, so that flag is set from a delayed post.
        tap(styles, R.id.keyprotick4);
        assertTrue(keys.getBoolean("kp4", false));
        assertEquals(1, trueKeys());
        assertEquals(View.VISIBLE, styles.findViewById(R.id.keyprotick4).getVisibility());
        assertEquals(1, Ints.ResetView);
        Host.idle(1000);
        assertEquals(1, Ints.kpv4);

        setOnline(false);
        // A plain style needs no network. Choosing k2 while offline clears kp4 and hides its tick,
        // and going back turns the stored choice into kv2 = 1 and kpv4 = 0 before starting
        // HomeActivity.
        tap(styles, R.id.keytick2);
        assertTrue(keys.getBoolean("k2", false));
        assertEquals(1, trueKeys());
        assertEquals(View.INVISIBLE, styles.findViewById(R.id.keyprotick4).getVisibility());
        styles.onBackPressed();
        assertEquals(1, Ints.kv2);
        assertEquals(0, Ints.kpv4);
        assertEquals(HomeActivity.class.getName(), startedName());
    }

    @Test
    public void createWizardGoesFromStyleThroughSoundToThemeAndEnable() {
        setOnline(true);
        ButtonStyleCreate styles = Robolectric.buildActivity(ButtonStyleCreate.class).setup().get();
        tap(styles, R.id.keyprotick7);
        assertTrue(keys.getBoolean("kp7", false));
        // In the create wizard the pro flag kpv7 is set by Next rather than by the tap. Host.start
        // then runs the activity that Next launched.
        Host.button(styles, "Next: key sound").performClick();
        assertEquals(1, Ints.kpv7);
        SoundsAct sounds = (SoundsAct) Host.start(Host.nextStarted(0));
        assertEquals(View.VISIBLE, sounds.findViewById(R.id.tothemes).getVisibility());
        Host.button(sounds, "Next: themes").performClick();
        Host.idle(0);
        // No sound was picked on the sound step, so SoundSet stays 0.
        assertEquals(0, Integers.SoundSet);
        ThemesCreateAct themes = (ThemesCreateAct) Host.start(Host.nextStarted(0));
        tapRow(themes.findViewById(R.id.skin_list), 3);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(Host.app()).getInt("theme", -1));
        Host.button(themes, "Apply").performClick();
        Host.idle(0);
        assertEquals(EnableFromTheme.class.getName(), startedName());

        // Back from the wizard's theme step returns to ButtonStyleCreate, unlike ThemesAct, which
        // goes to HomeActivity.
        themes = Robolectric.buildActivity(ThemesCreateAct.class).setup().get();
        themes.onBackPressed();
        assertEquals(ButtonStyleCreate.class.getName(), startedName());
    }

    @Test
    public void oldThemeListStoresATappedBackground() {
        Activity themes = Robolectric.buildActivity(Theme_Frag.class).setup().get();
        RecyclerView list = themes.findViewById(R.id.skin_list);
        // This older list has 20 backgrounds against ThemesAct's 14, yet it stores its choice
        // under the same "theme" key.
        assertEquals(20, list.getAdapter().getItemCount());
        tapRow(list, 3);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(Host.app()).getInt("theme", -1));
        // The "Theme is Changed" text only shows up once 500 ms have passed, so it comes from a
        // delayed post.
        Host.idle(500);
        assertTrue(Host.visibleText(themes.getWindow().getDecorView()).contains("Theme is Changed"));
    }
}
