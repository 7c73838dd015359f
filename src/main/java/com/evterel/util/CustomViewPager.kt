/*
 * A ViewPager whose user swiping can be switched off. While disabled, both touch methods return
 * false, so the pager neither consumes touches nor takes them from its children. Paging from code
 * is not affected. Swiping is enabled until disableScroll(true) is called.
 */
package com.evterel.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){}

    private var disable = false;

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (disable){
            return false;
        }else {
            return super.onTouchEvent(event)
        }
    }

    /**
     * Returning false here keeps the pager from stealing drags from child views while disabled.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (disable){
            return false;
        }else {
            return super.onInterceptTouchEvent(event)
        }
    }

    /**
     * When calling 'disableScroll(true)', pageScroll will be disabled.
     * then we have to call 'disableScroll(false)' to enable it again.
     */
    public fun disableScroll(disable: Boolean){
        this.disable = disable;
    }

}
