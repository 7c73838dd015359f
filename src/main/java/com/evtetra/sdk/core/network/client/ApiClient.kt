/*
 * Runs every call on Dispatchers.IO. The request object is serialized with Gson and sent with a
 * blocking OkHttp call, and the answer body is parsed into the given class. Nothing is thrown to
 * the caller: every outcome is a Resource. An error's message comes from the body, the HTTP code
 * or the exception, in that order.
 */
package com.evtetra.sdk.core.network.client

import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.NetworkConstants
import com.evtetra.sdk.core.network.RequestHeader
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.util.Logger
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts a request as JSON to NetworkConstants.baseUrl + path. An error answer's "message" becomes
 * the EvteTraError's message.
 */
class ApiClient {
    private val client = OkHttpClient()
    private val gson = Gson()

    suspend fun <T> post(request: Any, path: String, type: Class<T>, header: RequestHeader): Resource<T> =
        withContext(Dispatchers.IO) {
            try {
                val httpRequest = Request.Builder()
                    .url(NetworkConstants.baseUrl + path)
                    .header("deviceId", header.deviceId)
                    .header("appLangCode", header.appLangCode)
                    .header("appId", header.appId)
                    .header("appVersion", header.appVersion)
                    .post(gson.toJson(request).toRequestBody(JSON))
                    .build()
                // use closes the response and its body even when parsing throws.
                client.newCall(httpRequest).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    Logger.debug("$path ${response.code} $body")
                    // Only a 2xx answer is parsed. An empty 2xx body parses to null and yields an
                    // Error such as "HTTP 200".
                    val data = if (response.isSuccessful) gson.fromJson(body, type) else null
                    if (data != null) Resource.Success(data) else Resource.Error(EvteTraError(errorMessage(body) ?: "HTTP ${response.code}"))
                }
            } catch (exception: Exception) {
                // Network failures and malformed JSON land here; the message may be null.
                Logger.error(exception.message)
                Resource.Error(EvteTraError(exception.message))
            }
        }

    private fun errorMessage(body: String): String? = try {
        // A body that is not a JSON object, or whose message is missing or not a string, gives
        // null.
        JsonParser().parse(body).asJsonObject.get("message")?.asString
    } catch (exception: Exception) {
        null
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
