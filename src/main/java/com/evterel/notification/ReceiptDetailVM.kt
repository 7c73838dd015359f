/*
 * Loads one receipt by id for ReceiptDetailFragment. fetchReceiptDetail enqueues an ApiQP call and
 * publishes the outcome, success or error, into mReceiptResponse as an Event.
 */
package com.evterel.notification

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.model.ReceiptDetailResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceiptDetailVM : BaseScreenVM() {

    var mReceiptResponse = MutableLiveData<Event<ReceiptDetailResponse>>()

    /**
     * Each call starts a new request. If two requests overlap, whichever callback runs last sets
     * the final value.
     */
    fun fetchReceiptDetail(token: String, id: String) {
        ApiQP.instance().getReceipt(token, id)
            .enqueue(object : Callback<ReceiptDetailResponse> {

                override fun onResponse(
                    call: Call<ReceiptDetailResponse>,
                    response: Response<ReceiptDetailResponse>
                ) {
                    mReceiptResponse.value = Event.parseResponse(response)
                }

                override fun onFailure(call: Call<ReceiptDetailResponse>, t: Throwable) {
                    mReceiptResponse.value = Error.parseError(t)
                }

            })
    }
}
