/*
 * Callback pair that lets a caller react separately to yes and no clicks.
 */
package com.evterel.util

interface DialogListener {
    fun onYesClicked()
    fun onNoClicked()
}
