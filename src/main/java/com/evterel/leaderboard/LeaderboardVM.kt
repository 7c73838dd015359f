/*
 * Loads the leaderboard asynchronously and publishes the outcome on obsLeaderboard as an Event,
 * whether the server answered or the call failed. Observers tell success from error through the
 * Event.
 */
package com.evterel.leaderboard

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.model.Leaderboard
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaderboardVM : BaseScreenVM() {
    var obsLeaderboard = MutableLiveData<Event<Leaderboard>>()

    fun getLeaderboard() {
        ApiQP.instance().getLeaderboard().enqueue(object : Callback<Leaderboard> {
            override fun onResponse(call: Call<Leaderboard>, response: Response<Leaderboard>) {
                // On Android, Retrofit calls back on the main thread, so setting value directly is
                // allowed.
                obsLeaderboard.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<Leaderboard>, t: Throwable) {
                obsLeaderboard.value = Error.parseError(t)
            }
        })
    }
}
