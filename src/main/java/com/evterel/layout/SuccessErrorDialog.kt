/*
 * Shows one dialog for both outcomes. On success it hides the retry button and shows a check icon.
 * On failure it shows a cancel icon and a retry button that calls a TryAgainListener. The subtitle
 * is parsed as HTML, the title is set as plain text, and the close button always dismisses the
 * dialog.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.evterel.R
import com.evterel.util.TryAgainListener

class SuccessErrorDialog(activity: Activity?) : Dialog(activity!!), View.OnClickListener {

    private var ivStatus: ImageView? = null
    private var btnClose: TextView? = null
    private var tvTitle: TextView? = null
    private var tvSubtitle: TextView? = null
    private var btnTryAgain: Button? = null
    private var mActivity: Activity? = null
    private var mListener: TryAgainListener? = null

    fun build(
        activity: Activity?,
        title: String,
        subtitle: String,
        isSuccess: Boolean,
        listener: TryAgainListener?
    ) {
        setContentView(R.layout.dialog_success_error)
        mActivity = activity
        mListener = listener
        ivStatus = findViewById(R.id.ivStatus)
        btnClose = findViewById(R.id.btnCancel)
        btnTryAgain = findViewById(R.id.btnTryAgain)
        tvSubtitle = findViewById(R.id.tvInfo)
        tvTitle = findViewById(R.id.tvTitle)
        if (isSuccess) {
            btnTryAgain?.visibility = View.GONE
            ivStatus?.background = mActivity?.resources?.getDrawable(R.drawable.ic_check_gradient)
        } else {
            // Only the failure path registers the retry click, so on success the hidden button has
            // no handler.
            btnTryAgain?.setOnClickListener(this)
            ivStatus?.background = mActivity?.resources?.getDrawable(R.drawable.ic_cancel_gradient)
            btnTryAgain?.visibility = View.VISIBLE
        }
        try {
            // On API 24 and up, the compact mode and heading line-break flags are applied. Older
            // versions use the single-argument parse.
            tvSubtitle?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                subtitle,
                Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING) else Html.fromHtml(subtitle)
        }catch (e: Exception){
            // A parsing failure is only logged and leaves the subtitle text unset.
            e.printStackTrace()
        }
        tvTitle?.text = title
        btnClose?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == btnClose) {
            dismiss()
        } else if (v == btnTryAgain) {
            // With a null listener, a retry tap neither calls anything nor dismisses the dialog.
            if (mListener != null) {
                mListener?.onClicked()
                dismiss()
            }
        }
    }
}
