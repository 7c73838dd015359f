/*
 * Carries one network result as either an error or a success object, with both null meaning
 * loading. parseResponse turns a Retrofit Response into an Event: status 200 gives a success, and
 * any other status has its body converted to APIError. That APIError's code then gets a translated
 * message through generateApiError, which also asks the shared globalVM to log out for certain
 * codes.
 */
package com.evterel.util

import com.evterel.core.GlobalVM
import com.evterel.core.MyApp
import com.evterel.model.APIError
import com.evterel.model.ErrorEnum
import com.evterel.network.ApiQPInterface
import retrofit2.Response

class Event<T>(val error: Error?, val successObj: T?) {

    companion object {
        /**
         * Must be set before error responses arrive; while it is null, the logout step is skipped
         * silently.
         */
        var globalVM: GlobalVM? = null
        fun <T> parseResponse(response: Response<T>): Event<T> {
            // Only exactly 200 counts as success, so other 2xx codes take the error path; a null
            // body here yields an Event that isLoading reports as loading.
            return if (response.code() == 200) {
                val o = response.body()
                Event(null, o)
            } else {
                // A missing error body, where the `!!` throws, or a body that cannot be converted
                // falls to the generic error.
                try {
                    val converter = ApiQPInterface.retrofit()
                        .responseBodyConverter<APIError>(APIError::class.java, arrayOfNulls<Annotation>(0))
                    val e = converter.convert(response.errorBody()!!) as APIError
                    Event(generateApiError(Error(e.error.code, e.error.message)), null)
                } catch (e: Exception) {
                    Event(Error(ErrorEnum.GENERIC_ERROR), null)
                }
            }
        }


        /**
         * The logout check uses the incoming error's code, and the returned Error keeps that same
         * code.
         */
        fun generateApiError(error: Error): Error {
            val message = getErrorMessage(error.code)
            // Fall back to the server message when no usable translation exists
            return Error(error.code, if (message.isNullOrEmpty() || message == "String resource ID #0x0") error.message else message).also {
                if (error.isClientLogoutNeeded())
                    globalVM?.clientLogout(error)
            }
        }

        fun getErrorMessage(code: Int): String {
            // The lookup key is an underscore plus the code, so code 403 looks up "_403"; a
            // missing or empty entry falls back to the unknown_error text.
            var template = MyApp.getTextTranslate("_$code")
            if(template.isNullOrEmpty()){
                template = MyApp.getTextTranslate("unknown_error").toString()
            }
            return template
        }
    }

    /**
     * True only when neither field is set.
     */
    fun isLoading(): Boolean {
        return successObj == null && error == null
    }
}
