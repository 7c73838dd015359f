/*
 * Passes every touch event through a GestureDetector, whose callbacks route taps, flings and long
 * presses to open no-op hooks that subclasses override. onTouch stores the touched view so a tap
 * can be split by its width. A long press sets a holding flag, which lets onTouch call release()
 * when that gesture ends.
 */
package com.evterel.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touch listener for full-screen pages: a tap on the left or right half, a swipe in each direction,
 * and holding (hold on the long press, release when the finger lifts).
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private var mView: View? = null
    private var mIsHolding = false

    private val mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true claims the down event, so the view keeps receiving the rest of the
        // gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // On a 1080 px wide view, a tap at x = 400 is below 540 and counts as left.
            if (e.x < (mView?.width ?: 0) / 2f) onLeftClick() else onRightClick()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            mIsHolding = true
            hold()
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without a start event the fling is ignored.
            val dx = e2.x - (e1?.x ?: return false)
            val dy = e2.y - e1.y
            // The larger axis decides. For example, dx = -250 and dy = 40 with velocityX = -900
            // pass both thresholds and call onSwipeLeft.
            if (abs(dx) > abs(dy)) {
                if (abs(dx) < SWIPE_DISTANCE || abs(velocityX) < SWIPE_VELOCITY) return false
                if (dx > 0) onSwipeRight() else onSwipeLeft()
            } else {
                if (abs(dy) < SWIPE_DISTANCE || abs(velocityY) < SWIPE_VELOCITY) return false
                if (dy > 0) onSwipeBottom() else onSwipeTop()
            }
            return true
        }
    })

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        mView = v
        val handled = mGestureDetector.onTouchEvent(event)
        // Checked after the detector has seen the event; only a gesture that began a hold calls
        // release().
        if (mIsHolding && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            mIsHolding = false
            release()
        }
        return handled
    }

    open fun onLeftClick() {}
    open fun onRightClick() {}
    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}
    open fun onSwipeLeft() {}
    open fun onSwipeRight() {}
    open fun hold() {}
    open fun release() {}

    companion object {
        /**
         * Minimum travel in pixels, and minimum speed in pixels per second, for a fling to count.
         */
        private const val SWIPE_DISTANCE = 100
        private const val SWIPE_VELOCITY = 100
    }
}
