package com.evterel.model

/**
 * Marks a won reward: markType 1 for used, 0 for unused.
 */
data class MarkItem(
    val id: String?,
    val type: String?,
    val markType: Int
)
