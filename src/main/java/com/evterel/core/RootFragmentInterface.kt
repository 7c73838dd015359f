/*
 * Declares badge show/hide and waiting-notification observer registration for root fragments.
 */
package com.evterel.core

interface RootFragmentInterface {
    fun showBadge()
    fun hideBadge()
    fun addWaitingNotificationObserver()
}
