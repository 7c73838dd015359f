/*
 * Shows a non-cancelable message dialog whose title, message and button texts come from
 * MessageDialogVm. newInstance stores a MessageDialogModel in the fragment arguments; onCreateView
 * reads it, hands it to the view model and binds the view model's texts to the views. The positive
 * button runs the callback set through doOnPositiveClicked and then dismisses.
 */
package com.evtetra.sdk.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtetra.sdk.base.BaseDialogFragment
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.databinding.VkDialogMessageBinding
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.viewmodel.MessageDialogVm

class MessageDialog: BaseDialogFragment<MessageDialogVm, VkDialogMessageBinding>() {
    /**
     * Held only in memory, not in arguments, so a fragment recreated from its arguments starts
     * with this null and the button then only dismisses.
     */
    private var positiveButtonFunction: (() -> Unit)? = null

    /**
     * Read from arguments on first access; null when no arguments were set.
     */
    private val errorDialogModel: MessageDialogModel? by lazy {
        arguments?.getParcelable(KEY_MODEL)
    }

    override fun getViewModelClass(): Class<MessageDialogVm> =
        MessageDialogVm::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VkDialogMessageBinding.inflate(inflater, container, false)
        isCancelable = false
        showTexts()
        binding.btnPositive.setOnClickListener {
            positiveButtonFunction?.invoke()
            dismiss()
        }

        subscribeTexts()
        return binding.root
    }

    private fun showTexts() {
        // Falls back to the general alert keys when no model was passed.
        val dialogModel = errorDialogModel ?: MessageDialogModel(
            titleKey = "android.alert.general.title",
            messageKey = "android.alert.general.message"
        )
        viewModel.showTexts(dialogModel)
    }

    private fun subscribeTexts() {
        with(viewModel) {
            titleText.bindText(viewLifecycleOwner, binding.tvDialogTitle)
            messageText.bindText(viewLifecycleOwner, binding.tvDialogDescription)
            positiveButtonText.bindText(viewLifecycleOwner, binding.btnPositive)
        }
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun doOnPositiveClicked(function: () -> Unit): MessageDialog {
        this.positiveButtonFunction = function
        return this
    }

    companion object {
        private const val KEY_MODEL = "KEY_MODEL"

        /**
         * Wraps the loose fields in a MessageDialogModel; every field except positiveButtonKey
         * defaults to null.
         */
        fun newInstance(
            title: String? = null,
            message: String? = null,
            titleKey: String? = null,
            messageKey: String? = null,
            positiveButtonKey: String = "android.alert.general.btnpositive",
        ): MessageDialog {
            val dialogModel = MessageDialogModel(
                title = title,
                message = message,
                titleKey = titleKey,
                messageKey = messageKey,
                positiveButtonKey = positiveButtonKey,
            )
            return newInstance(dialogModel)
        }

        fun newInstance(model: MessageDialogModel): MessageDialog {
            return MessageDialog().apply {
                // Inside Bundle.apply, arguments resolves to the fragment's property and this to
                // the Bundle.
                Bundle().apply {
                    putParcelable(KEY_MODEL, model)
                    arguments = this
                }
            }
        }
    }
}
