/*
 * Holds caller-set state: evteTraOptions, and the onResult callback. onActivityResult unpacks the
 * session id, the status and the error from the intent extras; the status is false when absent.
 */
package com.evtetra.sdk

import android.app.Activity
import android.content.Intent
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.ui.VerificationActivity

/**
 * Entry object of the SDK. The caller forwards its onActivityResult here; a finished verification
 * is handed to onResult.
 */
object EvteTra {
    var evteTraOptions = EvteTraOptions()
    var onResult: ((sessionId: String?, validationStatus: Boolean, exception: EvteTraError?) -> Unit)? = null

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, non-OK results and missing data are dropped, and so is any result
        // while onResult is unset.
        if (requestCode != VerificationActivity.REQ_CODE || resultCode != Activity.RESULT_OK || data == null) return
        onResult?.invoke(
            data.getStringExtra(VerificationActivity.SESSION_ID),
            data.getBooleanExtra(VerificationActivity.VALIDATION_STATUS, false),
            data.getParcelableExtra(VerificationActivity.VALIDATION_EXCEPTION)
        )
    }
}
