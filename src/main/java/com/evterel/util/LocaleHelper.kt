/*
 * Does two things with one Locale: sets the JVM default for the whole process, and returns a new
 * context built on a copy of the configuration. Callers must use the returned context, because the
 * one passed in is left unchanged.
 */
package com.evterel.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Gives a context whose resources follow the chosen language.
 */
object LocaleHelper {

    fun setLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
