/*
 * Shows a bank-transfer confirmation screen for an amount and IBAN passed in the fragment
 * arguments, and submits the transfer when the user continues. onCreateView inflates the
 * data-binding layout and gets a CreatePinVM scoped to this fragment. onViewCreated then reads the
 * arguments, fills the views and wires the buttons. A continue tap shows a progress dialog and
 * calls sendBank with the global token. The obsSendBank observer closes that dialog and, when the
 * operation is "success", pops two fragments, raises the shared flag and shows a SuccessDialog.
 */
package com.evterel.qumparam

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentTransactionHistoryBinding
import com.evterel.layout.SuccessDialog
import com.evterel.model.OperationResponse
import com.evterel.util.snackError

class TransactionHistoryFragment : BaseFragment() {

    companion object {
        /**
         * The bundle is stored as-is; onViewCreated reads the keys "amount" (Int) and
         * "bankAccountId", "name" and "iban" (Strings) from it.
         */
        fun newInstance(args: Bundle?): TransactionHistoryFragment {
            val fragment = TransactionHistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Obtained with ViewModelProvider(this), so it belongs to this fragment and not to the
     * activity.
     */
    private lateinit var mVM: CreatePinVM
    private lateinit var mBinding: FragmentTransactionHistoryBinding

    /**
     * Kept as an Int, so it is shown and sent in whole units, e.g. 250 is displayed as "250 ₺".
     */
    private var mAmount = 0
    private var mAccountName: String? = ""
    private var mIBan: String? = ""
    private var mBankAccountId: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_transaction_history,
            container,
            false
        )
        mVM = ViewModelProvider(this).get(CreatePinVM::class.java)
        mBinding.lifecycleOwner = this

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A bundle without the "amount" key yields 0.
        mAmount = arguments?.getInt("amount", 0)!!
        mBankAccountId = arguments?.getString("bankAccountId", null)
        mAccountName = arguments?.getString("name", null)
        mIBan = arguments?.getString("iban", null)

        mBinding.amount.text = "$mAmount ₺"
        mBinding.tvIban.text = mIBan.toString()

        mBinding.btnContinue.setOnClickListener {
            showProgressDialog()
            val token: String? = mGlobalVM.getToken()
            // Spaces are removed from the IBAN before it is sent, so a value grouped with spaces
            // goes out as one unbroken string; the name, amount and account id are sent unchanged.
            mVM.sendBank(token, mAccountName, mIBan?.replace(" ",""), mAmount, mBankAccountId)
        }

        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // re-added when the view is created again.
        mVM.obsSendBank.observe(viewLifecycleOwner){ event ->
            dismissProgressDialog()
            // A null object or any operation value other than exactly "success" skips navigation
            // and the dialog.
            val success = event.successObj as OperationResponse?
            if (success?.operation == "success"){
                // The back stack is unwound before the dialog appears, and the dialog is built on
                // mActivity, so it does not depend on this fragment staying attached.
                mActivity?.popFragments(2)
                // Flags the activity-wide view model so screens that observe mGlobalVM.obsSendBank
                // can react to the completed transfer.
                mGlobalVM.obsSendBank.value = true
                val dialog = SuccessDialog(mActivity as Activity?)
                dialog.build()
                dialog.show()
                val window = dialog.window
                // The window is adjusted after show(). It gets a transparent background so the
                // dialog layout's own shape shows, and full width with a content height.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            }
            // This runs for every event, whether or not the operation succeeded.
            snackError(event.error)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
