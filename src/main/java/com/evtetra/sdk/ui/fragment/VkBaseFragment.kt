/*
 * Base of the verification screens: it gives them the host VerificationActivity, the injected
 * ValidationRepository and request, through which their server calls run. returnSession chains a
 * last request whose result or error ends the flow in the activity.
 */
package com.evtetra.sdk.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.repository.validation.ValidationRepository
import com.evtetra.sdk.ui.VerificationActivity
import com.evtetra.sdk.ui.dialog.MessageDialog
import com.evtetra.sdk.ui.injectOrNull
import kotlinx.coroutines.launch

internal abstract class VkBaseFragment(layoutId: Int) : Fragment(layoutId) {
    /**
     * Valid only while attached to a VerificationActivity; under any other activity the cast
     * throws ClassCastException.
     */
    protected val verificationActivity: VerificationActivity get() = requireActivity() as VerificationActivity
    protected val validationRepository by injectOrNull<ValidationRepository>()

    /**
     * Runs a server call behind the loading overlay; by default an error is shown in a message dialog.
     */
    protected fun <T> request(
        call: suspend () -> Resource<T>,
        onError: (EvteTraError) -> Unit = ::showError,
        onSuccess: (T) -> Unit
    ) = lifecycleScope.launch {
        verificationActivity.showFullScreenLoading()
        val response = call()
        // Loading is hidden before either callback runs, so the error dialog or the next screen is
        // not covered by it.
        verificationActivity.hideFullScreenLoading()
        when (response) {
            is Resource.Success -> onSuccess(response.data)
            is Resource.Error -> onError(response.error)
        }
    }

    protected fun showError(error: EvteTraError) {
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        MessageDialog.newInstance(message = error.message).show(childFragmentManager, MessageDialog::class.simpleName)
    }

    /**
     * Reads the verified session's result from the server and hands it to the calling app.
     */
    protected fun returnSession(sessionId: String?) = request(
        { validationRepository.checkResult(sessionId) },
        onError = verificationActivity::returnToAppViaException
    ) { verificationActivity.returnToApp(it.result) }
}
