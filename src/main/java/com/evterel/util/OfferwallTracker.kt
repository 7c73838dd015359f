/*
 * Forwards analytics calls to the EvterelAnalytics singleton only for users that GlobalVM reports
 * as offerwall users. sendEvent tags each event with the app user's IDFA plus the offerwall
 * application and campaign ids. sendWaitingEventsToServer asks the singleton to push its events,
 * behind the same check.
 */
package com.evterel.util

import android.content.Context
import com.evterel.analytics.EvterelAnalytics
import com.evterel.core.GlobalVM

object OfferwallTracker {
    
    /**
     * Silently does nothing for non-offerwall users; evterelCampaignId may be null.
     */
    fun sendEvent(context: Context, event: String, globalVM: GlobalVM, evterelCampaignId: String? = null) {
        if (!globalVM.isOfferwallUser()) return
        val user = globalVM.appUser
        EvterelAnalytics.getInstance()
            .trackEvent(
                context, event, user.IDFA, user.offerwallApplicationId,
                user.offerwallCampaignId, evterelCampaignId
            )
    }
    
    fun sendWaitingEventsToServer(context: Context, globalVM: GlobalVM) {
        if (!globalVM.isOfferwallUser()) return
        EvterelAnalytics.getInstance()
            .sendEventsToServer(context)
    }
    
}
