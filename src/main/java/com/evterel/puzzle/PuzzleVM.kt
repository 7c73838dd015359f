/*
 * Loads a single puzzle by id and reports its completion, each through an enqueued Retrofit call
 * whose parsed Event or error goes into its own LiveData. getPuzzleRowAndColumn separately turns a
 * piece count into grid dimensions.
 */
package com.evterel.puzzle

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.model.PuzzleResponse
import com.evterel.model.RewardPostResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PuzzleVM : BaseScreenVM() {
    var mPuzzleResponse: MutableLiveData<Event<PuzzleResponse>> = MutableLiveData()
    var mRewardPostResponse: MutableLiveData<Event<RewardPostResponse>> = MutableLiveData()

    fun fetchPuzzle(token: String, id: String) {
        ApiQP.instance().getPuzzleReward(auth = token, id = id)
            .enqueue(object : Callback<PuzzleResponse> {
                override fun onResponse(call: Call<PuzzleResponse>, response: Response<PuzzleResponse>) {
                    val event = Event.parseResponse(response)
                    // Assigning value directly relies on Retrofit delivering callbacks on the
                    // Android main thread.
                    mPuzzleResponse.value = event
                }

                override fun onFailure(call: Call<PuzzleResponse>, t: Throwable) {
                    mPuzzleResponse.value = Error.parseError(t)
                }
            })
    }

    fun postPuzzleCompleted(token:String?, id:String?){
        // Returns without any LiveData update, so an observer waiting on mRewardPostResponse
        // receives nothing.
        if(token.isNullOrEmpty() || id.isNullOrEmpty()) return

        ApiQP.instance().postPuzzleCompleted(auth = token, puzzleId = id).enqueue(object: Callback<RewardPostResponse>{
            override fun onResponse(call: Call<RewardPostResponse>, response: Response<RewardPostResponse>) {
                val event = Event.parseResponse(response)
                mRewardPostResponse.value = event
            }

            override fun onFailure(call: Call<RewardPostResponse>, t: Throwable) {
                mRewardPostResponse.value = Error.parseError(t)
            }

        })
    }

    fun getPuzzleRowAndColumn(chunkCount: Int?): Pair<Int, Int> {
        /**
         * use it to find m x n where n == m to get a solid square
         */
        chunkCount ?: return 0 to 0
        val list = arrayListOf<Int>()
        for (i in 1..chunkCount) {
            if (chunkCount % i == 0) list.add(i)
        }
        list.sort()
        // For 12, the sorted divisors are [1,2,3,4,6,12] and index 3 gives 4. Since 16 is not 12,
        // the loop tries 1*4 and 2*4, then finds 3*4=12 and returns 3 to 4. For 9, the divisors
        // are [1,3,9], and index 1 gives 3, so the result is 3 to 3.
        val n1 = list[(list.size / 2)]      //always right-middle of the list can get the square
        if (n1 * n1 == chunkCount) return n1 to n1
        list.forEach { ele ->
            val n2 = ele * n1
            // The first divisor whose product with n1 equals the count becomes the first value;
            // for a prime such as 7 this yields 1 to 7.
            if (n2 == chunkCount) return ele to n1
        }
        return 0 to 0
    }
}
