package com.evterel.util

/**
 * Listener for clicks on an item list or its cancel button
 */
interface ArrayItemListener {
    fun onCancelClicked()

    /**
     * Position is the index in the list shown, counted from zero.
     */
    fun onItemClicked(position: Int)
}
