/*
 * Handles the register response. A successful reply to a new registration sets obsUserRegister and
 * calls sendAdjustCampaignId. The parsed response goes to the optional subscriber, and every key
 * in waitingUpdates is then set to false in Hawk. Failures reach only the subscriber and leave the
 * pending flags set.
 */
package com.evterel.core

import androidx.lifecycle.MutableLiveData
import com.orhanobut.hawk.Hawk
import com.evterel.model.OperationResponse
import com.evterel.util.Error
import com.evterel.util.Event
import com.evterel.util.logD
import com.evterel.util.logI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterCallback(private val subscriber: MutableLiveData<Event<OperationResponse>>?,
                       private val isNewRegister: Boolean, private val vm: GlobalVM,
                       private val waitingUpdates: ArrayList<String>)
    : Callback<OperationResponse> {

    override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
        if (subscriber != null)
            subscriber.value = Error.parseError(t)
    }

    override fun onResponse(call: Call<OperationResponse>, response: Response<OperationResponse>) {
        try {
            logI("App User updated with register!!")
            // A repeat registration or a non-successful status skips both the signal and the
            // campaign send.
            if (isNewRegister && response.isSuccessful) {
                vm.obsUserRegister.value = true
                vm.sendAdjustCampaignId()
            }
            subscriber?.value = Event.parseResponse(response)

            //set all flags of appuser action to false since sent to server with register
            for (waitingUpdate in waitingUpdates) {
                logD("App User waitingUpdates sent to server with Register: $waitingUpdate")
                Hawk.put(waitingUpdate, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
