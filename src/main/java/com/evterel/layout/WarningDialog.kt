/*
 * Shows a warning dialog whose agree button passes its click to the caller's listener and then
 * closes it, while the close text only closes it. With isKycDialog set, build swaps both texts for
 * instructions on raising the account level and restyles the second one. build must run before the
 * dialog is shown, because every view lookup depends on the content view it sets.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evterel.R

class WarningDialog(activity: Activity?) : Dialog(activity!!) {
    fun build(activity: Activity?, listener: View.OnClickListener, isKycDialog: Boolean) {
        setContentView(R.layout.dialog_warning)
        val btn = findViewById<Button>(R.id.btnAgree)
        btn.setOnClickListener { v ->
            listener.onClick(v)
            // Dismissal happens after the listener returns, so the listener runs while the dialog
            // is still open.
            dismiss()
        }
        if (isKycDialog) {
            val warningTv = findViewById<TextView>(R.id.onlyYou)
            val processes = findViewById<View>(R.id.tvProcesses) as TextView
            warningTv.text =
                "Para çekme işlemi yapabilmek için önce hesap seviyeni yükseltmen gerekiyor. Bunun için banka hesabından, TL Bakiye hesabına 1₺ yükleme işlemi yapmalısın."
            processes.text =
                "Yükleme işleminin tamamlanması biraz zaman alabilir. Eğer yükleme yaptıysan hesabına geçmesi için beklemelisin."
            activity?.resources?.let { processes.setTextColor(it.getColor(R.color.black)) }
            processes.textSize = 12f
        }
        findViewById<TextView>(R.id.tvCloseWarning).setOnClickListener { dismiss() }
    }
}
