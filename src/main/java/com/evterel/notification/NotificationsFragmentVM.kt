/*
 * Holds the results of three separate network calls for a notifications screen: a page of
 * announcements, a page of notifications for a token, and deletion of one notification. Each
 * method enqueues an asynchronous ApiQP request and writes the outcome into its own LiveData,
 * either the parsed response or the parsed error. Observers read those LiveData fields. The calls
 * share no state and may run in any order.
 */
package com.evterel.notification

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.model.NotificationResponse
import com.evterel.model.OperationResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsFragmentVM : BaseScreenVM() {

    /**
     * Each LiveData holds an Event carrying either a success or an error, so one observer handles
     * both outcomes. A newer result replaces the older one.
     */
    var obsNotificationResponse = MutableLiveData<Event<NotificationResponse>>()
    var obsAnnouncementResponse = MutableLiveData<Event<NotificationResponse>>()
    var obsDeleteResponse = MutableLiveData<Event<OperationResponse>>()

    /**
     * distributorId may be null and is passed through unchanged. The result lands in
     * obsAnnouncementResponse, not obsNotificationResponse.
     */
    fun getAnnouncements(page: Int, edition: String, distributorId: String?) {

        ApiQP.instance()
            .getAnnouncements(page, edition, distributorId)
            .enqueue(object : Callback<NotificationResponse> {
                override fun onFailure(call: Call<NotificationResponse>, t: Throwable) {
                    // Retrofit runs enqueue callbacks on the Android main thread by default, so
                    // setting value directly is allowed. Transport failures are converted by
                    // Error.parseError into the same Event type.
                    obsAnnouncementResponse.value = Error.parseError(t)
                }

                override fun onResponse(call: Call<NotificationResponse>, response: Response<NotificationResponse>) {
                    obsAnnouncementResponse.value = Event.parseResponse(response)
                }
            })
    }

    fun getNotifications(token: String, page: Int) {
        ApiQP.instance()
            .getNotifications(token, page)
            .enqueue(object : Callback<NotificationResponse> {
                override fun onFailure(call: Call<NotificationResponse>, t: Throwable) {
                    obsNotificationResponse.value = Error.parseError(t)
                }

                override fun onResponse(call: Call<NotificationResponse>, response: Response<NotificationResponse>) {
                    obsNotificationResponse.value = Event.parseResponse(response)
                }
            })
    }

    /**
     * The delete outcome is reported only through obsDeleteResponse. No notification list held
     * here is changed.
     */
    fun deleteNotification(token: String, notifId: String) {
        ApiQP.instance()
            .deleteNotification(token, notifId)
            .enqueue(object : Callback<OperationResponse> {
                override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                    obsDeleteResponse.value = Error.parseError(t)
                }

                override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                    obsDeleteResponse.value = Event.parseResponse(response)
                }
            })
    }

}
