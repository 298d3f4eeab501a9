/*
 * Robolectric tests of HomeActivity's cards, buttons, exit prompt and app-open ad step. Before
 * each test, the static Integers flags are reset, the activity is set up and the main looper is
 * run once. A click is checked by reading the next started intent through Host.nextStarted, which
 * returns null if nothing started in time; the getComponent call that follows then throws.
 */
package com.jaltevio.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jaltevio.gold.Fragments.Setting_Fragment;
import com.jaltevio.gold.Fragments.ThemesAct;
import com.jaltevio.gold.acts.HomeActivity;
import com.jaltevio.gold.acts.WallpapersActivity;
import com.jaltevio.gold.keyboard.keyboard.Fragments.MoreFragment;
import com.jaltevio.gold.keyboard.keyboard.Fragments.fragment_exit;
import com.jaltevio.gold.utils.AppOpenManager;
import com.jaltevio.gold.utils.Integers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        // Static fields outlive a single test in the same process, so they are reset here to keep
        // one test's flags out of the next.
        Integers.OnExit = 0;
        Integers.RestrictOpAd = 0;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Runs work posted to the main looper during setup, such as fragment transactions, before
        // any assertion.
        Host.idle(0);
    }

    private String opens(View view) {
        view.performClick();
        Intent next = Host.nextStarted(0);
        return next.getComponent().getClassName();
    }

    private View button(String text) {
        return Host.button(home, text);
    }

    @Test
    public void cardsAndButtonsOpenTheirScreensAfterTheAdStep() {
        assertEquals(ThemesAct.class.getName(), opens(home.findViewById(R.id.theme)));
        // Opening a screen from a card leaves RestrictOpAd at 1, which, as the last test shows,
        // makes the next resume skip the app-open ad request.
        assertEquals(1, Integers.RestrictOpAd);
        assertEquals(Setting_Fragment.class.getName(), opens(home.findViewById(R.id.setting)));
        assertEquals(MoreFragment.class.getName(), opens(home.findViewById(R.id.more)));
        assertEquals(WallpapersActivity.class.getName(), opens(button("Wallpapers")));
        assertEquals(ThemesAct.class.getName(), opens(button("Featured themes")));

        View browser = button("More apps");
        browser.performClick();
        Intent view = Host.nextStarted(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The "More apps" button carries the address it opens as its tag, and the VIEW intent must
        // carry the same string as its data.
        assertEquals(browser.getTag(), view.getData().toString());
    }

    @Test
    public void backShowsTheExitPromptWhoseButtonsCloseItOrEndTheApp() {
        home.onBackPressed();
        Host.idle(0);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.exits) instanceof fragment_exit);
        button("Stay").performClick();
        Host.idle(0);
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.exits));

        home.onBackPressed();
        Host.idle(0);
        ((View) button("Exit").getParent().getParent()).performClick();
        Host.idle(0);
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.exits));
        assertEquals(0, Integers.OnExit);

        home.onBackPressed();
        Host.idle(0);
        button("Exit").performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void secondBackEndsTheApp() {
        // The first back shows the prompt and leaves the activity running; a second back while the
        // prompt is open finishes it.
        home.onBackPressed();
        Host.idle(0);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void resumeAsksForAnAppOpenAdUnlessRestrictedOnce() {
        // Clears the callback so the test can see whether a resume asked AppOpenManager to load an
        // ad.
        AppOpenManager.loadCallback = null;
        Integers.RestrictOpAd = 1;
        // Trace: a resume with RestrictOpAd 1 only resets it to 0 and requests no ad; the next
        // resume, now unrestricted, sets a load callback.
        controller.pause().resume();
        assertEquals(0, Integers.RestrictOpAd);
        assertNull(AppOpenManager.loadCallback);
        controller.pause().resume();
        assertNotNull(AppOpenManager.loadCallback);
    }
}
