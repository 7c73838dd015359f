/*
 * Gives a context whose resources follow a chosen locale.
 */
package com.evtetra.sdk.utils

import android.content.Context
import android.content.res.Configuration
import com.evtetra.sdk.core.di.DataSourceModule
import java.util.Locale

object LocaleUtil {

    /**
     * Gives a context in the locale and saves its language for the request headers; null for a
     * locale with no language.
     */
    fun updateLocale(locale: Locale, context: Context): Context? {
        if (locale.language.isEmpty()) return null
        // The configuration is copied, so the given context keeps its own locale; the language is
        // saved only for a locale that has one.
        val configuration = Configuration(context.resources.configuration).apply { setLocale(locale) }
        DataSourceModule.sharedPrefDataSource.saveLanguage(locale.language)
        return context.createConfigurationContext(configuration)
    }
}
