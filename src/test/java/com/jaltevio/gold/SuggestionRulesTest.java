/*
 * Plain JUnit tests, with no Android runtime, of two suggestion rules: how the trie completes a
 * prefix and which letter case a suggestion takes from what was typed.
 */
package com.jaltevio.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltevio.gold.KeyboardMainClass.AutoCompleteTrie;
import com.jaltevio.gold.LanguageChange.StringUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SuggestionRulesTest {

    @Test
    public void trieCompletesAPrefixWithItsStoredWordsInOrder() {
        AutoCompleteTrie trie = new AutoCompleteTrie();
        for (String word : new String[]{"help", "hello", "he", "hat", "world"}) {
            trie.insert(word);
        }
        // Insert order was help, hello, he, but the result comes back as he, hello, help, so
        // completion returns the words in trie order rather than insert order, and "hat" shares
        // only the h. A full word still counts as its own prefix (next line), and a prefix the
        // trie lacks gives an empty list.
        assertEquals(Arrays.asList("he", "hello", "help"), trie.autoComplete("he"));
        assertEquals(Arrays.asList("help"), trie.autoComplete("help"));
        assertTrue(trie.autoComplete("hex").isEmpty());
        List<String> words = trie.autoComplete("w");
        // The list is changed after it is returned, and the next call still gives "world", so each
        // call must hand back a list the trie does not keep.
        words.set(0, "World");
        assertEquals(Arrays.asList("world"), trie.autoComplete("w"));
    }

    @Test
    public void suggestionsTakeTheCaseTheUserTyped() {
        // A capital first letter followed by lower case gives a capitalised word. A single capital
        // letter does the same (next line). Two or more capitals give all upper case. An all-lower
        // prefix, or one that begins lower case like "hE", leaves the stored word unchanged.
        assertEquals("Hello", StringUtil.INSTANCE.normalizeWordCasePreserve("He", "hello"));
        assertEquals("Hello", StringUtil.INSTANCE.normalizeWordCasePreserve("H", "hello"));
        assertEquals("HELLO", StringUtil.INSTANCE.normalizeWordCasePreserve("HE", "hello"));
        assertEquals("hello", StringUtil.INSTANCE.normalizeWordCasePreserve("he", "hello"));
        assertEquals("hEllo", StringUtil.INSTANCE.normalizeWordCasePreserve("hE", "hEllo"));
    }
}
