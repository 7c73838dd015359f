/*
 * Click callbacks for opening or deleting one NotificationItem.
 */
package com.evterel.util

import com.evterel.model.NotificationItem

interface NotificationItemClickListener {
    fun onNotificationClick(item: NotificationItem)
    fun onNotificationDelete(item: NotificationItem)
}
