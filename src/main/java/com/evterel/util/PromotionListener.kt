/*
 * Single callback that delivers a promotion code string to the implementer.
 */
package com.evterel.util

interface PromotionListener {
    fun onPromotion(code: String)
}
