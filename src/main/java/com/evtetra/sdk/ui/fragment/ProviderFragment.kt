/*
 * Shows the verification choices. ProviderVm's texts are bound to the views. The validation-app
 * button appears once the view model publishes its visibility and a provider. The SMS and call
 * buttons swap in the phone number screen. A tap on the app button asks the server to start
 * validation and opens the returned deep link in that app. The next onResume then asks the server
 * about the outcome and, on success, returns the session.
 */
package com.evtetra.sdk.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.evtetra.sdk.R
import com.evtetra.sdk.core.di.DataSourceModule
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.utils.mapInstallStatus
import com.evtetra.sdk.viewmodel.ProviderVm

/**
 * Offers verification through an installed validation app, or by SMS code or flash call instead.
 */
internal class ProviderFragment : VkBaseFragment(R.layout.vk_fragment_provider) {
    private val viewModel: ProviderVm by viewModels()
    /**
     * Set only after the validation app was opened, and cleared by the first onResume that
     * follows, so resuming for any other reason makes no server call.
     */
    private var validationStarted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val providerButton = ViewCompat.requireViewById<Button>(view, R.id.btn_provider)
        val smsButton = ViewCompat.requireViewById<Button>(view, R.id.btn_sms)
        val callButton = ViewCompat.requireViewById<Button>(view, R.id.btn_call)
        with(viewModel) {
            titleText.bindText(viewLifecycleOwner, ViewCompat.requireViewById<TextView>(view, R.id.tv_title))
            descriptionText.bindText(viewLifecycleOwner, ViewCompat.requireViewById<TextView>(view, R.id.tv_description))
            dontUseText.bindText(viewLifecycleOwner, ViewCompat.requireViewById<TextView>(view, R.id.tv_dont_use))
            smsButtonText.bindText(viewLifecycleOwner, smsButton)
            callButtonText.bindText(viewLifecycleOwner, callButton)
            termsText.bindText(viewLifecycleOwner, ViewCompat.requireViewById<TextView>(view, R.id.tv_terms))
            termsLinkText.bindText(viewLifecycleOwner, ViewCompat.requireViewById<TextView>(view, R.id.tv_terms_link))
            alternativeValidationVisibility.observe(viewLifecycleOwner) { providerButton.isVisible = it }
            // Each new provider relabels the button, falling back to the package name when the
            // name is null, and replaces its click listener, so a tap always validates with the
            // latest provider.
            alternativeProvider.observe(viewLifecycleOwner) { provider ->
                providerButton.text = provider.name ?: provider.packageName
                providerButton.setOnClickListener { startValidation(provider) }
            }
            showTexts()
            // Only apps from the cached provider list that are installed on this device are
            // offered; when the cache gives null, null is passed on through the safe calls.
            showAlternativeValidation(
                DataSourceModule.providersMemoryDataSource.get()
                    ?.mapInstallStatus(requireContext().packageManager)?.filter { it.isInstalled }
            )
        }
        smsButton.setOnClickListener {
            verificationActivity.replaceFragment(PhoneNumberFragment.newInstance(flashCall = false))
        }
        // The call button follows the flash-call argument; requireArguments throws if the fragment
        // was not built by newInstance. The SMS button keeps its layout visibility, and both
        // buttons open PhoneNumberFragment, differing only in flashCall.
        callButton.isVisible = requireArguments().getBoolean(KEY_FLASH_CALL)
        callButton.setOnClickListener {
            verificationActivity.replaceFragment(PhoneNumberFragment.newInstance(flashCall = true))
        }
    }

    /**
     * Going through request, the start call gets the loading overlay and, on failure, the error
     * dialog, in which case the flag stays false and no app opens.
     */
    private fun startValidation(provider: ProviderListItem) =
        request({ validationRepository.startValidation(provider.packageName) }) {
            // The flag is set before the app opens, so the onResume that follows the return from
            // it runs the check; setPackage keeps the deep link inside the provider's own app.
            validationStarted = true
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.result.deeplink)).setPackage(provider.packageName))
        }

    /**
     * Back from the validation app, the server tells whether the app validated the number.
     */
    override fun onResume() {
        super.onResume()
        if (!validationStarted) return
        validationStarted = false
        request({ validationRepository.checkValidation(validationRepository.getSavedRefId()) }) {
            returnSession(it.result.sessionId)
        }
    }

    companion object {
        private const val KEY_FLASH_CALL = "KEY_FLASH_CALL"

        fun newInstance(flashCallEnabled: Boolean) = ProviderFragment().apply {
            arguments = bundleOf(KEY_FLASH_CALL to flashCallEnabled)
        }
    }
}
