/*
 * Implements IRefreshHeader to supply a pull-to-refresh header, which the refresh layout drives
 * through reset, pull, refreshing, complete and onPositionChange. An arrow flips as the drag
 * crosses the refresh threshold, and a loading animation runs while refreshing. Refreshing hides
 * the arrow and reset shows it again.
 */
package com.evterel.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ajguan.library.IRefreshHeader
import com.ajguan.library.State
import com.evterel.R

class RefreshHeaderView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IRefreshHeader {

    private val rotate_up: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_up)
    private val rotate_down: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_down)

    private val textView: TextView
    private val arrowIcon: View
    private val loadingIcon: ImageView

    init {
        val v = View.inflate(context, R.layout.pull_load_more_view, this)
        // The non-null assertions make construction fail if pull_load_more_view lacks any of these
        // ids.
        textView = v.findViewById(R.id.text)!!
        arrowIcon = v.findViewById(R.id.arrowIcon)!!
        loadingIcon = v.findViewById(R.id.loadingIcon12)!!

        loadingIcon.setBackgroundResource(R.drawable.loading_qum)
        loadingIcon.rotation = 180f
    }

    override fun reset() {
        arrowIcon.visibility = VISIBLE
        arrowIcon.clearAnimation()
        Utility.dismissQumLoadingAnimation(loadingIcon)
    }

    override fun complete() {
        Utility.dismissQumLoadingAnimation(loadingIcon)
        textView.text = ""
    }

    override fun pull() {}

    override fun refreshing() {
        // INVISIBLE rather than GONE keeps the arrow's space in the layout while the loading
        // animation runs.
        arrowIcon.visibility = INVISIBLE

        Utility.showQumLoadingAnimation(loadingIcon)
        textView.text = ""
        arrowIcon.clearAnimation()
    }

    override fun onPositionChange(
        currentPos: Float,
        lastPos: Float,
        refreshPos: Float,
        isTouch: Boolean,
        state: State
    ) {
        // Fires only on the frame where the drag crosses the threshold: with refreshPos 100,
        // lastPos 105 and currentPos 95 it plays rotate_down. A currentPos equal to refreshPos
        // triggers neither branch.
        if (currentPos < refreshPos && lastPos >= refreshPos) {
            if (isTouch) {
                if (state == State.PULL) {
                    arrowIcon.clearAnimation()
                    arrowIcon.startAnimation(rotate_down)
                }
            }
        } else if (currentPos > refreshPos && lastPos <= refreshPos) {
            if (isTouch) {
                //松开刷新
                if (state == State.PULL) {
                    arrowIcon.clearAnimation()
                    arrowIcon.startAnimation(rotate_up)
                }
            }
        }
    }

}
