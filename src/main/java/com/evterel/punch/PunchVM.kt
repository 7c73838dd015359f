/*
 * Wraps the two punch network calls, each taking a token and a reward id, and publishes their
 * outcomes as events on its own LiveData. Both methods return without sending a request when
 * either argument is null or empty, so observers then receive nothing. Parsed HTTP responses and
 * transport failures end up on the same LiveData, so observers must tell them apart from the event
 * itself.
 */
package com.evterel.punch

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.model.OperationResponse
import com.evterel.model.PunchRewardsResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PunchVM : BaseScreenVM() {
    var mGetPunchReward = MutableLiveData<Event<PunchRewardsResponse>>()
    var obsCompletePunch: MutableLiveData<Event<OperationResponse>> = MutableLiveData()

    fun getPunchReward(
        token: String?,
        id: String?
    ) {
        if (token.isNullOrEmpty() || id.isNullOrEmpty())
            return

        ApiQP.instance().getPunchRewards(token, id).enqueue(object : Callback<PunchRewardsResponse> {
            override fun onResponse(call: Call<PunchRewardsResponse>, response: Response<PunchRewardsResponse>) {
                val event = Event.parseResponse(response)
                // Retrofit on Android delivers this callback on the main thread, so the value can
                // be set directly instead of posted.
                mGetPunchReward.value = event
            }

            override fun onFailure(call: Call<PunchRewardsResponse>, t: Throwable) {
                // A failure is turned into an event of the same type as a parsed response, so it
                // reaches the same observers.
                mGetPunchReward.value = Error.parseError(t)
            }

        })
    }

    fun completePunch(
        token: String?,
        id: String?
    ) {
        if (token.isNullOrEmpty() || id.isNullOrEmpty())
            return

        ApiQP.instance().completePunch(token, id).enqueue(object : Callback<OperationResponse> {
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                val event = Event.parseResponse(response)
                obsCompletePunch.value = event
            }

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsCompletePunch.value = Error.parseError(t)
            }

        })
    }
}
