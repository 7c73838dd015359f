/*
 * Outcome of an API call; Error is Resource<Nothing>, so it fits any T.
 */
package com.evtetra.sdk.core.network

import com.evtetra.sdk.base.EvteTraError

sealed class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()
    class Error(val error: EvteTraError) : Resource<Nothing>()
}
