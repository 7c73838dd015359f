/*
 * Single click callback that passes the chosen RewardPrize to the implementer.
 */
package com.evterel.util

import com.evterel.model.RewardPrize

interface RewardItemClickListener {
    fun onRewardClick(item: RewardPrize)
}
