/*
 * Opens the bank card screen on click, passing the fragment's wallet under "wallet" and its
 * account id under "accountId", sliding in from the right.
 */
package com.evterel.qumparam

import android.os.Bundle
import android.view.View
import com.evterel.core.BaseFragment

class SetWalletBankCardClickListener(private val fragment: MyEvterelFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val bundle = Bundle()
        bundle.putParcelable("wallet", fragment.mWallet)
        // Null if the wallet or its detail is null.
        val accountId = fragment.mWallet?.walletDetail?.accountId
        bundle.putString("accountId", accountId)
        fragment.mActivity?.pushFragment(
            BankCardFragment.newInstance(bundle),
            BaseFragment.mPushSlideRightAnimation
        )
    }

}
