/*
 * Bundles campaigns and stories, both defaulting to empty lists, with an optional announcement and
 * a nullable Long that defaults to 0.
 */
package com.evterel.model

data class CampaignListResponse(
    val latestCreatedCatalogDate: Long? = 0L,
    val announcement: NotificationItem? = null,
    val campaigns: ArrayList<CampaignItem> = ArrayList(),
    val stories: ArrayList<StoryItem> = ArrayList()
)
