/*
 * Shows progress, stores the confirmed amount on the fragment, then sends it to the wallet through
 * the view model.
 */
package com.evterel.qumparam

import com.evterel.util.ConfirmedListener

class SendToWalletConfirmedListener(private val fragment: MyEvterelFragment) : ConfirmedListener {
    override fun onConfirmed(amount: Int) {
        fragment.showProgressDialog()
        fragment.mAmountToSendWallet = amount
        fragment.mVM?.sendToWallet(fragment.mGlobalVM.token, amount)
    }
}
