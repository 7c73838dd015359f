/*
 * Bodies of the four code calls. The send calls carry the network codes mnc and mcc; the check
 * calls carry refId and, for SMS, the typed code.
 */
package com.evtetra.sdk.core.model.request.otp

data class SendOtpRequest(val countryCode: String, val phoneNumber: String, val mnc: String, val mcc: String)

data class CheckOtpRequest(val phoneNumber: String, val refId: String, val otpCode: String, val countryCode: String)

data class SendCallRequest(val countryCode: String, val phoneNumber: String, val mnc: String, val mcc: String)

data class CheckFlashCallRequest(val phoneNumber: String, val refId: String, val countryCode: String)
