/*
 * Shows campaigns as convertible prizes. Each row shows the campaign's first prize name and
 * amount, plus the image of its first brand category. The amount is drawn gray when it exceeds the
 * balance the adapter holds. updateBalance replaces that balance and re-binds all rows. Row taps
 * go to the ConvertPrizeItemClickListener.
 */
package com.evterel.campaign

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evterel.R
import com.evterel.core.MyApp
import com.evterel.model.CampaignItem
import com.evterel.model.CategoryType
import com.evterel.util.ConvertPrizeItemClickListener
import com.evterel.util.bindCircleImageFromUrl

class ConvertPrizeAdapter(
        layoutResId: Int,
        data: MutableList<CampaignItem>,
        clickListener: ConvertPrizeItemClickListener,
        balance: Int
) : BaseQuickAdapter<CampaignItem, BaseViewHolder>(layoutResId, data) {
    private var mClickListener: ConvertPrizeItemClickListener = clickListener
    private var mBalance: Int = balance

    override fun convert(helper: BaseViewHolder, item: CampaignItem) {
        // Campaigns with a null or empty prize list leave the row unbound.
        if (item.prizes == null || item.prizes!!.isEmpty()) return


        val prize = item.prizes!![0]

        var prizeAmountStr = ""
        var isLocked = false

        prize.amount?.let {
            val amount = it.toInt()
            prizeAmountStr = MyApp.context().getString(R.string.evterel_money_value, amount.toString())
            // A prize costing more than the balance is locked. With mBalance 100, an amount of 150
            // is drawn gray, while 100 uses the accent color. A null amount leaves the text empty
            // and the color unchanged.
            isLocked = amount.toInt() > mBalance
            if (isLocked) {
                helper.getView<TextView>(R.id.textPrizeAmount).setTextColor(ContextCompat.getColor(helper.getView<TextView>(R.id.textPrizeAmount).context, R.color.light_gray))
            }
            else
                helper.getView<TextView>(R.id.textPrizeAmount).setTextColor(ContextCompat.getColor(helper.getView<TextView>(R.id.textPrizeAmount).context, R.color.colorAccent))
        }

        helper.setText(R.id.textPrizeName, prize.name)
        helper.setText(R.id.textPrizeAmount, prizeAmountStr)


        // The row image comes from the first category whose type matches the brand category type;
        // if there is none, null is passed to bindCircleImageFromUrl.
        val brand = item.categories?.firstOrNull { it?.type == CategoryType.BRAND.type }
        val prizeImage = helper.getView<ImageView>(R.id.imagePrize)
        bindCircleImageFromUrl(prizeImage, brand?.image)


        helper.itemView.setOnClickListener {
            mClickListener.onConvertPrizeClick(item)
        }
    }

    fun updateBalance(balance: Int) {
        mBalance = balance
        notifyDataSetChanged()
    }
}
