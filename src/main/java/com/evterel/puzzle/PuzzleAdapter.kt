/*
 * Shows each puzzle chunk as the background of a list row and lets the player drag one chunk onto
 * another to swap them. Touching a chunk starts a drag that carries its ImageView as local state
 * and hides it. The drop target's listener swaps the two drawables both on screen and in
 * mBitmapArr, then checks whether mBitmapArr now matches mBitmapArrCorrection entry by entry.
 * mBitmapArr is the shared state that ties the displayed order to the completion check.
 */
package com.evterel.puzzle

import android.graphics.drawable.BitmapDrawable
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evterel.R
import com.evterel.util.PuzzleListener
import java.util.ArrayList

class PuzzleAdapter(
    bitmapArr: ArrayList<BitmapDrawable>,
    bitmapArrCorrection: ArrayList<BitmapDrawable>,
    rowCount: Int,
    height: Int,
    cl: ConstraintLayout,
    listener: PuzzleListener,
) :
    RecyclerView.Adapter<PuzzleAdapter.ViewHolder>() {

    private val mHeight = height
    private val mRowCount = rowCount
    private val mCl = cl
    internal val mBitmapArr: ArrayList<BitmapDrawable> = bitmapArr
    private val mBitmapArrCorrection = bitmapArrCorrection
    private val mListener = listener

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPuzzleChunk: ImageView = itemView.findViewById(R.id.ivPuzzleChunk)
        val clChunk: ConstraintLayout = itemView.findViewById(R.id.clChunk)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_puzzle_chunk,
            parent,
            false
        )

        // Drags that end outside any chunk still reach this layout-wide listener, which makes the
        // hidden chunk visible again. Each new holder re-sets the same listener, and returning
        // true keeps drag events coming.
        mCl.setOnDragListener(object : View.OnDragListener {
            override fun onDrag(v: View?, e: DragEvent?): Boolean {
                if (e?.localState != null) {
                    val iv = e?.localState as ImageView
                    if (e.action == DragEvent.ACTION_DROP || e.action == DragEvent.ACTION_DRAG_ENDED) {
                        iv.visibility = View.VISIBLE
                    }
                }
                return true
            }
        })
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mBitmapArr.size
    }

    /**
     * Calls onPuzzleCompleted only when every position holds an equal entry. An empty list counts
     * as solved. mBitmapArrCorrection must be at least as long as mBitmapArr, or indexing throws.
     */
    fun notifyIfPuzzleSolved() {
        for (i in 0 until mBitmapArr.size) {
            if (mBitmapArr[i] != mBitmapArrCorrection[i]) {
                return
            }
        }

        mListener.onPuzzleCompleted()
    }

    /**
     * Initialize views with data
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.ivPuzzleChunk.background = mBitmapArr[position]
        // Row height is integer division, so a height of 1000 with 3 rows gives 333 pixels per
        // chunk. A row count of zero would throw.
        holder.ivPuzzleChunk.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            mHeight / mRowCount
        )
        holder.clChunk.setOnDragListener(object : View.OnDragListener {
            override fun onDrag(v: View?, e: DragEvent?): Boolean {
                if (e?.localState != null) {
                    val iv = e?.localState as ImageView
                    if (e.action == DragEvent.ACTION_DROP) {
                        // switch bitmaps of current background image with dragged image
                        val currentIvBg = holder.ivPuzzleChunk.background as BitmapDrawable
                        val ivBg = iv.background as BitmapDrawable
                        // Both drawables must be present in mBitmapArr, because an index of -1
                        // would make the assignments below throw. For example, dropping the chunk
                        // at index 4 onto the one at index 1 gives t=1 and t2=4, and the two
                        // entries trade places.
                        val t = mBitmapArr.indexOf(currentIvBg)
                        val t2 = mBitmapArr.indexOf(ivBg)
                        // Swapping the list entries keeps mBitmapArr in step with what is on
                        // screen, which notifyIfPuzzleSolved compares against mBitmapArrCorrection.
                        mBitmapArr[t] = ivBg
                        mBitmapArr[t2] = currentIvBg
                        iv.background = currentIvBg
                        holder.ivPuzzleChunk.background = ivBg
                        // The dragged chunk was hidden when the drag started, so it is shown again
                        // here with its new background.
                        iv.visibility = View.VISIBLE
                        notifyIfPuzzleSolved()
                    } else if (e.action == DragEvent.ACTION_DRAG_ENDED) {
                        iv.visibility = View.VISIBLE
                    }
                }
                return true
            }

        })

        holder.ivPuzzleChunk.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View?, e: MotionEvent?): Boolean {
                // Only single-pointer touches start a drag. A multi-touch event restores
                // visibility and returns false, leaving the event unconsumed.
                if (e != null && e.pointerCount <= 1) {
                    when (e?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            val shadowBuilder = View.DragShadowBuilder(v)
                            // The view itself is passed as local state, which the drag listeners
                            // cast back to ImageView. No clip data is sent.
                            v?.startDrag(null, shadowBuilder, v, 0)
                            v?.visibility = View.INVISIBLE
                        }

                    }
                    return true
                } else {
                    v?.visibility = View.VISIBLE
                }
                return false
            }

        })

    }

}
