/*
 * Plain record of one leaderboard entry: name, integer balance and picture string.
 */
package com.evterel.model

data class LeaderboardUser(
    val name: String,
    val balance: Int,
    val picture: String
)
