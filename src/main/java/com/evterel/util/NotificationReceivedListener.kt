/*
 * Foreground calls receive the notification item; background calls receive nothing.
 */
package com.evterel.util

import com.evterel.model.NotificationItem

interface NotificationReceivedListener {
    fun onNotificationReceivedInForeground(notif: NotificationItem)
    fun onNotificationReceivedInBackground()
}
