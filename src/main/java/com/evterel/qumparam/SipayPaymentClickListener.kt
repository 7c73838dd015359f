/*
 * Shows progress, starts a Sipay payment for the last read QR code with the global token, then
 * clears the stored code.
 */
package com.evterel.qumparam

import android.view.View
import com.evterel.model.SipayReadQrCode

class SipayPaymentClickListener(private val fragment: MyEvterelFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showProgressDialog()
        fragment.mVM?.sipayPayment(
            fragment.mGlobalVM.token!!,
            SipayReadQrCode(fragment.mGlobalVM.lastReadQRCode.toString())
        )
        fragment.mGlobalVM.lastReadQRCode = ""
    }


}
