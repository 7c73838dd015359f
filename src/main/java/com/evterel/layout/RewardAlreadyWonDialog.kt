/*
 * Shows a notice dialog with a header text and a back button. setTexts stores the header and
 * onStart copies it into the view, so it can be set before the dialog is shown. The back button
 * closes the dialog and then reports through the OnItemClickedListener given to the constructor.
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
import com.evterel.databinding.RewardAlreadyWonBinding
import com.evterel.util.OnItemClickedListener

class RewardAlreadyWonDialog() : DialogFragment(), View.OnClickListener {

    constructor(onItemClickedListener: OnItemClickedListener) : this() {
        mListener = onItemClickedListener
    }


    private lateinit var binding: RewardAlreadyWonBinding
    private var mListener: OnItemClickedListener? = null
    /**
     * The default is empty, so the header shows nothing if setTexts is never called. A call made
     * after onStart only shows up at the next onStart.
     */
    private var headerText: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = RewardAlreadyWonBinding.inflate(LayoutInflater.from(context))
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setView(binding.root)

        return alertDialog.create()
    }

    override fun onStart() {
        super.onStart()
        setListeners()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.headerText.text = headerText

    }

    fun setTexts(headerText: String) {
        this.headerText = headerText
    }

    private fun setListeners() {
        binding.backButton.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Only backButton is registered with this listener, so this is the only branch that clicks
        // reach.
        when (v) {
            binding.backButton -> {
                // The dialog is dismissed before the listener runs. The listener is set from the
                // constructor and is absent after the dialog has been recreated.
                dismiss()
                mListener?.onClick()
            }
        }
    }

}
