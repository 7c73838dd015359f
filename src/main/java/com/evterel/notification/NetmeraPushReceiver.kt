/*
 * Turns push payloads into NotificationItem values and routes them. A received push reaches the
 * shared mListener as an item only while the app is in the foreground; otherwise the listener only
 * gets a signal. An opened push starts MainActivity carrying the item.
 */
package com.evterel.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netmera.NMPushActionCallbacks
import com.evterel.core.MainActivity
import com.evterel.core.MyApp
import com.evterel.model.NotificationItem
import com.evterel.util.NotificationReceivedListener

/**
 * Push callbacks: a received push goes to the listener, an opened one starts MainActivity with the
 * push as its mParcelableNotification extra. The bundle keys are the NotificationItem field names.
 */
class NetmeraPushReceiver : NMPushActionCallbacks {

    override fun onPushReceive(context: Context, bundle: Bundle) {
        if (MyApp.isAppInForeground())
            // With no listener set, the push is dropped here.
            mListener?.onNotificationReceivedInForeground(toNotificationItem(bundle))
        else
            mListener?.onNotificationReceivedInBackground()
    }

    override fun onPushOpen(context: Context, bundle: Bundle) {
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK is required to start an activity from a non-activity context. SINGLE_TOP
        // delivers the intent to onNewIntent when MainActivity is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("mParcelableNotification", toNotificationItem(bundle))
        context.startActivity(intent)
    }

    /**
     * Missing keys give null fields. The time is when the push arrived, in whole seconds: 5999 ms
     * becomes 5.
     */
    private fun toNotificationItem(bundle: Bundle) = NotificationItem(
        bundle.getString("detail"), bundle.getString("action"), System.currentTimeMillis() / 1000,
        bundle.getString("header"), bundle.getString("id"), bundle.getString("assetId"),
        bundle.getString("bigPicture"), bundle.getString("logo"), bundle.getString("type"),
        bundle.getString("receiptStatus")
    )

    companion object {
        // Shared by every receiver instance, so whoever set it last receives all pushes.
        var mListener: NotificationReceivedListener? = null
    }
}
