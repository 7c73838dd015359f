/*
 * Pairs numeric error codes with messages from string resources. The messages are fetched through
 * MyApp's context once, when the enum class is first initialized.
 */
package com.evterel.model

import com.evterel.R
import com.evterel.core.MyApp

enum class ErrorEnum(
    val code: Int,
    val message: String
) {
    GENERIC_ERROR(2002, MyApp.context().getString(R.string._2002)),
    EMPTY_MSISDN(2003, MyApp.context().getString(R.string._2003)),
    TIMEOUT(2004, MyApp.context().getString(R.string._2005)),
    UNKNOWN_HOST(2005, MyApp.context().getString(R.string._2005)),
    VERIFY_KIT_ERROR(2006, MyApp.context().getString(R.string._2006))
}
