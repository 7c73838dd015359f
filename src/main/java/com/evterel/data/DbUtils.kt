/*
 * Keeps one user record, a token and two id strings, in a SQLite table that is reached through a
 * content URI instead of the database itself. UserDAO fills ContentValues and calls a
 * ContentResolver on UserDbUtil.CONTENT_URI. UserDbHelper creates the table that UserProvider
 * serves. UserDbUtil holds the table, column and URI constants that both sides must share. The DAO
 * only ever touches the first row it finds, so the table is treated as holding one user.
 */
package com.evterel.data

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

class DbUtils {
    /**
     * Each constant is a WHERE clause with one placeholder, so callers pass the value as a
     * one-element selectionArgs array.
     */
    enum class SELECTION(val text: String) {
        ID("${UserDbUtil._ID} = ?");
    }

    class UserDAO {
        companion object {

            /**
             * Upserts the user by querying all rows and inserting when none come back, or else
             * updating the first row by its _ID. All three values are written each time, so a null
             * argument stores NULL. An exception is printed and gives 0.
             */
            fun insertOrUpdateUser(contentResolver: ContentResolver, adjustId: String?, prinerelId: String?, token: String?): Int {
                var uri: Uri? = null
                var cursor: Cursor? = null
                try {
                    val cv = ContentValues()
                    cv.put(UserDbUtil.COLUMN_ADJUST_ID, adjustId)
                    cv.put(UserDbUtil.COLUMN_PRINEREL_ID, prinerelId)
                    cv.put(UserDbUtil.COLUMN_TOKEN, token)

                    cursor = contentResolver.query(UserDbUtil.CONTENT_URI, null, null, null, null)
                    return if (cursor == null || cursor.count == 0) {
                        uri = contentResolver.insert(UserDbUtil.CONTENT_URI, cv)
                        if (uri != null) 1 else 0
                    } else if (cursor.moveToFirst()) {
                        // For example, a row with _ID 1 becomes "_id = ?" with args ["1"], so only
                        // that row changes.
                        val id = cursor.getInt(cursor.getColumnIndex(UserDbUtil._ID))
                        contentResolver.update(UserDbUtil.CONTENT_URI, cv
                                , DbUtils.SELECTION.ID.text, arrayOf(id.toString()))
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs on every path, including the returns inside try, so the cursor is
                    // always closed.
                    cursor?.close()
                }
                return 0
            }

            /**
             * Returns null when there is no cursor, the table is empty, or an exception is thrown.
             * Otherwise it returns a map with all three column-name keys.
             */
            fun getUser(contentResolver: ContentResolver): Map<String, String>? {

                val user = HashMap<String, String>()
                var cursor: Cursor? = null
                try {
                    cursor = contentResolver.query(UserDbUtil.CONTENT_URI, null, null, null, null)
                    return if (cursor == null) {
                        null
                    } else if (cursor.moveToFirst()) {
                        user[UserDbUtil.COLUMN_TOKEN] = cursor.getString(cursor.getColumnIndex(UserDbUtil.COLUMN_TOKEN))
                        user[UserDbUtil.COLUMN_ADJUST_ID] = cursor.getString(cursor.getColumnIndex(UserDbUtil.COLUMN_ADJUST_ID))
                        user[UserDbUtil.COLUMN_PRINEREL_ID] = cursor.getString(cursor.getColumnIndex(UserDbUtil.COLUMN_PRINEREL_ID))
                        user
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
                return null
            }
        }
    }

    class UserDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

        /**
         * Called when the user database is created for the first time.
         */
        override fun onCreate(db: SQLiteDatabase) {

            // insertOrUpdateUser reads back the AUTOINCREMENT _ID to target its updates.
            val CREATE_USER_TABLE = ("CREATE TABLE "
                    + UserDbUtil.TABLE_NAME + " (" +
                    UserDbUtil._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + UserDbUtil.COLUMN_TOKEN + " TEXT, "
                    + UserDbUtil.COLUMN_PRINEREL_ID + " TEXT, "
                    + UserDbUtil.COLUMN_ADJUST_ID + " TEXT "
                    + ");")

            db.execSQL(CREATE_USER_TABLE)
        }

        /**
         * Discards the data and calls through to onCreate to recreate the table.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // The drop must come first because the CREATE TABLE in onCreate has no IF NOT EXISTS.
            // Any stored user is lost.
            db.execSQL("DROP TABLE IF EXISTS " + UserDbUtil.TABLE_NAME)
            onCreate(db)
        }

        companion object {

            // The database name
            val DATABASE_NAME = "evterel_user.db"

            // If you change the database schema, you must increment the database version
            private const val DATABASE_VERSION = 1
        }
    }

    class UserDbUtil {
        companion object {

            // The table name
            val TABLE_NAME = "user"
            val COLUMN_TOKEN = "token"
            val COLUMN_PRINEREL_ID = "prinerel_id"
            val COLUMN_ADJUST_ID = "adjust_id"

            // The column names
            val _ID = "_id"

            /**
             * UserProvider's UriMatcher uses the same authority, so URIs built here match its
             * codes.
             */
            val CONTENT_AUTHORITY = "com.evterel.dataprovider"

            val BASE_CONTENT_URI = Uri.parse("content://$CONTENT_AUTHORITY")
            val CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                    .appendPath(TABLE_NAME).build()

            fun buildUserUriWithId(id: Long): Uri {
                return CONTENT_URI.buildUpon()
                        .appendPath(java.lang.Long.toString(id)).build()
            }
        }
    }
}
