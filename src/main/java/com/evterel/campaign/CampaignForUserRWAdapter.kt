/*
 * Shows a list of CampaignItem entries as cards, each with an image loaded from its URL and its
 * prize text, and reports the id of a tapped card to the CellClickListener given at construction.
 * getItemCount and onBindViewHolder both index the same campaigns list, so any change to that list
 * must be signalled to the adapter.
 */
package com.evterel.campaign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.evterel.R
import com.evterel.model.CampaignItem
import com.evterel.util.bindImageFromUrl

class CampaignForUserRWAdapter(private var campaigns: ArrayList<CampaignItem>, private val cellClickListener: CampaignForUserRWAdapter.CellClickListener) : RecyclerView.Adapter<CampaignForUserRWAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_campaigns_for_user, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return campaigns.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindImageFromUrl(holder.itemTopImage, campaigns[position].image)
        holder.itemText.text = campaigns[position].prizeText
        // The item is captured at bind time, so a click reports the id of the campaign bound to
        // this card. That id may be null and is passed on as it is.
        val item = campaigns[position]
        holder.itemCard.setOnClickListener {
            cellClickListener.onCellClickListener(item.id)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemText: TextView = itemView.findViewById(R.id.header_text_view)
        val itemTopImage: ImageView = itemView.findViewById(R.id.image_top)
        val itemCard: CardView = itemView.findViewById(R.id.catalog_card_view)
    }

    interface CellClickListener {
        fun onCellClickListener(id: String?)
    }
}
