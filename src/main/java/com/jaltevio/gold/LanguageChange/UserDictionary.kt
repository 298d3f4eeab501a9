/*
 * Stores user words with a frequency in a single SQLite table and supports prefix lookup,
 * insertion and deletion. open() has to be called before any query, because it creates the helper
 * and the writable database that the other methods reach through !!. The helper lives in the
 * companion object, so it is shared by all instances, and close() closes whichever helper was
 * opened most recently. DBHelper creates the table the first time the database is opened, and on a
 * version change it drops the table and creates it again.
 */
package com.jaltevio.gold.LanguageChange

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import kotlin.Throws

class UserDictionary(private val mContext: Context) {
    private var rowsAffected: Int = 0
    private var mDatabase: SQLiteDatabase? = null

    init {
        Log.i("dic", "UserDictionary(Context ctx)")
    }

    @Throws(SQLException::class)
    fun open(): UserDictionary {
        // Each call replaces the shared helper in the companion object, and that replacement is
        // seen by every UserDictionary instance.
        mDBHelper = DBHelper(mContext)
        mDatabase = mDBHelper!!.writableDatabase
        Log.i("dic", "open()")
        return this
    }

    fun close() {
        mDBHelper!!.close()
        Log.i("db", "close()")
    }


    fun getSuggestions(query: String): List<String> {
        val suggestionsList = ArrayList<String>()
        val SQL = "SELECT " + KEY_WORDS + " FROM " + TABLE_WORDS +
                " WHERE " + KEY_WORDS + " LIKE ?"
        // Appending % turns this into a prefix match: for "ab" it matches "ab" and "abc". Any % or
        // _ inside the query still acts as a wildcard, and SQLite's LIKE ignores ASCII case by
        // default.
        val cursor = mDatabase!!.rawQuery(SQL, arrayOf("$query%"))
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // The word column is the only column selected, so each row adds exactly one
                    // string to the result.
                    val suggestion = cursor.getString(cursor.getColumnIndex(KEY_WORDS))
                    suggestionsList.add(suggestion)
                } while (cursor.moveToNext())
            }
        }
        // If rawQuery gave no cursor, this !! throws before the list is returned.
        cursor!!.close()
        return suggestionsList
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails. The schema has no unique
     * constraint, so inserting an existing word adds another row.
     */
    fun addWord(word: String, freq: Int): Long {
        val values = ContentValues()
        values.put(KEY_WORDS, word)
        values.put(KEY_FREQUENCY, freq)
        Log.i("dic", "insertWord")
        return mDatabase!!.insert(TABLE_WORDS, null, values)
    }

    @Throws(Exception::class)
    fun deleteWord(word: String): Boolean {
        // Removes every row whose word matches exactly, duplicates included, and returns true when
        // at least one row went.
        rowsAffected = mDatabase!!.delete(TABLE_WORDS, "$KEY_WORDS = ?", arrayOf(word))
        return rowsAffected != 0
    }

    private class DBHelper(context: Context) : SQLiteOpenHelper(context, DIC_NAME, null, DIC_VERSION) {
        init {
            Log.i("dic", "UserDictionary(Context context)")
        }

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(CREATE_TABLE_WORDS)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVer: Int, newVer: Int) {
            Log.w("Nomad",
                    "Upgrading dictionary from version " + oldVer + " to "
                            + newVer + ", which will destroy all old data")
            // The upgrade drops the whole table and recreates it empty, so every stored word and
            // frequency is lost.
            db.execSQL("DROP TABLE IF EXISTS $TABLE_WORDS")
            onCreate(db)
            Log.i("dic", "onUpgrade)")
        }
    }

    companion object {
        private var mDBHelper: DBHelper? = null

        private const val DIC_NAME = "user_dictionary"
        private const val DIC_VERSION = 1
        private const val TABLE_WORDS = "words"
        private const val KEY_ID = "id"
        private const val KEY_FREQUENCY = "frequency"
        private const val KEY_WORDS = "words"


        /**
         * The schema has an autoincrement id, an integer frequency and a text column; the table
         * and the word column are both named words.
         */
        private val CREATE_TABLE_WORDS = ("CREATE TABLE "
                + TABLE_WORDS + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_FREQUENCY + " INTEGER," + KEY_WORDS + " TEXT" + ")")
    }
}
