/*
 * Fetches the Google Play advertising ID off the main thread and passes it to an
 * AdvertisingIDListener. doInBackground runs on the AsyncTask worker thread and turns each failure
 * into an empty string. onPostExecute then runs on the main thread, logs the result and picks the
 * callback. The class is open, and a subclass can reuse its listener and context fields.
 */
package com.evterel.util

import android.content.Context
import android.os.AsyncTask

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.evterel.core.MyApp

import java.io.IOException

open class GoogleIDFATask(var mAdvertisingIDListener: AdvertisingIDListener, var mContext: Context) : AsyncTask<Void, Void, String>() {
    override fun doInBackground(vararg params: Void?): String {
        var advertisingIdInfo: AdvertisingIdClient.Info?
        try {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(MyApp.context())
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
            return ""
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
            return ""
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } catch (e: Throwable) {
            return ""
        }

         // A null info object, or an exception while reading its id, also yields an empty string.
         return  try {
              if (advertisingIdInfo == null)
                  ""
              else {
                  try {
                      advertisingIdInfo.id.toString()
                  }catch (e: java.lang.Exception){
                      e.printStackTrace()
                      ""
                  }
              }
          }catch (e: Throwable){
             ""
         }

    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)

        logI("advertisingId: $result")

        // An empty or null result stands for any of the caught failures, so it goes to
        // onAdvertisingIDError; any non-empty ID goes to onAdvertisingIDAvailable.
        if (result.isNullOrEmpty())
            mAdvertisingIDListener.onAdvertisingIDError()
        else
            mAdvertisingIDListener.onAdvertisingIDAvailable(result)
    }
}
