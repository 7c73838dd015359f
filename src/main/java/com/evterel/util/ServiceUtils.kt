/*
 * Reports whether Google Play services answers SUCCESS for the given context, and returns false
 * for every other result code. On failure, if the context is a Fragment and the error is
 * user-resolvable, it also requests an error dialog tied to that fragment's activity.
 */
package com.evterel.util

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object ServiceUtils {
    
    fun isPlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        if (resultCode != ConnectionResult.SUCCESS) {
            val isFragment = (context as Any) is Fragment
            if (googleApiAvailability.isUserResolvableError(resultCode) && isFragment) {
                googleApiAvailability.getErrorDialog((context as Any as Fragment).requireActivity(), resultCode, 9000)
            }
            return false
        }
        return true
    }
    
}
