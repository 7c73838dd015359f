/*
 * Confirmation handler: yes shows progress and asks the view model to convert this campaign to a
 * prize, and no does nothing.
 */
package com.evterel.campaign

import com.evterel.model.CampaignItem
import com.evterel.util.DialogListener

class CampaignDetailConvertPrizeListener(private val fragment: CampaignDetailFragment, private val campaign: CampaignItem)
    : DialogListener {

    override fun onYesClicked() {
        fragment.showProgressDialog()

        fragment.mVM.convertToPrize(fragment.mGlobalVM.token!!, campaign.id!!)
    }

    override fun onNoClicked() { }
}
