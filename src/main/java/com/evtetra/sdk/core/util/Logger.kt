/*
 * Writes to logcat under one tag, only while enabled is true, which it is not by default; a null
 * message prints as empty.
 */
package com.evtetra.sdk.core.util

import android.util.Log

object Logger {
    private const val TAG = "EvteTra"
    var enabled = false

    fun debug(message: String?) {
        if (enabled) Log.d(TAG, message.orEmpty())
    }

    fun error(message: String?) {
        if (enabled) Log.e(TAG, message.orEmpty())
    }
}
