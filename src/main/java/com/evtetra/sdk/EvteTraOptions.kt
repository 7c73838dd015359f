/*
 * Caller settings for the SDK; every field defaults to null or false.
 */
package com.evtetra.sdk

import java.util.Locale

data class EvteTraOptions(
    val evteTraTheme: EvteTraTheme? = null,
    val locale: Locale? = null,
    val isLogEnabled: Boolean = false
)
