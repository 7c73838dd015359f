/*
 * Reward callbacks: four receive the Reward itself, while onBrandClick gets only a sub-item
 * position.
 */
package com.evterel.util

import com.evterel.model.Reward

interface RewardClickListener {
    fun onRewardClick(item: Reward)
    fun onRewardShareClick(item: Reward)
    fun onRewardUsedClick(item: Reward)
    fun onRewardUnusedClick(item: Reward)
    fun onBrandClick(subItemPosition: Int)
}
