/*
 * Holds the gift box screen's two network results as LiveData of Event and builds the list of box
 * images. Each request returns at once when its token or input is missing. Otherwise it enqueues a
 * Retrofit call and converts the outcome: Event.parseResponse handles a response and
 * Error.parseError handles a failure. The result is published on the matching LiveData, where the
 * fragment's observers pick it up. Setting value directly relies on Retrofit's Android default of
 * delivering callbacks on the main thread.
 */
package com.evterel.gift_box

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.evterel.R
import com.evterel.core.BaseVM
import com.evterel.model.GiftBox
import com.evterel.model.GiftBoxReward
import com.evterel.model.RewardPost
import com.evterel.model.RewardPostResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GiftboxFragmentVM : BaseVM() {
    var mRewardOption = MutableLiveData<Event<GiftBoxReward>>()
    var mRewardPost = MutableLiveData<Event<RewardPostResponse>>()
    

    fun getGiftBoxReward(token: String?, id: String?) {
        // A null or empty token or id leaves mRewardOption unchanged, so the screen shows nothing
        // and reports nothing.
        if (token.isNullOrEmpty() || id.isNullOrEmpty()) return


        ApiQP.instance().getGiftboxOptions(token, id).enqueue(
            object : Callback<GiftBoxReward> {
                override fun onResponse(
                    call: Call<GiftBoxReward>,
                    response: Response<GiftBoxReward>
                ) {
                    // Both HTTP success and HTTP error responses arrive here, and parseResponse
                    // turns either into an Event.
                    val result = Event.parseResponse<GiftBoxReward>(response)
                    mRewardOption.value = result
                }

                override fun onFailure(call: Call<GiftBoxReward>, t: Throwable) {
                    mRewardOption.value = Error.parseError(t)
                }

            }
        )
    }


    fun postGiftBoxReward(token: String?, rewardPost: RewardPost?) {
        // Posting needs both a token and a body; otherwise no call is made and mRewardPost is not
        // updated.
        if (token.isNullOrEmpty() || rewardPost == null) return


        ApiQP.instance().postGiftboxReward(token, rewardPost).enqueue(
            object : Callback<RewardPostResponse> {
                override fun onResponse(
                    call: Call<RewardPostResponse>,
                    response: Response<RewardPostResponse>
                ) {
                    val result = Event.parseResponse<RewardPostResponse>(response)
                    mRewardPost.value = result
                }

                override fun onFailure(call: Call<RewardPostResponse>, t: Throwable) {
                    mRewardPost.value = Error.parseError(t)
                }

            }
        )
    }

    /**
     * Returns one drawable per index, up to six. A count of 4 gives gb01 through gb04, counts
     * above 6 still give six, and zero or a negative count gives an empty list.
     */
    fun createBoxesList(count: Int, context: Context): ArrayList<GiftBox> {
        val boxes = ArrayList<GiftBox>()
        for(i in 0 until count) {
            when(i) {
                0 -> {
                    boxes.add(GiftBox(ContextCompat.getDrawable(context, R.drawable.gb01)))
                }
                1 -> {
                    boxes.add(GiftBox(ContextCompat.getDrawable(context, R.drawable.gb02)))
                }
                2 -> {
                    boxes.add(GiftBox(ContextCompat.getDrawable(context, R.drawable.gb03)))
                }
                3 -> {
                    boxes.add(GiftBox(ContextCompat.getDrawable(context, R.drawable.gb04)))
                }
                4 -> {
                    boxes.add(GiftBox(ContextCompat.getDrawable(context, R.drawable.gb05)))
                }
                5 -> {
                    boxes.add(GiftBox(ContextCompat.getDrawable(context, R.drawable.gb06)))
                }

            }
        }
        return boxes
    }
}
