/*
 * Receives changed search text as a CharSequence, plus an argument-free close action.
 */
package com.evterel.util

interface SearchTextListener {
    fun onSearchEditTextChanged(text: CharSequence)
    fun onClose()
}
