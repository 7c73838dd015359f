/*
 * Forwards the email verification dialog's actions to the global view model, passing the profile
 * view model's LiveData so the fragment's observers receive the results.
 */
package com.evterel.profile

import com.evterel.layout.EmailVerifyDialog

class EmailVerifyListener(private val fragment: ProfileDetailFragment) : EmailVerifyDialog.VerifyMailListener {
    override fun sendVerifyEmailCode(email: String) {
        fragment.mGlobalVM.getEmailOTP(email, fragment.mProfileFragmentVM.obsSendMailCode)
    }

    override fun verifyEmail(otpId: String, password: String) {
        fragment.mGlobalVM.verifyMail(otpId, password, fragment.mProfileFragmentVM.obsVerifyMail)
    }
}
