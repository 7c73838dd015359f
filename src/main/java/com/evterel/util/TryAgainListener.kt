/*
 * Single argument-free callback, onClicked, for a retry action.
 */
package com.evterel.util

interface TryAgainListener {
    fun onClicked()
}
