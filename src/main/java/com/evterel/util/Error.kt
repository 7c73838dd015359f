/*
 * Pairs a numeric code with a message, turns thrown exceptions into failed Events, and tells
 * whether a code should end the client session.
 */
package com.evterel.util

import com.evterel.model.ErrorEnum
import java.io.IOException
import java.net.UnknownHostException

class Error(var code: Int, var message: String) {

    constructor(errorEnum: ErrorEnum) : this(code = errorEnum.code, message = errorEnum.message)

    companion object {
        // Codes for which both isClientLogoutNeeded checks return true; only membership matters.
        val clientLogoutErrorList = setOf(108, 111, 403, 117)

        // The returned Event always has a null success object, so it counts as an error rather
        // than as loading.
        fun <T> parseError(t: Throwable): Event<T> {
            // UnknownHostException is an IOException, so it has to be checked first
            return when (t) {
                is UnknownHostException -> Event(Error(ErrorEnum.UNKNOWN_HOST), null)
                is IOException -> Event(Error(ErrorEnum.TIMEOUT), null)
                else -> {
                    Event(Error(ErrorEnum.GENERIC_ERROR), null)
                }
            }
        }
        // A null code never needs a logout; otherwise it must be in the set.
        fun isClientLogoutNeeded(code: Int?): Boolean{
            return code!= null && clientLogoutErrorList.contains(code)
        }
    }

    /**
     * Instance form of the same check, using this error's own code.
     */
    fun isClientLogoutNeeded(): Boolean{
        return clientLogoutErrorList.contains(this.code)
    }
}
