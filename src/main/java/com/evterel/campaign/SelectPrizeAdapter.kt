/*
 * Binds reward prizes into rows that show a circular brand image, a label and a check image. The
 * check image's selected state and the label's bold or regular font follow the item's selection
 * flag, and taps reach the listener only while the adapter is selectable.
 */
package com.evterel.campaign

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evterel.R
import com.evterel.core.MyApp
import com.evterel.model.RewardPrize
import com.evterel.util.RewardItemClickListener
import com.evterel.util.bindCircleImageFromUrl

/**
 * mIsSelectable controls whether rows react to taps; setSelectable can change it later.
 */
class SelectPrizeAdapter(layoutRes: Int, data: MutableList<RewardPrize>, clickListener : RewardItemClickListener, private var mIsSelectable: Boolean) :
        BaseQuickAdapter<RewardPrize, BaseViewHolder>(layoutRes, data) {

    private var mClickListener = clickListener
    val boldFont = ResourcesCompat.getFont(MyApp.context(), R.font.bold)
    val regularFont = ResourcesCompat.getFont(MyApp.context(), R.font.regular)
    override fun convert(helper: BaseViewHolder, item: RewardPrize) {

        val tvPrizeLabel = helper.getView<TextView>(R.id.textSelectPrizeLabel)
        val imgPrize = helper.getView<ImageView>(R.id.checkboxPrize)
        // Label example: headerName "Gold" and name "Ring" give "Gold - Ring"; a header with no
        // name leaves a trailing " - ", and neither gives an empty label.
        var name = ""
        if(!item.headerName.isNullOrEmpty()){
            name = item.headerName + " - "
        }
        if(!item.name.isNullOrEmpty()){
            name+=item.name
        }

        tvPrizeLabel.text = name

        item.brand?.image?.let {
            bindCircleImageFromUrl(helper.getView<ImageView>(R.id.imagePrize), it)
        }

        // A null selection flag counts as unselected for both the check image and the font.
        imgPrize.isSelected = item.mIsSelected ?: false
        tvPrizeLabel.typeface = if(item.mIsSelected == true) boldFont else regularFont

        if (mIsSelectable) {
            helper.itemView.setOnClickListener { mClickListener.onRewardClick(item) }
        }else{
            // Cleared explicitly because rows are recycled and could otherwise keep a listener
            // from an earlier bind.
            helper.itemView.setOnClickListener(null)
        }


    }

    fun setSelectable(isSelectable: Boolean){
        mIsSelectable = isSelectable
        // Rebinds every row so the new tap behaviour applies at once.
        notifyDataSetChanged()
    }
}
