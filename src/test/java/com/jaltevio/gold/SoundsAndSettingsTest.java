/*
 * Tests the sounds screen and both settings screens, with ShadowMediaPlayer recording each player
 * the app creates. The sound test checks that choosing a sound starts it and leaves only that
 * sound's key true in "sharedPrefName". It also checks that the on/off switch is stored and shown
 * on reopening, and where Apply and the test button lead. The two Setting_Fragment classes share
 * "MyPrefsFile"; the tests check the defaults written on first open, the clamped vibration and
 * key-sound steps, and that the toggles persist across a reopen.
 */
package com.jaltevio.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jaltevio.gold.acts.EnableFromOther;
import com.jaltevio.gold.acts.HomeActivity;
import com.jaltevio.gold.acts.SoundsAct;
import com.jaltevio.gold.acts.TypeTestActivity;
import com.jaltevio.gold.utils.Integers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class SoundsAndSettingsTest {

    @Test
    public void soundsPlayAndStoreTheChosenSoundAndItsSwitch() {
        // Every data source gets a 40 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Shadows are added in creation order, so the list index follows the order in which sounds
        // are played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // SoundSet is static and is reset so that state from earlier tests does not affect this
        // screen.
        Integers.SoundSet = 0;
        Activity sounds = Robolectric.buildActivity(SoundsAct.class).setup().get();
        SharedPreferences prefs = Host.app().getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        // After playing sound 3 and then sound 9, only the last chosen key among s1 to s9 is true.
        for (int i : new int[]{3, 9}) {
            Host.button(sounds, "Sound " + i).performClick();
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
            for (int s = 1; s <= 9; s++) {
                assertEquals(s == i, prefs.getBoolean("s" + s, false));
            }
        }
        // Index 1 is sound 9 only if setup creates no player and each click creates exactly one.
        assertEquals(R.raw.s9, players.get(1).getSourceResId());

        sounds.findViewById(R.id.soundenabled).performClick();
        // The switch stores sd true and se false, and a freshly built screen must show
        // sounddisabled from that stored value.
        assertTrue(prefs.getBoolean("sd", false) && !prefs.getBoolean("se", true));
        Activity reopened = Robolectric.buildActivity(SoundsAct.class).setup().get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.sounddisabled).getVisibility());
        sounds.findViewById(R.id.sounddisabled).performClick();
        assertTrue(prefs.getBoolean("se", false) && !prefs.getBoolean("sd", true));

        // After idling, Apply must open EnableFromOther; on a new screen, the test button opens
        // TypeTestActivity.
        Host.button(sounds, "Apply").performClick();
        Host.idle(0);
        assertEquals(EnableFromOther.class.getName(), Host.nextStarted(0).getComponent().getClassName());
        sounds = Robolectric.buildActivity(SoundsAct.class).setup().get();
        Host.button(sounds, "Test the sound").performClick();
        assertEquals(TypeTestActivity.class.getName(), Host.nextStarted(0).getComponent().getClassName());
    }

    private static void click(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    private static int image(Activity activity, int id) {
        // Returns the resource id the ImageView's drawable was built from, so icons can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A fresh open shows check/check/cross for preview/suggestion/auto-completion, as stored; one tap checks completion. */
    private static void firstOpenShowsTheStoredToggles(Activity settings, SharedPreferences prefs) {
        assertEquals(R.drawable.ic_checked, image(settings, R.id.preview));
        assertEquals(R.drawable.ic_checked, image(settings, R.id.suggestion));
        assertEquals(R.drawable.ic_cros, image(settings, R.id.autoCompletion));
        assertFalse(prefs.getBoolean("completion", true));
        // The bar shows vibration divided by 10, so the default of 20 shows as 2.
        assertEquals(prefs.getInt("vibration", -1) / 10, ((ProgressBar) settings.findViewById(R.id.progressbar_vb)).getProgress());
        settings.findViewById(R.id.autoCompletion_layout).performClick();
        assertTrue(prefs.getBoolean("completion", false));
        assertEquals(R.drawable.ic_checked, image(settings, R.id.autoCompletion));
    }

    @Test
    public void settingsStoreDefaultsVibrationStepsAndToggles() {
        Activity settings = Robolectric.buildActivity(com.jaltevio.gold.Fragments.Setting_Fragment.class).setup().get();
        SharedPreferences prefs = Host.app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Opening the screen must itself write vibration 20 and set preview and suggestion to
        // true.
        assertEquals(20, prefs.getInt("vibration", -1));
        assertTrue(prefs.getBoolean("preview", false) && prefs.getBoolean("suggestion", false));
        firstOpenShowsTheStoredToggles(settings, prefs);

        ProgressBar bar = settings.findViewById(R.id.progressbar_vb);
        // Each tap adds 20 and the value is capped at 200: 20 plus 12 × 20 would be 260, stored as
        // 200, shown as 20. Twelve minus taps floor at 0, and three plus taps give 60.
        click(settings, R.id.vb_plus, 12);
        assertEquals(200, prefs.getInt("vibration", -1));
        assertEquals(20, bar.getProgress());
        click(settings, R.id.vb_minu, 12);
        assertEquals(0, prefs.getInt("vibration", -1));
        assertEquals(0, bar.getProgress());
        click(settings, R.id.vb_plus, 3);
        assertEquals(60, prefs.getInt("vibration", -1));

        settings.findViewById(R.id.preview_layout).performClick();
        assertFalse(prefs.getBoolean("preview", true));
        assertEquals(R.drawable.ic_cros, image(settings, R.id.preview));
        // Two taps on suggestion return it to true.
        settings.findViewById(R.id.suggestion_layout).performClick();
        settings.findViewById(R.id.suggestion_layout).performClick();
        assertTrue(prefs.getBoolean("suggestion", false));

        Activity again = Robolectric.buildActivity(com.jaltevio.gold.Fragments.Setting_Fragment.class).setup().get();
        // Reopening shows the stored 60 as 6, preview as a cross, and auto-completion still
        // checked from the earlier helper tap.
        assertEquals(6, ((ProgressBar) again.findViewById(R.id.progressbar_vb)).getProgress());
        assertEquals(R.drawable.ic_cros, image(again, R.id.preview));
        assertEquals(R.drawable.ic_checked, image(again, R.id.autoCompletion));
        int pickers = PickerShadow.pickers;
        // enabledisable must ask for the picker once, and back must open HomeActivity.
        again.findViewById(R.id.enabledisable).performClick();
        assertEquals(pickers + 1, PickerShadow.pickers);
        again.onBackPressed();
        assertEquals(HomeActivity.class.getName(), Host.nextStarted(0).getComponent().getClassName());
    }

    @Test
    public void oldSettingsAlsoStepTheKeySoundOnTheSameFile() {
        // The keyboard-package settings screen writes to the same "MyPrefsFile" and adds a
        // key-sound bar.
        Activity settings = Robolectric.buildActivity(com.jaltevio.gold.keyboard.keyboard.Fragments.Setting_Fragment.class).setup().get();
        SharedPreferences prefs = Host.app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        assertEquals(20, prefs.getInt("vibration", -1));
        firstOpenShowsTheStoredToggles(settings, prefs);
        assertEquals(0, ((ProgressBar) settings.findViewById(R.id.progressbar)).getProgress());
        // Each key-sound tap moves the value by 0.1 with a floor of 0: three plus taps give 0.3,
        // and five minus taps would give -0.2, so it stays at 0.
        click(settings, R.id.v_plus, 3);
        assertEquals(0.3f, prefs.getFloat("sound", -1), 0.001f);
        click(settings, R.id.v_minu, 5);
        assertEquals(0f, prefs.getFloat("sound", -1), 0.001f);
        // One tap from the default of 20 gives 40.
        click(settings, R.id.vb_plus, 1);
        assertEquals(40, prefs.getInt("vibration", -1));
        settings.findViewById(R.id.suggestion_layout).performClick();
        // A single tap turns suggestion off, since this screen stored it as true on open.
        assertFalse(prefs.getBoolean("suggestion", true));
        Activity again = Robolectric.buildActivity(com.jaltevio.gold.keyboard.keyboard.Fragments.Setting_Fragment.class).setup().get();
        assertEquals(R.drawable.ic_checked, image(again, R.id.autoCompletion));
    }
}
