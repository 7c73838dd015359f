/*
 * Wraps a Material Snackbar so it sits at the top of its parent and fades in, with chainable
 * setters that style the message view or add an action before show() displays it. Instances can
 * only come from make(), the one place that moves the view's gravity; every setter changes the
 * wrapped snackbar and returns the same wrapper.
 */
package com.evterel.snackbar

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar shown at the top of the screen, with an optional icon left of its message.
 */
class TSnackbar private constructor(private val snackbar: Snackbar) {

    val view: View
        get() = snackbar.view

    /**
     * Looked up again on every read; the !! throws if the Material layout has no snackbar_text
     * view.
     */
    private val messageView: TextView
        get() = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!

    fun setIconLeft(@DrawableRes drawableRes: Int, sizeDp: Float): TSnackbar {
        // A drawable id that cannot be resolved leaves the snackbar unchanged.
        val drawable = AppCompatResources.getDrawable(view.context, drawableRes) ?: return this
        // Converts dp to pixels: 24 dp at density 2.0 gives 48, so the icon is 48 by 48 px with 48
        // / 3 = 16 px of padding.
        val size = (sizeDp * view.resources.displayMetrics.density).toInt()
        drawable.setBounds(0, 0, size, size)
        // This call uses the bounds set above rather than the drawable's intrinsic size, so the
        // bounds must be set first.
        messageView.setCompoundDrawables(drawable, null, null, null)
        messageView.compoundDrawablePadding = size / 3
        return this
    }

    fun setMessageTextColor(color: Int): TSnackbar {
        messageView.setTextColor(color)
        return this
    }

    fun setAction(text: CharSequence, listener: View.OnClickListener): TSnackbar {
        snackbar.setAction(text, listener)
        return this
    }

    fun show() {
        snackbar.show()
    }

    companion object {
        fun make(view: View?, text: CharSequence, duration: Int): TSnackbar {
            // A null view throws here through the !!.
            val snackbar = Snackbar.make(view!!, text, duration)
            // Only these two parent layout types get top gravity; other layout params keep the
            // default bottom placement.
            when (val params = snackbar.view.layoutParams) {
                is FrameLayout.LayoutParams -> params.gravity = Gravity.TOP
                is CoordinatorLayout.LayoutParams -> params.gravity = Gravity.TOP
            }
            // Replaces the default slide animation.
            snackbar.animationMode = Snackbar.ANIMATION_MODE_FADE
            return TSnackbar(snackbar)
        }
    }
}
