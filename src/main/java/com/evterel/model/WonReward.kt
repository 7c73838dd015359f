/*
 * A single won reward: nullable text, logo and id.
 */
package com.evterel.model

data class WonReward(
        val rewardText: String?,
        val logo: String?,
        val id: String?
)
