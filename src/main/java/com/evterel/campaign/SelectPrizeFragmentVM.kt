/*
 * Holds the prize screen's state and runs its two network calls. Each call is enqueued through
 * ApiQP, and its outcome is posted as an Event to the matching LiveData that the fragment
 * observes. Retrofit's Android callbacks run on the main thread by default, so value is set
 * directly. The fragment sets mAssetId, while mChosen and mOptionId come from the options response
 * and are read when a prize is sent.
 */
package com.evterel.campaign

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.model.OperationResponse
import com.evterel.model.UserRewardOptionsResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectPrizeFragmentVM : BaseScreenVM() {

    var obsGetRewardOptions = MutableLiveData<Event<UserRewardOptionsResponse>>()
    var obsSelectRewardOption = MutableLiveData<Event<OperationResponse>>()

    var mChosen: String? = null
    var mOptionId: String? = null
    var mAssetId: String? = null

    fun getRewardOptions(token: String, assetId: String){
        ApiQP.instance().getRewardOptions(token, assetId).enqueue(object : Callback<UserRewardOptionsResponse>{
            override fun onFailure(call: Call<UserRewardOptionsResponse>, t: Throwable) {
                // Transport failures also become an event, so the observer gets a result either
                // way.
                obsGetRewardOptions.value = Error.parseError(t)
            }

            override fun onResponse(
                call: Call<UserRewardOptionsResponse>,
                response: Response<UserRewardOptionsResponse>
            ) {
                // Every HTTP response, whatever its status code, is passed to Event.parseResponse.
                obsGetRewardOptions.value = Event.parseResponse(response)
            }

        })
    }

    fun selectRewardOption(token: String,optionId:String,prizeId: String){
        ApiQP.instance().selectRewardOption(token, optionId, prizeId).enqueue(object : Callback<OperationResponse>{
            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsSelectRewardOption.value = Error.parseError(t)
            }

            override fun onResponse(
                call: Call<OperationResponse>,
                response: Response<OperationResponse>
            ) {
                obsSelectRewardOption.value = Event.parseResponse(response)
            }

        })
    }

}
