/*
 * Posts the message to "log" with defaultHeader from BaseRepository. ApiClient turns failures into
 * a Resource, which is discarded here, so sendLog returns normally.
 */
package com.evtetra.sdk.core.repository.log

import com.evtetra.sdk.core.model.request.log.LogRequest
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository

/**
 * Reports an error to the server; the answer is not used.
 */
class LogRepositoryImpl(
    private val api: ApiClient
) : BaseRepository(), LogRepository {

    override suspend fun sendLog(message: String?) {
        api.post(LogRequest(message), "log", Any::class.java, defaultHeader)
    }
}
