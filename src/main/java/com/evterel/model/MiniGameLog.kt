package com.evterel.model

/**
 * Body of minigame/log; status is "completed" or "cancelled".
 */
data class MiniGameLog(
    val gameId: String?,
    val applicationUserId: String?,
    val status: String?
)
