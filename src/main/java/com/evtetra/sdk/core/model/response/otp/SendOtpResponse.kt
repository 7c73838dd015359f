/*
 * Answer to sending a code; OtpFragment uses codeLength when it is present.
 */
package com.evtetra.sdk.core.model.response.otp

data class SendOtpResponse(val result: SendOtpResult)

/**
 * codeLength: the number of digits the sent code has, when the server tells it.
 */
data class SendOtpResult(val reference: String?, val codeLength: Int?)
