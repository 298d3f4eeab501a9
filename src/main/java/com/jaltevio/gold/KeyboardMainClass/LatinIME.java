/*
 * Runs a soft keyboard as an Android input method. It inflates a keyboard view chosen from stored
 * preferences, switches among several LatinKeyboard layouts, and turns key presses into text on
 * the current InputConnection. Letters and digits build up mComposing, which updatePredictions
 * shows as composing text. It also matches that word against the bundled Dictionary and the
 * on-device UserDictionary and hands the merged list to the CandidateView. Separators and
 * suggestion picks commit the word, and new words go into the user dictionary. The top strip
 * switches between that candidate list and a toolbar of settings, theme, emoji and indicator
 * buttons, driven by the shared candidates flag.
 */
package com.jaltevio.gold.KeyboardMainClass;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import com.jaltevio.gold.Fragments.ThemesAct;
import com.jaltevio.gold.Ints;
import com.jaltevio.gold.LanguageChange.Dictionary;
import com.jaltevio.gold.LanguageChange.StringUtil;
import com.jaltevio.gold.LanguageChange.UserDictionary;
import com.jaltevio.gold.R;
import com.jaltevio.gold.acts.ButtonStyle;
import com.jaltevio.gold.utils.Imp;
import com.jaltevio.gold.utils.Integers;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as key listener, preference listener and click listener at once, so every key, setting
 * change and toolbar tap lands in this one object. The current layout is tracked by object
 * identity: handlers compare mInputView.getKeyboard() with the LatinKeyboard fields using ==. Each
 * layout must therefore stay one fixed instance, even where two fields load the same XML.
 */
@SuppressLint("NewApi")
public class LatinIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    static final int ASCII_SPACE = 32;
    /**
     * Always true, so onKeyDown runs its hardware-key handling; with it false, every key except
     * back, delete and enter would go straight to the framework.
     */
    static final boolean PROCESS_HARD_KEYS = true;
    /**
     * Private preferences file that loadSharedPreferences reads for the sound, vibration, preview,
     * suggestion and completion settings.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    private LatinKeyboardView mInputView;
    private CandidateView mCandidateView;
    private CompletionInfo[] mCompletions;
    /**
     * Index into themes for the portrait background, loaded from the "theme" preference; it is
     * static, so all instances of the service share it.
     */
    public static int count;
    /**
     * mUrduKeyboard is the layout that enableUrdu, handleUrBack and onFinishInput select, and
     * mUrduKeyboardC is the alternate that handleChange swaps in with urShift set. They load the
     * same XML as the mEngKeyboard pair but are separate objects, which the identity checks rely
     * on.
     */
    private LatinKeyboard mUrduKeyboard, mUrduKeyboardC;
    /**
     * The layouts that enableEnglish, handleShift and handleEngShift move among: handleShift goes
     * from mEngKeyboard to mEngKeyboardC, and handleEngShift shows mEngKeyboardShift with
     * mCapsLock set.
     */
    private LatinKeyboard mEngKeyboard, mEngKeyboardC, mEngKeyboardShift;
    /**
     * Two symbol layouts and their alternates: handleShift toggles the en pair, handleChange
     * toggles the ur pair, and handleModeChange enters urSymbolsKeyboard.
     */
    private LatinKeyboard enSymbolsKeyboard, enSymbolsCKeyboard;
    private LatinKeyboard urSymbolsKeyboard, urSymbolsCKeyboard;

    static final boolean DEBUG = false;
    private LatinKeyboard mCurKeyboard;
    private Dictionary mDictionary;
    /**
     * Text typed since the last commit, mirrored into the editor as composing text by
     * updatePredictions; only characters that pass isAlphabet are appended to it.
     */
    private StringBuilder mComposing = new StringBuilder();
    /**
     * Fallback list that commitTyped reads when mCandidateView is null; updateCandidates also
     * copies from it.
     */
    private List<String> mPredictions;
    private String[][] mWordChoices;
    /**
     * Hardware meta-key state (shift, alt and their locks) carried across key events by
     * MetaKeyKeyListener in translateKeyDown and onKeyUp; a non-restarting onStartInput resets it
     * to 0.
     */
    private long mMetaState;
    String passingText;
    /**
     * Whether onPress turns on key previews for character keys; overwritten from the "preview"
     * setting.
     */
    boolean mPreview = true;
    /**
     * True only while the editor asked for auto-completion and the IME is fullscreen; then
     * onDisplayCompletions fills the strip with the app's completions, and picks commit them
     * directly.
     */
    private boolean mCompletionOn;
    /**
     * Set per editor in onStartInput; while false, every character is committed at once and
     * nothing is composed or predicted.
     */
    private boolean mPredictionOn;
    private SharedPreferences mSharedPreferences;
    private InputMethodManager mInputMethodManager;
    /**
     * Character sets from string resources: a key in mWordSeparators ends the current word, unless
     * it is also in mSpecialSeparators, in which case it goes through handleCharacter like an
     * ordinary key.
     */
    private String mWordSeparators, mSpecialSeparators;
    /**
     * urShift is true while handleChange has swapped in mUrduKeyboardC; onKey then returns to
     * mUrduKeyboard after one character.
     */
    private boolean mCapsLocked, urShift = false;
    /**
     * Language code persisted as INPUT_LANGUAGE; setLanguageCode writes 0 from enableUrdu and 1
     * from enableEnglish. onStartInput and setKeyboardLanguage branch on it, and value 2 makes
     * setKeyboardLanguage keep the current keyboard.
     */
    private int lngCode = 0;
    /**
     * Width the keyboards were last built for; onInitializeInterface compares getMaxWidth() with
     * it to decide whether to rebuild.
     */
    private int mLastDisplayWidth;
    private int mInputViewheight;
    TextView contact_text;
    private RelativeLayout micLayout;
    private LinearLayout mCandidateViewContainer;
    private LinearLayout mCustomViewContainer;
    /**
     * Fourteen built-in backgrounds, so count, or the landscape "theme" value, must stay within 0
     * to 13 to index it.
     */
    private int[] themes = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12, R.drawable.a13, R.drawable.a14};
    /**
     * Mguftar is shown for key codes -701 and KEYCODE_HUSNEGUFTAR, and Mguftar1 for -700;
     * enableEnglish and enableUrdu can switch away from both.
     */
    private LatinKeyboard Mguftar, custom, Mguftar1;

    /**
     * From the "suggestion" setting; when false, updatePredictions still sets the composing text
     * but shows no suggestions.
     */
    private boolean mPredictionOnPref = true;
    private String mUserComposing = "";
    /**
     * From the "completion" setting; when true, a non-word character first commits the top
     * suggestion through commitTyped rather than the raw composing text.
     */
    private boolean mAutoCompletionOn;
    /**
     * Set to "ADD_SPACE" by pickSuggestionManually so that commitTyped adds one space after the
     * picked word; commitTyped resets it to empty.
     */
    private String mAutoSpace = "";
    AudioManager am;
    Context mContext;
    private Vibrator vibrator;
    /**
     * Bundled-dictionary completions for the current word, recased by updatePredictions before
     * they are appended to mSuggestions.
     */
    List<String> suggestions = null;
    /**
     * Latest combined suggestion list, with user-dictionary matches first and bundled matches
     * after; searchList checks it so a word that was just suggested is not added again.
     */
    List<String> mSuggestions = new ArrayList<String>();
    /**
     * Caps lock for the shift layout: while true, uppercase letters in onKey keep
     * mEngKeyboardShift instead of dropping back to mEngKeyboard.
     */
    private boolean mCapsLock;
    float soundVol = 0.5f;
    TextView settings_text, theme_text;
    ImageView settingOpener, themeOpener, btnoverlay;
    ImageView keyOpener, emoji;
    private RelativeLayout toptab, toptab2;
    Boolean customTheme;
    private String portraitThemePreference, landScapeThemePreference;
    InputMethodManager imm;
    /**
     * Vibration length in milliseconds passed to Vibrator.vibrate on every character; it is
     * reloaded from "vibration" (default 0) only when the settings file has a "sound" entry.
     */
    int vibrationVolum = 20;
    /**
     * Tracks the orientation reported to onConfigurationChanged, so onStartInputView picks the
     * portrait or landscape background; starts as portrait.
     */
    private boolean isPortrait = true;
    SharedPreferences SoundSP;
    SharedPreferences KeySP;
    private SharedPreferences.Editor editor;
    SharedPreferences SoundPref;
    Boolean customViewShown = false;
    /**
     * Chooses the top strip content: true shows the suggestion container and false the toolbar
     * container, as applied by changeCandidateLayout. An ordinary key sets it; delete, commits,
     * empty results and language switches clear it.
     */
    private Boolean candidates = false;
    /**
     * Becomes true once an input view exists; the theme setters skip their work until then because
     * they draw onto mInputView.
     */
    private Boolean inputview = false;
    ImageView img_cross;
    ToggleButton easyUrdu;
    TextView toggleText;
    private RelativeLayout overlay, schemes, toggleLayout;
    private UserDictionary dict;
    /**
     * Every user-dictionary suggestion seen since the class loaded; it is static and only ever
     * added to, and removeWordFromDictionary uses it to decide whether a word may be offered for
     * removal.
     */
    private static List<String> wordContainsList = new ArrayList<>();
    /**
     * Tappable cards in the schemes panel; onCreateCandidatesView binds setline1 to setline14, and
     * onClick leaves only the matching line image visible.
     */
    private CardView setline1, setline2, setline3, setline4, setline5, setline6, setline7, setline8, setline9, setline10, setline11, setline12, setline13, setline14,
            setline15, setline16, setline17, setline18, setline19, setline20, setline21, setline22, setline23, setline24;
    /**
     * Indicator images paired with the setline cards; after a tap exactly one of line1 to line14
     * is visible.
     */
    private ImageView line1, line2, line3, line4, line5, line6, line7, line8, line9, line10, line11, line12, line13, line14,
            line15, line16, line17, line18, line19, line20, line21, line22, line23, line24;
    /**
     * Custom key codes handled in onKey: KEYCODE_HUSNEGUFTAR shows Mguftar and KEYCODE_English
     * shows mUrduKeyboard.
     */
    private final int KEYCODE_HUSNEGUFTAR = -199;
    private final int KEYCODE_English = -259;
    ImageView btnhideview;
    int[] heights = {20, 24, 18, 23, 16};
    /**
     * urdu is set true by enableUrdu and false by enableEnglish; together with urduOrEnglish it
     * picks the language tag in startRecognition.
     */
    Boolean urduOrEnglish = false;
    Boolean urdu = true;

    public LatinIME() {
    }

    /**
     * Preferences file holding the "myvoice" text and the "yess" flag that onStartInput uses to
     * insert pending text a single time.
     */
    SharedPreferences settings11;
    SharedPreferences.Editor editor11;
    private SpeechRecognizer speechRecognizer;
    String inputvaluegot;

    /**
     * Sets up services and data before any view exists: the preference listener, the bundled
     * dictionary read from a raw resource, the word arrays and the user dictionary. The separator
     * strings must be loaded here because onKey consults them on every key.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Created first so that onCreateInputView and onStartInputView can safely call isShowing
        // on it.
        popupWindow = new PopupWindow();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The service listens on the default preferences so that theme and settings reload as soon
        // as they change.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        settings11 = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Log.d("MyLog", "LatinM Started");
        editor11 = settings11.edit();
        editor11.apply();
        editor11.commit();
        inputvaluegot = settings11.getString("myvoice", "abc");
        // Restores the language chosen last time; setLanguageCode writes the same key.
        lngCode = mSharedPreferences.getInt("INPUT_LANGUAGE", 0);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mWordSeparators = getResources().getString(R.string.word_separators);
        mSpecialSeparators = getResources().getString(R.string.special_separators);
        InputStream inputstreamFix = getResources().openRawResource(R.raw.dict_en_ur);
        // The dictionary is built from the raw resource stream; updatePredictions queries it
        // through complete().
        mDictionary = Dictionary.getInstance(inputstreamFix);
        enWords = getResources().getStringArray(R.array.en_words);
        mContext=this;
        urWords = getResources().getStringArray(R.array.ur_words);
        // updatePredictions uses this instance; addWordToDictionary and deletWordFromDictionary
        // replace it with new ones.
        dict = new UserDictionary(mContext);
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Reads the settings only when the file already holds a "sound" key; otherwise the fields keep
     * their current values, for example mPreview true and vibrationVolum 20 on a fresh install.
     * Called from onCreateInputView and after any change to the default preferences.
     */
    @SuppressLint("CommitPrefEdits")
    void loadSharedPreferences() {
        SharedPreferences getPrefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        if (getPrefs.contains("sound")) {
            soundVol = getPrefs.getFloat("sound", 0.2f);
            vibrationVolum = getPrefs.getInt("vibration", 0);
            mPreview = getPrefs.getBoolean("preview", false);
            mPredictionOnPref = getPrefs.getBoolean("suggestion", false);
            mAutoCompletionOn = getPrefs.getBoolean("completion", false);
        }
    }

    /**
     * Builds every LatinKeyboard. The first call always builds because mUrduKeyboard is still
     * null; later calls rebuild only when getMaxWidth() differs from mLastDisplayWidth, and store
     * the new width. A rebuild creates new objects, so the view must be handed a keyboard again
     * afterwards, as onCreateInputView does through setKeyboardLanguage.
     */
    @Override
    public void onInitializeInterface() {
        if (mUrduKeyboard != null) {
            // Keyboards are only rebuilt when the available width has changed.
            int displayWidth = getMaxWidth();
            if (displayWidth == mLastDisplayWidth) {
                return;
            }
            mLastDisplayWidth = displayWidth;
        }

        mUrduKeyboard = new LatinKeyboard(this, R.xml.qwerty_eng);
        mUrduKeyboardC = new LatinKeyboard(this, R.xml.qwerty_eng_c);
        urSymbolsKeyboard = new LatinKeyboard(this, R.xml.symbols_eng);
        urSymbolsCKeyboard = new LatinKeyboard(this, R.xml.symbols_eng2);
        enSymbolsKeyboard = new LatinKeyboard(this, R.xml.symbols_eng);
        enSymbolsCKeyboard = new LatinKeyboard(this, R.xml.symbols_eng2);

        mEngKeyboard = new LatinKeyboard(this, R.xml.qwerty_eng);
        mEngKeyboardC = new LatinKeyboard(this, R.xml.qwerty_eng_c);
        mEngKeyboardShift = new LatinKeyboard(this, R.xml.qwerty_eng_shift);

        custom = new LatinKeyboard(this, R.xml.custom);

        Mguftar = new LatinKeyboard(this, R.xml.qwerty_eng);
        Mguftar1 = new LatinKeyboard(this, R.xml.qwerty_eng);

    }

    private boolean switchCompatePreferences() {
       return mSharedPreferences.getBoolean("switch_compat", false);
    }

    /**
     * Inflates the keyboard view whose layout flag in "sharedPrefName" is set, checking kp1 to kp9
     * and then k1 to k4 and taking the first true one, with kpro_1 as the default.
     * onStartInputView calls this again when Ints.ResetView is 1, so every new view gets its own
     * EmojiconsPopup anchored to it.
     */
    @Override
    public View onCreateInputView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Set before the theme is applied, because setPortriatKbThemes does nothing while this is
        // false.
        inputview = true;
        loadThemePreferences();
        loadSharedPreferences();
        KeySP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        if (KeySP.getBoolean("kp1", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.kpro_1, null);
        } else if (KeySP.getBoolean("kp2", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.krpo_2, null);
        } else if (KeySP.getBoolean("kp3", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.kpro_3, null);
        } else if (KeySP.getBoolean("kp4", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.kpro_4, null);
        } else if (KeySP.getBoolean("kp5", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.kpro_5, null);
        } else if (KeySP.getBoolean("kp6", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.kpro_6, null);
        } else if (KeySP.getBoolean("kp7", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.kpro_7, null);
        } else if (KeySP.getBoolean("kp8", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.kpro_8, null);
        } else if (KeySP.getBoolean("kp9", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.kpro_9, null);
        } else if (KeySP.getBoolean("k1", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.k_1, null);
        } else if (KeySP.getBoolean("k2", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.k_2, null);
        } else if (KeySP.getBoolean("k3", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.k_3, null);
        } else if (KeySP.getBoolean("k4", false)) {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.k_4, null);
        } else {
            mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.kpro_1, null);
        }
        // Builds the keyboards, so it has to run before setKeyboardLanguage gives one of them to
        // the view.
        onInitializeInterface();
        mInputView.setOnKeyboardActionListener(this);
        setKeyboardLanguage();
        setPortriatKbThemes();
        // Previews start off; onPress then turns them on per key according to mPreview.
        mInputView.setPreviewEnabled(false);
        // Any popup still open from an earlier view is dismissed before the emoji popup is
        // replaced.
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        // The emoji popup is tied to this view; emojiKeyboardPopUp shows it at the bottom.
        popup = new EmojiconsPopup(mInputView, this);
        popup.setSizeForSoftKeyboard();
        popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return mInputView;
    }

    /**
     * Builds the top strip: a toolbar container with settings, theme, key style, emoji and scheme
     * buttons, and a scroll container holding the CandidateView. Every button and setline card
     * reports to onClick. Since candidates starts false, the toolbar shows first.
     * changeCandidateLayout and onStartInputView use the containers found here, so this must run
     * before them.
     */
    @SuppressLint("PrivateResource")
    @Override
    public View onCreateCandidatesView() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.candidates, null);
        settingOpener = view.findViewById(R.id.setting);
        themeOpener = view.findViewById(R.id.themesact);
        keyOpener = view.findViewById(R.id.keysact);
        emoji = view.findViewById(R.id.emoji);
        btnoverlay = view.findViewById(R.id.btnoverlay);
        btnhideview=view.findViewById(R.id.btnhideview);
        emoji.setOnClickListener(this);
        btnoverlay.setOnClickListener(this);
        btnhideview.setOnClickListener(this);
        settingOpener.setOnClickListener(this);
        themeOpener.setOnClickListener(this);
        keyOpener.setOnClickListener(this);
        mCandidateViewContainer = view.findViewById(R.id.candidates_scroll);
        mCustomViewContainer = view.findViewById(R.id.custome_view);
        schemes=view.findViewById(R.id.schemes);
        // Applies the candidates flag to the two containers just looked up.
        changeCandidateLayout();

        if (lngCode == 0) {
            passingText = "en-PK";
        }
        else if (lngCode == 2) {
            passingText = "en-PK";
        } else {
            passingText = "en-PK";
        }

        // The CandidateView gets a reference to this service through setService and is placed in
        // the scroll container below.
        mCandidateView = new CandidateView(this);
        mCandidateView.setService(this);
        // The strip is shown at once so the toolbar is available before any typing.
        setCandidatesViewShown(true);
        mCandidateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCandidateViewContainer.addView(mCandidateView);


        // Only the first fourteen images and cards are looked up, and onClick handles exactly
        // these fourteen.
        line1=view.findViewById(R.id.line1);
        line2=view.findViewById(R.id.line2);
        line3=view.findViewById(R.id.line3);
        line4=view.findViewById(R.id.line4);
        line5=view.findViewById(R.id.line5);
        line6=view.findViewById(R.id.line6);
        line7=view.findViewById(R.id.line7);
        line8=view.findViewById(R.id.line8);
        line9=view.findViewById(R.id.line9);
        line10=view.findViewById(R.id.line10);
        line11=view.findViewById(R.id.line11);
        line12=view.findViewById(R.id.line12);
        line13=view.findViewById(R.id.line13);
        line14=view.findViewById(R.id.line14);

        setline1=view.findViewById(R.id.setline1);
        setline2=view.findViewById(R.id.setline2);
        setline3=view.findViewById(R.id.setline3);
        setline4=view.findViewById(R.id.setline4);
        setline5=view.findViewById(R.id.setline5);
        setline6=view.findViewById(R.id.setline6);
        setline7=view.findViewById(R.id.setline7);
        setline8=view.findViewById(R.id.setline8);
        setline9=view.findViewById(R.id.setline9);
        setline10=view.findViewById(R.id.setline10);
        setline11=view.findViewById(R.id.setline11);
        setline12=view.findViewById(R.id.setline12);
        setline13=view.findViewById(R.id.setline13);
        setline14=view.findViewById(R.id.setline14);

        setline1.setOnClickListener(this);
        setline2.setOnClickListener(this);
        setline3.setOnClickListener(this);
        setline4.setOnClickListener(this);
        setline5.setOnClickListener(this);
        setline6.setOnClickListener(this);
        setline7.setOnClickListener(this);
        setline8.setOnClickListener(this);
        setline9.setOnClickListener(this);
        setline10.setOnClickListener(this);
        setline11.setOnClickListener(this);
        setline12.setOnClickListener(this);
        setline13.setOnClickListener(this);
        setline14.setOnClickListener(this);

        return view;
    }

    private void startRecognition() {
        if (mCustomViewContainer.getVisibility() == View.VISIBLE) {
            mCustomViewContainer.setVisibility(View.GONE);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (urduOrEnglish || urdu) {
            passingText = "en-PK";
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-PK");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en-PK");
        } else {
            passingText = "ur";
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "ur");
        }

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);
        speechRecognizer.startListening(intent);
    }

    private void showResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (!urduOrEnglish) {
            getCurrentInputConnection().commitText(matches.get(0), 1);
        }
    }

    private ImageView theme;

    /**
     * Portrait background index, 0 when unset.
     */
    private void loadThemePreferences() {
        count = mSharedPreferences.getInt("theme", 0);
    }

    /**
     * Shows exactly one of the two strip containers according to candidates; both containers come
     * from onCreateCandidatesView, so that must have run first.
     */
    public void changeCandidateLayout() {
        if (candidates) {
            mCustomViewContainer.setVisibility(View.GONE);
            mCandidateViewContainer.setVisibility(View.VISIBLE);
        } else {
            mCandidateViewContainer.setVisibility(View.GONE);
            mCustomViewContainer.setVisibility(View.VISIBLE);
        }
    }


    Drawable mDrawableTheme;
    Bitmap mCustomTheme = null;
    Drawable mSavedTheme;

    /**
     * Sets the portrait keyboard background. With customTheme on, the image file named by
     * "portraitPreferance" is used if it exists, otherwise drawable a6; with it off, themes[count]
     * is used. Only OutOfMemoryError from decoding is caught, so a count outside 0 to 13 still
     * throws.
     */
    private void setPortriatKbThemes() {
        customTheme = mSharedPreferences.getBoolean("customTheme", false);
        portraitThemePreference = mSharedPreferences.getString("portraitPreferance", "");
        File file = new File(portraitThemePreference);
        if (inputview) {
            try {
                // The built-in drawable and the decoded custom bitmap are both loaded before the
                // choice is made, whichever ends up used.
                mDrawableTheme = getResources().getDrawable(themes[count]);
                // decodeFile yields null for a missing or unreadable path; the file.exists() test
                // below decides whether the bitmap drawable is applied.
                mCustomTheme = BitmapFactory.decodeFile(portraitThemePreference);
                BitmapDrawable bd = new BitmapDrawable(getResources(), mCustomTheme);
                // The two branches match, except that the non-custom case uses setBackground on
                // JELLY_BEAN and later and setBackgroundDrawable before it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (customTheme) {
                        if (file.exists())
                            mInputView.setBackgroundDrawable(bd);
                        else {
                            mSavedTheme = getResources().getDrawable(R.drawable.a6);
                            mInputView.setBackgroundDrawable(mSavedTheme);
                        }
                    } else {
                        mInputView.setBackground(mDrawableTheme);
                    }
                } else {
                    if (customTheme) {
                        if (file.exists())
                            mInputView.setBackgroundDrawable(bd);
                        else {
                            mSavedTheme = getResources().getDrawable(R.drawable.a6);
                            mInputView.setBackgroundDrawable(mSavedTheme);
                        }
                    } else {
                        mInputView.setBackgroundDrawable(mDrawableTheme);
                    }
                }
            } catch (OutOfMemoryError e) {
            }
        }
    }

    /**
     * Landscape counterpart of setPortriatKbThemes, taking the custom file from
     * "landscapePreferance". It rereads count from "theme" with 5 as the default, so an unset
     * preference gives themes[5], drawable a6, here but a1 in portrait. Because count is static,
     * this value also stays for later portrait calls until loadThemePreferences runs again.
     */
    private void setLandscapeKbThemes() {
        count = mSharedPreferences.getInt("theme", 5);
        customTheme = mSharedPreferences.getBoolean("customTheme", false);
        landScapeThemePreference = mSharedPreferences.getString("landscapePreferance", "");
        File file2 = new File(landScapeThemePreference);
        if (inputview) {
            try {
                mDrawableTheme = getResources().getDrawable(themes[count]);
                mCustomTheme = BitmapFactory.decodeFile(landScapeThemePreference);
                BitmapDrawable bd = new BitmapDrawable(getResources(), mCustomTheme);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (customTheme) {
                        if (file2.exists())
                            mInputView.setBackgroundDrawable(bd);
                        else {
                            mSavedTheme = getResources().getDrawable(R.drawable.a6);
                            mInputView.setBackgroundDrawable(mSavedTheme);
                        }
                    } else {
                        mInputView.setBackgroundDrawable(mDrawableTheme);
                    }
                } else {
                    if (customTheme) {
                        if (file2.exists())
                            mInputView.setBackgroundDrawable(bd);
                        else {
                            mSavedTheme = getResources().getDrawable(R.drawable.a6);
                            mInputView.setBackgroundDrawable(mSavedTheme);
                        }
                    } else {
                        mInputView.setBackgroundDrawable(mDrawableTheme);
                    }
                }
            }catch (OutOfMemoryError e) {
            }
        }
    }

    /**
     * Gives the view mEngKeyboardC for every lngCode except 2, which keeps the current keyboard
     * and only sets passingText; lngCode 0 also maps to mEngKeyboardC here.
     */
    private void setKeyboardLanguage() {
        if (lngCode == 0) {
            mInputView.setKeyboard(mEngKeyboardC);
        }
        else if (lngCode == 2) {
            passingText = "en-PK";
        } else if (lngCode == 1) {
            mInputView.setKeyboard(mEngKeyboardC);
        } else {
            mInputView.setKeyboard(mEngKeyboardC);
        }
    }

    /**
     * Resets per-editor state and decides, from the editor's input class and variation, which
     * keyboard is current and whether predictions and completions run. Number, date and phone
     * fields get enSymbolsKeyboard with no predictions; text fields get predictions unless they
     * are passwords. mCurKeyboard only receives the editor's IME options here; the view's keyboard
     * is set by setKeyboardLanguage in onStartInputView.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // Reset our state. We want to do this even if restarting, because
        // the underlying state of the text
        // editor could have changed in any way.
        mComposing.setLength(0);
        if (!restarting) {
            // Clear shift states.
            mMetaState = 0;
        }
        mPredictionOn = false;
        mCompletionOn = false;
        mCompletions = null;
        // Pending voice text: when "yess" equals "123" it is committed once and the flag is
        // rewritten to "456", so the next field does not receive it again.
        inputvaluegot = settings11.getString("myvoice", "");
        if (DEBUG) {
            Log.d("MyLog", "MiCrO: inputvaluegot: " + inputvaluegot);
        }
        String yesstt = settings11.getString("yess", "");
        if (yesstt.equals("123")) {
            getCurrentInputConnection().commitText(inputvaluegot, 1);
            editor11.putString("yess", "456");
            editor11.apply();
            editor11.commit();
        }

        // Masking with TYPE_MASK_CLASS keeps only the class bits; for example, a phone field
        // yields TYPE_CLASS_PHONE whatever flags it carries.
        int inputType = attribute.inputType & InputType.TYPE_MASK_CLASS;
        if (inputType == InputType.TYPE_CLASS_NUMBER || inputType == InputType.TYPE_CLASS_DATETIME
                || inputType == InputType.TYPE_CLASS_PHONE) {
            mCurKeyboard = enSymbolsKeyboard;
            mPredictionOn = false;
        } else if (inputType == InputType.TYPE_CLASS_TEXT) {
            if (lngCode == 0){
                mCurKeyboard = mUrduKeyboard;
            } else if (lngCode == 1) {
                mCurKeyboard = mEngKeyboardC;
            } else {
                mCurKeyboard =mEngKeyboardC;
            }
            mPredictionOn = true;
            // Some text variations change whether predictions are shown.
            int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
            // Password variations turn predictions off, so their characters are committed one by
            // one and never enter mComposing.
            if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                mPredictionOn = false;
            }
            if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    || variation == InputType.TYPE_TEXT_VARIATION_URI
                    || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                mPredictionOn = true;
            }

            // An auto-complete field enables mCompletionOn only in fullscreen, the only case in
            // which onDisplayCompletions feeds the strip from the app.
            if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                mPredictionOn = true;
                mCompletionOn = isFullscreenMode();
            }
            // Updates the view's shift state, which only happens while it shows mUrduKeyboard.
            updateShiftKeyState(attribute);
        } else {
            // Other input classes choose from lngCode; with lngCode 2, mCurKeyboard keeps its
            // previous value, which onFinishInput sets to mUrduKeyboard.
            if (lngCode == 0)
                mCurKeyboard = mUrduKeyboard;
            else if (lngCode == 2) {
                // keeps the current keyboard
            } else if (lngCode == 1) {
                mCurKeyboard = mEngKeyboardC;
            } else {
                mCurKeyboard = mEngKeyboardC;
            }
            updateShiftKeyState(attribute);
        }

        mCurKeyboard
                .setImeOptions(getResources(), attribute.imeOptions);
    }

    /**
     * Outside fullscreen, the app's content area is made to end at the top of the visible IME
     * area, strip included, so the app lays itself out above the whole keyboard.
     */
    @Override
    public void onComputeInsets(InputMethodService.Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    /**
     * Ends work on an editor: drops the composing text, clears suggestions, hides the strip,
     * resets mCurKeyboard to mUrduKeyboard and closes any open key popups on the view.
     */
    @Override
    public void onFinishInput() {
        super.onFinishInput();
        inputvaluegot = settings11.getString("myvoice", "");
        editor11.apply();
        editor11.commit();
        // Clear current composing text and candidates.
        mComposing.setLength(0);
        // With mComposing now empty, this clears the suggestions unless app completions are on.
        updateCandidates();
        // We only hide the candidates window when finishing input on
        // a particular editor, to avoid popping the underlying application
        // up and down if the user is entering text into the bottom of its
        // window.
        setCandidatesViewShown(false);
        if (DEBUG)
            Log.d("MyLog", "onFinishInput customViewShown" + customViewShown);
        mCurKeyboard = mUrduKeyboard;

        if (mInputView != null)
            mInputView.closing();
    }

    /**
     * Prepares the keyboard each time it is shown: the toolbar is visible and the schemes panel
     * hidden, the view may be rebuilt, and the orientation's background is applied. The strip is
     * then emptied and the keyboard for lngCode is chosen. It touches mCustomViewContainer and
     * schemes, so the candidates view must already exist.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting){
        super.onStartInputView(attribute, restarting);
        mCustomViewContainer.setVisibility(View.VISIBLE);
        schemes.setVisibility(View.INVISIBLE);
        // A value of 1 in Ints.ResetView asks for a fresh input view built from the current layout
        // preferences; it is reset to 0 first, so the rebuild happens once per request.
        if (Ints.ResetView == 1) {
            Ints.ResetView = 0;
            setInputView(onCreateInputView());
        }
        inputview = true;
        if (isPortrait) {
            setPortriatKbThemes();
        } else {
            setLandscapeKbThemes();
        }
        setCandidatesViewShown(true);
        // Reloads lngCode from preferences, which the setKeyboardLanguage call below depends on.
        setSuggestions();

        if(popupWindow.isShowing())
            popupWindow.dismiss();

        setKeyboardLanguage();
        customViewShown = false;
        mInputView.closing();
    }

    /**
     * If the cursor moves away from the end of the composing span, the word being built is
     * dropped: mComposing is emptied and the editor keeps the text as ordinary committed text. For
     * example, with candidatesEnd 10 and the cursor moved to 4, newSelStart differs from 10, so
     * the word is reset.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart,
                                  int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        // If the current selection in the text view changes, we should
        // clear whatever candidate text we have.
        if (mComposing.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            mComposing.setLength(0);
            updateCandidates();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.finishComposingText();
            }
        }
    }

    /**
     * Acts only when mCompletionOn is set. A null array clears the strip; otherwise the text of
     * each non-null entry is shown in order. The array is kept in mCompletions so
     * pickSuggestionManually can commit the chosen CompletionInfo.
     */
    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        if (DEBUG) {
            Log.d("MyLog", "onDisplayCompletions");
        }
        if (mCompletionOn) {
            mCompletions = completions;
            if (completions == null) {
                setSuggestions(null, null, false, false);
                return;
            }

            List<String> stringList = new ArrayList<String>();
            for (int i = 0; i < completions.length; i++) {
                CompletionInfo ci = completions[i];
                if (ci != null)
                    stringList.add(ci.getText().toString());
            }
            setSuggestions(stringList, null, true, true);
        }
    }

    /**
     * The empty commit is wrapped in a try because there may be no live input connection at this
     * point, and any RuntimeException is ignored. "myvoice" is removed so pending voice text does
     * not outlive the service.
     */
    @Override
    public void onDestroy() {
        try {
            getCurrentInputConnection().commitText("", 1);
        } catch (RuntimeException run) {
        }
        editor11.remove("myvoice");
        editor11.commit();
        editor11.apply();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Commit pending composing text before the configuration is applied.
        InputConnection ic = getCurrentInputConnection();
        if (mComposing.length() > 0 && ic != null) {
            ic.commitText(mComposing, 1);
        }
        super.onConfigurationChanged(newConfig);

        // After the system applies the new configuration, the background follows the new
        // orientation and isPortrait is updated; an undefined orientation leaves both unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeKbThemes();
            isPortrait=false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortriatKbThemes();
            isPortrait=true;
        }
    }

    /**
     * Turns a hardware key into a character and passes it to onKey as if it had been typed on the
     * soft keyboard. Returns false, leaving the key to the framework, when the key yields no
     * character or there is no input connection.
     */
    private boolean translateKeyDown(int keyCode, KeyEvent event) {
        if (DEBUG) {
            Log.d("MyLog", "translateKeyDown keycode:" + keyCode);
        }
        // Folds this key into the tracked meta state, reads the character under that state, and
        // then lets one-shot modifiers lapse so that shift applies to a single key.
        mMetaState = MetaKeyKeyListener.handleKeyDown(mMetaState, keyCode, event);
        int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(mMetaState));
        mMetaState = MetaKeyKeyListener.adjustMetaAfterKeypress(mMetaState);
        InputConnection ic = getCurrentInputConnection();
        if (c == 0 || ic == null) {
            return false;
        }

        // A dead key reports the COMBINING_ACCENT bit; masking it off leaves the plain accent
        // character.
        if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
        }

        // If the last composed character and c combine, getDeadChar returns the merged character,
        // for example an acute accent followed by e gives é. The accent is then dropped from
        // mComposing before the merged character goes to onKey.
        if (mComposing.length() > 0) {
            char accent = mComposing.charAt(mComposing.length() - 1);
            int composed = KeyEvent.getDeadChar(accent, c);

            if (composed != 0) {
                c = composed;
                mComposing.setLength(mComposing.length() - 1);
            }
        }

        onKey(c, null);
        return true;
    }

    /**
     * Handles hardware keys before the framework does. Back first lets the keyboard view close
     * anything it has open, delete edits the composing word when there is one, and enter is always
     * left to the application.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (DEBUG) {
            Log.d("MyLog", "onKeyDown keycode:" + keyCode);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first press of back is offered to the view, not its auto-repeats.
                if (event.getRepeatCount() == 0 && mInputView != null) {
                    if (mInputView.handleBack()) {
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DEL:
                // With no composing text, delete falls through to the framework and reaches the
                // editor unchanged.
                if (mComposing.length() > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_ENTER:
                return false;

            default:
                // For all other keys, if we want to do transformations on
                // text being entered with a hard keyboard, we need to process
                // it and do the appropriate action.
                if (PROCESS_HARD_KEYS) {
                    // SHIFT-SPACE sends a fixed sequence of key events.
                    if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState() & KeyEvent.META_SHIFT_ON) != 0) {
                        InputConnection ic = getCurrentInputConnection();
                        // Without a live input connection, shift-space skips this sequence and
                        // goes on to the prediction check below.
                        if (ic != null) {
                            ic.clearMetaKeyStates(KeyEvent.META_SHIFT_ON);
                            keyDownUp(KeyEvent.KEYCODE_A);
                            keyDownUp(KeyEvent.KEYCODE_N);
                            keyDownUp(KeyEvent.KEYCODE_D);
                            keyDownUp(KeyEvent.KEYCODE_R);
                            keyDownUp(KeyEvent.KEYCODE_O);
                            keyDownUp(KeyEvent.KEYCODE_I);
                            keyDownUp(KeyEvent.KEYCODE_D);
                            return true;
                        }
                    }

                    // Characters from a hardware keyboard go through the composing pipeline only
                    // while predictions are on; otherwise the framework inserts them.
                    if (mPredictionOn && translateKeyDown(keyCode, event)) {
                        return true;
                    }
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (DEBUG) {
            Log.d("MyLog", "onKeyUp keycode:" + keyCode);
        }
        // Key-up is tracked only when predictions are on, which is the only case in which
        // onKeyDown updates mMetaState.
        if (mPredictionOn) {
            mMetaState = MetaKeyKeyListener.handleKeyUp(mMetaState, keyCode, event);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Commits the first suggestion, or the raw word when there is none.
     */
    private void commitTyped(InputConnection inputConnection) {
        commitTyped(inputConnection, 0);
    }

    /**
     * Commits the suggestion at newPosition from the CandidateView's list, or from mPredictions
     * when there is no view, and falls back to mComposing when the list is null or too short. For
     * example, with suggestions [hello, help] and newPosition 1 it commits help, plus one space
     * when mAutoSpace is set. Afterwards the composing buffer is emptied and the strip returns to
     * the toolbar.
     */
    private void commitTyped(InputConnection inputConnection, int newPosition) {
        if (DEBUG) {
            Log.d("MyLog", "commitTyped newPosition" + newPosition);
        }
        if (mComposing.length() >= 0) {
            List<String> list;
            if (mCandidateView != null) {
                list = mCandidateView.getSuggestions();
            } else {
                list = mPredictions;
            }
            if (list != null && list.size() > newPosition) {
                CharSequence text = list.get(newPosition);
                if (mAutoSpace == "ADD_SPACE") {
                    inputConnection.commitText(text + " ", 1);
                    mAutoSpace = "";
                } else
                    inputConnection.commitText(text, 1);
            } else
                inputConnection.commitText(mComposing, 1);
            mComposing.setLength(0);
            {
                candidates = false;
                changeCandidateLayout();
                updateCandidates();
            }
        }
    }

    /**
     * Auto-capitalization applies only while the view shows mUrduKeyboard; the other layouts keep
     * their own shift handling. The editor's cursor caps mode for its input type decides, so a
     * nonzero result shifts the view.
     */
    private void updateShiftKeyState(EditorInfo attr) {
        if (attr != null && mInputView != null && mUrduKeyboard == mInputView.getKeyboard()) {
            int caps = 0;
            EditorInfo ei = getCurrentInputEditorInfo();
            if (ei != null && ei.inputType != InputType.TYPE_NULL) {
                // Skipped for TYPE_NULL editors, which have no text to inspect.
                caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
            }
            mCapsLock = mCapsLocked || caps != 0;

            mInputView.setShifted(mCapsLocked || caps != 0);
        }
    }

    /**
     * Digits count as well as letters, so they join the composing word and its predictions.
     */
    private boolean isAlphabet(int code) {
        return Character.isLetter(code) || Character.isDigit(code);
    }

    /**
     * Sends a press and a release so the editor sees a complete keystroke.
     */
    private void keyDownUp(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    /**
     * Delivers a separator after a word. Code 10 becomes an enter keystroke, digits become their
     * own key events, and anything else is committed as its character. For '7' (55), 55 minus '0'
     * is 7, which added to KEYCODE_0 gives KEYCODE_7.
     */
    private void sendKey(int keyCode) {
        switch (keyCode) {
            case 10:
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                if (keyCode >= '0' && keyCode <= '9') {
                    keyDownUp(keyCode - '0' + KeyEvent.KEYCODE_0);
                } else {
                    getCurrentInputConnection().commitText(String.valueOf((char) keyCode), 1);
                }
                break;
        }
    }

    /**
     * Central dispatcher for soft-keyboard codes and for characters coming from translateKeyDown.
     * Separators commit the word, negative control codes switch layouts or modes, and every other
     * code is typed through handleCharacter.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (DEBUG) {
            Log.d("MyLog", "onkey primaryCOde:  " + primaryCode);
        }
        // A special separator is typed like an ordinary character. Any other separator saves the
        // composing word to the user dictionary, commits it as typed, sends the separator and
        // refreshes shift.
        if (isWordSeparator(primaryCode)) {
            if (isSpecialSeparator(primaryCode)) {
                handleCharacter(primaryCode, keyCodes);
            } else {
                // Handle separator
                InputConnection ic = getCurrentInputConnection();
                addWordToDictionary(mComposing.toString());
                ic.commitText(mComposing, 1);

                sendKey(primaryCode);
                updateShiftKeyState(getCurrentInputEditorInfo());
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Delete returns the strip to the toolbar before it edits anything.
            candidates = false;
            handleBackspace();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShift();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            // Returns early because the keyboard is being hidden.
            handleClose();
            return;
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            handleModeChange();
        } else if (primaryCode == LatinKeyboardView.KEYCODE_ENGLISH_SHIFT) {
            // English shift
            handleEngShift();
        } else if (primaryCode == LatinKeyboardView.KEYCODE_ENGLISH_BACK) {
            // back to the English keyboard
            handleEngBack();
        } else if (primaryCode == LatinKeyboardView.KEYCODE_ENGLISH) {
            enableEnglish();
        } else if (primaryCode == LatinKeyboardView.KEYCODE_URDU) {
            enableUrdu();
        } else if (primaryCode == LatinKeyboardView.ENABLE_MIKE) {
            // This code ends here without any action.
            return;
        } else if (primaryCode == -700) {
            mInputView.setKeyboard(Mguftar1);
            return;

        } else if (primaryCode == -701) {
            mInputView.setKeyboard(Mguftar);
            return;
        } else if (primaryCode == -704) {
            enableEnglish();
        } else if (primaryCode == -705) {
            enableEnglish();
        } else if (primaryCode == -99998) {
            emojiKeyboardPopUp();

        } else if (primaryCode == -702) {
            enableUrdu();
        }else if (primaryCode == LatinKeyboardView.KEYCODE_CHANGE) {
            // symbol shift
            handleChange();
        } else if (primaryCode == LatinKeyboardView.KEYCODE_ENGLISH_SYMBOLS) {
            // symbols
            handleEngSymbols();
        } else if (primaryCode == KEYCODE_HUSNEGUFTAR) {
            mInputView.setKeyboard(Mguftar);
        } else if (primaryCode == KEYCODE_English) {
            mInputView.setKeyboard(mUrduKeyboard);
        } else {
            // An ordinary key selects the suggestion strip. An ASCII uppercase letter (65 to 90)
            // drops a one-shot shift back to mEngKeyboard unless caps lock is on, and urShift
            // likewise returns to mUrduKeyboard, both before the character is handled.
            candidates = true;
            if (primaryCode >= 65 && primaryCode <= 90) {
                if (!mCapsLock) {
                    handleEngBack();
                }
            }
            if (urShift)
                handleUrBack();
            handleCharacter(primaryCode, keyCodes);
        }
    }

    /**
     * Leaves the shift layout and clears caps lock.
     */
    private void handleEngBack() {
        mInputView.setKeyboard(mEngKeyboard);
        mCapsLock = false;
    }

    /**
     * Leaves mUrduKeyboardC after a single character and clears urShift.
     */
    private void handleUrBack() {
        mInputView.setKeyboard(mUrduKeyboard);
        urShift = false;
    }

    /**
     * Inserts a multi-character string from a key. The current word is committed first as its top
     * suggestion, then the string, inside one batch edit so the editor applies both together. A
     * newCursorPosition of 0 places the cursor at the start of the inserted string.
     */
    @Override
    public void onText(CharSequence text) {
        if (DEBUG) {
            Log.d("MyLog", "onText");
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic == null)
            return;
        ic.beginBatchEdit();
        commitTyped(ic);
        ic.commitText(text, 0);
        ic.endBatchEdit();
        updateShiftKeyState(getCurrentInputEditorInfo());
    }

    /**
     * Does nothing while app completions are on; when the composing word is empty, the suggestion
     * strip is cleared.
     */
    private void updateCandidates() {
        if (!mCompletionOn) {
            if (DEBUG) {
                Log.d("MyLog", "updateCandidates mComposing.length:  " + mComposing.length());
            }
            if (mComposing.length() > 0) {
                ArrayList<String> list = new ArrayList<String>();

                if (mPredictions != null && mPredictions.size() > 0) {
                    for (int i = 0; i < mPredictions.size(); i++) {
                        list.add(mPredictions.get(i));
                    }

                } else {
                    list.add(mComposing.toString());
                }
            } else {
                setSuggestions(null, null, true, true);
            }
        }

    }

    /**
     * Shows mComposing as composing text and, when suggestions are enabled, looks up its
     * lower-cased form in the user dictionary and the bundled dictionary. Bundled matches are
     * recased to follow the typed word and appended after the user matches. An empty result sends
     * the strip back to the toolbar; otherwise the list is shown.
     */
    private void updatePredictions() {
        InputConnection inputConnection = getCurrentInputConnection();
        inputConnection.setComposingText(mComposing, 1);
        {
            // Lookups use lower case, and the recasing loop below restores the case the user
            // typed.
            String currentWord = mComposing.toString().toLowerCase();
            if (DEBUG) {
                Log.d("MyLog", "currentWord: " + currentWord);
            }
            if (mPredictionOnPref) {
                changeCandidateLayout();
                suggestions = (List<String>) mDictionary.complete(currentWord);
                // The user dictionary is opened and closed around each lookup.
                dict.open();
                mSuggestions = dict.getSuggestions(currentWord);
                // Remembers user words so that removeWordFromDictionary can later offer to delete
                // them.
                wordContainsList.addAll(mSuggestions);
                dict.close();
                for (int i = 0; i < suggestions.size(); i++) {
                    suggestions.set(i, StringUtil.INSTANCE.normalizeWordCasePreserve(mComposing.toString(), suggestions.get(i)));
                }
                mSuggestions.addAll(suggestions);
                if (mSuggestions.isEmpty()) {
                    candidates = false;
                    changeCandidateLayout();
                    setSuggestions(null, null, true, true);
                } else {
                    setSuggestions(mSuggestions, null, true, true);
                }
            }
        }
    }

    /**
     * Passes a list to the CandidateView together with the current composing word. A non-empty
     * list always shows the strip; a null or empty one forces it shown only while the extract view
     * is up.
     */
    public void setSuggestions(List<String> suggestions, String[][] wordChoices, boolean fromPredictions,
                               boolean selection) {
        if (suggestions != null && suggestions.size() > 0) {
            setCandidatesViewShown(true);
        } else if (isExtractViewShown()) {
            changeCandidateLayout();
            setCandidatesViewShown(true);
        }
        if (mCandidateView != null) {
            mCandidateView.setSuggestions(suggestions, wordChoices, mComposing.toString(), fromPredictions, selection);
        }
    }

    /**
     * Deletes from the composing word when there is one, otherwise from the editor. For a
     * three-letter word the last letter goes and predictions refresh; at length 1 the word is
     * cleared and an empty commit replaces the composing span; at length 0 a DEL keystroke is sent
     * to the editor.
     */
    private void handleBackspace() {
        int length = mComposing.length();
        if (length > 1) {
            mComposing.delete(length - 1, length);
            updatePredictions();
        } else if (length > 0) {
            mComposing.setLength(0);
            getCurrentInputConnection().commitText("", 0);
            changeCandidateLayout();
        } else {
            keyDownUp(KeyEvent.KEYCODE_DEL);
        }
        updateShiftKeyState(getCurrentInputEditorInfo());

    }

    /**
     * Shift acts only on mEngKeyboard and the English symbol pair and does nothing on other
     * layouts; from mEngKeyboard it moves to mEngKeyboardC with caps lock off.
     */
    private void handleShift() {
        if (mInputView == null) {
            return;
        }
        LatinKeyboard currentKeyboard = mInputView.getKeyboard();
        if (mEngKeyboard == currentKeyboard) {
            mInputView.setKeyboard(mEngKeyboardC);
            mCapsLock = false;

        } else if (enSymbolsKeyboard == currentKeyboard) {
            mInputView.setKeyboard(enSymbolsCKeyboard);

        } else if (enSymbolsCKeyboard == currentKeyboard) {
            mInputView.setKeyboard(enSymbolsKeyboard);
        }
    }

    /**
     * Shows the shift layout with caps lock on, so onKey keeps it for uppercase letters until
     * handleEngBack runs.
     */
    private void handleEngShift() {
        mInputView.setKeyboard(mEngKeyboardShift);
        mCapsLock = true;
    }

    /**
     * Toggles each ur layout with its alternate; urShift records when mUrduKeyboardC is up, so
     * onKey can return to mUrduKeyboard after one character.
     */
    private void handleChange() {
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();
        if (mUrduKeyboard == currentKeyboard) {
            mInputView.setKeyboard(mUrduKeyboardC);
            urShift = true;

        } else if (mUrduKeyboardC == currentKeyboard) {
            mInputView.setKeyboard(mUrduKeyboard);
            urShift = false;

        } else if (urSymbolsKeyboard == currentKeyboard) {
            mInputView.setKeyboard(urSymbolsCKeyboard);

        } else if (urSymbolsCKeyboard == currentKeyboard) {
            mInputView.setKeyboard(urSymbolsKeyboard);
        }
    }

    /**
     * Plays the key sound, vibrates and applies shift, then either grows the composing word or
     * commits. A sound plays unless "se" is false and "sd" is true; the first of s1 to s9 that is
     * true picks the clip, with s1 as the fallback. With predictions on, a letter or digit is
     * appended to mComposing; any other character first commits the word, as its top suggestion
     * when auto-completion is on, and then itself.
     */
    private void handleCharacter(int primaryCode, int[] keyCodes) {
        SoundPref = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        if (SoundPref.getBoolean("se", false)) {
            SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
            if (SoundSP.getBoolean("s1", false)) {
                Imp.Sound(LatinIME.this, R.raw.s1);
            } else if (SoundSP.getBoolean("s2", false)) {
                Imp.Sound(LatinIME.this, R.raw.s2);
            } else if (SoundSP.getBoolean("s3", false)) {
                Imp.Sound(LatinIME.this, R.raw.s3);
            } else if (SoundSP.getBoolean("s4", false)) {
                Imp.Sound(LatinIME.this, R.raw.s4);
            } else if (SoundSP.getBoolean("s5", false)) {
                Imp.Sound(LatinIME.this, R.raw.s5);
            } else if (SoundSP.getBoolean("s6", false)) {
                Imp.Sound(LatinIME.this, R.raw.s6);
            } else if (SoundSP.getBoolean("s7", false)) {
                Imp.Sound(LatinIME.this, R.raw.s7);
            } else if (SoundSP.getBoolean("s8", false)) {
                Imp.Sound(LatinIME.this, R.raw.s8);
            } else if (SoundSP.getBoolean("s9", false)) {
                Imp.Sound(LatinIME.this, R.raw.s9);
            } else {
                Imp.Sound(LatinIME.this, R.raw.s1);
            }
        } else if (!SoundPref.getBoolean("sd", false)) {
            SoundSP = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
            if (SoundSP.getBoolean("s1", false)) {
                Imp.Sound(LatinIME.this, R.raw.s1);
            } else if (SoundSP.getBoolean("s2", false)) {
                Imp.Sound(LatinIME.this, R.raw.s2);
            } else if (SoundSP.getBoolean("s3", false)) {
                Imp.Sound(LatinIME.this, R.raw.s3);
            } else if (SoundSP.getBoolean("s4", false)) {
                Imp.Sound(LatinIME.this, R.raw.s4);
            } else if (SoundSP.getBoolean("s5", false)) {
                Imp.Sound(LatinIME.this, R.raw.s5);
            } else if (SoundSP.getBoolean("s6", false)) {
                Imp.Sound(LatinIME.this, R.raw.s6);
            } else if (SoundSP.getBoolean("s7", false)) {
                Imp.Sound(LatinIME.this, R.raw.s7);
            } else if (SoundSP.getBoolean("s8", false)) {
                Imp.Sound(LatinIME.this, R.raw.s8);
            } else if (SoundSP.getBoolean("s9", false)) {
                Imp.Sound(LatinIME.this, R.raw.s9);
            } else {
                Imp.Sound(LatinIME.this, R.raw.s1);
            }
        }
        vibrator.vibrate(vibrationVolum);
        // Uppercases only while the view is shown and shifted; for example, 'a' (97) becomes 'A'
        // (65).
        if (isInputViewShown()) {
            if (mInputView.isShifted()) {
                primaryCode = Character.toUpperCase(primaryCode);
            }
        }
        if (mPredictionOn) {
            if (isAlphabet(primaryCode)) {
                mComposing.append((char) primaryCode);
                updatePredictions();
            } else {
                if (mAutoCompletionOn)
                {
                    commitTyped(getCurrentInputConnection());
                    commitTextAsIs(primaryCode);
                } else {
                    getCurrentInputConnection().commitText(mComposing, 1);
                    commitTextAsIs(primaryCode);
                }
            }
        } else {
            commitTextAsIs(primaryCode);
        }
        updateShiftKeyState(getCurrentInputEditorInfo());
    }

    /**
     * Character.toChars produces a surrogate pair for code points above 0xFFFF, so such characters
     * are committed whole.
     */
    private void commitTextAsIs(int primaryCode) {
        getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);
    }

    /**
     * Stores a finished word in the user dictionary with frequency 100, unless it is empty or
     * appeared in the last suggestion list, and then clears the strip.
     */
    private void addWordToDictionary(String word) {
        boolean isExist = searchList(word);
        dict = new UserDictionary(mContext);
        dict.open();
        if (word.length() != 0 && !isExist) {
            dict.addWord(word, 100);
        }
        dict.close();
        setSuggestions(null, null, true, true);
    }

    private boolean searchList(String word) {
        if (mSuggestions.contains(word)) {
            return true;
        }
        return false;
    }

    /**
     * Hides the IME window and closes any open key popups on the view.
     */
    private void handleClose() {
        requestHideSelf(0);
        mInputView.closing();
    }

    /**
     * Switches to mEngKeyboardC and stores language code 1, but only from one of the listed
     * layouts; from an English alphabet layout only the strip is reset. setLanguageCode runs
     * before setSuggestions() because that method rereads lngCode from preferences.
     */
    private void enableEnglish() {
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();
        if (mUrduKeyboard == currentKeyboard || Mguftar == currentKeyboard || Mguftar1 == currentKeyboard || mUrduKeyboardC == currentKeyboard
                || urSymbolsKeyboard == currentKeyboard || urSymbolsCKeyboard == currentKeyboard || enSymbolsKeyboard == currentKeyboard
                || enSymbolsCKeyboard == currentKeyboard) {
            mInputView.setKeyboard(mEngKeyboardC);
            setLanguageCode(1);
            passingText = "en-PK";
            urdu = false;
        }
        setSuggestions();
    }

    /**
     * Mirror of enableEnglish that switches to mUrduKeyboard and stores code 0; the ur symbol
     * layouts are not in its list, so from them it only resets the strip.
     */
    private void enableUrdu() {
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();
        if (mEngKeyboard == currentKeyboard || Mguftar == currentKeyboard || Mguftar1 == currentKeyboard || mEngKeyboardC == currentKeyboard
                || mEngKeyboardShift == currentKeyboard || enSymbolsKeyboard == currentKeyboard || enSymbolsCKeyboard == currentKeyboard
                ) {
            mInputView.setKeyboard(mUrduKeyboard);
            setLanguageCode(0);
            passingText = "en-PK";
            urdu = true;
        }
        setSuggestions();
    }

    /**
     * Reloads lngCode, shows the toolbar and clears any suggestions.
     */
    private void setSuggestions() {
        lngCode = mSharedPreferences.getInt("INPUT_LANGUAGE", 0);
        candidates = false;
        changeCandidateLayout();
        setSuggestions(null, null, true, true);
    }

    /**
     * From either ur symbol layout this returns to mUrduKeyboard; from anything else it opens
     * urSymbolsKeyboard unshifted.
     */
    private void handleModeChange() {
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();
        Keyboard nextKeyboard = urSymbolsKeyboard;
        if (currentKeyboard == urSymbolsKeyboard || currentKeyboard == urSymbolsCKeyboard) {
            nextKeyboard = mUrduKeyboard;
        }
        if (nextKeyboard == urSymbolsKeyboard) {
            nextKeyboard.setShifted(false);
        }
        mInputView.setKeyboard(nextKeyboard);
    }

    /**
     * Opens the English symbols only from one of the three English alphabet layouts.
     */
    private void handleEngSymbols() {
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();

        if (mEngKeyboard == currentKeyboard || mEngKeyboardC == currentKeyboard || mEngKeyboardShift == currentKeyboard) {
            mInputView.setKeyboard(enSymbolsKeyboard);
        }
    }

    private String[] enWords;
    private String[] urWords;

    /**
     * commit writes synchronously, and a changed value also triggers onSharedPreferenceChanged,
     * which reloads the theme and settings.
     */
    public void setLanguageCode(int code) {
        editor = mSharedPreferences.edit();
        editor.putInt("INPUT_LANGUAGE", code);
        editor.commit();
    }

    /**
     * Compares a key code as a char against the separator string; for example, 32 checks for a
     * space.
     */
    public boolean isWordSeparator(int code) {
        return mWordSeparators.contains(String.valueOf((char) code));
    }

    public boolean isSpecialSeparator(int code) {
        return mSpecialSeparators.contains(String.valueOf((char) code));
    }

    /**
     * Picks the first entry; swipeRight uses it when completions are on.
     */
    public void pickDefaultCandidate() {
        pickSuggestionManually(0);
    }

    /**
     * With app completions active and a valid index, commits that CompletionInfo and clears the
     * strip. Otherwise it commits the suggestion at index from the current list, with a trailing
     * space, through commitTyped.
     */
    public void pickSuggestionManually(int index) {
        if (mCompletionOn && mCompletions != null && index >= 0 && index < mCompletions.length) {
            CompletionInfo ci = mCompletions[index];
            getCurrentInputConnection().commitCompletion(ci);
            if (mCandidateView != null) {
                mCandidateView.clear();
            }
            updateShiftKeyState(getCurrentInputEditorInfo());
        } else if (mComposing.length() >= 0) {

            mAutoSpace = "ADD_SPACE";
            commitTyped(getCurrentInputConnection(), index);
        }
    }

    /**
     * Replaces the composing span with the corrected text and remembers it in mUserComposing; null
     * leaves both untouched.
     */
    public void updateComposingTextFromUserCorrections(String composingTxt) {
        if (composingTxt != null) {
            getCurrentInputConnection().setComposingText(composingTxt, 1);
            mUserComposing = composingTxt;
        }
    }

    @Override
    public void swipeRight() {
        if (mCompletionOn) {
            pickDefaultCandidate();
        }
    }

    @Override
    public void swipeLeft() {
        handleBackspace();
    }

    /**
     * A downward swipe hides the keyboard, like the cancel key.
     */
    @Override
    public void swipeDown() {
        handleClose();
    }

    @Override
    public void swipeUp() {
    }

    @Override
    public void onPress(int primaryCode) {
        // Key previews stay off for function keys, enter and space.
        if (primaryCode != Keyboard.KEYCODE_SHIFT && primaryCode != Keyboard.KEYCODE_MODE_CHANGE
                && primaryCode != LatinKeyboardView.KEYCODE_ENGLISH_SHIFT
                && primaryCode != LatinKeyboardView.KEYCODE_ENGLISH_BACK
                && primaryCode != LatinKeyboardView.KEYCODE_URDU && primaryCode != LatinKeyboardView.KEYCODE_THEMES
                && primaryCode != LatinKeyboardView.KEYCODE_ENGLISH && primaryCode != 10 && primaryCode != ASCII_SPACE
                && primaryCode != LatinKeyboardView.KEYCODE_CHANGE
                && primaryCode != LatinKeyboardView.KEYCODE_ENGLISH_SYMBOLS
                && primaryCode != LatinKeyboardView.KEYCODE_SETTING
                && primaryCode != -700 && primaryCode != -701 && primaryCode != -702
                && primaryCode != -704 && primaryCode != -705 && primaryCode != 19) {
            // Character keys follow the preview setting; an exception from the view is printed and
            // the key press goes on.
            try {
                mInputView.setPreviewEnabled(mPreview);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mInputView.setPreviewEnabled(false);
        }
    }

    /**
     * Previews are turned off after every key, so a function key pressed next never shows one.
     */
    @Override
    public void onRelease(int primaryCode) {
        mInputView.setPreviewEnabled(false);
    }

    /**
     * Any change to the default preferences, including INPUT_LANGUAGE writes from setLanguageCode,
     * reloads the theme index and the settings-file values.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        loadThemePreferences();
        loadSharedPreferences();
    }


    /**
     * Offers removal only for words that came from the user dictionary during this process, as
     * recorded in wordContainsList, with a message quoting the word. Returns true whether or not a
     * dialog appeared.
     */
    public boolean removeWordFromDictionary(String word) {
        String updateDictionary =  "'" + word + "'\n will be removed from user dictionary words.";
        if (wordContainsList.contains(word)) {
            removeWordDialoge(updateDictionary, word);
        }
        return true;
    }

    /**
     * Builds a confirmation dialog from remove_word_dialog: cancel only dismisses it, while remove
     * deletes the word and then dismisses. A service has no activity window, so the dialog is
     * attached to the keyboard view's window token as TYPE_APPLICATION_ATTACHED_DIALOG, and
     * mInputView must be attached when this runs.
     */
    private void removeWordDialoge(String message, final String word) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LatinIME.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.remove_word_dialog, null);
        builder.setView(view);
        final AlertDialog alert = builder.create();
        TextView cancel = view.findViewById(R.id._cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alert.dismiss();
            }
        });
        TextView remove_word = view.findViewById(R.id._remove);
        remove_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                deletWordFromDictionary(word);
                alert.dismiss();
            }
        });

        TextView title = view.findViewById(R.id.remove_word);
        title.setText(message);

        Window window = alert.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.token = mInputView.getWindowToken();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alert.show();
    }

    /**
     * Deletes the word from a freshly opened user dictionary. On success the strip resets and a
     * toast confirms; on failure the word is logged as the tag. Exceptions are ignored, and the
     * dictionary is closed either way.
     */
    protected void deletWordFromDictionary(String word) {
        dict = new UserDictionary(mContext);
        dict.open();
        try {
            if (dict.deleteWord(word)) {
                setSuggestions();
                Toast.makeText(mContext, "Removed", Toast.LENGTH_LONG).show();
            } else {
                Log.e(word, "Not deleted..");
            }
        } catch (Exception e) {
        }
        dict.close();
    }

    /**
     * Handles toolbar taps: settings opens the system input method picker, and the theme and key
     * buttons start their screens. Emoji opens the popup, the two overlay buttons swap the toolbar
     * with the schemes panel, and each setline card leaves only its own line image visible.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting:
                InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imeManager.showInputMethodPicker();
                break;
            case R.id.themesact:
                // Both global flags are set to 1 before the screen starts.
                Ints.RestrictOpen=1;
                Integers.EnabledHideDial=1;
                Intent intent = new Intent(this, ThemesAct.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because a service has no task of its own to
                // start an activity in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.keysact:
                Ints.RestrictOpen=1;
                Integers.EnabledHideDial=1;
                Intent ka = new Intent(this, ButtonStyle.class);
                ka.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(ka);
                break;
            case R.id.emoji:
                emojiKeyboardPopUp();
                break;
            case R.id.btnoverlay:
            {
                // Hides the toolbar and shows the schemes panel; btnhideview reverses this.
                mCustomViewContainer.setVisibility(View.INVISIBLE);
                schemes.setVisibility(View.VISIBLE);
            }
                break;
            case R.id.btnhideview:
            {
                mCustomViewContainer.setVisibility(View.VISIBLE);
                schemes.setVisibility(View.INVISIBLE);
            }
                break;
            // For example, tapping setline3 makes line3 visible and line1, line2 and line4 to
            // line14 invisible.
            case R.id.setline1: {
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);


            }
            break;
            case R.id.setline2: {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);

            }
            break;
            case R.id.setline3:
            {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);

            }
            break;
            case R.id.setline4:
            {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.VISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);

            }
            break;
            case R.id.setline5:
            {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.VISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);

            }
            break;
            case R.id.setline6: {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.VISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);
            }
            break;
            case R.id.setline7: {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.VISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);


            }
            break;
            case R.id.setline8:
            {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.VISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);

            }
            break;
            case R.id.setline9:
            {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.VISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);


            }
            break;
            case R.id.setline10:
            {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.VISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);

            }
            break;
            case R.id.setline11: {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.VISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);
            }
            break;
            case R.id.setline12:
            {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.VISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.INVISIBLE);
            }
            break;
            case R.id.setline13: {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.VISIBLE);
                line14.setVisibility(View.INVISIBLE);
            }
                break;
            case R.id.setline14: {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                line6.setVisibility(View.INVISIBLE);
                line7.setVisibility(View.INVISIBLE);
                line8.setVisibility(View.INVISIBLE);
                line9.setVisibility(View.INVISIBLE);
                line10.setVisibility(View.INVISIBLE);
                line11.setVisibility(View.INVISIBLE);
                line12.setVisibility(View.INVISIBLE);
                line13.setVisibility(View.INVISIBLE);
                line14.setVisibility(View.VISIBLE);
            }
                break;
        }

    }

    /**
     * popup is replaced with each new input view; popupWindow is created in onCreate and dismissed
     * only when showing.
     */
    EmojiconsPopup popup;
    PopupWindow popupWindow;
    /**
     * Shows the emoji popup and sets its listeners each time it opens. A tapped emoji is committed
     * after any composing text, the popup's backspace sends a DEL key-down to the editor, and the
     * popup closes when the soft keyboard reports closing.
     */
    private void emojiKeyboardPopUp() {
        popup.showAtBottom();
        popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                // Null emojicons are ignored.
                if (emojicon == null) {
                    return;
                }
                getCurrentInputConnection().commitText(mComposing + emojicon.getEmoji(), 1);
            }
        });
        popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                getCurrentInputConnection().sendKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
            }
        });
        popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
            @Override
            public void onKeyboardOpen(int keyBoardHeight) {

            }
            @Override
            public void onKeyboardClose() {
                if (popup.isShowing())
                    popup.dismiss();
            }
        });
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editor = mSharedPreferences.edit();
    }
}
