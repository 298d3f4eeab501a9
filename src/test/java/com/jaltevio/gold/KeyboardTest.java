/*
 * Robolectric tests that drive LatinIME on the text field of TypeTestActivity. Each test opens the
 * activity and focuses the field; start() then runs Host.startKeyboard. Keys go through Host.type,
 * which reports the new selection after each key, as Android does. Assertions read the field's
 * text, the candidate strip's words, and the keyboard and views found in the IME window. Settings
 * are written to shared preferences either before start(), or before a rebuild forced with
 * Ints.ResetView = 1 and onStartInputView. PickerShadow is installed so input method picker
 * requests can be counted.
 */
package com.jaltevio.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.jaltevio.gold.Fragments.ThemesAct;
import com.jaltevio.gold.KeyboardMainClass.CandidateView;
import com.jaltevio.gold.KeyboardMainClass.LatinIME;
import com.jaltevio.gold.KeyboardMainClass.LatinKeyboardView;
import com.jaltevio.gold.acts.ButtonStyle;
import com.jaltevio.gold.acts.TypeTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class KeyboardTest {
    private EditText field;

    @Before
    public void openTypeTest() {
        // Gives the activity window focus, as a shown window has, so the field can take focus.
        TypeTestActivity activity = Robolectric.buildActivity(TypeTestActivity.class).setup().windowFocusChanged(true).get();
        field = Host.find(activity.getWindow().getDecorView(), EditText.class);
        field.requestFocus();
    }

    private LatinIME start() {
        return Host.startKeyboard(field);
    }

    private void type(LatinIME ime, int... codes) {
        for (int code : codes) {
            Host.type(ime, field, code);
        }
    }

    private static View window(LatinIME ime) {
        return ime.getWindow().getWindow().getDecorView();
    }

    private static Keyboard keyboard(LatinIME ime) {
        return Host.find(window(ime), LatinKeyboardView.class).getKeyboard();
    }

    /** The code of the keyboard's shift key: -11 on capitals, -12 on caps lock, -1 on the others. */
    private static int shiftCode(LatinIME ime) {
        // Relies on the shift key being the key at index 19 in every letter layout.
        return keyboard(ime).getKeys().get(19).codes[0];
    }

    private static void touch(View view, int action, float x) {
        // y is fixed at 10 because CandidateView.wordAt looks only at x.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    @Test
    public void typingAWordShowsItsSuggestionsInTheTypedCaseAndSpaceCommitsIt() {
        LatinIME ime = start();
        type(ime, 'H', 'e');
        // The field starts empty, so the keyboard begins on capitals. "He" must bring up
        // suggestions written with a first capital, such as "Hello".
        assertTrue(Host.suggestions(ime).containsAll(Arrays.asList("Hello", "Help")));
        type(ime, 'l', 'l', 'o', ' ');
        // The space commits "Hello" plus a space and leaves the strip empty.
        assertEquals("Hello ", field.getText().toString());
        assertTrue(Host.suggestions(ime).isEmpty());
    }

    @Test
    public void aKeyTappedOnTheKeyboardIsTypedAndPreviewed() {
        LatinIME ime = start();
        LatinKeyboardView view = Host.find(window(ime), LatinKeyboardView.class);
        Keyboard.Key q = view.getKeyboard().getKeys().get(0);
        // Aims at the centre of the first key, which is Q, adding the view's padding to the key's
        // own position.
        float x = view.getPaddingLeft() + q.x + q.width / 2f;
        float y = view.getPaddingTop() + q.y + q.height / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lets the main looper run so the press shows its key preview popup before the finger
        // lifts.
        Host.idle(100);
        PopupWindow preview = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        // The preview shows a capital Q because the keyboard starts on capitals (-11, see the next
        // test).
        assertEquals("Q", ((android.widget.TextView) preview.getContentView()).getText().toString());
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(100);
        assertEquals("Q", field.getText().toString());
    }

    @Test
    public void deleteTakesComposedLettersThenFieldTextAndEnterStartsANewLine() {
        LatinIME ime = start();
        // Trace: "He" is being composed, and delete takes the e, leaving "H". The next delete
        // empties the field. Then "Hi" plus code 10 adds a new line, which one delete removes
        // again.
        type(ime, 'H', 'e', Keyboard.KEYCODE_DELETE);
        assertEquals("H", field.getText().toString());
        type(ime, Keyboard.KEYCODE_DELETE);
        assertEquals("", field.getText().toString());
        type(ime, 'H', 'i', 10);
        assertEquals("Hi\n", field.getText().toString());
        type(ime, Keyboard.KEYCODE_DELETE);
        assertEquals("Hi", field.getText().toString());
    }

    @Test
    public void shiftSymbolAndCloseKeysSwitchKeyboards() {
        LatinIME ime = start();
        // Trace: the keyboard starts on capitals (-11). Tapping it gives caps lock (-12), so A and
        // B both come out capital. -12 goes to lowercase (-1), shift gives capitals again, and
        // typing C drops back to -1 after one letter.
        assertEquals(-11, shiftCode(ime));
        type(ime, -11);
        assertEquals(-12, shiftCode(ime));
        type(ime, 'A', 'B');
        assertEquals("AB", field.getText().toString());
        type(ime, -12);
        assertEquals(-1, shiftCode(ime));
        type(ime, Keyboard.KEYCODE_SHIFT);
        assertEquals(-11, shiftCode(ime));
        type(ime, 'C');
        assertEquals(-1, shiftCode(ime));

        // -200 shows the symbol keyboard starting with '1'. Shift toggles to the page starting
        // with '~' and back, and -12 returns to letters starting with 'q'. The close key is sent
        // last with no assertion, so the test only requires that it returns.
        type(ime, -200);
        assertEquals('1', keyboard(ime).getKeys().get(0).codes[0]);
        type(ime, Keyboard.KEYCODE_SHIFT);
        assertEquals('~', keyboard(ime).getKeys().get(0).codes[0]);
        type(ime, Keyboard.KEYCODE_SHIFT);
        assertEquals('1', keyboard(ime).getKeys().get(0).codes[0]);
        type(ime, -12);
        assertEquals('q', keyboard(ime).getKeys().get(0).codes[0]);
        type(ime, Keyboard.KEYCODE_CANCEL);
    }

    @Test
    public void tappingASuggestionCommitsItAndASpace() {
        LatinIME ime = start();
        type(ime, 'h', 'e', 'l');
        // Lowercase typing gives lowercase suggestions in alphabetical order.
        assertEquals(Arrays.asList("hello", "help"), Host.suggestions(ime));
        CandidateView strip = Host.find(window(ime), CandidateView.class);
        // x = 5 lies inside the first word's span, so the tap picks "hello" and the field gets
        // "hello ".
        touch(strip, MotionEvent.ACTION_DOWN, 5);
        touch(strip, MotionEvent.ACTION_UP, 5);
        assertEquals("hello ", field.getText().toString());
    }

    @Test
    public void anUnknownWordIsLearnedSuggestedAndRemovedOnLongPress() {
        LatinIME ime = start();
        // The unknown word is committed by the space, and a later "zo" must suggest it with its
        // capital as typed.
        type(ime, 'Z', 'o', 'r', 'p', ' ');
        type(ime, 'z', 'o');
        assertEquals(Arrays.asList("Zorp"), Host.suggestions(ime));

        CandidateView strip = Host.find(window(ime), CandidateView.class);
        touch(strip, MotionEvent.ACTION_DOWN, 5);
        // Runs the looper well past the long-press timeout, so the long press on "Zorp" opens the
        // remove dialog.
        Host.idle(1000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id._remove).performClick();
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        // Two deletes clear "zo"; the empty strip after "z" shows that no word starting with z
        // remains.
        type(ime, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, 'z');
        assertTrue(Host.suggestions(ime).isEmpty());
    }

    @Test
    public void storedKeyStyleAndThemePickTheInputView() {
        Context app = Host.app();
        // Stores key style "kp3" and theme 2 before start(), so the first input view uses
        // background a3 and key background key_kp3.
        app.getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE).edit().putBoolean("kp3", true).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("theme", 2).commit();
        LatinIME ime = start();
        LatinKeyboardView view = Host.find(window(ime), LatinKeyboardView.class);
        assertEquals(R.drawable.a3, shadowOf(view.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.key_kp3, keyBackground(view));

        app.getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE).edit()
                .putBoolean("kp3", false).putBoolean("k2", true).commit();
        // With ResetView set to 1, onStartInputView rebuilds the input view from the new "k2"
        // style and sets the flag back to 0.
        Ints.ResetView = 1;
        ime.onStartInputView(ime.getCurrentInputEditorInfo(), false);
        assertEquals(0, Ints.ResetView);
        assertEquals(R.drawable.key_k2, keyBackground(Host.find(window(ime), LatinKeyboardView.class)));
    }

    private static int keyBackground(LatinKeyboardView view) {
        // Reads the private field mKeyBackground by reflection, so renaming that field breaks this
        // check.
        return shadowOf((android.graphics.drawable.Drawable) ReflectionHelpers.getField(view, "mKeyBackground"))
                .getCreatedFromResId();
    }

    @Test
    public void soundVibrationPreviewSuggestionsAndCompletionFollowTheSettings() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Records every MediaPlayer the keyboard creates, one per key sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        Context app = Host.app();
        SharedPreferences keys = app.getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        keys.edit().putBoolean("s4", true).commit();
        app.getSharedPreferences(LatinIME.MY_PREFS_NAME, Context.MODE_PRIVATE).edit().putFloat("sound", 0.5f)
                .putInt("vibration", 80).putBoolean("preview", false).putBoolean("suggestion", true)
                .putBoolean("completion", true).commit();
        LatinIME ime = start();
        type(ime, 'h', 'e', 'l');
        // Three keys give three players, and the third plays R.raw.s4, the stored sound.
        assertEquals(3, sounds.size());
        assertEquals(R.raw.s4, sounds.get(2).getSourceResId());
        Host.idle(100);
        // By 100 ms the 40 ms sound set by Host.startKeyboard has played and the player is in END,
        // meaning it has been released.
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(2).getState());
        assertEquals(80, shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        ime.onPress('l');
        assertFalse(Host.find(window(ime), LatinKeyboardView.class).isPreviewEnabled());
        // With completion on, '.' completes "hel" to "hello" before adding the dot.
        type(ime, '.');
        assertEquals("hello.", field.getText().toString());

        keys.edit().putBoolean("sd", true).commit();
        app.getSharedPreferences(LatinIME.MY_PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("preview", true).putBoolean("suggestion", false).commit();
        Ints.ResetView = 1;
        ime.onStartInputView(ime.getCurrentInputEditorInfo(), false);
        type(ime, ' ', 'h', 'e');
        // The fourth player came from '.'. Once "sd" is stored and the view is rebuilt, the three
        // keys typed after it create no player.
        assertEquals(4, sounds.size());
        assertTrue(Host.suggestions(ime).isEmpty());
        ime.onPress('e');
        assertTrue(Host.find(window(ime), LatinKeyboardView.class).isPreviewEnabled());
    }

    @Test
    public void candidateToolbarOpensItsScreensPopupAndSchemes() {
        LatinIME ime = start();
        View bar = window(ime);
        // The settings button must ask for the input method picker exactly once, which
        // PickerShadow counts.
        int pickers = PickerShadow.pickers;
        bar.findViewById(R.id.setting).performClick();
        assertEquals(pickers + 1, PickerShadow.pickers);
        bar.findViewById(R.id.themesact).performClick();
        assertEquals(ThemesAct.class.getName(), Host.nextStarted(0).getComponent().getClassName());
        bar.findViewById(R.id.keysact).performClick();
        assertEquals(ButtonStyle.class.getName(), Host.nextStarted(0).getComponent().getClassName());

        bar.findViewById(R.id.emoji).performClick();
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = Host.find(popup.getContentView(), GridView.class);
        // The first emoji cell inserts U+1F600, held in Java as a surrogate pair.
        grid.performItemClick(null, 0, 0);
        assertEquals("\uD83D\uDE00", field.getText().toString());
        // The first Button found in the emoji popup must delete the inserted emoji, leaving the
        // field empty.
        Host.find(popup.getContentView(), android.widget.Button.class).performClick();
        Host.idle(0);
        assertEquals("", field.getText().toString());

        View schemes = bar.findViewById(R.id.schemes);
        // Trace: the overlay button shows the schemes panel; setline5 shows line5 and hides line1;
        // btnhideview hides the panel and shows custome_view.
        bar.findViewById(R.id.btnoverlay).performClick();
        assertEquals(View.VISIBLE, schemes.getVisibility());
        bar.findViewById(R.id.setline5).performClick();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.line5).getVisibility());
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.line1).getVisibility());
        bar.findViewById(R.id.btnhideview).performClick();
        assertEquals(View.INVISIBLE, schemes.getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.custome_view).getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void editorCompletionsShowInFullscreen() {
        // The autocomplete flag makes the field an editor that supplies its own completions, and
        // landscape puts the keyboard in fullscreen mode.
        field.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        LatinIME ime = start();
        assertTrue(ime.isFullscreenMode());
        // The editor restarts input while the keyboard is up, as on moving to the next field.
        ime.onStartInput(ime.getCurrentInputEditorInfo(), true);
        // The editor's single completion must replace whatever the strip showed.
        ime.onDisplayCompletions(new android.view.inputmethod.CompletionInfo[]{
                new android.view.inputmethod.CompletionInfo(1, 0, "keyboard")});
        assertEquals(Arrays.asList("keyboard"), Host.suggestions(ime));
    }

    @Test
    public void hardwareKeysComposeAndDelete() {
        LatinIME ime = start();
        for (int key : new int[]{KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_DEL}) {
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, key);
            assertTrue(ime.onKeyDown(key, down));
            ime.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("h", field.getText().toString());
        assertNotNull(Host.suggestions(ime));
    }
}
