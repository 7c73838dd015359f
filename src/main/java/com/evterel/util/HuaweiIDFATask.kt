/*
 * Variant of GoogleIDFATask that reads the Huawei advertising ID instead, keeping the parent's
 * listener, context and AsyncTask threading. doInBackground starts from an empty string and
 * replaces it only on a successful read, so each skipped or failed path reports empty.
 */
package com.evterel.util

import prinerel.sdk.base.PrineRelLog
import prinerel.sdk.base.PrineRelUtil

import android.content.Context

import com.huawei.hms.ads.identifier.AdvertisingIdClient

import java.io.IOException

class HuaweiIDFATask(var listener: AdvertisingIDListener, var context: Context) : GoogleIDFATask(listener, context) {

    override fun doInBackground(vararg values: Void?): String {
        var advertisingId = ""

        // Skips the Huawei call entirely when PrineRelUtil.isClassAvailable reports this class
        // name unavailable.
        val classAvailable = PrineRelUtil.isClassAvailable("com.huawei.hms.ads.identifier.AdvertisingIdClient")

        if (classAvailable) {
            try {
                if (mContext == null)
                    PrineRelLog.e("Huawei advertising id context is null")
                else {
                    try {
                        val advertisingIdInfo: AdvertisingIdClient.Info? = AdvertisingIdClient.getAdvertisingIdInfo(mContext)

                        // A null info or null id keeps the empty result.
                        advertisingId = advertisingIdInfo?.id ?: ""
                    } catch (e: IOException) {
                        PrineRelLog.e("Huawei getAdvertisingIdInfo IOException")
                    }
                }
            } catch (e: Exception) {
                PrineRelLog.allError("Huawei Ads services is not available in this device. PrineRel custom id should be used to become a tester instead of Huawei Advertising Id.", e)
            }
        }

        return advertisingId
    }

    /**
     * Unlike the parent, skips the super call and the log line.
     */
    override fun onPostExecute(result: String?) {
        if (result.isNullOrEmpty())
            mAdvertisingIDListener.onAdvertisingIDError()
        else
            mAdvertisingIDListener.onAdvertisingIDAvailable(result)
    }
}
