/*
 * Contract for SMS code and flash call verification. The send calls start verifying a number, and
 * the check calls confirm it. Each answer comes wrapped in a Resource.
 */
package com.evtetra.sdk.core.repository.otp

import com.evtetra.sdk.core.model.response.call.SendCallResponse
import com.evtetra.sdk.core.model.response.otp.CheckOtpResponse
import com.evtetra.sdk.core.model.response.otp.SendOtpResponse
import com.evtetra.sdk.core.network.Resource

interface OtpRepository {
    suspend fun sendOtp(countryCode: String, phoneNumber: String): Resource<SendOtpResponse>
    suspend fun checkOtp(phoneNumber: String, otpCode: String, countryCode: String): Resource<CheckOtpResponse>
    /**
     * Unlike the other calls, countryCode may be null here.
     */
    suspend fun checkFlashCall(phoneNumber: String, countryCode: String?): Resource<CheckOtpResponse>
    suspend fun sendCall(countryCode: String, phoneNumber: String): Resource<SendCallResponse>
}
