/*
 * Receives an entered password string, plus a separate argument-free forgot action.
 */
package com.evterel.util

interface PasswordCheckListener {
    fun onClick(password: String)
    fun onForgotClick()
}
