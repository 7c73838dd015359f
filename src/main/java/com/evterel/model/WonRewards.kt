/*
 * Groups won rewards into mutable spin, puzzle and punch lists.
 */
package com.evterel.model

public data class WonRewards(var spinRewards: ArrayList<WonReward>, var puzzleRewards: ArrayList<WonReward>, var punchRewards: ArrayList<WonReward>)
