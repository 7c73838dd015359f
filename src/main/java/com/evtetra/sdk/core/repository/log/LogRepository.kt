/*
 * Contract for sending an error message to the server.
 */
package com.evtetra.sdk.core.repository.log

interface LogRepository {
    suspend fun sendLog(message: String?)
}
