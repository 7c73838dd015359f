/*
 * A DialogFragment for renaming or deleting a saved bank account entry. The constructor values
 * fill the fields, and results return through IBanManageListener. When the system recreates the
 * fragment, it uses the default values and a null listener, so the buttons only close it.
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
import com.evterel.databinding.DialogManageIbanBinding
import com.evterel.util.IBanManageListener
import com.evterel.util.snackError

class ManageIBanDialog(var cardName: String = "", var iban: String = "", var bankAccountId: String = "",var listener: IBanManageListener? = null) : DialogFragment(),
    View.OnClickListener {
    /**
     * Set in onCreateDialog, which runs before onStart reads it.
     */
    private lateinit var binding: DialogManageIbanBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogManageIbanBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // onStart runs on every start, so returning to the dialog resets a typed name to cardName.
        binding.etName.setText(cardName)
        binding.tvIban.setText(iban)
        binding.btnDelete.setOnClickListener {
            listener?.delete()
            dismissAllowingStateLoss()
        }
        binding.tvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnUpdate.setOnClickListener {
            // Any non-empty text passes, including spaces. An empty name shows a snackbar and
            // keeps the dialog open.
            if (binding.etName.text.isNullOrEmpty().not()) {
                listener?.update(binding.etName.text.toString())
                dismissAllowingStateLoss()
            } else {
                snackError("İsim Boş Bırakılamaz.",dialog)
            }
        }

    }

    override fun onClick(v: View?) {
    }
}
