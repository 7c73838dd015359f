package com.evterel.util

/**
 * Listener notified when the Adjust ID changes
 */
interface AdjustIDChangedListener {
    /**
     * A null adid is passed through as is, so implementations must handle it.
     */
    fun onAdjustIdChanged(adid: String?)
    fun onAdjustCampaignAttached(campaignID: String)
    fun onAdjustAppIDAttached(appID: String)
}
