/*
 * Wraps one shared FirebaseAnalytics instance for the whole process. init must run before
 * setCurrentScreen or logEvent, or the lateinit field throws. Each logged event carries its single
 * string under the item_name key.
 */
package com.evterel.util

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics of the application
 */
object AnalyticManager {
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    fun init(activity: Activity) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    }

    fun setCurrentScreen(activity: Activity, screenName: String?) {
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

    fun logEvent(eventName: String, bundleString: String) {
        val bundle = Bundle()
        bundle.putString("item_name", bundleString)
        mFirebaseAnalytics.logEvent(eventName, bundle)
    }


}
