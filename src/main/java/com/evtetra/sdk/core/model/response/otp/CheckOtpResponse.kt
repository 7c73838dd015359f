/*
 * Answer to a code or flash call check: session and status.
 */
package com.evtetra.sdk.core.model.response.otp

import com.evtetra.sdk.core.model.response.check.CheckValidationResult

data class CheckOtpResponse(val result: CheckValidationResult)
