/*
 * Serves the user table through the ContentResolver API. A UriMatcher built once maps each URI to
 * a code. The table URI supports query, insert and update, while a URI ending in a numeric id
 * supports query only. The helper made in onCreate is shared by every later call.
 */
package com.evterel.data

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.evterel.data.DbUtils.UserDbHelper
import com.evterel.data.DbUtils.UserDbUtil

class UserProvider : ContentProvider() {

    private var mOpenHelper: UserDbHelper? = null

    override fun onCreate(): Boolean {
        mOpenHelper = UserDbHelper(context!!)
        return true
    }

    /**
     * The by-id code ignores the caller's selection and filters on the last path segment. For
     * example, .../user/3 runs "_id = ?" with ["3"]. Unknown URIs throw.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor {

        val cursor: Cursor
        val code = sUriMatcher.match(uri)

        when (code) {
            CODE_USERS -> {
                cursor = mOpenHelper!!.readableDatabase.query(UserDbUtil.TABLE_NAME,
                        projection, selection, selectionArgs, null, null, sortOrder)
            }
            CODE_USER_BY_ID -> {
                cursor = mOpenHelper!!.readableDatabase.query(UserDbUtil.TABLE_NAME,
                        projection, UserDbUtil._ID + " = ? ", arrayOf(uri.lastPathSegment), null, null, sortOrder)
            }
            else -> throw UnsupportedOperationException("Unknown uri: $uri")
        }

        // Registering the URI lets this cursor's observers hear later notifyChange calls on it,
        // such as the one in insert.
        if (context != null) {
            cursor.setNotificationUri(context!!.contentResolver, uri)
        }
        return cursor
    }

    /**
     * Only the table URI is accepted. Observers are notified only when SQLiteDatabase.insert
     * returns a row id other than -1, its failure value.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val db = mOpenHelper!!.writableDatabase
        val code = sUriMatcher.match(uri)
        return if (code == CODE_USERS) {
            val _id = db.insert(UserDbUtil.TABLE_NAME, null, values)
            if (_id != -1L) {
                context!!.contentResolver.notifyChange(uri, null)
            }
            UserDbUtil.buildUserUriWithId(_id)
        } else {
            null
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<String>?): Int {
        val db = mOpenHelper!!.writableDatabase
        val code = sUriMatcher.match(uri)
        // Returns 0 without touching the database for missing or empty values, or for any URI
        // other than the whole table.
        if (values == null || values.size() == 0
                || code != CODE_USERS) {
            return 0
        }

        // The caller's selection picks the rows, and a null selection updates every row.
        val updatedRowCount = db.update(UserDbUtil.TABLE_NAME, values,
                selection, selectionArgs)
        return updatedRowCount
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }


    override fun getType(uri: Uri): String? {
        return null
    }

    companion object {

        val CODE_USERS = 100
        val CODE_USER_BY_ID = 101

        private val sUriMatcher = buildUriMatcher()

        fun buildUriMatcher(): UriMatcher {
            val matcher = UriMatcher(UriMatcher.NO_MATCH)
            val authority = UserDbUtil.CONTENT_AUTHORITY

            matcher.addURI(authority, UserDbUtil.TABLE_NAME, CODE_USERS)
            // "#" matches numeric segments only, so .../user/abc gets NO_MATCH.
            matcher.addURI(authority, UserDbUtil.TABLE_NAME + "/#", CODE_USER_BY_ID)

            return matcher
        }
    }
}
