/*
 * Sends a mini-game log to the server and publishes the reward result through mRewardPostResponse.
 * The call is enqueued, so postMiniGame returns at once and observers see the result later.
 */
package com.evterel.recycle_game

import androidx.lifecycle.MutableLiveData

import com.evterel.core.BaseScreenVM
import com.evterel.model.MiniGameLog
import com.evterel.model.RewardPostResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecycleVM : BaseScreenVM() {

    var mRewardPostResponse = MutableLiveData<Event<RewardPostResponse>>()

    fun postMiniGame(body: MiniGameLog) {
        ApiQP
            .instance()
            .minigameLog(body)
            .enqueue(object : Callback<RewardPostResponse> {
                override fun onResponse(
                    call: Call<RewardPostResponse>,
                    response: Response<RewardPostResponse>
                ) {
                    val parsedResponse = Event.parseResponse(response)
                    mRewardPostResponse.value = parsedResponse
                }

                // Network failures land in the same LiveData as server responses, so an observer
                // gets an Event either way and must check which kind it holds.
                override fun onFailure(call: Call<RewardPostResponse>, t: Throwable) {
                    mRewardPostResponse.value = Error.parseError(t)
                }
            })
    }
}
