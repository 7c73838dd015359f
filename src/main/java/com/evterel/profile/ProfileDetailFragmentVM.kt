/*
 * Holds LiveData for the email code result and the mail verification result; callers hand these to
 * requests and observe them for the responses.
 */
package com.evterel.profile

import androidx.lifecycle.MutableLiveData

import com.evterel.core.BaseScreenVM
import com.evterel.model.GetOTPResponse
import com.evterel.model.GetVerifyMailResponse
import com.evterel.util.Event

class ProfileDetailFragmentVM : BaseScreenVM() {
    /************** Observables **************/
    var obsSendMailCode: MutableLiveData<Event<GetOTPResponse>> = MutableLiveData()
    var obsVerifyMail: MutableLiveData<Event<GetVerifyMailResponse>> = MutableLiveData()
}
