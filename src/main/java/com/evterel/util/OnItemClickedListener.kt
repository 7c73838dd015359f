/*
 * Argument-free click callback that carries no item or position.
 */
package com.evterel.util

interface OnItemClickedListener {
    fun onClick()
}
