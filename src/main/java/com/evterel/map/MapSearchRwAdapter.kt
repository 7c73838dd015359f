/*
 * Shows store locations as fixed-width search rows with name and round image and sends taps to the
 * search listener. Filtering and updates work in place on the list given to the constructor, then
 * redraw everything. Filtering narrows the current contents, so update must restore the full list
 * before a wider search.
 */
package com.evterel.map

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evterel.R
import com.evterel.model.MapLocationItem
import com.evterel.util.SearchMapLocationItemClickListener
import com.evterel.util.bindCircleImageFromUrl
import com.evterel.util.getPx
import com.evterel.util.setLayoutWidth
import com.evterel.util.toSearchableInTurkish

class MapSearchRwAdapter(layoutResId: Int, data: ArrayList<MapLocationItem>,
                         val mListener: SearchMapLocationItemClickListener)
    : BaseQuickAdapter<MapLocationItem, BaseViewHolder>(layoutResId, data) {

    /**
     * This property hides the base class's data getter; the JVM name avoids a clash with that
     * getter's signature. It holds the list passed to the constructor.
     */
    @get:JvmName("getData_2")
    var data = data
    var mItemWidth: Int = getPx(96)


    override fun convert(helper: BaseViewHolder?, item: MapLocationItem?) {
        if (helper == null || item == null)
            return

        helper.getView<View>(R.id.root)?.setOnClickListener {
            mListener.onMapLocationItemClick(item)
        }

        helper.getView<TextView>(R.id.categoryText)?.setText(item.meta?.name ?: "")

        val rootLayout = helper.getView<View>(R.id.root)
        setLayoutWidth(rootLayout, mItemWidth)

        item.meta?.apply {
            bigImageURL?.let {
                bindCircleImageFromUrl(helper.getView<View>(R.id.circleLocationImage) as ImageView, 50, it)
            }
        }
    }

    /**
     * Keeps only items whose name, passed through toSearchableInTurkish, contains searchText,
     * ignoring case. The search text itself is used as given.
     */
    fun filter(searchText: String) {
        val words = data.filter {
            it.meta?.name.toSearchableInTurkish().contains(searchText, ignoreCase = true)
        }

        data.clear()
        data.addAll(words)

        notifyDataSetChanged()
    }

    /**
     * Clears the list and refills it with the new items.
     */
    fun update(newData: ArrayList<MapLocationItem>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }
}
