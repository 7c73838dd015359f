/*
 * Reports the result of a campaign reward request to a LiveData wrapped in a Kotlin Ref.ObjectRef.
 * Any HTTP response, including a non-2xx one, clears the waiting flag on the shared AdjustInfo and
 * saves it to Hawk under "ADJUST_INFO".
 */
package com.evterel.core

import androidx.lifecycle.MutableLiveData
import com.orhanobut.hawk.Hawk
import com.evterel.model.AdjustInfo
import com.evterel.model.OperationResponse
import com.evterel.util.Error
import com.evterel.util.Event
import com.evterel.util.logD
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdjustRewardCheckCallback(private val resp: Ref.ObjectRef<MutableLiveData<Event<OperationResponse>>>,
                           private val campaignId: String, private val adjustInfo: AdjustInfo)
    : Callback<OperationResponse> {

    override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
        // A network failure changes neither rewardRequestWaiting nor the saved copy.
        resp.element.value = Error.parseError(t)
        logD("adjust campaign sent error: $campaignId")
    }

    override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
        resp.element.value = Event.parseResponse(response)
        // The flag is cleared before saving, so the stored object no longer marks the request as
        // waiting.
        adjustInfo.rewardRequestWaiting = false
        Hawk.put("ADJUST_INFO", adjustInfo)
        logD("adjust campaign sent success: $campaignId , http code: " + response.code())
    }
}
