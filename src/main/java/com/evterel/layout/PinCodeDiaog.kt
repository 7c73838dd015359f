/*
 * Shows a PIN entry dialog. The view is inflated in onCreateDialog and the buttons are wired in
 * onStart, so binding exists before any click handler reads it. Results go out through listeners
 * set on the instance before it is shown. The forgot button opens a PinCodeRecoverDiaog as a
 * nested dialog and passes the OTP listener on to it.
 */
package com.evterel.layout

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.evterel.databinding.DialogPinCodeBinding
import com.evterel.util.PasswordCheckListener
import com.evterel.util.PasswordOTPListener

class PinCodeDiaog() : DialogFragment(){

    private lateinit var binding : DialogPinCodeBinding
    /**
     * Both listeners are plain fields and are not saved in arguments, so they stay null unless set
     * on the current instance. Every call through them is null-safe.
     */
    private var listener : PasswordCheckListener? = null
    private var mOtpListener : PasswordOTPListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogPinCodeBinding.inflate(LayoutInflater.from(context))
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setView(binding.root)
        return alertDialog.create()
    }

    fun setListener(lis : PasswordCheckListener){
        listener = lis
    }

    fun setRecoverListener(lis : PasswordOTPListener){
        mOtpListener = lis
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // These handlers are set again each time onStart runs, and each call replaces the previous
        // handler, so handlers never pile up.
        binding.btnPinForgot.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val diaog = PinCodeRecoverDiaog()
                diaog.setRecoverListener(mOtpListener)
                // Showing through childFragmentManager makes the recovery dialog a child of this
                // fragment.
                diaog.show(childFragmentManager,"")
                listener?.onForgotClick()
            }

        })

        binding.btnVerify.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The entered value is passed on as it is, with no length check, unlike the
                // six-character check in the recovery dialog.
                listener?.let { it.onClick(binding.pvPassword.value) }
            }

        })

        binding.tvClose.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog?.dismiss()
            }

        })

    }


}
