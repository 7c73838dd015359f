/*
 * Sends a wallet-creation request with the user's name, surname, tc and birth date through ApiQP.
 * Both the HTTP reply and any transport error end up as an Event on obsCreateWallet.
 */
package com.evterel.qumparam

import androidx.lifecycle.MutableLiveData

import com.evterel.core.BaseScreenVM
import com.evterel.model.OperationResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateWalletVM: BaseScreenVM() {

    var obsCreateWallet = MutableLiveData<Event<OperationResponse>>()

    fun createWallet(token: String?, name: String, surname: String, tc: String, birthDate: String) {
        // With a null token no request is made and no event is emitted.
        if (token == null) return

        ApiQP.instance().createWallet(token,name, surname, tc, birthDate).enqueue(object : Callback<OperationResponse> {

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsCreateWallet.value = Error.parseError(t)
            }

            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse> ) {
                // This is set directly rather than posted, so observers are notified during this
                // callback.
                obsCreateWallet.value = Event.parseResponse(response)
            }
        })
    }
}
