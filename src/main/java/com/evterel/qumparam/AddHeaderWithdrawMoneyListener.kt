/*
 * On click, opens the withdraw screen, passing the host fragment's wallet in a bundle under the
 * "wallet" key.
 */
package com.evterel.qumparam

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.evterel.core.BaseFragment

class AddHeaderWithdrawMoneyListener(private val fragment: MyEvterelFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val myBundle: Bundle = bundleOf()
        myBundle.apply {
            putParcelable("wallet", fragment.mWallet)
        }
        // Skipped when mActivity is null; otherwise the new screen slides in from the right.
        fragment.mActivity?.pushFragment(
            WithdrawMoneyFragment.newInstance(myBundle),
            BaseFragment.mPushSlideRightAnimation
        )
    }

}
