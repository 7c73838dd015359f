package com.evterel.model

/**
 * Prize options of an optional reward: option is the option id, chosen the prize already picked.
 */
data class UserRewardOptionsResponse(
    val option: String?,
    val chosen: String?,
    val prizes: ArrayList<RewardPrize>? = arrayListOf()
)
