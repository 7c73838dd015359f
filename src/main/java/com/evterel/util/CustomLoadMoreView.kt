/*
 * A footer view for the ajguan load-more list library. The library calls reset, loadComplete and
 * loadFail to switch between the animated icon and a retry text. On failure the animation stops
 * and the text shows the retry string. getCanClickFailView returns that text as the view the user
 * taps to retry. loading and loadNothing change nothing, so the icon keeps the state reset left it
 * in.
 */
package com.evterel.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.ajguan.library.ILoadMoreView
import com.evterel.R

class CustomLoadMoreView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), ILoadMoreView {
    private val loadingText: TextView
    private val loadingIcon: ImageView

    init {
        val root = View.inflate(context, R.layout.loading_view_small, this)
        loadingText = root.findViewById(R.id.loadingText)!!
        loadingText.visibility = View.GONE
        loadingIcon = root.findViewById(R.id.loadingIcon)!!
        // The loading drawable is set as the icon's background. Utility shows or dismisses that
        // animation.
        loadingIcon.setBackgroundResource(R.drawable.loading_qum)
    }

    override fun loadFail() {
        Utility.dismissQumLoadingAnimation(loadingIcon)
        loadingText.visibility = View.VISIBLE
        loadingText.text = context.getString(R.string.retry)
    }

    override fun loadComplete() {
        Utility.dismissQumLoadingAnimation(loadingIcon)
        loadingText.visibility = View.GONE
    }

    override fun getCanClickFailView(): View? {
        return loadingText
    }

    override fun reset() {
        loadingText.visibility = View.GONE
        Utility.showQumLoadingAnimation(loadingIcon)
    }

    /**
     * Intentionally empty
     */
    override fun loading() {

    }

    /**
     * Intentionally empty
     */
    override fun loadNothing() {}
}
