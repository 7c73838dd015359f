/*
 * Contract for validation through a provider app: start it, check it by reference, and look up a
 * session's result.
 */
package com.evtetra.sdk.core.repository.validation

import com.evtetra.sdk.core.model.response.check.CheckValidationResponse
import com.evtetra.sdk.core.model.response.result.CheckResultResponse
import com.evtetra.sdk.core.model.response.start.StartResponse
import com.evtetra.sdk.core.network.Resource

interface ValidationRepository {
    suspend fun checkResult(session_id: String?): Resource<CheckResultResponse>
    suspend fun startValidation(selectedApp: String?): Resource<StartResponse>
    suspend fun checkValidation(referenceId: String?): Resource<CheckValidationResponse>
    /**
     * Not suspending and not wrapped in a Resource; may return null.
     */
    fun getSavedRefId(): String?
}
