/*
 * Supplies four fixed pages to a ViewPager2, each an icon and a Turkish text chosen by position.
 * onCreateViewHolder inflates item_wallet_exists_info, and the holder looks up its icon, text and
 * container views once. onBindViewHolder fills those views by position. Only page 0 forwards
 * container clicks to the listener given through setListener. That listener is read at click time,
 * so it can be set before or after binding.
 */
package com.evterel.qumparam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evterel.R

class WalletExistsInfoAdapter : RecyclerView.Adapter<WalletExistsInfoAdapter.Pager2ViewHolder>() {
    private var mViewPager2: ViewPager2? = null
    /**
     * Null until setListener is called; until then a tap on page 0 does nothing.
     */
    private var mListener: View.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Pager2ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_exists_info, parent, false)
        return Pager2ViewHolder(view)
    }

    override fun onBindViewHolder(holder: Pager2ViewHolder, position: Int) {

        holder.clItem.setOnClickListener(null)
        // There is no else branch; positions above 3 cannot occur while getItemCount returns 4.
        when(position){
            0 -> {
                with(holder){
                    itemImage.setImageResource(R.drawable.ic_gold_register)
                    itemText.text = "Değerli maden alım-satımı ile QumPuan'larını kolayca birikime dönüştürmek için tıkla."
                    // Only the first page forwards clicks to the listener. The handler is cleared
                    // on every bind, so a recycled holder does not keep it when it is later
                    // bound to another page.
                    clItem.setOnClickListener {
                        mListener?.onClick(it)
                    }
                }
            }
            1 -> {
                with(holder){
                    itemImage.setImageResource(R.drawable.ic_wallet_icon_2)
                    itemText.text = "Dilersen TL Bakiye hesabındaki tutarı banka hesabına çekebilirsin."
                }
            }
            2 -> {
                with(holder){
                    itemImage.setImageResource(R.drawable.ic_wallet_icon_1)
                    itemText.text = "TL Bakiye hesabını ücretsiz olarak aktive edebilir, QumPuan'larını hesabına TL olarak transfer edebilirsin!"
                }
            }
            3 -> {
                with(holder){
                    itemImage.setImageResource(R.drawable.ic_wallet_icon_3)
                    itemText.text = "Karekod özellikli POS cihazı olan tüm işyerlerinde kolayca ödeme yapabilirsin."
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; holders that are already bound use the new one on their next
     * click, because the lambda reads the field then.
     */
    fun setListener(listener: View.OnClickListener) {
        this.mListener = listener
    }

    override fun getItemCount(): Int {
        // Fixed page count; adding a page also needs a matching branch in onBindViewHolder.
        return 4
    }

    inner class Pager2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These properties are non-null, so a layout missing ivIcon, tvInfo or clItem throws when
         * the holder is created.
         */
        val itemImage: ImageView = itemView.findViewById(R.id.ivIcon)
        val itemText: TextView = itemView.findViewById(R.id.tvInfo)
        val clItem: ConstraintLayout = itemView.findViewById(R.id.clItem)

        init {
            // The empty handler makes the icon clickable, so taps on it are consumed by the icon
            // and nothing happens.
            itemImage.setOnClickListener {  }
        }

    }

}
