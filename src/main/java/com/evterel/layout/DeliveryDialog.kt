/*
 * Shows a full-screen, two-page delivery dialog. The first press of the complete button swaps the
 * image, title and subtitle to a second page and advances stepCount. The second press closes the
 * dialog and reports 0 to the listener. Close dismisses the dialog at any step without calling the
 * listener.
 */
package com.evterel.layout

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evterel.R
import com.evterel.util.ConfirmedListener

class DeliveryDialog(activity: Context?) : Dialog(activity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen), View.OnClickListener {

    private var tvClose: TextView? = null
    private var tvHeader: TextView? = null
    private var tvTitle: TextView? = null
    private var btnComplete: Button? = null
    private var ivTop: ImageView? = null
    private var mListener: ConfirmedListener? = null
    /**
     * 0 means the first page and any higher value means the second. It is never reset, so a
     * reshown instance skips straight to the completing press.
     */
    private var stepCount = 0

    fun build(
        confirmedListener: ConfirmedListener
    ) {
        // The layout is set before the lookups so the view ids below resolve.
        setContentView(R.layout.delivery_dialog)
        mListener = confirmedListener
        ivTop = findViewById<ImageView>(R.id.imageTop)
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvHeader = findViewById<TextView>(R.id.tvSubtitle)
        btnComplete = findViewById<Button>(R.id.btnConfirm)
        tvClose = findViewById<TextView>(R.id.btnCancel)
        tvClose?.setOnClickListener(this)
        btnComplete?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (tvClose == v) {
            dismiss()
        } else if (v===btnComplete && mListener != null) {
            if(this.stepCount == 0){
                this.stepCount += 1
                this.ivTop?.setImageResource(R.drawable.ic_delivery_car)
                this.tvTitle?.setText("Sigortalı Kargo ile Birikim Güvende!")
                this.tvHeader?.setText("Teslimatlar tam sigortalı şekilde kargo ile yapılır ve en geç 7 iş günü içerisinde tamamlanır.")
            } else {
                dismiss()
                // This dialog carries no amount, so the callback always receives 0.
                mListener?.onConfirmed(0)
            }
        }
    }
}
