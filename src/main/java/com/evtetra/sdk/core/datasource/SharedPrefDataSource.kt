/*
 * Persists the reference ID and the saved language code in a private SharedPreferences file. The
 * file is opened lazily on first access. Writes use apply, so they show in memory at once and
 * reach disk asynchronously.
 */
package com.evtetra.sdk.core.datasource

import android.content.Context
import android.content.SharedPreferences

internal class SharedPrefDataSource(
    private val context: Context
) {

    private val evtetraSharedPref = "evtetraSharedPref"
    private val refId = "refId"
    private val savedLanguage = "savedLanguage"
    /**
     * Opening is deferred until the first read or write.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            evtetraSharedPref,
            Context.MODE_PRIVATE
        )
    }

    fun saveRefId(value: String) {
        sharedPreferences.edit()
            .putString(refId, value)
            .apply()
    }

    /**
     * Returns null if the ID was never saved or after destroy.
     */
    fun getRefId(): String? = sharedPreferences.getString(refId, null)

    fun saveLanguage(langCode: String) {
        sharedPreferences.edit()
            .putString(savedLanguage, langCode)
            .apply()
    }

    /**
     * Returns null if no language was saved, or after removeSavedLanguage or destroy.
     */
    fun getSavedLanguage(): String? = sharedPreferences.getString(savedLanguage, null)

    fun removeSavedLanguage() = sharedPreferences.edit().remove(savedLanguage).apply()

    /**
     * Clears every key in this file, both the reference ID and the saved language.
     */
    fun destroy() = sharedPreferences.edit().clear().apply()
}
