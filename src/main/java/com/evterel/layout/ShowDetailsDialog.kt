/*
 * Shows a full-screen dialog that fills a wallet details layout with a withdrawable amount and an
 * optional delete text, and opens a remote document through the Google Docs viewer in a WebView.
 * build must be called before the dialog is shown, because it inflates the layout and binds the
 * views. The view references are file-level variables, so every instance of this dialog in the
 * process writes to the same set.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evterel.R
import com.evterel.core.MyApp

private var mwvDetails: WebView? = null
private var mTvDelete: TextView? = null
private var tVBalance: TextView? = null
private var imageView: ImageView? = null
private var clDelete: ConstraintLayout? = null
private var clWithdawableQumpua: ConstraintLayout? = null
private var tvBalance: TextView? = null

class ShowDetailsDialog(activity: Activity?) :
    Dialog(activity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    fun build(
        activity: Activity?,
        withDrawableAmount: Int,
        deleteText: String,
        url: String?
    ) {
        setContentView(R.layout.dialog_wallet_details)
        mwvDetails = findViewById(R.id.wvDetails)
        mTvDelete = findViewById(R.id.tvDelete)
        tvBalance = findViewById(R.id.tvBalance)

        imageView = findViewById(R.id.ivClose)
        clDelete = findViewById(R.id.clDeleteAmount)
        clWithdawableQumpua = findViewById(R.id.clWithdawableQumpua)
        tVBalance =  findViewById(R.id.tvBalance)

        if (MyApp.getEdition()!="tr") {
            clDelete?.visibility = View.GONE
            clWithdawableQumpua?.visibility = View.GONE
        }
        // This check runs after the edition check, so a non-empty deleteText makes clDelete
        // visible again in any edition, while clWithdawableQumpua stays hidden outside "tr".
        if (deleteText.isEmpty()) {
            clDelete?.visibility = View.GONE
        }else{
            clDelete?.visibility = View.VISIBLE
            mTvDelete?.text = deleteText
        }

        // The amount is shown as a plain integer with no currency or grouping, so 250 becomes
        // "250".
        tvBalance?.text = withDrawableAmount.toString()

        imageView?.setOnClickListener {
            dismiss()
        }

        mwvDetails?.settings?.javaScriptEnabled = true
        // With a null url the WebView loads nothing and stays blank.
        if (url != null) {
            // The url is encoded before it is appended, so any '&' or '#' in it stays part of the
            // document address.
            mwvDetails?.loadUrl( "https://docs.google.com/viewer?url=${Uri.encode(url)}")
        }
    }
}
