package com.evterel.util

/**
 * Listener notified with the clicked camera type item
 */
interface CameraTypeListener {
    /**
     * Receives the clicked camera type as a string.
     */
    fun onItemClick(item: String)
}
