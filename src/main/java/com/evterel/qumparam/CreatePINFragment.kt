/*
 * Lets the user set a six-digit PIN for the Wallet passed in the arguments, sending it through a
 * fragment-scoped CreatePinVM and reacting to obsCreatePin. A reply whose OperationResponse
 * operation is "success" sets mGlobalVM.obsPasswordCreated and shows the wallet-created dialog
 * with the wallet's withdraw limit; known error codes map to fixed messages.
 */
package com.evterel.qumparam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentCreatePinBinding
import com.evterel.model.OperationResponse
import com.evterel.model.Wallet
import com.evterel.util.DialogUtil
import com.evterel.util.snackError

class CreatePINFragment : BaseFragment() {

    private lateinit var mBinding: FragmentCreatePinBinding
    private lateinit var mVM: CreatePinVM
    private var mWallet: Wallet? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_create_pin, container, false)
        // Scoped to this fragment, so each fragment instance gets its own view model.
        mVM = ViewModelProvider(this).get(CreatePinVM::class.java)
        mBinding.lifecycleOwner = this

        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }

        // Without a "wallet" argument the method returns here, so only the close button is wired:
        // Continue does nothing and no result is observed.
        if (arguments?.get("wallet") != null) {
            mWallet = arguments?.get("wallet") as Wallet?
        } else {
            return
        }

        mBinding.btnContinue.setOnClickListener {
            // Taps with any length other than six are ignored, with no message and no request.
            if (mBinding.pvPassword.value.length == 6) {
                showProgressDialog()
                mVM.createPin(mGlobalVM.getToken(), mBinding.pvPassword.value)
            }
        }

        // Registered once per view, so each emission dismisses the progress dialog that Continue
        // showed.
        mVM.obsCreatePin.observe(this.viewLifecycleOwner, Observer {
            dismissProgressDialog()
            if (it.successObj != null && (it.successObj as OperationResponse?)?.operation == "success") {
                mGlobalVM.obsPasswordCreated.value = true

                // The dialog's button listener calls popFragments(2) on the host activity.
                DialogUtil.showWalletCreatedDialog(requireActivity(),
                    mWallet?.walletDetail?.transactionLimits?.withdrawLimit,
                    View.OnClickListener { mActivity?.popFragments(2) })
            } else if (it.error?.code == 134) {
                snackError("Şifreniz 6 haneli olmalı")
            } else if (it.error?.code == 135) {
                snackError("Şifreniz sayılardan oluşmalı")
            } else if (it.error?.code == 136) {
                snackError("Şifreniz tekrar eden sayılardan oluşuyor")
            } else if (it.error?.code == 137) {
                snackError("Şifreniz ardışık sayılardan oluşuyor")
            } else {
                snackError(getString(R.string.unknown_error))
            }
        })
    }

    companion object {
        /**
         * Wraps args, expected to hold a Wallet under "wallet", as the fragment's arguments.
         */
        fun newInstance(args: Bundle?): CreatePINFragment {
            val userCDFragment = CreatePINFragment()
            userCDFragment.arguments = args
            return userCDFragment
        }
    }
}
