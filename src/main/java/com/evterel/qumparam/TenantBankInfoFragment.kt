/*
 * Shows a tenant's bank deposit details and lets the user copy each one to the clipboard.
 * newInstance attaches an arguments Bundle, onCreateView inflates the data-bound layout into
 * mBinding, and onActivityCreated then reads the "bank" and "accountId" arguments, fills the IBAN,
 * reference code and remaining top-up limit, and wires the close button and three copy rows.
 * mBinding is lateinit, so onCreateView must run before onActivityCreated reads it.
 */
package com.evterel.qumparam

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentTenantBankInfoBinding
import com.evterel.model.TenantBank

class TenantBankInfoFragment : BaseFragment() {

    companion object {
        /**
         * The Bundle is set as arguments before the fragment is returned, so a system-recreated
         * fragment gets the same bank and account id.
         */
        fun newInstance(args: Bundle) = TenantBankInfoFragment().apply {
            arguments = args
        }
    }

    private lateinit var mBinding: FragmentTenantBankInfoBinding
    private var mAccountId = ""
    private var mBank: TenantBank? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_tenant_bank_info, container, false
        )
        // Lets expressions in the layout observe LiveData for as long as this fragment is alive.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }

        // Both casts are to non-null types, so the Bundle must hold a TenantBank under "bank" and
        // a String under "accountId", or the cast throws.
        mBank = arguments?.get("bank") as TenantBank
        mAccountId = arguments?.get("accountId") as String

        mBinding.tvIban.text = mBank?.iban
        mBinding.tvRefCode.text = mAccountId
        // %.2f rounds to two decimals using the default locale's separator, so 1500.456 prints as
        // 1500.46, or as 1500,46 under a Turkish locale.
        mBinding.tvMonthlyLimit.text = "Kalan aylık para yatırma limitiniz ${String.format("%.2f", mGlobalVM?.transactionLimits?.topupLimit)} TL'dir."

        mBinding.clIban.setOnClickListener {
            // Each copy handler copies the TextView's current text rather than mBank, so the
            // clipboard matches what is on screen; only the clip label differs between the three.
            val clipboard = requireActivity().getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("IBAN", mBinding.tvIban.text)
            clipboard.setPrimaryClip(clip)
        }

        mBinding.clName.setOnClickListener {
            val clipboard = requireActivity().getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("İsim", mBinding.tvName.text)
            clipboard.setPrimaryClip(clip)
        }

        mBinding.clRefCode.setOnClickListener {
            val clipboard = requireActivity().getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Referans Kodu", mBinding.tvRefCode.text)
            clipboard.setPrimaryClip(clip)
        }
    }
}
