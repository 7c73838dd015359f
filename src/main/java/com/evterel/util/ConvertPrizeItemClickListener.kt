/*
 * Reports a click on a campaign item in the convert-prize list.
 */
package com.evterel.util

import com.evterel.model.CampaignItem

interface ConvertPrizeItemClickListener {
    fun onConvertPrizeClick(item: CampaignItem)
}
