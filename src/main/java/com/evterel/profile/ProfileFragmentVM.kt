/*
 * Keeps the profile screen's observable results and runs the photo upload and delete requests.
 * Each method enqueues an asynchronous Retrofit call, then publishes either the parsed response or
 * the parsed failure on its matching LiveData. The screen reacts by observing rather than through
 * return values. This class never writes the other observables.
 */
package com.evterel.profile

import androidx.lifecycle.MutableLiveData

import com.evterel.core.BaseScreenVM
import com.evterel.model.GetOTPResponse
import com.evterel.model.GetVerifyMailResponse
import com.evterel.model.MemberResponse
import com.evterel.model.OperationResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFragmentVM : BaseScreenVM() {
    /************** Observables **************/
    var obsRegister                 : MutableLiveData<Event<OperationResponse>> = MutableLiveData()

    var obsSendMailCode             : MutableLiveData<Event<GetOTPResponse>> = MutableLiveData()
    var obsVerifyMail               : MutableLiveData<Event<GetVerifyMailResponse>> = MutableLiveData()

    var obsFetchMember               : MutableLiveData<Event<MemberResponse>> = MutableLiveData()

    var obsUploadPicture             : MutableLiveData<Event<OperationResponse>> = MutableLiveData()
    var obsDeletePicture             : MutableLiveData<Event<OperationResponse>> = MutableLiveData()


    /************** Methods *********************/

    fun uploadPicture(token: String, part: MultipartBody.Part) {

        // The call is not tied to any lifecycle. LiveData keeps the latest value, so an observer
        // that attaches later still receives it.
        val call = ApiQP.instance().uploadPhoto(token, part)

        call.enqueue(object : Callback<OperationResponse> {
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                val event: Event<OperationResponse> = Event.parseResponse(response)
                // On Android, Retrofit runs these callbacks on the main thread, which lets value
                // be set directly instead of using postValue.
                obsUploadPicture.value = event
            }

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                // Failures go out on the same observable as server replies, so one observer
                // handles both.
                obsUploadPicture.value = Error.parseError(t)
            }
        })
    }

    fun deletePicture(token: String?) {
        // A null or empty token sends no request and leaves obsDeletePicture unchanged, so no
        // event follows.
        if (!token.isNullOrEmpty()) {
            val call = ApiQP.instance().deletePhoto(token)

            call.enqueue(object : Callback<OperationResponse> {
                override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                    val event: Event<OperationResponse> = Event.parseResponse(response)
                    obsDeletePicture.value = event
                }

                override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                    obsDeletePicture.value = Error.parseError(t)
                }
            })
        }
    }


}
