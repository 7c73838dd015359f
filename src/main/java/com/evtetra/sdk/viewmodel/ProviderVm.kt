/*
 * Exposes the texts and provider choice for a validation screen as LiveData that a view can
 * observe. showTexts fills seven text fields from localization keys, and showAlternativeValidation
 * derives a visibility flag and a chosen provider from a list. Both run as coroutines on the IO
 * dispatcher in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.utils.postText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProviderVm : VkBaseViewModel() {
    val titleText = MutableLiveData<String>()
    val dontUseText = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()
    val smsButtonText = MutableLiveData<String>()
    val callButtonText = MutableLiveData<String>()
    val termsText = MutableLiveData<String>()
    val termsLinkText = MutableLiveData<String>()

    val alternativeValidationVisibility = MutableLiveData<Boolean>()
    val alternativeProvider = MutableLiveData<ProviderListItem>()


    /**
     * Built lazily, so the repository is only created when showTexts first runs, not when the
     * ViewModel is constructed.
     */
    private val localizationRepository: LocalizationRepository by lazy {
        LocalizationRepository(application = componentApp)
    }

    /**
     * Runs off the main thread, so LiveData values must be set with postValue rather than
     * setValue; each postText call pairs one key with the field it fills.
     */
    fun showTexts() = viewModelScope.launch(Dispatchers.IO) {
        localizationRepository.apply {
            postText("android.validation.3rdparty.title", titleText)
            postText("android.validation.3rdparty.otp.text", dontUseText)
            postText("android.validation.3rdparty.text", descriptionText)
            postText("android.validation.3rdparty.otp.buttonText", smsButtonText)
            postText("android.validation.3rdparty.otp.flashCall", callButtonText)
            postText("android.vk.terms", termsText)
            postText("android.vk.link", termsLinkText)
        }
    }

    fun showAlternativeValidation(providerList: List<ProviderListItem>?) =
        viewModelScope.launch(Dispatchers.IO) {
            // True only for a non-null list with at least one item; null or empty gives false.
            alternativeValidationVisibility.postValue(!providerList.isNullOrEmpty())
            // For a null or empty list, alternativeProvider is not posted and keeps any earlier
            // value; otherwise the first item wins.
            if (!providerList.isNullOrEmpty())
                alternativeProvider.postValue(providerList.first())
        }

}
