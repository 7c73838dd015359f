/*
 * verify receives a password string; passwordOTP takes no arguments at all.
 */
package com.evterel.util

interface PasswordOTPListener {
    fun verify(password: String)
    fun passwordOTP()
}
