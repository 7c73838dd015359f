/*
 * Holds punch progress: pieces taken, a completion flag, an optional prize and an expiration time.
 */
package com.evterel.model

data class PunchRewardsResponse(
    val id: String,
    val punch: Punch,
    val takenPieces: Int,
    val isCompleted: Int,
    var prize: PuzzleReward?,
    val expirationDate:Long
)
