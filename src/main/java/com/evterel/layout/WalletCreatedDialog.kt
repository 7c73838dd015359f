/*
 * Shows a full-screen wallet-created dialog with the monthly limit. Both the continue and close
 * buttons dismiss it and then pass the tapped view to one shared listener.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.evterel.R

class WalletCreatedDialog(activity: Activity?) :
    Dialog(activity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private var btnContinue: Button? = null
    private var ivClose: ImageView? = null
    private var tvYourLimit: TextView? = null

    fun build(
        activity: Activity?,
        limit: Float?,
        listener: View.OnClickListener?
    ) {
        setContentView(R.layout.dialog_wallet_created)
        btnContinue = findViewById(R.id.btnContinue)
        ivClose = findViewById(R.id.ivClose)
        tvYourLimit = findViewById(R.id.tvYourLimit)

        // The listener receives the tapped view, so it can tell continue from close.
        btnContinue?.setOnClickListener {
            dismiss()
            listener?.onClick(it)
        }

        ivClose?.setOnClickListener {
            dismiss()
            listener?.onClick(it)
        }

        // The Float is printed as is, so 5000 gives "5000.0 TL" and null gives "null TL".
        tvYourLimit?.text = "Aylık işlem limitin: $limit TL"
    }
}
