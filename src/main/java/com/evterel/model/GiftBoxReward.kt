/*
 * Pairs a gift box option string with its RewardPrize. Both fields are mutable.
 */
package com.evterel.model

data class GiftBoxReward(
    var option: String,
    var prize:RewardPrize
)
