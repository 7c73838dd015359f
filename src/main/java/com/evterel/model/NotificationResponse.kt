/*
 * Carries a page of announcement and notification lists, either possibly null, with server time
 * and paging counts.
 */
package com.evterel.model

import java.util.ArrayList

data class NotificationResponse(
    val serverTime: Long,
    val pageSize: Int,
    val totalCount: Int,
    val announcements: ArrayList<NotificationItem>?,
    val notifications: ArrayList<NotificationItem>?
)
