/*
 * Binds each MapLocationItem into a popup row of fixed width that shows the store name and its
 * round big image. A tap on the row passes the item, together with the dialog this adapter was
 * built with, to the listener.
 */
package com.evterel.map

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evterel.R
import com.evterel.model.MapLocationItem
import com.evterel.util.MapLocationItemClickListener
import com.evterel.util.bindCircleImageFromUrl
import com.evterel.util.getPx
import com.evterel.util.setLayoutWidth

class MapPopupRwAdapter(layoutResId: Int, data: ArrayList<MapLocationItem>,
                        val dialog: Dialog,
                        val mListener: MapLocationItemClickListener)
    : BaseQuickAdapter<MapLocationItem, BaseViewHolder>(layoutResId, data) {

    /**
     * Row width set from getPx(90) and applied to each row's root at bind time, so a change
     * affects only rows bound afterwards.
     */
    var mItemWidth: Int = getPx(90)


    override fun convert(helper: BaseViewHolder?, item: MapLocationItem?) {
        if (helper == null || item == null)
            return

        // The listener is reset on every bind, so a recycled row reports the item currently bound
        // to it.
        helper.getView<View>(R.id.root)?.setOnClickListener { view ->
            mListener.onMapLocationItemClick(dialog, item)
        }

        val baseContainer = helper.getView<TextView>(R.id.categoryText)
        // Falls back to an empty string when meta or name is missing, so a recycled row does not
        // keep the previous store's name.
        baseContainer?.setText(item.meta?.name ?: "")

        val rootLayout = helper.getView<View>(R.id.root)
        setLayoutWidth(rootLayout, mItemWidth)

        item.meta?.apply {
            // The image is bound only when bigImageURL is present.
            bigImageURL?.let {
                bindCircleImageFromUrl(helper.getView<View>(R.id.circleLocationImage) as ImageView, 50, it)
            }
        }
    }
}
