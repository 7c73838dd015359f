/*
 * Runs PIN, one-time-password and bank-account requests through ApiQP and reports each result on
 * the LiveData field for that operation. Each method checks its guarded argument, starts an
 * asynchronous Retrofit call, and returns at once. Both callbacks write to the same field: HTTP
 * replies go through Event.parseResponse and errors with no reply go through Error.parseError, so
 * observers handle one stream per operation. No method reads another's result, so callers must
 * supply values such as otpId themselves.
 */
package com.evterel.qumparam

import androidx.lifecycle.MutableLiveData

import com.evterel.core.BaseScreenVM
import com.evterel.model.GetOTPResponse
import com.evterel.model.GetVerifyMailResponse
import com.evterel.model.OperationResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreatePinVM : BaseScreenVM() {

    /**
     * Each field is a var. Observers attach to the instance held when they subscribe, so assigning
     * a new MutableLiveData leaves them listening to the old one.
     */
    var obsCreatePin = MutableLiveData<Event<OperationResponse>>()
    var obsCheckPin = MutableLiveData<Event<OperationResponse>>()
    var obsOtp = MutableLiveData<Event<GetOTPResponse>>()
    var verifyOTP = MutableLiveData<Event<GetVerifyMailResponse>>()
    var obsSendBank = MutableLiveData<Event<OperationResponse>>()
    var obsDeleteBank = MutableLiveData<Event<OperationResponse>>()
    var obsUpdateBank = MutableLiveData<Event<OperationResponse>>()

    fun createPin(token: String?, password: String) {
        // A null token ends the call silently: nothing is sent and obsCreatePin gets no event, so
        // a screen waiting on it never hears back.
        if (token == null) { return }

        ApiQP.instance().createPassword(token, password).enqueue(object : Callback<OperationResponse> {

                override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                // Reached only when no HTTP response was obtained, such as on a network error.
                // Error.parseError turns the throwable into an Event of the same type as
                // successful results.
                obsCreatePin.value = Error.parseError(t)
                }

                override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                // Retrofit calls onResponse for any HTTP reply, including non-2xx codes, so
                // telling success from server error is left to Event.parseResponse.
                obsCreatePin.value = Event.parseResponse(response)
                }
            })
    }

    fun checkPin(token: String?, password: String) {
        if (token == null) { return }

        ApiQP.instance().checkPassword(token, password).enqueue(object : Callback<OperationResponse> {

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsCheckPin.value = Error.parseError(t)
            }

            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                // postValue hands the value to the main thread, so observers see it after the
                // current main-loop message. If another post arrives before then, only the later
                // value is delivered.
                obsCheckPin.postValue(Event.parseResponse(response))
            }
        })
    }

    fun getOtpPassword(msisdn: String?, email: String, type: String) {
        // Only msisdn is guarded here; email and type are forwarded unchanged.
        if (msisdn == null) { return }

        ApiQP.instance().getOTPPassword(msisdn, email, type).enqueue(object :
            Callback<GetOTPResponse> {
            override fun onFailure(call: Call<GetOTPResponse>, t: Throwable) {
                obsOtp.value = Error.parseError(t)
            }

            override fun onResponse(call: Call<GetOTPResponse>, response: Response<GetOTPResponse>) {
                obsOtp.postValue(Event.parseResponse(response))
            }
        })
    }

    fun verifyPassword(token: String?, otpId: String, password: String) {
        if (token == null) { return }

        // The result goes to verifyOTP, the one field without the obs prefix.
        ApiQP.instance().verifyPassword(token, otpId, password).enqueue(object : Callback<GetVerifyMailResponse> {

            override fun onFailure(call: Call<GetVerifyMailResponse>, t: Throwable) {
                verifyOTP.value = Error.parseError(t)
            }

            override fun onResponse(call: Call<GetVerifyMailResponse>, response: Response<GetVerifyMailResponse>) {
                verifyOTP.postValue(Event.parseResponse(response))
            }
        })
    }


    fun sendBank(token: String?, name: String?, iban: String?, amount: Int, bankAccountId: String?) {
        // Only token is checked. name, iban and bankAccountId may be null and are forwarded as
        // they are. amount gets no range check, so zero or negative values reach the request.
        if (token == null) { return }
        ApiQP.instance().sendBank(token, name, iban, amount, bankAccountId).enqueue(object : Callback<OperationResponse> {

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsSendBank.value = Error.parseError(t)
            }

            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsSendBank.postValue(Event.parseResponse(response))
            }
        })
    }

    fun deleteBank(token: String?, accountId: String) {
        // A null token skips the request, and obsDeleteBank stays without a new event.
        if (token == null) { return }

        ApiQP.instance().deleteBankAccount(token, accountId).enqueue(object : Callback<OperationResponse> {

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsDeleteBank.value = Error.parseError(t)
            }

            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsDeleteBank.postValue(Event.parseResponse(response))
            }
        })
    }

    fun updateBank(token: String?, name: String, accountId: String) {
        if (token == null) { return }
        ApiQP.instance().updateBankAccount(token, name, accountId).enqueue(object: Callback<OperationResponse>{
            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsUpdateBank.value = Error.parseError(t)
            }

            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                // Deletion and update report on separate fields, so a screen observing both can
                // tell which request finished.
                obsUpdateBank.postValue(Event.parseResponse(response))
            }

        })
    }

}
