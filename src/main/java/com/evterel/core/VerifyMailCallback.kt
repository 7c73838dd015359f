/*
 * Publishes the outcome of a mail verification request to the subscriber LiveData: the parsed
 * response for every HTTP reply regardless of status, or the parsed error if the call fails
 * without one.
 */
package com.evterel.core

import androidx.lifecycle.MutableLiveData
import com.evterel.model.GetVerifyMailResponse
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyMailCallback(private val subscriber: MutableLiveData<Event<GetVerifyMailResponse>>)
    : Callback<GetVerifyMailResponse> {

    override fun onFailure(call: Call<GetVerifyMailResponse>, t: Throwable) {
        subscriber.value = Error.parseError(t)
    }

    override fun onResponse(call: Call<GetVerifyMailResponse>, response: Response<GetVerifyMailResponse>) {
        subscriber.value = Event.parseResponse(response)
    }

}
