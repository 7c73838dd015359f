/*
 * Queues install events in Hawk storage and later logs them to Firebase Analytics in one batch.
 * Both methods lock the single shared instance and rewrite the whole stored list. An event tracked
 * during a send therefore waits until the send has finished and the list is gone.
 */
package com.evterel.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk

/**
 * Offerwall install events. trackEvent keeps each event in Hawk until sendEventsToServer hands the
 * waiting ones to Firebase Analytics.
 */
class EvterelAnalytics private constructor() {

    fun trackEvent(
        context: Context, event: String, idfa: String?, offerwallApplicationId: String?,
        offerwallCampaignId: String?, evterelCampaignId: String?
    ) {
        synchronized(this) {
            // Reads the full stored list, or a new empty one, and then writes the whole list back
            // with the new entry appended.
            val events = Hawk.get<ArrayList<HashMap<String, String?>>>(WAITING_EVENTS, ArrayList())
            events.add(
                hashMapOf(
                    "event" to event, "idfa" to idfa, "application_id" to offerwallApplicationId,
                    "campaign_id" to offerwallCampaignId, "evterel_campaign_id" to evterelCampaignId
                )
            )
            Hawk.put(WAITING_EVENTS, events)
        }
    }

    fun sendEventsToServer(context: Context) {
        synchronized(this) {
            val events = Hawk.get<ArrayList<HashMap<String, String?>>>(WAITING_EVENTS, ArrayList())
            val analytics = FirebaseAnalytics.getInstance(context)
            events.forEach { item ->
                val params = Bundle()
                // Every key except event becomes a string parameter; null ids are put as null.
                item.filterKeys { it != "event" }.forEach { (key, value) -> params.putString(key, value) }
                // An entry with no event name is skipped, since logEvent takes a non-null name.
                analytics.logEvent(item["event"] ?: return@forEach, params)
            }
            // The stored list is removed after the loop, so the next trackEvent starts from an
            // empty list.
            Hawk.delete(WAITING_EVENTS)
        }
    }

    companion object {
        private const val WAITING_EVENTS = "EVTEREL_ANALYTICS_EVENTS"
        private val instance = EvterelAnalytics()

        fun getInstance(): EvterelAnalytics = instance
    }
}
