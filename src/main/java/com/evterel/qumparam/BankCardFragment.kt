/*
 * Lists the tenant banks of a wallet passed in the fragment arguments, and on a tap opens a detail
 * screen for the chosen bank with the same account id. newInstance stores the caller's bundle, and
 * onCreateView inflates the data-bound layout. onActivityCreated runs after onCreateView, so it
 * can use the binding to read the arguments and wire the list and close button.
 */
package com.evterel.qumparam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentIbanBankCardBinding
import com.evterel.model.TenantBank
import com.evterel.model.Wallet
import com.evterel.util.TenantClickListener
import java.util.ArrayList

class BankCardFragment : BaseFragment() {

    private var mBanks: ArrayList<TenantBank>? = null
    private lateinit var mBinding: FragmentIbanBankCardBinding
    private var mAccountId: String = ""

    companion object {
        fun newInstance(args: Bundle?): BankCardFragment {
            val fragment = BankCardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_iban_bank_card, container, false)
        // Lets LiveData used in the layout's bindings update while this fragment is active.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }

        // Both "wallet" and "accountId" must be in the arguments: the non-null casts throw if
        // either is absent, and a wallet with no bank list fails at the !! below.
        val wallet = arguments?.get("wallet") as Wallet
        mBanks = wallet.walletDetail?.tenantBankList

        mAccountId = arguments?.get("accountId") as String

        mBinding.rvBanks.layoutManager = LinearLayoutManager(context)
        mBinding.rvBanks.adapter = TenantBankAdapter(mBanks!!, object :TenantClickListener{
            override fun onClick(bank: TenantBank) {
                val args = bundleOf()
                args.putParcelable("bank", bank)
                // The account id read at setup is passed on so the detail screen works on the same
                // account.
                args.putString("accountId", mAccountId)
                mActivity?.pushFragment(TenantBankInfoFragment.newInstance(args), mPushSlideRightAnimation)
            }
        })
    }
}
