/*
 * Stand-in for the emojicon popup library, which no registry reached here serves: only the members
 * the keyboard calls. A popup over the keyboard with a grid of emoji and a backspace key.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

/**
 * The smileys U+1F600 to U+1F64F in a grid; a tap hands the emoji to the popup's listener.
 */
public class EmojiconGridView extends GridView {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public EmojiconGridView(Context context, final EmojiconsPopup popup) {
        super(context);
        Emojicon[] emojicons = new Emojicon[0x50];
        for (int i = 0; i < emojicons.length; i++) {
            emojicons[i] = new Emojicon(0x1F600 + i);
        }
        setNumColumns(8);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emojicons));
        setOnItemClickListener((parent, view, position, id) -> popup.onEmojiconClicked(emojicons[position]));
    }
}
