package com.evterel.model

/**
 * Spin Wheel prize options response
 */
data class SpinRewardOptionsResponse(
    val option: String?,
    val prizes: ArrayList<SpinReward>? = arrayListOf()
)
