/*
 * Binds gift box images into a staggered grid and gives each cell a fixed pixel width and height.
 * The sizes come from the screen dimensions passed in and from how many boxes there are. Binding
 * decides, per position, whether the cell spans both columns, then calls two helpers. The helpers
 * treat two thirds of the screen height and four fifths of the width as the usable area. Every tap
 * on a box image goes to the same listener without a position, so all boxes behave alike.
 */
package com.evterel.gift_box

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evterel.R
import com.evterel.model.GiftBox
import com.evterel.util.OnItemClickedListener
import kotlin.math.ceil

class GiftBoxAdapter(
    private var boxes: List<GiftBox>,
    private val cellClickListener: OnItemClickedListener,
    private var screenHeight: Int,
    private var screenWidth: Int
) : RecyclerView.Adapter<GiftBoxAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_giftbox, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return boxes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.ivGb.setImageDrawable(boxes[position].image)
        val size = itemCount
        // With five boxes, the fifth (position 4) spans both columns of the grid.
        if(size == 5 && position==4) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            holder.itemView.layoutParams = params
        }
        // Row count used for height: 2 when there are two boxes (stacked in one column), otherwise
        // the box count halved and rounded up, so 5 gives 3 and 3 gives 2.
        val spanCount = if (size == 2) 2 else ceil(size / 2.toDouble()).toInt()

        val width = calculateRowWidth(spanCount = if (size == 2) 1 else 2,  position =  position, size = size)
        val height = calculateRowHeight(rowCount = spanCount, positin = position, size = size)
        val layoutParams = ConstraintLayout.LayoutParams(width, height)
        layoutParams.setMargins(32,0,0, 0)
        // The 32 px left margin is added outside the computed width.
        holder.clGb.layoutParams = layoutParams

        holder.ivGb.setOnClickListener {
            cellClickListener.onClick()
        }

    }

    /**
     * Example: screenHeight 1800 gives baseHeight 1200, and 3 rows give 400 per cell. With three
     * boxes and 2 rows, the second box is 1200 tall. With four boxes, the second gets 1.55 times
     * and the fourth 0.65 times the 600 row height.
     */
    private fun calculateRowHeight(rowCount: Int, positin: Int, size: Int): Int {
        val baseHeight = screenHeight - screenHeight/3
        val calcHeight =  baseHeight / rowCount
        if(positin == 1 && size ==3) {
            return calcHeight * 2
        }
        if(size ==4 && positin == 1) {
            return (calcHeight * 1.55).toInt()
        }
        if(size ==4 && positin == 3) {
            return (calcHeight * 0.65).toInt()
        }
        return calcHeight
    }


    /**
     * Example: screenWidth 1000 gives baseWidth 800. Two boxes get 533 each, the full-span fifth
     * of five gets 800, and every other cell gets 400.
     */
    private fun calculateRowWidth(spanCount: Int, position: Int, size: Int): Int {
        val baseWidth = screenWidth - screenWidth/5
        if (size == 2) {
            return (baseWidth / 1.5).toInt()
        }


        if(position ==4 && size ==5) {
            return baseWidth
        }

        return baseWidth / spanCount

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivGb: ImageView = itemView.findViewById(R.id.ivGb)
        val clGb: ConstraintLayout = itemView.findViewById(R.id.clGb)
    }

}
