/*
 * Reads the phone number, country code and optional code length from its arguments, and sizes the
 * code view. Each time the view reports the code filled, the code is checked. Success passes the
 * session id to returnSession.
 */
package com.evtetra.sdk.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.evtetra.sdk.R
import com.evtetra.sdk.core.repository.otp.OtpRepository
import com.evtetra.sdk.ui.custom.OtpCodeChangeListener
import com.evtetra.sdk.ui.custom.OtpCodeView
import com.evtetra.sdk.ui.injectOrNull

/**
 * Takes the SMS code; a full code is checked at once, and a wrong one is cleared for another try.
 */
internal class OtpFragment : VkBaseFragment(R.layout.vk_fragment_otp) {
    /**
     * Built on first read through injectOrNull.
     */
    private val otpRepository by injectOrNull<OtpRepository>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val phoneNumber = arguments.getString(KEY_PHONE_NUMBER).orEmpty()
        val countryCode = arguments.getString(KEY_COUNTRY_CODE).orEmpty()
        val otpCodeView = ViewCompat.requireViewById<OtpCodeView>(view, R.id.otp_code_view)
        // The key exists only when newInstance got a length; otherwise the view keeps its own
        // count.
        if (arguments.containsKey(KEY_CODE_LENGTH)) otpCodeView.updateCharCount(arguments.getInt(KEY_CODE_LENGTH))
        otpCodeView.otpCodeChangeListener = OtpCodeChangeListener { code ->
            request({ otpRepository.checkOtp(phoneNumber, code, countryCode) }, onError = {
                showError(it)
                otpCodeView.clearCode()
            }) { returnSession(it.result.sessionId) }
        }
    }

    companion object {
        private const val KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER"
        private const val KEY_COUNTRY_CODE = "KEY_COUNTRY_CODE"
        private const val KEY_CODE_LENGTH = "KEY_CODE_LENGTH"

        /**
         * Number and country are always stored, the length only when it is non-null.
         */
        fun newInstance(phoneNumber: String, countryCode: String, codeLength: Int?) = OtpFragment().apply {
            arguments = bundleOf(KEY_PHONE_NUMBER to phoneNumber, KEY_COUNTRY_CODE to countryCode).apply {
                codeLength?.let { putInt(KEY_CODE_LENGTH, it) }
            }
        }
    }
}
