/*
 * Shows a reward notice as a DialogFragment. setTexts stores the header, gift and amount texts in
 * fields, and they are copied into the inflated views each time the dialog starts. onCreateDialog
 * builds the binding, and onStart, which the fragment runs after it, wires the back button and
 * fills the texts. Tapping the back button closes the dialog and then notifies the listener given
 * to the secondary constructor.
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
import com.evterel.databinding.DialogRewardWonBinding
import com.evterel.util.OnItemClickedListener

class RewardWonDialog() :
    DialogFragment(), View.OnClickListener {

    /**
     * Only this constructor sets mListener; the no-argument constructor leaves it null, so the
     * back button then only dismisses.
     */
    constructor(onItemClickedListener: OnItemClickedListener) : this() {
        mListener = onItemClickedListener
    }

    private var mListener: OnItemClickedListener? = null
    private var headerText: String? = ""
    private var giftText: String? = ""
    private var giftAmountText: String? = ""


    private lateinit var binding: DialogRewardWonBinding


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // binding is assigned here and read by onStart and onClick, so neither may run before the
        // dialog is created.
        binding = DialogRewardWonBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        setListeners()
        // Swapping the window background for a transparent one leaves only the inflated layout
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.giftText.text = giftText
        binding.giftAmount.text = giftAmountText
        binding.headerText.text = headerText
    }

    /**
     * Only stores the values. If the dialog has already started, the new texts appear on the next
     * onStart.
     */
    fun setTexts(
        header: String?,
        gift: String?,
        giftAmount: String?,
    ){
        headerText = header
        giftText = gift
        giftAmountText = giftAmount
    }

    private fun setListeners() {
        binding.backButton.setOnClickListener(this)
    }
    override fun onClick(view: View?) {
        if(view == binding.backButton){
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closing. The listener is absent after the dialog has been recreated.
            this.dismiss()
            mListener?.onClick()
        }
    }
}
