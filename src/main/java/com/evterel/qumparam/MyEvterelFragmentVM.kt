/*
 * Connects screen actions to the ApiQP backend. Each public method takes a token and sometimes a
 * payload, enqueues one asynchronous Retrofit call, and writes the parsed result to the LiveData
 * field kept for that request. Successful responses go through Event.parseResponse and transport
 * failures through Error.parseError, so an observer sees both outcomes on the same field. Most
 * methods return silently when the token is null or empty, and then they post nothing. The reward
 * list is the only call that changes the returned data: it carries each brand section's expanded
 * flag over from the list already held in obsRewardList.
 */
package com.evterel.qumparam

import androidx.lifecycle.MutableLiveData

import com.evterel.core.BaseScreenVM
import com.evterel.model.Accumulation
import com.evterel.model.BrandRewardItem
import com.evterel.model.CampaignListResponse
import com.evterel.model.DeliveryComplete
import com.evterel.model.DeliveryItem
import com.evterel.model.GetOTPResponse
import com.evterel.model.GetVerifyMailResponse
import com.evterel.model.MarkItem
import com.evterel.model.MintedBuyComplete
import com.evterel.model.MintedBuyControl
import com.evterel.model.MintedDeliveryCalculateResponse
import com.evterel.model.MintedDeliveryResponse
import com.evterel.model.OperationResponse
import com.evterel.model.RewardListResponse
import com.evterel.model.SipayReadQrCode
import com.evterel.model.Wallet
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen state holder for the Evterel account screen. Each request posts its outcome, success or
 * failure, to its own LiveData as an Event, so every observer reads both paths from one stream.
 */
class MyEvterelFragmentVM : BaseScreenVM() {

    /**
     * Holds the last published reward list, and fetchRewardList reads it to restore section
     * expansion before replacing it. Because of that, its current value also serves as the
     * previous state for the next fetch.
     */
    var obsRewardList = MutableLiveData<Event<RewardListResponse>>()
    var obsSendToWallet = MutableLiveData<Event<OperationResponse>>()
    var obsMarkItem = MutableLiveData<Event<MarkItem>>()
    var obsGetCashCampaigns = MutableLiveData<Event<CampaignListResponse>>()
    /**
     * Declared val, unlike its neighbours, so it cannot be replaced with a new instance. If any of
     * the var fields were reassigned, observers would stay on the old object and miss later
     * results.
     */
    val obsGetWallet = MutableLiveData<Event<Wallet>>()
    var obsSendMailCode = MutableLiveData<Event<GetOTPResponse>>()
    var obsVerifyMail = MutableLiveData<Event<GetVerifyMailResponse>>()
    var obsKyc = MutableLiveData<Event<OperationResponse>>()
    var obsCodeApply = MutableLiveData<Event<OperationResponse>>()
    var obsCreateVirtualCode = MutableLiveData<Event<OperationResponse>>()
    var obsSipayPayment = MutableLiveData<Event<OperationResponse>>()

    /**
     * The minted fields below each take the result of one minted-wallet request: creation, buy and
     * sell checks, completions, delivery list, delivery cost and delivery completion.
     */
    var obsAccumulation = MutableLiveData<Event<Accumulation>>()
    var obsMintedCreate = MutableLiveData<Event<OperationResponse>>()
    /**
     * Shares its name with the method that fills it. Inside the callbacks, the bare name refers to
     * this property, not to the function.
     */
    var mintedBuyControl = MutableLiveData<Event<MintedBuyControl>>()
    /**
     * Uses the same result type as the buy check, MintedBuyControl, even though it holds the
     * sell-side outcome.
     */
    var mintedSellControl = MutableLiveData<Event<MintedBuyControl>>()
    var obsmintedBuyComplete = MutableLiveData<Event<OperationResponse>>()
    var obsmintedSellComplete = MutableLiveData<Event<OperationResponse>>()
    var obsMintedDeliveryList = MutableLiveData<Event<MintedDeliveryResponse>>()
    var obsMintedCalculate = MutableLiveData<Event<MintedDeliveryCalculateResponse>>()
    var obsMintedComplete = MutableLiveData<Event<OperationResponse>>()

    /**
     * Sends the request only for a non-empty token. For a null or empty token it returns at once
     * without posting, so an observer waiting on obsMintedCalculate receives no event.
     */
    fun postDeliveryCalculate(token: String?, deliveryItem: DeliveryItem) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().mintedDeliveryCalculate(token, deliveryItem).enqueue(object : Callback<MintedDeliveryCalculateResponse> {
            override fun onFailure(call: Call<MintedDeliveryCalculateResponse>, t: Throwable) {
                // Covers a network or conversion failure: Error.parseError turns the Throwable
                // into an Event, which is posted to the same field as a success.
                obsMintedCalculate.value = Error.parseError(t)
            }

            override fun onResponse(call: Call<MintedDeliveryCalculateResponse>, response: Response<MintedDeliveryCalculateResponse>) {
                // The whole Response goes to Event.parseResponse, including non-2xx codes.
                // Retrofit's Android default runs callbacks on the main thread, which setting
                // value requires.
                obsMintedCalculate.value = Event.parseResponse(response)
            }
        })
    }

    /**
     * Uses the same token guard as the cost calculation and posts its OperationResponse outcome to
     * obsMintedComplete.
     */
    fun completeDelivery(token: String?, deliveryItem: DeliveryComplete) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().mintedDeliveryComplete(token, deliveryItem).enqueue(object : Callback<OperationResponse> {
            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsMintedComplete.value = Error.parseError(t)
            }

            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsMintedComplete.value = Event.parseResponse(response)
            }
        })
    }

    /**
     * Returns without posting when the token is null or empty.
     */
    fun fetchMintedDeliveryList(token: String?) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().getMintedDeliveryList(token).enqueue(object : Callback<MintedDeliveryResponse> {
            override fun onResponse(call: Call<MintedDeliveryResponse>, response: Response<MintedDeliveryResponse>) {
                obsMintedDeliveryList.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<MintedDeliveryResponse>, t: Throwable) {
                obsMintedDeliveryList.value = Error.parseError(t)
            }
        })
    }

    /**
     * Takes a non-null token with no emptiness check, unlike most methods here, so the request
     * goes out for any string passed in.
     */
    fun fetchRewardList(token: String) {
        ApiQP.instance().getRewardList(token).enqueue(object : Callback<RewardListResponse> {
            override fun onResponse(call: Call<RewardListResponse>, response: Response<RewardListResponse>) {
                // The response is parsed first so the section flags can be set on the new items
                // before they are published.
                val event = Event.parseResponse(response)
                // Carry over each brand section's expanded state from the previously shown list
                event.successObj?.used?.forEach { item: BrandRewardItem ->
                    val lastItem = obsRewardList.value?.successObj?.used?.findLast { it.brand?.id == item.brand?.id }
                    // Parses as (no rewards && (previous used list empty or absent)) || previous
                    // match was expanded. For example, on a first load with no earlier value, a
                    // brand with 0 rewards opens and a brand with 3 rewards stays closed. On a
                    // later load, a brand that was expanded stays expanded whatever its count.
                    // findLast compares brand ids, so two items whose brand or id is null count as
                    // a match.
                    item.mIsSectionExpanded = (item.rewards?.size ?: 0) <= 0 && obsRewardList.value?.successObj?.used?.isEmpty() ?: true || lastItem?.mIsSectionExpanded == true
                }
                // Applies the same rule to unused rewards, matched only against the previous
                // unused list. A brand that moves from used to unused therefore does not keep its
                // used-side state.
                event.successObj?.unused?.forEach { item: BrandRewardItem ->
                    val lastItem = obsRewardList.value?.successObj?.unused?.findLast { it.brand?.id == item.brand?.id }
                    item.mIsSectionExpanded = (item.rewards?.size ?: 0) <= 0 && obsRewardList.value?.successObj?.unused?.isEmpty() ?: true || lastItem?.mIsSectionExpanded == true
                }
                // Published only after both loops, because the loops read the old value from this
                // same field. Assigning it earlier would compare the new list with itself.
                obsRewardList.value = event
            }

            override fun onFailure(call: Call<RewardListResponse>, t: Throwable) {
                // The failure event replaces the held list, so whatever it carries is what the
                // next fetchRewardList compares against for expansion state.
                obsRewardList.value = Error.parseError(t)
            }
        })
    }

    /**
     * Has no token guard. The server's MarkItem reply, parsed as an Event, is what observers of
     * obsMarkItem receive.
     */
    fun markItem(token: String, item: MarkItem) {
        ApiQP.instance().markReward(token, item).enqueue(object : Callback<MarkItem> {
            override fun onResponse(call: Call<MarkItem>, response: Response<MarkItem>) {
                obsMarkItem.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<MarkItem>, t: Throwable) {
                obsMarkItem.value = Error.parseError(t)
            }
        })
    }

    /**
     * Posts to obsCreateVirtualCode. There is no separate Card-named field.
     */
    fun createVirtualCard(token: String?) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().createSipayVirtualCard(token).enqueue(object : Callback<OperationResponse> {
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsCreateVirtualCode.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsCreateVirtualCode.value = Error.parseError(t)
            }
        })
    }

    /**
     * Forwards the scanned QR payload unchanged. Nothing is posted when the token is null or
     * empty.
     */
    fun sipayPayment(token: String?, qrCode: SipayReadQrCode) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().startSipayPayment(token, qrCode).enqueue(object : Callback<OperationResponse> {
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsSipayPayment.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsSipayPayment.value = Error.parseError(t)
            }
        })
    }

    /**
     * Guards only against null, so an empty token is still sent. The amount goes through
     * unchanged, with no range check here.
     */
    fun sendToWallet(token: String?, amount: Int) {
        if (token == null) return
        ApiQP.instance().sendToWallet(token, amount).enqueue(object : Callback<OperationResponse> {
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsSendToWallet.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsSendToWallet.value = Error.parseError(t)
            }
        })
    }

    /**
     * Needs no token. distributorId may be null and is passed to ApiQP as it is.
     */
    fun fetchCashCampaigns(edition: String, distributorId: String?) {
        ApiQP.instance().fetchCashCampaigns(edition, distributorId).enqueue(object : Callback<CampaignListResponse> {
            override fun onResponse(call: Call<CampaignListResponse>, response: Response<CampaignListResponse>) {
                obsGetCashCampaigns.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<CampaignListResponse>, t: Throwable) {
                obsGetCashCampaigns.value = Error.parseError(t)
            }
        })
    }

    /**
     * The buy and sell checks both send a MintedBuyComplete and get back a MintedBuyControl. They
     * differ only in the endpoint called and the field they write.
     */
    fun mintedBuyControl(token: String?, complete: MintedBuyComplete) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().mintedBuyControl(token, complete).enqueue(object : Callback<MintedBuyControl> {
            override fun onResponse(call: Call<MintedBuyControl>, response: Response<MintedBuyControl>) {
                mintedBuyControl.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<MintedBuyControl>, t: Throwable) {
                mintedBuyControl.value = Error.parseError(t)
            }
        })
    }

    /**
     * Mirrors mintedBuyControl but calls the sell endpoint and posts to mintedSellControl.
     */
    fun mintedSellControl(token: String?, complete: MintedBuyComplete) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().mintedSellControl(token, complete).enqueue(object : Callback<MintedBuyControl> {
            override fun onResponse(call: Call<MintedBuyControl>, response: Response<MintedBuyControl>) {
                mintedSellControl.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<MintedBuyControl>, t: Throwable) {
                mintedSellControl.value = Error.parseError(t)
            }
        })
    }

    /**
     * Uses the same payload type as the check step. Nothing here requires mintedBuyControl to have
     * run first.
     */
    fun mintedBuyComplete(token: String?, complete: MintedBuyComplete) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().mintedBuyComplete(token, complete).enqueue(object : Callback<OperationResponse> {
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsmintedBuyComplete.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsmintedBuyComplete.value = Error.parseError(t)
            }
        })
    }

    /**
     * Sell-side counterpart of mintedBuyComplete, posting to obsmintedSellComplete.
     */
    fun mintedSellComplete(token: String?, complete: MintedBuyComplete) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().mintedSellComplete(token, complete).enqueue(object : Callback<OperationResponse> {
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsmintedSellComplete.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsmintedSellComplete.value = Error.parseError(t)
            }
        })
    }

    /**
     * Posts the creation outcome to obsMintedCreate and sends nothing when the token is null or
     * empty.
     */
    fun createMintedWallet(token: String?) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().createMintedWallet(token).enqueue(object : Callback<OperationResponse> {
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsMintedCreate.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsMintedCreate.value = Error.parseError(t)
            }
        })
    }

    /**
     * Reads the accumulation summary into obsAccumulation, with the same empty-token early return.
     */
    fun getAccumulation(token: String?) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().getAccumulation(token).enqueue(object : Callback<Accumulation> {
            override fun onResponse(call: Call<Accumulation>, response: Response<Accumulation>) {
                obsAccumulation.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<Accumulation>, t: Throwable) {
                obsAccumulation.value = Error.parseError(t)
            }
        })
    }

    /**
     * Fills obsGetWallet, the single val field, so observers registered once keep receiving every
     * later wallet result.
     */
    fun getWallet(token: String?) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().getWallet(token).enqueue(object : Callback<Wallet> {
            override fun onResponse(call: Call<Wallet>, response: Response<Wallet>) {
                obsGetWallet.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<Wallet>, t: Throwable) {
                obsGetWallet.value = Error.parseError(t)
            }
        })
    }

    /**
     * Starts the bank KYC request and posts its OperationResponse to obsKyc.
     */
    fun kyc(token: String?) {
        if (token.isNullOrEmpty()) return
        ApiQP.instance().bankKyc(token).enqueue(object : Callback<OperationResponse> {
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsKyc.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsKyc.value = Error.parseError(t)
            }
        })
    }

    /**
     * Both the token and the promotion code must be non-empty. If either is null or empty, nothing
     * is sent or posted.
     */
    fun codeApply(token: String?, code: String?) {
        if (token.isNullOrEmpty() || code.isNullOrEmpty()) return
        ApiQP.instance().applyPromotion(token, code).enqueue(object : Callback<OperationResponse> {
            override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
                obsCodeApply.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                obsCodeApply.value = Error.parseError(t)
            }
        })
    }
}
