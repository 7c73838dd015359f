/*
 * A DialogFragment that collects a new PIN from a Pinview. Continue passes the entered value to
 * the listener without closing, and close only dismisses. setListener must be called before
 * Continue matters, and the listener is not kept if the fragment is recreated.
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
import com.evterel.databinding.DialogCreatePinCodeBinding
import com.evterel.util.PinCodeCreateListener

class PinCodeCreateDialog: DialogFragment(),
    View.OnClickListener {
    private lateinit var binding: DialogCreatePinCodeBinding
    private var listener:PinCodeCreateListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding created here is read by onStart, which runs later.
        binding = DialogCreatePinCodeBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        return builder.create()
    }

    fun setListener(lis: PinCodeCreateListener) {
        listener = lis
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnContinue.setOnClickListener {
            // No length check is made and the dialog stays open, so the listener receives whatever
            // is entered and decides what follows.
            listener?.create(binding.pvPassword.value)
        }

    }

    override fun onClick(v: View?) {
    }
}
