/*
 * A single-method callback, so a lambda can be passed; it receives the entered code.
 */
package com.evtetra.sdk.ui.custom

fun interface OtpCodeChangeListener {
    fun onFilled(code: String)
}
