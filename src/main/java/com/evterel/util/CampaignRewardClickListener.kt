/*
 * Reports a click on a campaign reward prize to the handler.
 */
package com.evterel.util

import com.evterel.model.RewardPrize

interface CampaignRewardClickListener {
    fun onCampaignRewardClicked(item: RewardPrize)
}
