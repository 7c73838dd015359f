/*
 * Loads countries into a spinner preselected to the device's country. On continue, the flashCall
 * argument picks one of two flows. The SMS flow sends a code and swaps in OtpFragment with the
 * returned length. The call flow asks the server to call, registers a phone-state receiver, and
 * checks the first ringing number before returning the session. callReceiver holds at most one
 * registered receiver; it is removed on success, on a new wait and in onDestroyView.
 */
package com.evtetra.sdk.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.evtetra.sdk.R
import com.evtetra.sdk.core.di.DataSourceModule
import com.evtetra.sdk.core.model.response.country.CountryItem
import com.evtetra.sdk.core.repository.country.CountryRepository
import com.evtetra.sdk.core.repository.otp.OtpRepository
import com.evtetra.sdk.ui.injectOrNull

/**
 * Asks for the phone number, then sends an SMS code or, with flashCall, has the server call the
 * number and checks the calling number once the phone rings.
 */
internal class PhoneNumberFragment : VkBaseFragment(R.layout.vk_fragment_phone_number) {
    private val otpRepository by injectOrNull<OtpRepository>()
    private val countryRepository by injectOrNull<CountryRepository>()
    /**
     * Stays empty until the list arrives, and for good if loading fails.
     */
    private var countries: List<CountryItem> = emptyList()
    private var callReceiver: BroadcastReceiver? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val countrySpinner = ViewCompat.requireViewById<Spinner>(view, R.id.sp_country)
        val phoneNumber = ViewCompat.requireViewById<EditText>(view, R.id.et_phone_number)
        // Read once, when the view is created.
        val deviceCountry = DataSourceModule.deviceDataSource.getCountryCode()
        ViewCompat.requireViewById<Button>(view, R.id.btn_continue).setOnClickListener {
            // With no list loaded, the position lookup gives null and the device country is sent.
            val countryCode = countries.getOrNull(countrySpinner.selectedItemPosition)?.code ?: deviceCountry
            if (requireArguments().getBoolean(KEY_FLASH_CALL)) {
                sendCall(countryCode, phoneNumber.text.toString())
            } else {
                sendOtp(countryCode, phoneNumber.text.toString())
            }
        }
        // Without a country list the device's country is used.
        request({ countryRepository.getCountryList() }, onError = {}) { response ->
            countries = response.result.orEmpty()
            countrySpinner.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                countries.map { "${it.name.orEmpty()} ${it.dialCode.orEmpty()}" }
            )
            // With codes [DE, TR] and device "tr", the match is case-insensitive and gives index
            // 1. No match gives -1, which is coerced to the first entry.
            countrySpinner.setSelection(countries.indexOfFirst { it.code.equals(deviceCountry, true) }.coerceAtLeast(0))
        }
    }

    private fun sendOtp(countryCode: String, phoneNumber: String) =
        request({ otpRepository.sendOtp(countryCode, phoneNumber) }) {
            // Keeps the same number and country code for the later check.
            verificationActivity.replaceFragment(OtpFragment.newInstance(phoneNumber, countryCode, it.result.codeLength))
        }

    private fun sendCall(countryCode: String, phoneNumber: String) =
        request({ otpRepository.sendCall(countryCode, phoneNumber) }) {
            // The info text changes only after the server accepted the call request.
            ViewCompat.requireViewById<TextView>(requireView(), R.id.tv_info).setText(R.string.vk_waiting_call)
            waitForCall(countryCode)
        }

    private fun waitForCall(countryCode: String) {
        // Any earlier receiver is unregistered first, so repeated waits never stack receivers.
        stopWaitingForCall()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only the ringing state counts; other states and broadcasts without a number are
                // ignored.
                if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) != TelephonyManager.EXTRA_STATE_RINGING) return
                val callingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: return
                // Unregisters before checking, so a later ring of the same call cannot start a
                // second check.
                stopWaitingForCall()
                request({ otpRepository.checkFlashCall(callingNumber, countryCode) }) { returnSession(it.result.sessionId) }
            }
        }
        val filter = IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        // From API 33, registration takes an export flag; this receiver is registered as not
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireContext().registerReceiver(receiver, filter)
        }
        callReceiver = receiver
    }

    private fun stopWaitingForCall() {
        // With nothing registered this does nothing.
        callReceiver?.let { requireContext().unregisterReceiver(it) }
        callReceiver = null
    }

    override fun onDestroyView() {
        // Removing the receiver here means no check starts after the view is gone.
        stopWaitingForCall()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_FLASH_CALL = "KEY_FLASH_CALL"

        /**
         * The flag decides which flow the continue button starts: SMS code or call.
         */
        fun newInstance(flashCall: Boolean) = PhoneNumberFragment().apply {
            arguments = bundleOf(KEY_FLASH_CALL to flashCall)
        }
    }
}
