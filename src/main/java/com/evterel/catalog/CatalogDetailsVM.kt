/*
 * Fetches one catalog's details through ApiQP and publishes the outcome as an Event on
 * mCatalogPages, which the details fragment observes.
 */
package com.evterel.catalog

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.model.CatalogDetailsResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CatalogDetailsVM : BaseScreenVM() {

    /**
     * Kept in the view model so it outlives the fragment's view; the fragment fills it and the
     * pager adapter reads the same list.
     */
    var mImageList = mutableListOf<String>()

    var mCatalogPages = MutableLiveData<Event<CatalogDetailsResponse>>()

    fun getCatalogPages(catalogId: String) {
        val call = ApiQP.instance().getCatalogWithId(catalogId)
        call.enqueue(object : Callback<CatalogDetailsResponse> {
            override fun onResponse(
                call: Call<CatalogDetailsResponse>,
                response: Response<CatalogDetailsResponse>,
            ) {
                val event = Event.parseResponse(response)
                // Retrofit on Android runs this callback on the main thread, where setting value
                // is allowed.
                mCatalogPages.value = event

            }

            override fun onFailure(call: Call<CatalogDetailsResponse>, t: Throwable) {
                // A failed call is published on the same LiveData, so observers handle failure
                // through the same path.
                mCatalogPages.value = Error.parseError(t)
            }
        })
    }
}
