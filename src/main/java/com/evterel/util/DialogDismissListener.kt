/*
 * Dismisses the dialog on yes. No leaves it open.
 */
package com.evterel.util

import androidx.appcompat.app.AppCompatDialog

class DialogDismissListener(private val dialog: AppCompatDialog) : DialogListener {
    override fun onYesClicked() {
        dialog.dismiss()
    }

    override fun onNoClicked() {
    }
}
