package com.evterel.util

/**
 * Listener notified when the advertising ID is available or could not be read
 */
interface AdvertisingIDListener {
    /**
     * The id may be null even on success; failures go to onAdvertisingIDError instead.
     */
    fun onAdvertisingIDAvailable(id: String?)
    fun onAdvertisingIDError()
}
