/*
 * Holds a message dialog's texts as LiveData and fills them on an IO coroutine from a
 * MessageDialogModel.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.utils.postText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageDialogVm : VkBaseViewModel() {
    val titleText = MutableLiveData<String>()
    val messageText = MutableLiveData<String>()
    val positiveButtonText = MutableLiveData<String>()

    /**
     * Created on first use, which is inside the IO coroutine of showTexts.
     */
    private val localizationRepository: LocalizationRepository by lazy {
        LocalizationRepository(application = componentApp)
    }

    fun showTexts(model: MessageDialogModel) = viewModelScope.launch(Dispatchers.IO) {
        localizationRepository.apply {
            // Literal text wins over a key, and when both are null, null is posted; the button
            // text always comes from its key.
            titleText.postValue(model.title ?: model.titleKey?.let { getText(it) })
            messageText.postValue(model.message ?: model.messageKey?.let { getText(it) })
            postText(model.positiveButtonKey, positiveButtonText)
        }
    }
}
