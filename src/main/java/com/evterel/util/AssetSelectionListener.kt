package com.evterel.util

/**
 * Listener notified with the selected asset type
 */
interface AssetSelectionListener {
    /**
     * Receives the selected asset type as a plain string.
     */
    fun onClick(type: String)
}
