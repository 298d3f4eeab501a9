/*
 * Keeps one process-wide word trie for prefix completion, filled from a UTF-8 word list that an
 * AsyncTask reads in the background. Queries made before loading ends search an empty trie, and
 * after that the loaded trie replaces it.
 */
package com.jaltevio.gold.LanguageChange;

import android.os.AsyncTask;
import android.util.Log;

import com.jaltevio.gold.KeyboardMainClass.AutoCompleteTrie;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;

public class Dictionary {
    private static Dictionary instance;
    private AutoCompleteTrie mDictionary;

    protected Dictionary(InputStream lang_dict) {
        mDictionary = new AutoCompleteTrie();
        new FromFileLoader().execute(lang_dict);
    }

    /**
     * Only the first call's stream is used; streams passed in later calls are neither read nor
     * closed.
     */
    public static Dictionary getInstance(InputStream lang_dict) {
        if (null == instance) {
            instance = new Dictionary(lang_dict);
        }
        return instance;
    }

    public Collection<String> complete(String word) {
        return mDictionary.autoComplete(word);
    }

    private class FromFileLoader extends AsyncTask<InputStream, Void, AutoCompleteTrie> {

        @Override
        protected AutoCompleteTrie doInBackground(InputStream... streams) {
            try (InputStream dictionary = streams[0]) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(dictionary, "UTF-8"));

                AutoCompleteTrie dict = new AutoCompleteTrie();
                String word = null;
                while ((word = reader.readLine()) != null) {
                    dict.insert(word.trim());
                }
                return dict;
            } catch (Exception e) {
                Log.d(getClass().getName(), "Cannot load auto-complete trie for English", e);
            }
            return new AutoCompleteTrie();
        }

        @Override
        protected void onPostExecute(AutoCompleteTrie result) {
            mDictionary = result;
        }
    }
}
