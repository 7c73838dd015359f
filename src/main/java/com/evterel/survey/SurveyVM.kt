/*
 * Wraps two survey requests, loading a survey and reporting it complete. Each request is guarded
 * by an input check and publishes its asynchronous reply or failure into its own LiveData.
 * SurveyFragment observes only mSurveyResponse.
 */
package com.evterel.survey

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.model.CatalogResponse
import com.evterel.model.OperationResponse
import com.evterel.model.SurveyComplete
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SurveyVM : BaseScreenVM() {
    var mSurveyResponse = MutableLiveData<Event<CatalogResponse>>()
    var mSurveyCompleteResponse = MutableLiveData<Event<OperationResponse>>()

    fun getSurvey(token: String?, id: String?) {
        // Kotlin's isNullOrEmpty contract smart-casts token and id to String inside the block; if
        // either is null or empty, nothing is sent and mSurveyResponse keeps its old value.
        if (!token.isNullOrEmpty() && !id.isNullOrEmpty()) {
            ApiQP.instance().getBasicSurvey(token, id).enqueue(object : Callback<CatalogResponse> {
                override fun onResponse(call: Call<CatalogResponse>, response: Response<CatalogResponse>) {
                    // Success and failure share this field, so observers tell them apart by the
                    // event's successObj and error.
                    mSurveyResponse.value = Event.parseResponse(response)
                }

                override fun onFailure(call: Call<CatalogResponse>, t: Throwable) {
                    mSurveyResponse.value = Error.parseError(t)
                }
            })
        }
    }

    fun completeSurvey(token: String?, complete: SurveyComplete?) {
        // A null body or missing token skips the call silently, and no event is published.
        if (!token.isNullOrEmpty() && complete != null) {
            ApiQP.instance().completeSurvey(token, complete).enqueue(object : Callback<OperationResponse> {
                override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                    mSurveyCompleteResponse.value = Event.parseResponse(response)
                }

                override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                    mSurveyCompleteResponse.value = Error.parseError(t)
                }
            })
        }
    }
}
