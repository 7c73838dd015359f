/*
 * Does nothing on "no". On "yes", nothing is recreated when mActivity is null.
 */
package com.evterel.login

import com.evterel.util.DialogListener

/**
 * "Yes" recreates the activity, whose attachBaseContext applies the stored LocaleLanguage.
 */
class LanguageChangeListener(private val fragment: LoginFragment) : DialogListener {
    override fun onYesClicked() {
        fragment.mActivity?.recreate()
    }

    override fun onNoClicked() {
    }
}
