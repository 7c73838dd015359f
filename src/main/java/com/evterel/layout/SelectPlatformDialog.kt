/*
 * Offers a choice between two payment platforms in a plain Dialog. build sets the layout, hides
 * each platform row whose visibility argument is 0 and wires clicks on both rows and the close
 * text. A row tap reports the matching PaymentPlatform to the listener, then dismisses the dialog.
 * The close text only dismisses.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evterel.R
import com.evterel.core.MainActivity
import com.evterel.model.PaymentPlatform
import com.evterel.util.ClickedPlatformListener

class SelectPlatformDialog(activity: Activity?) :
    Dialog(activity!!), View.OnClickListener {
    private var mActivity: Activity? = null
    private var mListener: ClickedPlatformListener? = null


    private var tvClose: TextView? = null

    private var clPapara: ConstraintLayout? = null
    private var clIyzico: ConstraintLayout? = null


    fun build(
        activity: MainActivity?,
        listener: ClickedPlatformListener,
        paparaVisibility: Int?,
        iyzicoVisibility: Int?,
    ) {
        setContentView(R.layout.dialog_select_platform)
        mActivity = activity
        tvClose = findViewById(R.id.tvClose)
        clPapara = findViewById(R.id.clPapara)
        clIyzico = findViewById(R.id.clIyzico)

        mListener = listener
        // A value of 0 means the platform is not offered
        paparaVisibility?.let {
            // The if has no braces, so it governs only the next assignment.
            if(it == 0)
            clPapara?.visibility = View.GONE
        }
        iyzicoVisibility?.let {
            if(it == 0){
                clIyzico?.visibility = View.GONE
            }
        }
        clIyzico?.setOnClickListener(this)
        clPapara?.setOnClickListener(this)

        tvClose?.setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        if (view == tvClose) {
            this.dismiss()
        } else if (view == clPapara) {
            // The listener runs before dismiss, so the dialog is still showing while it handles
            // the choice.
            mListener?.platformSelected(PaymentPlatform.PAPARA)
            this.dismiss()
        } else if (view == clIyzico) {
            mListener?.platformSelected(PaymentPlatform.IYZICO)
            this.dismiss()
        }
    }


}
