/*
 * Tests the keyboard setup screens with PickerShadow counting picker requests. The open helper
 * builds a screen and keeps its controller so that @After can destroy it. It also consumes a
 * pending permission-request intent, so the next intent a test reads is the one the screen
 * started. The tests check where CheckStatus goes and which Integers flags it sets. They also
 * check that the enable screens send the user to input settings and then to the picker, and leave
 * once this keyboard is the default. The rest cover where the setting and back buttons lead,
 * typing into TypeTestActivity, and SettingAc's exit dialog.
 */
package com.jaltevio.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.jaltevio.gold.Fragments.ThemesAct;
import com.jaltevio.gold.KeyboardMainClass.SettingAc;
import com.jaltevio.gold.acts.CheckStatus;
import com.jaltevio.gold.acts.EnableFromOther;
import com.jaltevio.gold.acts.EnableFromTheme;
import com.jaltevio.gold.acts.EnableGeneral;
import com.jaltevio.gold.acts.HomeActivity;
import com.jaltevio.gold.acts.MainActivity;
import com.jaltevio.gold.acts.TypeTestActivity;
import com.jaltevio.gold.utils.Integers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class SetupScreensTest {
    /**
     * Holds every controller open creates, so closeScreens can destroy them even when a test fails
     * partway.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Opens a screen; the system's permission prompt it may ask for is left unanswered. */
    @SuppressWarnings("unchecked")
    private Activity open(Object type) {
        // The cast is unchecked because the screen tables store classes as Object.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) type).setup();
        opened.add(controller);
        // peekNextStartedActivity does not consume the intent. It is removed only when its action
        // ends in REQUEST_PERMISSIONS, and String.valueOf turns a null action into "null" instead
        // of throwing.
        Intent prompt = shadowOf(Host.app()).peekNextStartedActivity();
        if (prompt != null && String.valueOf(prompt.getAction()).endsWith("REQUEST_PERMISSIONS")) {
            Host.nextStarted(0);
        }
        return controller.get();
    }

    /** Destroys the screens, which stops their polling timers. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : opened) {
            controller.destroy();
        }
    }

    @Test
    public void checkStatusFlagsWhetherThisKeyboardIsTheDefault() {
        // These static flags persist between tests, so they are zeroed before being checked for a
        // value of 1.
        Integers.EnabledHideDial = 0;
        Integers.DisabledShowDial = 0;
        Host.setDefaultKeyboard(Host.THIS_KEYBOARD);
        open(CheckStatus.class);
        // With this keyboard as the default, CheckStatus must go to HomeActivity and set only
        // EnabledHideDial.
        assertEquals(HomeActivity.class.getName(), Host.nextStarted(2000).getComponent().getClassName());
        assertEquals(1, Integers.EnabledHideDial);
        assertEquals(0, Integers.DisabledShowDial);

        Integers.ReSetViews = 0;
        Host.setDefaultKeyboard(Host.OTHER_KEYBOARD);
        // Empty on purpose: drains every queued start so the next read belongs to the second
        // CheckStatus.
        while (Host.nextStarted(0) != null) {
            // A check queued before the timer was cancelled may have opened HomeActivity twice.
        }
        open(CheckStatus.class);
        assertEquals(HomeActivity.class.getName(), Host.nextStarted(2000).getComponent().getClassName());
        // With another keyboard as the default, both DisabledShowDial and ReSetViews must be set
        // to 1.
        assertEquals(1, Integers.DisabledShowDial);
        assertEquals(1, Integers.ReSetViews);
    }

    /**
     * true enables one InputMethodInfo for this package's LatinIME service, and false enables
     * nothing.
     */
    private static void setEnabled(boolean enabled) {
        InputMethodManager imm = (InputMethodManager) Host.app().getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(enabled
                ? Collections.singletonList(new InputMethodInfo(Host.app().getPackageName(),
                        "com.jaltevio.gold.KeyboardMainClass.LatinIME", "Gold Keyboard", null))
                : Collections.emptyList());
    }

    @Test
    public void enableScreensOpenSettingsThenThePickerAndMoveOnOnceDefault() {
        // Each row pairs an enable screen with the screen it must open once this keyboard becomes
        // the default.
        Object[][] screens = {
                {MainActivity.class, HomeActivity.class},
                {EnableGeneral.class, HomeActivity.class},
                {EnableFromTheme.class, TypeTestActivity.class},
                {EnableFromOther.class, TypeTestActivity.class},
                {com.jaltevio.gold.keyboard.keyboard.MainActivity.class, HomeActivity.class},
        };
        // Each screen starts with another keyboard as the default and nothing enabled. In that
        // state select_inputmethod is hidden and select_keyboard opens the input method settings.
        for (Object[] screen : screens) {
            Host.setDefaultKeyboard(Host.OTHER_KEYBOARD);
            setEnabled(false);
            Activity activity = open(screen[0]);
            View select = activity.findViewById(R.id.select_inputmethod);
            assertEquals(View.GONE, select.getVisibility());
            activity.findViewById(R.id.select_keyboard).performClick();
            assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, Host.nextStarted(0).getAction());

            setEnabled(true);
            // Pausing and resuming makes the screen check again on resume, which must now reveal
            // the picker button.
            opened.get(opened.size() - 1).pause().resume();
            assertEquals(View.VISIBLE, select.getVisibility());
            int pickers = PickerShadow.pickers;
            select.performClick();
            Host.idle(0);
            assertEquals(pickers + 1, PickerShadow.pickers);
            // Showing the picker must start no activity, checked with a 600 ms argument.
            assertNull(Host.nextStarted(600));

            // Only after this keyboard becomes the default must the screen open its target and
            // finish itself.
            Host.setDefaultKeyboard(Host.THIS_KEYBOARD);
            assertEquals(((Class<?>) screen[1]).getName(), Host.nextStarted(2000).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void enableScreensSettingButtonGoesHomeAndBackAsCoded() {
        // The setting button always opens HomeActivity. The second column is what back must open;
        // for MainActivity back opens nothing and only finishes.
        Object[][] screens = {
                {MainActivity.class, null},
                {EnableGeneral.class, HomeActivity.class},
                {EnableFromTheme.class, ThemesAct.class},
                {EnableFromOther.class, HomeActivity.class},
        };
        Host.setDefaultKeyboard(Host.OTHER_KEYBOARD);
        for (Object[] screen : screens) {
            Activity activity = open(screen[0]);
            activity.findViewById(R.id.setting).performClick();
            assertEquals(HomeActivity.class.getName(), Host.nextStarted(0).getComponent().getClassName());
            activity.onBackPressed();
            Intent back = Host.nextStarted(0);
            assertEquals(screen[1] == null ? null : ((Class<?>) screen[1]).getName(),
                    back == null ? null : back.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void typeTestFieldTakesTypedText() {
        Activity activity = Robolectric.buildActivity(TypeTestActivity.class).setup().get();
        EditText field = Host.find(activity.getWindow().getDecorView(), EditText.class);
        // commitText with position 1 puts the cursor after the text, which must then be the
        // field's whole content.
        field.onCreateInputConnection(new EditorInfo()).commitText("typed", 1);
        assertEquals("typed", field.getText().toString());
    }

    @Test
    public void settingAcShowsToolbarTabsAndBannerAndAsksBeforeExit() {
        ActivityController<SettingAc> controller = Robolectric.buildActivity(SettingAc.class).setup();
        AppCompatActivity activity = controller.get();
        ActionBar bar = activity.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertTrue(pager.getAdapter() != null);
        assertTrue(activity.findViewById(R.id.tabs) instanceof TabLayout);
        assertTrue(activity.findViewById(R.id.adSetting) instanceof AdView);

        // Each back press shows a new dialog, so it is fetched again each time. Negative keeps the
        // screen, neutral opens the store page and keeps it, and positive finishes it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(0);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Host.idle(0);
        Intent rate = Host.nextStarted(0);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                rate.getData().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        assertTrue(activity.isFinishing());
    }
}
