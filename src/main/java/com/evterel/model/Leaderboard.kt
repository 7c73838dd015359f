/*
 * Groups leaderboard users into separate monthly and weekly lists.
 */
package com.evterel.model

data class Leaderboard(
    val month: ArrayList<LeaderboardUser>,
    val week: ArrayList<LeaderboardUser>
)
