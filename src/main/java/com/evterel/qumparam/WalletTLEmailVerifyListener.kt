/*
 * Sends the email verify dialog's two actions to the global view model, handing over this
 * fragment's view model observers to receive the results.
 */
package com.evterel.qumparam

import com.evterel.layout.EmailVerifyDialog

class WalletTLEmailVerifyListener(private val fragment: MyEvterelFragment) : EmailVerifyDialog.VerifyMailListener {
    override fun sendVerifyEmailCode(email: String) {
        fragment.mGlobalVM.getEmailOTP(email, fragment.mVM?.obsSendMailCode!!)
    }

    override fun verifyEmail(otpId: String, password: String) {
        fragment.mGlobalVM.verifyMail(otpId, password, fragment.mVM?.obsVerifyMail!!)
    }
}
