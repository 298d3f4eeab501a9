package com.jaltevio.gold.KeyboardMainClass;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.jaltevio.gold.R;

/**
 * A keyboard read from XML whose enter key (code 10) is labelled for the editor's action.
 */
public class LatinKeyboard extends Keyboard {

    private Key mEnterKey;

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        for (Key key : getKeys()) {
            if (key.codes[0] == 10) {
                mEnterKey = key;
            }
        }
    }

    /**
     * Labels the enter key Go, Next, Search or Send when the editor asks for that action, and
     * Enter otherwise.
     */
    void setImeOptions(Resources res, int options) {
        if (mEnterKey == null) {
            return;
        }
        int label;
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                label = R.string.label_go_key;
                break;
            case EditorInfo.IME_ACTION_NEXT:
                label = R.string.label_next_key;
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                label = R.string.label_search_key;
                break;
            case EditorInfo.IME_ACTION_SEND:
                label = R.string.label_send_key;
                break;
            default:
                label = R.string.label_enter_key;
                break;
        }
        mEnterKey.icon = null;
        mEnterKey.label = res.getText(label);
    }
}
