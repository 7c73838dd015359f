/*
 * Binds each CampaignItem into a row, showing its prize text, condition text and image. A tap on
 * the row's content layout sends that item to the campaign click listener.
 */
package com.evterel.map

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evterel.R
import com.evterel.model.CampaignItem
import com.evterel.util.CampaignItemClickListener
import com.evterel.util.bindImageFromUrl

class MapRwAdapter(layoutResId: Int, data: List<CampaignItem>,
                   val itemClickListener: CampaignItemClickListener)
    : BaseQuickAdapter<CampaignItem, BaseViewHolder>(layoutResId, data) {

    /**
     * Unlike the location adapters, this one takes non-null holder and item, so it has no null
     * guard.
     */
    override fun convert(helper: BaseViewHolder, item: CampaignItem) {
        helper.setText(R.id.item_text, item.prizeText)
        helper.setText(R.id.item_date, item.conditionText)
        bindImageFromUrl(helper.getView<View>(R.id.item_icon) as ImageView, item.image)

        // The listener is set again on every bind, so a recycled row reports the campaign
        // currently shown.
        helper.getView<ConstraintLayout>(R.id.content).setOnClickListener {
            itemClickListener.onCampaignClick(item)
        }
    }
}
