/*
 * Uploads a receipt image and publishes the result to observers. uploadReceipt turns the file and
 * image source into multipart parts and picks an endpoint based on whether a campaign ID is
 * present. It then enqueues the call asynchronously, and both callbacks write into
 * mReceiptUploadResponse.
 */
package com.evterel.camera

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.model.ReceiptUploadResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CameraFragmentVM : BaseScreenVM() {

    /**
     * Both success and failure land here, each wrapped as an Event, and every upload overwrites
     * the previous value.
     */
    var mReceiptUploadResponse: MutableLiveData<Event<ReceiptUploadResponse>> = MutableLiveData()

    fun uploadReceipt(token: String, file: File, pieceCount: Int, campaignID: String?, imageSource:String) {
        // The whole file becomes the body of the "image" part, sent under the file's own name.
        val fileBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val multi = MultipartBody.Part.createFormData("image", file.name, fileBody)
        val source = RequestBody.create(MultipartBody.FORM, imageSource)
        var call: Call<ReceiptUploadResponse>? = ApiQP.instance().uploadReceipt(token, pieceCount, multi,source)
        // isNullOrEmpty treats null and "" alike, so either one sends the plain upload; any other
        // value replaces the call with the variant that also sends the ID as a form field.
        if (!campaignID.isNullOrEmpty()) {
            val id = RequestBody.create(MultipartBody.FORM, campaignID)
            call = ApiQP.instance().uploadReceiptWithID(token, pieceCount, multi,source, id)
        }
        if (call != null) {
            call.enqueue(object : Callback<ReceiptUploadResponse> {
                override fun onFailure(call: Call<ReceiptUploadResponse>, t: Throwable) {
                    // Retrofit on Android runs enqueue callbacks on the main thread, which
                    // setValue requires.
                    mReceiptUploadResponse.setValue(Error.Companion.parseError(t))
                }

                override fun onResponse(
                    call: Call<ReceiptUploadResponse>,
                    response: Response<ReceiptUploadResponse>
                ) {
                    mReceiptUploadResponse.setValue(Event.Companion.parseResponse(response))
                }
            })
        }
    }
}
