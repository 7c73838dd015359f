/*
 * Supplies three fixed info pages for a ViewPager2: each page inflates item_wallet_info_page, and
 * binding sets one icon and one text by position. The content lives only in the when branches of
 * onBindViewHolder. Adding a page needs a new branch and a matching change to getItemCount, or the
 * extra position keeps whatever its recycled holder showed before.
 */
package com.evterel.qumparam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.evterel.R

class WalletInfoAdapter : RecyclerView.Adapter<WalletInfoAdapter.Pager2ViewHolder>() {

    private lateinit var mViewPager2: ViewPager2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Pager2ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_wallet_info_page,
            parent,
            false
        )
        return Pager2ViewHolder(view)
    }

    /**
     * Three pages are reported, matching the positions 0 to 2 that onBindViewHolder sets content
     * for.
     */
    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Holders are recycled, so each branch must set both the image and the text; a branch that set
     * only one would leave the other from an earlier page.
     */
    override fun onBindViewHolder(holder: Pager2ViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder.itemImage.setImageResource(R.drawable.ic_wallet_icon_1)
                holder.itemText.text = "TL Bakiye hesabını ücretsiz olarak aktive edebilir, QumPuan'larını hesabına TL olarak transfer edebilirsin!"
            }
            1 -> {
                holder.itemImage.setImageResource(R.drawable.ic_wallet_icon_2)
                holder.itemText.text = "Dilersen TL Bakiye hesabındaki tutarı banka hesabına çekebilirsin."
            }
            2 -> {
                holder.itemImage.setImageResource(R.drawable.ic_wallet_icon_3)
                holder.itemText.text = "Karekod özellikli POS cihazı olan tüm işyerlerinde kolayca ödeme yapabilirsin."
            }
        }
    }

    /**
     * Looks up the icon and text views once per holder, so binding does not repeat findViewById.
     */
    inner class Pager2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemImage: ImageView = itemView.findViewById(R.id.ivIcon)
        val itemText: TextView = itemView.findViewById(R.id.tvInfo)

        init {
            itemImage.setOnClickListener {

            }
        }
    }
}
