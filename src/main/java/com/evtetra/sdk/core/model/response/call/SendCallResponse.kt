/*
 * Answer to the call request; it reuses SendOtpResult from SMS sending.
 */
package com.evtetra.sdk.core.model.response.call

import com.evtetra.sdk.core.model.response.otp.SendOtpResult

data class SendCallResponse(val result: SendOtpResult)
