/*
 * Holds three server calls for the spin screen; each sends an asynchronous request through ApiQP
 * and publishes the outcome into its own LiveData. Success and failure land in the same field, so
 * an observer watches one stream per request. The three calls share no state and can be made in
 * any order.
 */
package com.evterel.spin

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.model.RewardPost
import com.evterel.model.RewardPostResponse
import com.evterel.model.SpinRewardOptionsResponse
import com.evterel.model.WonRewards
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpinVM : BaseScreenVM() {
    /**
     * Holds the reward options for one id; each fetchSpinRewards call replaces the previous value.
     */
    var mRewardOptions = MutableLiveData<Event<SpinRewardOptionsResponse>>()
    var mRewardPostResponse = MutableLiveData<Event<RewardPostResponse>>()
    var mGetWonRewards = MutableLiveData<Event<WonRewards>>()

    /**
     * Token and id go to the request unchecked, and the result arrives later through the callback,
     * never as a return value.
     */
    fun fetchSpinRewards(token: String, id: String) {
        ApiQP.instance().getSpinRewards(token, id).enqueue(object : Callback<SpinRewardOptionsResponse> {
            override fun onResponse(call: Call<SpinRewardOptionsResponse>, response: Response<SpinRewardOptionsResponse>) {
                // This assigns through value rather than postValue, so it relies on the callback
                // running on the main thread.
                mRewardOptions.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<SpinRewardOptionsResponse>, t: Throwable) {
                mRewardOptions.value = Error.parseError(t)
            }
        })
    }

    fun getRewards(token: String) {
        ApiQP.instance().getRewards(token).enqueue(object : Callback<WonRewards> {
            override fun onResponse(call: Call<WonRewards>, response: Response<WonRewards>) {
                mGetWonRewards.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<WonRewards>, t: Throwable) {
                mGetWonRewards.value = Error.parseError(t)
            }
        })
    }

    /**
     * Posting a prize only updates mRewardPostResponse and leaves mGetWonRewards unchanged; call
     * getRewards to reload that list.
     */
    fun postSpinPrize(token: String, body: RewardPost) {
        ApiQP.instance().postSpinReward(token, body).enqueue(object : Callback<RewardPostResponse> {
            override fun onResponse(call: Call<RewardPostResponse>, response: Response<RewardPostResponse>) {
                mRewardPostResponse.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<RewardPostResponse>, t: Throwable) {
                mRewardPostResponse.value = Error.parseError(t)
            }
        })
    }

}
