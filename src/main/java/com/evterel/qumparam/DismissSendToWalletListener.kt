/*
 * On the try-again callback, dismisses the fragment's send-to-wallet dialog when that field is not
 * null.
 */
package com.evterel.qumparam

import com.evterel.util.TryAgainListener

class DismissSendToWalletListener(private val fragment: MyEvterelFragment) : TryAgainListener {
    override fun onClicked() {
        fragment.sendToWalletDialog?.dismiss()
    }

}
