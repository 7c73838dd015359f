/*
 * On click, shows a warning steps dialog whose button opens the bank card screen with the
 * fragment's wallet and account id, sliding in from the right.
 */
package com.evterel.qumparam

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.ColorDrawable
import com.evterel.core.BaseFragment
import com.evterel.layout.WarningStepsDialog

class WarningStepsClickListener(private val fragment: MyEvterelFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = WarningStepsDialog(fragment.requireActivity())
        // The inner listener builds its bundle only when the dialog button is pressed, so it reads
        // the wallet as it is at that moment.
        dialog.build(fragment.requireActivity(), object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putParcelable("wallet", fragment.mWallet)
                val accountId = fragment.mWallet?.walletDetail?.accountId
                bundle.putString("accountId", accountId)
                fragment.mActivity?.pushFragment(
                    BankCardFragment.newInstance(bundle),
                    BaseFragment.mPushSlideRightAnimation
                )
            }
        })
        // The window gets a transparent background and a full-width, content-height layout before
        // the dialog is shown.
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
