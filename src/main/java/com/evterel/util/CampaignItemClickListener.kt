/*
 * Reports a click on a campaign item to the handler.
 */
package com.evterel.util

import com.evterel.model.CampaignItem

interface CampaignItemClickListener {
    fun onCampaignClick(item: CampaignItem)
}
