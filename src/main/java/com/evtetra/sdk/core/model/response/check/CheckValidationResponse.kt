/*
 * Gson target holding the session id and the validation status.
 */
package com.evtetra.sdk.core.model.response.check

data class CheckValidationResponse(val result: CheckValidationResult)

data class CheckValidationResult(val sessionId: String?, val validationStatus: Boolean)
