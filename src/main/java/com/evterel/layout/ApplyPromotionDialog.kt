/*
 * Shows a promotion-code entry dialog whose views are looked up and wired in build, so build must
 * run after construction and before the dialog is shown. The close icon just dismisses, while
 * confirm upper-cases the typed code, hands it to the PromotionListener and dismisses.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.evterel.R
import com.evterel.util.PromotionListener

class ApplyPromotionDialog(activity: Activity?) : Dialog(activity!!), View.OnClickListener {

    private var mActivity: Activity? = null
    private var mListener: PromotionListener? = null
    private var btnClose: ImageView? = null
    private var btnConfirm: Button? = null
    private var etText: EditText? = null

    /**
     * The layout is set here rather than in onCreate, so lookups done before this call find no
     * views.
     */
    fun build(activity: Activity?, confirmedListener: PromotionListener?) {
        setContentView(R.layout.dialog_apply_promotion)
        mActivity = activity
        mListener = confirmedListener
        btnClose = findViewById(R.id.ivClose)
        btnConfirm = findViewById(R.id.btnUse)
        etText = findViewById(R.id.etPromotionCode)
        btnConfirm?.setOnClickListener(this)
        btnClose?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == btnClose) {
            dismiss()
        } else if (v == btnConfirm) {
            // The dialog closes on confirm even when no listener was set; with one, input such as
            // "spring10" arrives as "SPRING10".
            mListener?.let {
                val cashcode = etText?.getText().toString()
                it.onPromotion(cashcode.uppercase())
            }
            dismiss()
        }
    }
}
