/*
 * Result lookup answer, with the same session and status shape.
 */
package com.evtetra.sdk.core.model.response.result

import com.evtetra.sdk.core.model.response.check.CheckValidationResult

data class CheckResultResponse(val result: CheckValidationResult)
