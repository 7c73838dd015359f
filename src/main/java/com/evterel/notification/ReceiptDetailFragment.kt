/*
 * Shows one receipt. The fragment reads a receipt id from its arguments and a session token from
 * mGlobalVM, asks ReceiptDetailVM to load the receipt, and fills the image, number and date views
 * when the result arrives. The view model is created in onCreateView and observed in
 * onActivityCreated, so the observer is attached before the fetch starts. A missing id or token
 * closes the screen instead.
 */
package com.evterel.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentReceiptBinding
import com.evterel.model.ReceiptDetailResponse
import com.evterel.util.DATE_TYPE
import com.evterel.util.bindImageFromUrl
import com.evterel.util.getTimeAsFormatted
import com.evterel.util.snackError

class ReceiptDetailFragment : BaseFragment() {

    private lateinit var mBinding: FragmentReceiptBinding
    private lateinit var mVM: ReceiptDetailVM

    companion object {
        /**
         * Argument key under which callers of newInstance must store the receipt id.
         * onActivityCreated reads it back with the same key.
         */
        const val mReceiptId = "mReceiptId"

        fun newInstance(args: Bundle): ReceiptDetailFragment {
            return ReceiptDetailFragment().apply { arguments = args }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = FragmentReceiptBinding.inflate(inflater)
        mBinding.lifecycleOwner = this
        // The view model is scoped to this fragment, so it and its last result outlive recreation
        // of the view within the same fragment.
        mVM = ViewModelProvider(this).get(ReceiptDetailVM::class.java)

        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val receiptId = arguments?.getString(mReceiptId)
        val token = mGlobalVM.getToken()

        // Without a receipt id or a session token there is nothing to show
        if (receiptId == null || token == null) {
            activity?.onBackPressed()
            return
        }

        mBinding.closeIcon.setOnClickListener {
            activity?.onBackPressed()
        }

        // Observed with the view lifecycle, so updates stop once the view is destroyed. An Event
        // without successObj is shown as an error snackbar.
        mVM.mReceiptResponse.observe(viewLifecycleOwner, {
            if (it.successObj != null) {
                updateUI(it.successObj!!)

            } else snackError(it.error)
        })

        mVM.fetchReceiptDetail(token, receiptId)
    }

    private fun updateUI(response: ReceiptDetailResponse) {
        bindImageFromUrl(mBinding.imageReceipt, response.link)
        // Safe calls are used because these binding fields are nullable. A null number shows as
        // empty text.
        mBinding.textReceiptNo?.text = response.number.orEmpty()
        mBinding.textReceiptDate?.text = getTimeAsFormatted(response.createdAt, DATE_TYPE.PRECISE)

        // The label is the receipt-number string with one leading space.
        mBinding.textReceiptLabel?.text =
            " ${getString(R.string.number_receipt)}"
    }
}
