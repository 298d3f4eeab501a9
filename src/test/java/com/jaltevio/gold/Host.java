package com.jaltevio.gold;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltevio.gold.KeyboardMainClass.CandidateView;
import com.jaltevio.gold.KeyboardMainClass.LatinIME;
import com.jaltevio.gold.LanguageChange.Dictionary;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/**
 * Plays the host's part for tests and starts: system settings as Android holds them, time passing
 * on the main looper and in real threads, and the start of each activity the app asks for.
 */
public final class Host {
    public static final String THIS_KEYBOARD =
            "com.jaltevio.gold.theme/com.jaltevio.gold.KeyboardMainClass.LatinIME";
    public static final String OTHER_KEYBOARD = "com.android.inputmethod.latin/.LatinIME";

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void setDefaultKeyboard(String id) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /**
     * Lets time pass until the app starts an activity, or for maxMillis of real time: the main
     * looper's clock runs five times faster, so its delayed posts come sooner, while timer threads
     * keep their own pace.
     */
    public static Intent nextStarted(long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null || System.currentTimeMillis() > end) {
                return intent;
            }
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity an intent names, as Android would, and brings it to the front. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the keyboard service on a text field as Android does on a phone without hardware
     * keys: create it, give its window a token, start input on the field and ask it to show,
     * which makes it create its candidate and input views and start the input view.
     */
    public static LatinIME startKeyboard(EditText field) {
        RuntimeEnvironment.setQualifiers("+nokeys");
        // The media server's part: every raw key sound plays for 40 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40, 0));
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        // attachToken's window-manager half needs a display area Robolectric lacks; this is the rest.
        IBinder token = new Binder();
        ReflectionHelpers.setField(ime, "mToken", token);
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(ime, "mWindow"), "setToken",
                ClassParameter.from(IBinder.class, token));
        EditorInfo info = new EditorInfo();
        InputMethod inputMethod = ime.onCreateInputMethodInterface();
        inputMethod.startInput(field.onCreateInputConnection(info), info);
        // A tap on the field asks for the keyboard explicitly.
        inputMethod.showSoftInputWithToken(InputMethod.SHOW_EXPLICIT, null, new Binder(), null);
        idle(50); // a frame, which lays out the keyboard's window
        // The word list loads in the background.
        for (int i = 0; i < 200 && Dictionary.getInstance(null).complete("h").isEmpty(); i++) {
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return ime;
    }

    /**
     * Sends a key code to the keyboard, then tells it, as Android does, where the field's
     * selection and composing text now are.
     */
    public static void type(LatinIME ime, EditText field, int code) {
        int oldStart = field.getSelectionStart();
        int oldEnd = field.getSelectionEnd();
        ime.onKey(code, new int[]{code});
        idle(0);
        Editable text = field.getText();
        ime.onUpdateSelection(oldStart, oldEnd, field.getSelectionStart(), field.getSelectionEnd(),
                BaseInputConnection.getComposingSpanStart(text), BaseInputConnection.getComposingSpanEnd(text));
        idle(0);
    }

    /** The words the keyboard's candidate strip shows. */
    public static java.util.List<String> suggestions(LatinIME ime) {
        return find(ime.getWindow().getWindow().getDecorView(), CandidateView.class).getSuggestions();
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown button with this text on the screen. */
    public static View button(Activity activity, String text) {
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof android.widget.Button && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The text of every shown TextView (and Button) under view, one per line. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
