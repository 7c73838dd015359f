/*
 * Renders a two-level expandable list on a multi-type quick adapter: brand section headers
 * (Level0Item, type 0) with reward rows (Level1Item, type 1) beneath them. The init block maps
 * each type to its row layout, and convert branches on the holder's view type and casts the entity
 * to the matching class. A header tap flips the section's mIsSectionExpanded flag, then calls the
 * base adapter's collapse or expand at the header's current position, which removes or inserts
 * that section's child rows. Every user action, from brand taps to reward, used, unused and share
 * taps, goes out through the one RewardClickListener.
 */
package com.evterel.qumparam

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evterel.R
import com.evterel.core.MyApp
import com.evterel.model.RewardType
import com.evterel.util.DATE_TYPE
import com.evterel.util.RewardClickListener
import com.evterel.util.bindCircleImageFromUrl
import com.evterel.util.px
import com.evterel.util.getTimeAsFormatted
import com.evterel.util.setMargins

/**
 * The incoming list is cast to MutableList and becomes the base adapter's data, so expanding and
 * collapsing change this same list.
 */
class ExpandableItemAdapter(
    data: List<MultiItemEntity>,
    rewardClickListener: RewardClickListener
) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data as MutableList<MultiItemEntity>?) {

    private val mRewardClickListener = rewardClickListener

    /**
     * These type codes must match what the entities return from getItemType (Level0Item 0,
     * Level1Item 1), or an item has no layout to inflate.
     */
    init {
        addItemType(TYPE_LEVEL_0, R.layout.item_brand_row)
        addItemType(TYPE_LEVEL_1, R.layout.item_reward_row)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MultiItemEntity
    ) {
        when (holder.itemViewType) {
            TYPE_LEVEL_0 -> {

                // Only a Level0Item may report type 0; any other entity with that type fails this
                // cast.
                val item0: Level0Item = item as Level0Item
                // A null reward list counts as empty, so the badge shows 0, and a null total also
                // falls back to 0.
                val rewards = item0.rewardSection.rewards ?: ArrayList()
                val rewardCount = rewards.size
                val totalCouponCount = item.rewardSection.mTotalRewardCount ?: 0

                // The first section sits flush at the top, and every later one gets a 12 px-scaled
                // top gap.
                holder.itemView.setMargins(
                    0, if (item.rewardSection.mIsFirstItem == true) 0 else 12.px, 0, 0
                )

                val brandHeader =
                    MyApp.context().getString(if (item.rewardSection.mIsUsed == true) R.string.old_coupons else R.string.active_coupons)
                //Toplam kupon sayısını açıklayan metini oluştur
                val totalCouponCountStr =
                    MyApp.context().getString(
                        R.string.total_coupon_count,
                        totalCouponCount.toString()
                    )

                //View'lara datanın değerlerini Bağla
                holder
                    .setText(R.id.textBrandName, item0.rewardSection.brand?.name)
                    .setGone(
                        R.id.containerBrandLabel,
                        item.rewardSection.mIsFirstItem == true
                    )
                    .setText(R.id.textBrandHeader, brandHeader)
                    .setText(R.id.textRewardCount, rewardCount.toString())
                    .setText(R.id.textTotalCouponCount, totalCouponCountStr)
                    .getView<TextView>(R.id.textRewardCount)
                    .isSelected = item.rewardSection.mIsUsed != true
                // Selected state is set on both text views only for active (not used) sections, so
                // any selector styling tracks the used/active split.
                holder.getView<TextView>(R.id.textBrandName)
                    .isSelected = item.rewardSection.mIsUsed != true

                //Marka resmini imageview'a göster
                val brandImageView = holder.getView<ImageView>(R.id.imageBrand)
                bindCircleImageFromUrl(
                    brandImageView,
                    item0.rewardSection.brand?.image ?: null
                )

                //Section açık olup olmamasına göre arrow'u yön değiştir yukarı / aşağı
                if (item.rewardSection.mIsSectionExpanded == true) {
                    // The arrow is set on every bind, since recycled holders keep the previous
                    // row's rotation.
                    holder.getView<ImageView>(R.id.arrowIcon).rotation = 180f
                } else {
                    holder.getView<ImageView>(R.id.arrowIcon).rotation = 0f
                }

                //Section eski kuponlar tabındaysa renk filtresi uygula, aktif tabdaysa normal resim göster
                val filterColor =
                    ContextCompat.getColor(
                        MyApp.context(),
                        R.color.reward_filter
                    )
                // The filter is cleared explicitly for active sections so a recycled holder
                // doesn't carry a used section's tint.
                if (item.rewardSection.mIsUsed == true) {
                    brandImageView.setColorFilter(filterColor)
                } else {
                    brandImageView.clearColorFilter()
                }

                //marka kapsayıcısı view'a tıklandığında, section açıksa kapat, kapalıysa aç
                holder.itemView.findViewById<View>(R.id.containerBrandRoot).setOnClickListener {
                    // The section flag is written before collapse or expand so that any rebind of
                    // the header reads the new arrow state.
                    if (item.isExpanded) {
                        item.rewardSection.mIsSectionExpanded = false
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing earlier sections shifts where this header sits.
                        collapse(holder.adapterPosition)
                    } else {
                        item.rewardSection.mIsSectionExpanded = true
                        expand(holder.adapterPosition)
                        // The brand callback fires only when opening a section that has child
                        // rows; closing never reports.
                        if (item.hasSubItem())
                            mRewardClickListener.onBrandClick(holder.adapterPosition)

                    }
                }


            }
            // Reward row: builds the title, the expiry line and the used/unused containers, and
            // wires each tap target to its own listener callback.
            TYPE_LEVEL_1 -> {

                //Reward satır view'larını oluştur

                val item1: Level1Item = item as Level1Item
                val expiresAt: Long? = item1.reward.coupon?.expiresAt
                // Missing header or prize names become empty strings so the title never shows
                // "null".
                val headerName: String = item.reward.prize?.headerName ?: ""
                val prizeName: String = item.reward.prize?.name ?: ""

                // Title example: header "A" and prize "B" give "A / B"; an empty prize gives "A ";
                // both empty give a single space. The used and unused containers are toggled in
                // opposite senses from whether isUsed equals 1.
                holder
                    .setText(
                        R.id.textRewardTitle,
                        "$headerName${if (headerName.isEmpty() || prizeName.isEmpty()) " " else " / "}$prizeName"
                    )
                    .setText(
                        R.id.textValidUntil,
                        getTimeAsFormatted(expiresAt, DATE_TYPE.DD_MM_YYYY, true)
                    )
                    .setVisible(
                        R.id.containerDate,
                        expiresAt != null
                    )
                    .setGone(R.id.containerUnused, item.reward.isUsed == 1)
                    .setGone(R.id.containerUsed, item.reward.isUsed != 1)

                // Keep the layout's own date label so a recycled row gets it back.
                val labelView = holder.getView<TextView>(R.id.textValidityDateLabel)
                // The tag is set once per view, on its first bind, so it always holds the layout's
                // original label and not one written by a physical-reward bind.
                if (labelView.getTag(R.id.textValidityDateLabel) == null)
                    labelView.setTag(R.id.textValidityDateLabel, labelView.text)
                labelView.text = labelView.getTag(R.id.textValidityDateLabel) as CharSequence

                holder.getView<ViewGroup>(R.id.content)
                    .setOnClickListener { mRewardClickListener.onRewardClick(item1.reward) }
                holder.getView<ViewGroup>(R.id.containerUsed)
                    .setOnClickListener { mRewardClickListener.onRewardUsedClick(item1.reward) }

                // Only rewards whose type is exactly "mpi" hide the swipeRight container; every
                // other type shows it.
                if (item.reward.type != "mpi")
                    holder.getView<ViewGroup>(R.id.swipeRight).visibility = View.VISIBLE
                else
                    holder.getView<ViewGroup>(R.id.swipeRight).visibility = View.GONE

                holder.getView<ViewGroup>(R.id.containerUnused)
                    .setOnClickListener { mRewardClickListener.onRewardUnusedClick(item1.reward) }
                holder.getView<ViewGroup>(R.id.containerShare)
                    .setOnClickListener { mRewardClickListener.onRewardShareClick(item1.reward) }

                // For physical rewards, the expiry values set above are overwritten with the sent
                // label and sentAt date, which is why the original label is restored earlier on
                // each bind.
                if (item.reward.type == RewardType.PHYSICAL.type) {
                    val time = item.reward.sentAt
                    // Example: sentAt 0 skips this branch and keeps the expiry display, while null
                    // or any nonzero value switches the row to the sent date.
                    if (time == null || time != 0L) {
                        holder.setVisible(R.id.containerDate, true)
                            .setText(
                                R.id.textValidityDateLabel,
                                MyApp.context().getString(R.string.sent_date)
                            )
                            .setText(
                                R.id.textValidUntil,
                                getTimeAsFormatted(item.reward.sentAt, DATE_TYPE.DD_MM_YYYY)
                            )
                    }


                }
            }
        }
    }

    companion object {

        private const val TAG = "ExpandableItemAdapter"

        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1
    }


}
