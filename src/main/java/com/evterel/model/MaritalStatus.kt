/*
 * Each label is read from resources once, when the enum first loads, so it stays in the language
 * of that moment.
 */
package com.evterel.model

import com.evterel.R
import com.evterel.core.MyApp

/**
 * Marital status as the profile form shows it; the server gets isMarried 1 for MARRIED, else 0.
 */
enum class MaritalStatus(
    val textInApp: String
) {
    NOT_MARRIED(MyApp.context().getString(R.string.single)),
    MARRIED(MyApp.context().getString(R.string.married))
}
