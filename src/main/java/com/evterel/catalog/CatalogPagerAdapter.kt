/*
 * Adapts a list of image URLs to ViewPager2 pages, one page per URL. Each page is inflated from
 * item_catalog_page and its image is loaded with bindImageFromUrl.
 */
package com.evterel.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evterel.R
import com.evterel.util.bindImageFromUrl

/**
 * The list is held by reference, so items the caller adds appear once it calls
 * notifyDataSetChanged.
 */
class CatalogPagerAdapter(private var images: List<String>) :
    RecyclerView.Adapter<CatalogPagerAdapter.Pager2ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Pager2ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_catalog_page, parent, false)
        return Pager2ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: Pager2ViewHolder, position: Int) {
        val currentImage = images[position]
        bindImageFromUrl(holder.itemImage, currentImage)
    }

    inner class Pager2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The image view is looked up once per created holder and then reused on each bind.
         */
        val itemImage: ImageView = itemView.findViewById(R.id.catalog_page_image)
        init {
            itemImage.setOnClickListener {

            }
        }
    }
}
