/*
 * Sends the campaign detail screen's network requests through ApiQP and publishes each result as
 * an Event on a LiveData kept for that request. Each public method enqueues one asynchronous
 * Retrofit call. Its callback turns a thrown failure into an Event with Error.parseError, or any
 * HTTP response into an Event with Event.parseResponse, and sets that Event as the observer's
 * value. Retrofit on Android runs enqueue callbacks on the main thread, so the value can be set
 * directly. The calls are independent and can be made in any order, and a newer result replaces
 * the older value on the same observer.
 */
package com.evterel.campaign

import androidx.lifecycle.MutableLiveData

import com.evterel.core.BaseScreenVM
import com.evterel.model.BrandRewardItem
import com.evterel.model.CampaignItem
import com.evterel.model.ClickWinPost
import com.evterel.model.ClickWinResponse
import com.evterel.model.MemberResponse
import com.evterel.model.OperationResponse
import com.evterel.model.ProductResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps one LiveData per request type, so an observer receives only the results of the method that
 * writes to it, plus three plain fields the screen can set and read back.
 */
class CampaignDetailVM: BaseScreenVM() {
    //region OBSERVERS
    var obsCampaignDetail: MutableLiveData<Event<CampaignItem>> =
        MutableLiveData()
    var obsRewardDetail: MutableLiveData<Event<BrandRewardItem>> =
        MutableLiveData()
    var obsProductDetail: MutableLiveData<Event<ProductResponse>> =
        MutableLiveData()
    var obsApplyPromotionCode: MutableLiveData<Event<OperationResponse>> =
        MutableLiveData()
    var obsConvertToPrize: MutableLiveData<Event<OperationResponse>> =
        MutableLiveData()
    var obsGrantCustomer: MutableLiveData<Event<OperationResponse>> =
        MutableLiveData()
    var obsFetchMember: MutableLiveData<Event<MemberResponse>> =
        MutableLiveData()
    var obsClikWinResponse:MutableLiveData<Event<ClickWinResponse>> =
            MutableLiveData()
    //endregion

    //region VARIABLES
    var mAssetId: String? = null
    var mOfferwallAppId: String? = null
    var mType: String?=null
    //endregion

    fun fetchProducts(id: String){
        // Takes only the campaign id and sends no token, unlike the reward, promotion, prize and
        // grant requests below.
        ApiQP.instance().getCampaignProducts(id).enqueue(object : Callback<ProductResponse> {
            override fun onFailure(call: Call<ProductResponse>, t: Throwable) {
                // A thrown failure, such as a lost connection, still reaches the observer as an
                // Event, so observers handle a single type for both outcomes.
                obsProductDetail.value = Error.parseError(t)
            }
            override fun onResponse(call: Call<ProductResponse>, response: Response<ProductResponse>) {
                // parseResponse receives the whole Response, including HTTP error codes, and its
                // result is cast to the observer's Event type before it is published.
                val event = Event.parseResponse<ProductResponse>(response) as Event<ProductResponse>
                obsProductDetail.value = event
            }
        })
    }
    fun fetchCampaign(id: String){
        ApiQP.instance().fetchCampaign(id).enqueue(object : Callback<CampaignItem> {
            override fun onFailure(call: Call<CampaignItem>, t: Throwable) {
                obsCampaignDetail.value = Error.parseError(t)
            }
            override fun onResponse(call: Call<CampaignItem>, response: Response<CampaignItem>) {
                val event = Event.parseResponse<CampaignItem>(response) as Event<CampaignItem>
                obsCampaignDetail.value = event
            }
        })
    }
    fun fetchClickAndWin(token:String,campaignId:String){
        // The campaign id travels in a ClickWinPost body, while the token is passed as a separate
        // argument.
        ApiQP.instance().fetchClickWin(token, ClickWinPost(campaignId)).enqueue(
            object : Callback<ClickWinResponse>{
                override fun onResponse(
                    call: Call<ClickWinResponse>,
                    response: Response<ClickWinResponse>
                ) {
                    val event = Event.parseResponse<ClickWinResponse>(response) as Event<ClickWinResponse>
                    obsClikWinResponse.value = event
                }

                override fun onFailure(call: Call<ClickWinResponse>, t: Throwable) {
                    obsClikWinResponse.value = Error.parseError(t)
                }

            }
        )
    }
    fun fetchReward(token: String, id: String){
        ApiQP.instance().getReward(token, id).enqueue(object : Callback<BrandRewardItem> {
            override fun onFailure(call: Call<BrandRewardItem>, t: Throwable) {
                obsRewardDetail.value = Error.parseError(t)
            }
            override fun onResponse(call: Call<BrandRewardItem>, response: Response<BrandRewardItem>) {
                val event = Event.parseResponse<BrandRewardItem>(response) as Event<BrandRewardItem>
                obsRewardDetail.value = event
            }
        })
    }

    fun applyPromotionCode(token: String, id: String, code: String){
        // The token, id and code are sent unchanged, and the outcome comes back as an
        // OperationResponse on obsApplyPromotionCode.
        ApiQP.instance().applyPromotionCode(token, id, code).enqueue(object : Callback<OperationResponse> {
            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsApplyPromotionCode.value = Error.parseError(t)
            }
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsApplyPromotionCode.value = Event.parseResponse<OperationResponse>(response) as Event<OperationResponse>
            }
        })
    }

    fun convertToPrize(token: String, campaignId: String){
        ApiQP.instance().convertPrize(token, campaignId).enqueue(object : Callback<OperationResponse> {
            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsConvertToPrize.value = Error.parseError(t)
            }
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsConvertToPrize.value = Event.parseResponse<OperationResponse>(response) as Event<OperationResponse>
            }
        })
    }

    /**
     * isGranted is passed on unchanged as an Int, and this method neither checks nor maps its
     * value.
     */
    fun grantCustomer(token: String, customerId: String, isGranted: Int){
        ApiQP.instance().grantCustomer(token, customerId, isGranted).enqueue(object : Callback<OperationResponse> {
            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsGrantCustomer.value = Error.parseError(t)
            }
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                // The callback captures customerId, so the id stamped onto the result is the one
                // passed to this call, even when several grant calls are in flight at once.
                val event = Event.parseResponse<OperationResponse>(response) as Event<OperationResponse>
                // Tag the successful result with the customer it was granted for
                event.successObj?.id = customerId
                // If successObj is null, the safe call skips the tag and the event is published
                // exactly as parsed.
                obsGrantCustomer.value = event
            }
        })
    }
}
