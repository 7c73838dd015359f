/*
 * Reports which payment platform the user selected.
 */
package com.evterel.util

import com.evterel.model.PaymentPlatform

interface ClickedPlatformListener {
    fun platformSelected(platform: PaymentPlatform)
}
