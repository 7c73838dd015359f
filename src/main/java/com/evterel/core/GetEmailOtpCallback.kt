/*
 * Publishes the result of an email OTP request to one LiveData: the parsed response for any HTTP
 * reply whatever its status, or the parsed error when the call fails before a reply arrives.
 */
package com.evterel.core

import androidx.lifecycle.MutableLiveData
import com.evterel.model.GetOTPResponse
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetEmailOtpCallback(private val subscriber: MutableLiveData<Event<GetOTPResponse>>): Callback<GetOTPResponse> {
    override fun onFailure(call: Call<GetOTPResponse>, t: Throwable) {
        subscriber.value = Error.parseError(t)
    }

    override fun onResponse(call: Call<GetOTPResponse>, response: Response<GetOTPResponse>) {
        subscriber.value = Event.parseResponse(response)
    }
}
