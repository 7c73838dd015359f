/*
 * Shows a payment confirmation dialog. build inflates the layout and stores the platform, amount,
 * wallet id and listener. It then renders an HTML summary into the subtitle and wires both buttons
 * to onClick. onClick either just closes the dialog or, for confirm, closes it and hands the
 * stored amount to the listener. build must run before show, because the views and the listener
 * are only looked up and set there.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evterel.R
import com.evterel.model.PaymentPlatform
import com.evterel.util.ConfirmedListener

class ConfirmCancelDialog(activity: Activity?) : Dialog(activity!!), View.OnClickListener {

    private var btnClose: TextView? = null
    private var tvSubtitle: TextView? = null
    private var btnConfirm: Button? = null
    private var mListener: ConfirmedListener? = null

    private var mActivity: Activity? = null
    /**
     * Always overwritten by build; the value feeds both the subtitle text and the onConfirmed
     * callback.
     */
    private var mAmount: Int = 100
    private var mPlatform: PaymentPlatform? = null
    private var mWalletId: String = ""

    fun build(
        activity: Activity?,
        platform: PaymentPlatform?,
        amount: Int,
        walletId: String,
        confirmedListener: ConfirmedListener
    ) {
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_confirm_cancel)
        mPlatform = platform
        mActivity = activity
        mAmount = amount
        mListener = confirmedListener
        mWalletId = walletId
        btnClose = findViewById<TextView>(R.id.btnCancel)
        tvSubtitle = findViewById<TextView>(R.id.tvSubtitle)
        btnConfirm = findViewById<Button>(R.id.btnConfirm)
        try {
            var header = "<p>Yapmakta olduğun<strong> işlem geri alınamaz.</strong></p><br>"
            // The platform is inserted through its string form, and the amount goes straight
            // before "TL" with no space, so 250 renders as 250TL.
            header += "<p><strong>" + mWalletId + "</strong>"+ " numaralı <strong>" + mPlatform + "</strong>"+" hesabına <strong>" +mAmount+"TL</strong>"+" ödeme gerçekleştirilecek. İşlem sonrasında paranı "+ mPlatform + " hesabından yönetebilirsin.</p>"
            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N);
            // older devices take the single-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvSubtitle?.setText(Html.fromHtml(header, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvSubtitle?.setText(Html.fromHtml(header));
            }
        } catch (ex: Exception){
            ex.printStackTrace()
        }
        if (btnConfirm != null) btnConfirm!!.setOnClickListener(this)
        if (btnClose != null) btnClose!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v === btnClose) {
            dismiss()
        } else if (v === btnConfirm) {
            // With no listener, confirm does nothing and the dialog stays open.
            if (mListener != null) {
                // The dialog is dismissed first, so the listener runs after the dialog has started
                // closing.
                dismiss()
                mListener?.onConfirmed(mAmount)
            }
        }
    }

}
