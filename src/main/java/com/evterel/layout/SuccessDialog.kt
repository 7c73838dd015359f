/*
 * Shows a success dialog with a title, an info text and one button that closes it.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.TextView

import com.evterel.R

class SuccessDialog(var activity: Activity?) : Dialog(activity!!) {
    private var mButton: Button? = null
    private var tvTitle: TextView? = null
    private var tvInfo: TextView? = null

    fun build() {
        setContentView(R.layout.dialog_success)
        mButton = findViewById(R.id.btnGoToWallet)
        tvTitle = findViewById(R.id.tvTitle)
        tvInfo = findViewById(R.id.tvInfo)

        // listeners
        mButton?.setOnClickListener { dismiss() }
    }

    /**
     * Call this after build. Before build the text views are null, and the safe calls make this
     * method do nothing.
     */
    fun setUI(header: String, info: String) {
        tvTitle?.text = header
        tvInfo?.text = info
    }
}
