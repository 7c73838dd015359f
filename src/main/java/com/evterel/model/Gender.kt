/*
 * Pairs each gender's server value with its display text from string resources. The texts are
 * resolved once, when the enum class initializes.
 */
package com.evterel.model

import com.evterel.R
import com.evterel.core.MyApp

enum class Gender(
    val server: String,
    val textInApp: String
) {
    NONE("none", MyApp.context().getString(R.string.undefined_gender)),
    MALE("male", MyApp.context().getString(R.string.male)),
    FEMALE("female", MyApp.context().getString(R.string.female))
}
