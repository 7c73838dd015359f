/*
 * Ignores the confirmed amount and pushes a new delivery type selection fragment, passing null for
 * the animation, when the fragment has an activity.
 */
package com.evterel.qumparam

import com.evterel.layout.DeliveryTypeSelectionFragment
import com.evterel.util.ConfirmedListener

class GoldTabConfirmedListener(private val fragment: MyEvterelFragment) : ConfirmedListener {
    override fun onConfirmed(amount: Int) {
        fragment.mActivity?.pushFragment(
            DeliveryTypeSelectionFragment(),
            null
        )
    }
}
