/*
 * Changes the login screen by writing LoginFragment's state and calling its screen methods
 * directly. A "no" answer keeps the form unchanged.
 */
package com.evterel.login

import com.evterel.util.DialogListener

/**
 * "Yes" leaves the register form for the phone step, so another number can be verified.
 */
class ChangeNumberListener(private val fragment: LoginFragment) : DialogListener {
    override fun onYesClicked() {
        fragment.mCurrentStatus = LoginFragment.LoginPageType.REGISTER_GET_NEW_OTP
        fragment.initLoginPhoneScreen()
        fragment.arrangeSendButtonUI(true)
    }

    override fun onNoClicked() {
    }
}
