/*
 * Bundles the fragment's wallet under "wallet" and pushes the withdraw screen with the right-slide
 * animation when clicked.
 */
package com.evterel.qumparam

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.evterel.core.BaseFragment

class AddObserversWithdrawMoneyListener(private val fragment: MyEvterelFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val myBundle: Bundle = bundleOf()
        myBundle.apply {
            putParcelable("wallet", fragment.mWallet)
        }
        // Nothing is pushed if mActivity is null.
        fragment.mActivity?.pushFragment(WithdrawMoneyFragment.newInstance(myBundle), BaseFragment.mPushSlideRightAnimation)
    }
}
