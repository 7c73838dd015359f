/*
 * Handles the member fetch response. Any HTTP reply marks the view model's user request as done,
 * passes a parsed successObj to updateUserFromServer, and then publishes the parsed event to the
 * subscriber.
 */
package com.evterel.core

import androidx.lifecycle.MutableLiveData
import com.evterel.model.MemberResponse
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchMemberCallback(private val subscriber: MutableLiveData<Event<MemberResponse>>,
                          private val vm: GlobalVM): Callback<MemberResponse> {
    /**
     * A network failure leaves isGetUserRequestDone untouched, so the request is not marked done.
     */
    override fun onFailure(call: Call<MemberResponse>, t: Throwable) {
        subscriber.value = Error.parseError(t)
    }

    override fun onResponse(call: Call<MemberResponse>, response: Response<MemberResponse>) {
        vm.isGetUserRequestDone = true
        response.let {
            Event.parseResponse(it).let {
                // When successObj is null, the stored user is left as is and only the event is
                // published.
                if (it.successObj != null) {
                    vm.updateUserFromServer(it.successObj!!)
                }
                subscriber.value = it
            }
        }
    }

}
