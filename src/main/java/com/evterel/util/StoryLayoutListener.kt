/*
 * Story navigation callbacks: left and right receive a position; close and share take none.
 */
package com.evterel.util

interface StoryLayoutListener {
    fun onLeft(position: Int)
    fun onRight(position: Int)
    fun onClose()
    fun onShare()
}
