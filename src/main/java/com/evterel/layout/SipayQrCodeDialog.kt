/*
 * Shows a QR code payment confirmation with a place and an amount, and forwards a confirm tap to a
 * listener supplied by the caller before closing. build must be called before the dialog is shown.
 * The dialog handles both clicks itself and tells them apart by comparing the clicked view with
 * its fields.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.evterel.R

class SipayQrCodeDialog(activity: Activity?): Dialog(activity!!), View.OnClickListener {

    private var mActivity: Activity? = null
    private var mListener: View.OnClickListener? = null

    private var btnConfirm: Button? = null
        private var btnClose: ImageView? = null

    private var placeText: TextView? = null
    private var amountText: TextView? = null

    fun build(activity: Activity?,
              confirmedListener: View.OnClickListener?,
              place: String?,
              amount: Float?) {
            setContentView(R.layout.dialog_sipay_qr_code_payment)
            mActivity = activity
            mListener = confirmedListener

            btnClose = findViewById(R.id.ivClose)
            placeText = findViewById(R.id.tvPlaceText)
            amountText = findViewById(R.id.tvAmountText)
            btnConfirm = findViewById(R.id.btnUse)

        placeText?.text = place
        // A null amount shows as "null", and 12.5 shows as "12.5" with no currency.
        amountText?.text = amount.toString()

            btnConfirm?.setOnClickListener(this)
            btnClose?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if(v == btnClose) {
                dismiss()
            }
            else if(v == btnConfirm) {
                // Without a listener, a confirm tap only closes the dialog. With one, the listener
                // receives btnConfirm and runs before dismiss.
                if(mListener != null) {
                    mListener!!.onClick(btnConfirm)
                }
                dismiss()
            }
        }
}
