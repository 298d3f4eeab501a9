package com.jaltevio.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.gold.acts.Preview;
import com.jaltevio.gold.acts.WallpapersActivity;
import com.jaltevio.gold.keyboard.keyboard.Fragments.MoreFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PickerShadow.class, WallpaperShadow.class})
public class MoreAndWallpapersTest {
    // Bound to port 0 so the system picks a free port; stopped in @After, and once mid-test to
    // make a download fail.
    private HttpServer server;
    // Built from the port the server actually got, so it is only valid after serveImage has run.
    private String imageUrl;

    /** Serves a small PNG on this machine, and sends any other web request to a port that refuses it. */
    @Before
    public void serveImage() throws Exception {
        // Port 9 on the loopback host leaves proxied requests with nowhere to go. Java's default
        // http.nonProxyHosts exempts localhost and 127.*, so imageUrl still reaches the local
        // server directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        // The bytes are encoded once so the handler can send the exact body length in
        // sendResponseHeaders.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        // A backlog of 0 lets the system choose its default queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wall.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Static fields outlive a single test, so a wallpaper set in an earlier test would
        // otherwise satisfy awaitWallpaper.
        WallpaperShadow.home = null;
        WallpaperShadow.lock = null;
        imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/wall.png";
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so that later tests in the same JVM are not routed to port 9.
        for (String property : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(property);
        }
    }

    // Uses a wait of 0 for clicks whose activity start is checked straight after the click.
    private static Intent started() {
        return Host.nextStarted(0);
    }

    @Test
    public void moreLinksShareRateAndPicker() {
        Activity more = Robolectric.buildActivity(MoreFragment.class).setup().get();
        // Expected by both the share text and the rate row, since both are built from the running
        // package name.
        String store = "https://play.google.com/store/apps/details?id=" + more.getPackageName();
        more.findViewById(R.id.pplayout).performClick();
        assertEquals("https://keyboard-privacy.example/", started().getData().toString());
        more.findViewById(R.id.morelayout).performClick();
        assertTrue(started().getData().toString().contains("store/apps/developer"));
        more.findViewById(R.id.shareapplayout).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does, so the
        // text is read from the inner intent.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        more.findViewById(R.id.rateimglayout).performClick();
        assertEquals(store, started().getData().toString());
        // PickerShadow.pickers is static and accumulates across tests, so the check is relative to
        // this snapshot.
        int pickers = PickerShadow.pickers;
        more.findViewById(R.id.disable_layout).performClick();
        assertEquals(pickers + 1, PickerShadow.pickers);
    }

    @Test
    public void wallpapersShowTheirUrlsInSevenGridsAndOpenThePreview() {
        Activity walls = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        int[] grids = {R.id.statuses1, R.id.statuses2, R.id.statuses3, R.id.statuses4, R.id.statuses5, R.id.statuses6, R.id.statuses7};
        // Five grids of 8 and two of 6 items, 52 in all; each grid must use a two-column
        // StaggeredGridLayoutManager.
        int[] sizes = {8, 8, 8, 8, 8, 6, 6};
        for (int i = 0; i < grids.length; i++) {
            RecyclerView grid = walls.findViewById(grids[i]);
            assertEquals(sizes[i], grid.getAdapter().getItemCount());
            assertEquals(2, ((androidx.recyclerview.widget.StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        }
        RecyclerView second = walls.findViewById(R.id.statuses2);
        // The grid must be laid out before findViewByPosition can return a child; without that it
        // returns null and the click throws.
        Host.idle(0);
        second.getLayoutManager().findViewByPosition(1).performClick();
        // Position 1 of the second grid must pass this address to the preview as the "url" extra.
        assertEquals("https://media-store.example/wallgold+(10).jpg", started().getStringExtra("url"));
    }

    // Both Preview classes read the image address from the "url" extra, so one helper serves them
    // both.
    private Activity preview(Class<? extends Activity> type, String url) {
        return Robolectric.buildActivity(type, new Intent().putExtra("url", url)).setup().get();
    }

    // Checks for the field every 20 ms, up to 250 times (about 5 s), and returns null if it never
    // appears, so the caller's assertNotNull reports the timeout.
    private static Bitmap awaitWallpaper(boolean home) throws InterruptedException {
        for (int i = 0; i < 250 && (home ? WallpaperShadow.home : WallpaperShadow.lock) == null; i++) {
            Thread.sleep(20);
        }
        return home ? WallpaperShadow.home : WallpaperShadow.lock;
    }

    @Test
    public void previewShowsTheImageAndSetsItForBothScreens() throws Exception {
        Activity preview = preview(Preview.class, imageUrl);
        ImageView image = preview.findViewById(R.id.imageFull);
        // Each pass runs queued main-thread work and also sleeps, giving the download time to
        // finish and post the drawable.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Host.idle(20);
            Thread.sleep(20);
        }
        assertNotNull(image.getDrawable());

        // Choosing both screens must show SetSuccessRel and hide the dial, and must fill both the
        // home and lock fields.
        Host.button(preview, "Set as").performClick();
        Host.button(preview, "Home and lock screen").performClick();
        Host.idle(0);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.SetSuccessRel).getVisibility());
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.dial).getVisibility());
        assertNotNull(awaitWallpaper(true));
        assertNotNull(awaitWallpaper(false));
    }

    @Test
    public void homeAndLockButtonsSetOneScreenEachAndAFailedDownloadSetsNone() throws Exception {
        Activity preview = preview(Preview.class, imageUrl);
        preview.findViewById(R.id.sethome).performClick();
        assertNotNull(awaitWallpaper(true));
        // The home button sets only the home wallpaper; lock is still null from the reset in
        // serveImage.
        assertNull(WallpaperShadow.lock);

        // The keyboard-package Preview first shows ad_caution_relative when setting the lock
        // screen. SetSuccessRel becomes visible only after 3500 ms of idling.
        Activity other = preview(com.jaltevio.gold.keyboard.keyboard.Preview.class, imageUrl);
        other.findViewById(R.id.setlock).performClick();
        assertNotNull(awaitWallpaper(false));
        assertEquals(View.VISIBLE, other.findViewById(R.id.ad_caution_relative).getVisibility());
        Host.idle(3500);
        assertEquals(View.VISIBLE, other.findViewById(R.id.SetSuccessRel).getVisibility());

        // Clearing home and stopping the server makes the next download fail. The 300 ms sleep
        // lets the request fail before idle runs the result, which must set no wallpaper, show no
        // success panel and leave the screen open.
        WallpaperShadow.home = null;
        server.stop(0);
        Activity failing = preview(Preview.class, imageUrl);
        failing.findViewById(R.id.setboth).performClick();
        Thread.sleep(300);
        Host.idle(0);
        assertNull(WallpaperShadow.home);
        assertEquals(View.INVISIBLE, failing.findViewById(R.id.SetSuccessRel).getVisibility());
        assertFalse(failing.isFinishing());
    }

    @Test
    public void backClosesAnOpenPanelBeforeItFinishes() {
        // For each Preview class, back closes an open dial without finishing the screen. Preview
        // shows overlay and unprv, Hide removes the overlay, and the Back button finishes the
        // screen.
        for (Class<? extends Activity> type : java.util.Arrays.asList(Preview.class, com.jaltevio.gold.keyboard.keyboard.Preview.class)) {
            Activity preview = preview(type, imageUrl);
            View dial = preview.findViewById(R.id.dial);
            Host.button(preview, "Set as").performClick();
            assertEquals(View.VISIBLE, dial.getVisibility());
            preview.onBackPressed();
            assertEquals(View.INVISIBLE, dial.getVisibility());
            assertFalse(preview.isFinishing());

            Host.button(preview, "Preview").performClick();
            assertEquals(View.VISIBLE, preview.findViewById(R.id.overlay).getVisibility());
            assertEquals(View.VISIBLE, preview.findViewById(R.id.unprv).getVisibility());
            Host.button(preview, "Hide").performClick();
            assertEquals(View.INVISIBLE, preview.findViewById(R.id.overlay).getVisibility());
            Host.button(preview, "Back").performClick();
            assertTrue(preview.isFinishing());
        }
        Activity other = preview(com.jaltevio.gold.keyboard.keyboard.Preview.class, imageUrl);
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Collects every touchable Button in view order and clicks each. The exact list shows that
        // the keyboard-package Preview offers no Report button.
        for (View button : other.getWindow().getDecorView().getTouchables()) {
            if (button instanceof android.widget.Button) {
                shown.add(((android.widget.Button) button).getText().toString());
                button.performClick();
            }
        }
        assertEquals(java.util.Arrays.asList("Back", "Preview", "Set as"), shown);
        // On the main Preview the Report panel is also closed by back, again without finishing the
        // screen.
        Activity preview = preview(Preview.class, imageUrl);
        Host.button(preview, "Report").performClick();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ReportRelative).getVisibility());
        preview.onBackPressed();
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.ReportRelative).getVisibility());
        assertFalse(preview.isFinishing());
    }
}
