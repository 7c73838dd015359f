/*
 * Gson turns this into the JSON body of a validation check.
 */
package com.evtetra.sdk.core.model.request.check

data class CheckValidationRequest(val referenceId: String?)
