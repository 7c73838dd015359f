/*
 * Clears the locally pending user-action flags once an update call gets any HTTP response, even a
 * non-2xx one, by writing false to Hawk for every key in waitingUpdates. A failed call only logs,
 * so the flags stay true for a later attempt.
 */
package com.evterel.core

import com.orhanobut.hawk.Hawk
import com.evterel.model.OperationResponse
import com.evterel.util.logD
import com.evterel.util.logE
import com.evterel.util.logI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserUpdateCallback(private val waitingUpdates: ArrayList<String>): Callback<OperationResponse> {

    override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
        logE("App User update failed!!")
    }

    override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
        try {
            logI("App User updated with app open!!")
            //set all flags of appuser action to false since sent to server
            for (waitingUpdate in waitingUpdates) {
                logD("App User waitingUpdates sent to server with app open: $waitingUpdate")
                Hawk.put(waitingUpdate, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
