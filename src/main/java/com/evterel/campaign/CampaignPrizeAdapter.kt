/*
 * Binds each RewardPrize to a list row for BaseQuickAdapter. Each row gets the brand image in a
 * circle, the coin image, the header name and a US-formatted amount. Taps on the row root are
 * forwarded to the CampaignRewardClickListener with that prize.
 */
package com.evterel.campaign

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evterel.R
import com.evterel.model.RewardPrize
import com.evterel.util.CampaignRewardClickListener
import com.evterel.util.bindCircleImageFromUrl
import com.evterel.util.bindImageFromUrl
import java.text.NumberFormat
import java.util.Locale

/**
 * Quick adapter for showing prizes.
 * */
class CampaignPrizeAdapter(
    layoutResId: Int,
    data: MutableList<RewardPrize>,
    val mListener: CampaignRewardClickListener
) : BaseQuickAdapter<RewardPrize, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: RewardPrize?) {
        item?.let {
            helper?.let { helper ->
                val pos = helper.layoutPosition

                // The flag is true only when there are at least two prizes and this row is not the
                // last. For example, with 3 prizes, positions 0 and 1 get true and position 2 gets
                // false, so no divider follows the final row.
                helper.setGone(R.id.dividerList, data.size > 1 && pos + 1 < data.size)

                val prizeImage = helper.getView<ImageView>(R.id.prizeImage)
                bindCircleImageFromUrl(prizeImage, it.brandImage)

                val coinImage = helper.getView<ImageView>(R.id.coinImage)
                bindImageFromUrl(coinImage, it.image)

                helper.setText(R.id.prizeTitle, it.headerName)
                // Locale.US gives comma grouping whatever the device locale, so 12500 becomes
                // "12,500"; a null amount shows "0".
                helper.setText(
                    R.id.prizeAmount,
                    "" + NumberFormat.getNumberInstance(Locale.US).format(it.amount ?: 0)
                )

                helper.getView<View>(R.id.root)?.setOnClickListener {
                    mListener.onCampaignRewardClicked(item)
                }
            }
        }
    }
}
