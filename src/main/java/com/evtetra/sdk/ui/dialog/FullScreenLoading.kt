/*
 * Owns one dialog, built at construction around a bare ProgressBar. Show and hide both check
 * isShowing, so repeated calls do nothing.
 */
package com.evtetra.sdk.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * A progress wheel over the whole screen that takes no input while it shows.
 */
class FullScreenLoading(activity: Activity) {
    private val dialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        // Back presses and outside taps cannot dismiss it; here only hideLoading does.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showLoading() {
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
