/*
 * Stand-in for the emojicon popup library, which no registry reached here serves: only the members
 * the keyboard calls. A popup over the keyboard with a grid of emoji and a backspace key.
 */
package github.ankushsachdeva.emojicon.emoji;

public class Emojicon {
    private final String emoji;

    public Emojicon(int codePoint) {
        emoji = new String(Character.toChars(codePoint));
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public String toString() {
        return emoji;
    }
}
