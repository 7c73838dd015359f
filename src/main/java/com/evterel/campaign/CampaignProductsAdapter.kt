/*
 * Lists campaign products by name and logo and supports live searching. setProducts stores the
 * full list in mProducts and shows all of it. getFilter returns an Android Filter: its
 * performFiltering computes the matching subset, and its publishResults swaps that subset into
 * mFilteredProducts. Every RecyclerView callback reads mFilteredProducts.
 */
package com.evterel.campaign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evterel.R
import com.evterel.model.CampaignProductItem
import com.evterel.util.bindImageFromUrl

class CampaignProductsAdapter : RecyclerView.Adapter<CampaignProductsAdapter.ViewHolder>() {
    private val mProducts: ArrayList<CampaignProductItem> = ArrayList<CampaignProductItem>()
    /**
     * What is currently displayed: either mProducts itself or a list built by the filter.
     * Positions in onBindViewHolder index this list, not mProducts.
     */
    private var mFilteredProducts: List<CampaignProductItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_campaign_product, parent, false)

        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mFilteredProducts[position]
        holder.tvName.text = item.name
        bindImageFromUrl(holder.ivRoundedLogo, item.logo)
    }

    override fun getItemCount(): Int {
        return mFilteredProducts.size
    }

    fun setProducts(products: ArrayList<CampaignProductItem>) {
        mProducts.clear()
        mProducts.addAll(products)
        // Clears any active search, so the displayed list becomes the full product list again.
        mFilteredProducts = mProducts
        notifyDataSetChanged()
    }

    fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charSequenceStr = charSequence.toString()
                // An empty query returns every product. Otherwise matching is a case-insensitive
                // substring test, so "co" keeps "Cola" and "Coffee"; products with a null name are
                // dropped.
                val filteredProducts: List<CampaignProductItem> = if (charSequenceStr.isEmpty()) {
                    mProducts
                } else {
                    val filteredList: MutableList<CampaignProductItem> = ArrayList()
                    for (row in mProducts) {
                        if (row.name?.lowercase()?.contains(charSequenceStr.lowercase()) == true) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = filteredProducts
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Filter runs performFiltering off the main thread and delivers results here on
                // the main thread, so the displayed list is swapped and refreshed only on the UI
                // thread.
                mFilteredProducts = filterResults.values as List<CampaignProductItem>
                notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivRoundedLogo: ImageView = itemView.findViewById(R.id.ivRoundedLogo)
    }
}
