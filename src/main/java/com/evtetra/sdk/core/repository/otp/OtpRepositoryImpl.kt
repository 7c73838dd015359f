/*
 * Drives phone verification. sendOtp and sendCall post the phone number with the device MCC and
 * MNC, and on success store the returned reference in shared preferences. checkOtp and
 * checkFlashCall then read that stored reference and send it along with the code or number, so a
 * send call must succeed first for a check to carry a reference. All four methods post through
 * ApiClient with the shared default header and return its Resource.
 */
package com.evtetra.sdk.core.repository.otp

import com.evtetra.sdk.core.model.request.otp.CheckFlashCallRequest
import com.evtetra.sdk.core.model.request.otp.CheckOtpRequest
import com.evtetra.sdk.core.model.request.otp.SendCallRequest
import com.evtetra.sdk.core.model.request.otp.SendOtpRequest
import com.evtetra.sdk.core.model.response.call.SendCallResponse
import com.evtetra.sdk.core.model.response.otp.CheckOtpResponse
import com.evtetra.sdk.core.model.response.otp.SendOtpResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository

class OtpRepositoryImpl(
    private val api: ApiClient
) : BaseRepository(), OtpRepository {

    override suspend fun sendOtp(countryCode: String, phoneNumber: String): Resource<SendOtpResponse> {
        val request = SendOtpRequest(
            countryCode = countryCode,
            phoneNumber = phoneNumber,
            mnc = deviceDataSource.getMNC(),
            mcc = deviceDataSource.getMCC(),
        )
        return api.post(
            request,
            "send-otp",
            SendOtpResponse::class.java,
            defaultHeader
        ).also {
            if (it is Resource.Success) {
                // If a successful reply has no reference, whatever reference was stored before is
                // kept.
                it.data.result.reference?.let { refId -> sharedPrefDataSource.saveRefId(refId) }
            }
        }
    }

    override suspend fun checkOtp(
        phoneNumber: String,
        otpCode: String,
        countryCode: String
    ): Resource<CheckOtpResponse> {
        // With no stored reference, the request is still sent, carrying an empty string.
        val refId: String = sharedPrefDataSource.getRefId() ?: ""
        val request = CheckOtpRequest(phoneNumber, refId, otpCode, countryCode)

        return api.post(
            request,
            "check-otp",
            CheckOtpResponse::class.java,
            defaultHeader
        )
    }

    override suspend fun checkFlashCall(phoneNumber: String, countryCode: String?): Resource<CheckOtpResponse> {
        val refId: String = sharedPrefDataSource.getRefId() ?: ""
        // A null country code falls back to the device's country code, while checkOtp has no such
        // fallback.
        val request = CheckFlashCallRequest(phoneNumber, refId, countryCode ?: deviceDataSource.getCountryCode())

        return api.post(
            request,
            "check-call",
            CheckOtpResponse::class.java,
            defaultHeader
        )
    }

    override suspend fun sendCall(countryCode: String, phoneNumber: String): Resource<SendCallResponse> {
        val request = SendCallRequest(
            countryCode = countryCode,
            phoneNumber = phoneNumber,
            mnc = deviceDataSource.getMNC(),
            mcc = deviceDataSource.getMCC(),
        )
        return api.post(
            request,
            "send-call",
            SendCallResponse::class.java,
            defaultHeader
        ).also {
            if (it is Resource.Success) {
                // This shares the stored reference slot with sendOtp, so whichever send succeeded
                // last decides the reference that both checks use.
                it.data.result.reference?.let { refId -> sharedPrefDataSource.saveRefId(refId) }
            }
        }
    }
}
