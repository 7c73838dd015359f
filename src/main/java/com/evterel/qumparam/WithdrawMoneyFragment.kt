/*
 * Collects a withdrawal and gates it behind the PIN. Continue validates all three inputs and opens
 * the PIN dialog, and only a successful checkPin reply pushes the confirm screen. A forgotten PIN
 * goes through an OTP request, then verifyPassword with the returned id, then CreatePINFragment.
 * Saved IBANs live in mIbans and a pager. A rename or delete goes to the server first, and the
 * local list changes only when the reply succeeds.
 */
package com.evterel.qumparam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentWithdrawMoneyBinding
import com.evterel.layout.ManageIBanDialog
import com.evterel.layout.PinCodeDiaog
import com.evterel.model.IbanItem
import com.evterel.model.Wallet
import com.evterel.util.IBanManageListener
import com.evterel.util.IbanListener
import com.evterel.util.PasswordCheckListener
import com.evterel.util.PasswordOTPListener
import com.evterel.util.snackError
import com.evterel.util.snackSuccess

/**
 * Withdraw form: a saved IBAN or a new one, the account name and the amount. The PIN is checked
 * (or recovered by OTP) before TransactionHistoryFragment confirms and sends the transfer.
 */
class WithdrawMoneyFragment : BaseFragment() {

    companion object {
        /**
         * args is expected to hold the Wallet under "wallet". Without it, the form shows no saved
         * IBANs and a max of zero.
         */
        fun newInstance(args: Bundle?): WithdrawMoneyFragment {
            val fragment = WithdrawMoneyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: FragmentWithdrawMoneyBinding
    private lateinit var mVM: CreatePinVM
    private var mWallet: Wallet? = null
    /**
     * Id of the saved IBAN picked in the pager. It is null when the IBAN was typed in or the pick
     * was undone.
     */
    private var mBankAccountId: String? = null
    /**
     * Id from the last successful OTP request. It stays empty until obsOtp succeeds, and
     * verifyPassword sends it as it is.
     */
    private var mOtpId = ""
    /**
     * Kept so the check and verify observers can close the dialog after a success.
     */
    private var mPinDialog: PinCodeDiaog? = null
    /**
     * Local copy of the saved IBANs, which rename and delete replies edit in place.
     */
    private val mIbans = ArrayList<IbanItem>()
    private var mIbanAdapter: IbanAdapter? = null
    /**
     * The IBAN a pending rename or delete is about. The observers use it to find which local entry
     * the reply applies to.
     */
    private var mEditedIban: IbanItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_money, container, false)
        // Scoped to this fragment, so the observed calls survive configuration changes along with
        // it.
        mVM = ViewModelProvider(this).get(CreatePinVM::class.java)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }

        if (arguments?.get("wallet") != null) {
            mWallet = arguments?.get("wallet") as Wallet?
        }

        // A missing wallet passes null here, which hides the IBAN pager.
        setIbanList(mWallet?.walletDetail?.ibanList)

        // Formatted to two decimals in the device locale, so 1500.5 shows as 1500.50 or 1500,50.
        mBinding.tvDailyLimit.text = "Kalan aylık para çekme limitiniz ${String.format("%.2f", mWallet?.walletDetail?.transactionLimits?.withdrawLimit)} TL'dir."
        mBinding.tvMax.setOnClickListener {
            // Truncates to a whole number, so 250.75 fills 250, matching the whole amounts
            // checkInputs accepts.
            mBinding.amountInput.setText("${mWallet?.walletDetail?.cashoutBalance?.toInt() ?: 0}")
        }

        mBinding.btnContinue.setOnClickListener {
            if (checkInputs()) openPinDialog()
        }

        mVM.obsCheckPin.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            // Only a reply whose operation is "success" counts. Allowing state loss lets the
            // dialog close even if the reply arrives after the fragment's state was saved.
            if (it.successObj?.operation == "success") {
                mPinDialog?.dismissAllowingStateLoss()
                openTransactionConfirm()
            } else snackError(it.error)
        })

        mVM.obsOtp.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            // Kept for verifyPassword. A failed request leaves the previous id in place.
            if (it.successObj != null) mOtpId = it.successObj!!.id
            else snackError(it.error)
        })

        // A verified code lets the user set a new PIN; CreatePINFragment then returns to the wallet.
        mVM.verifyOTP.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            if (it.successObj?.operation == "success") {
                mPinDialog?.dismissAllowingStateLoss()
                mActivity?.pushFragment(CreatePINFragment.newInstance(bundleOf("wallet" to mWallet)), mPushSlideRightAnimation)
            } else snackError(it.error)
        })

        // Saved IBANs change on the server, so the wallet screen reloads the wallet as after a transfer.
        mVM.obsUpdateBank.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            if (it.successObj != null) {
                // Renames the first local entry with the edited account id, using empty text if
                // the new name is null, then redraws the pager.
                mIbans.find { iban -> iban.bankAccountId == mEditedIban?.bankAccountId }?.name = mEditedIban?.name ?: ""
                mIbanAdapter?.setItems(mIbans)
                mGlobalVM.obsSendBank.value = true
                snackSuccess("IBAN bilgin güncellendi.")
            } else snackError(it.error)
        })

        mVM.obsDeleteBank.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            if (it.successObj != null) {
                // Drops every entry with that id and clears the selection if it was the deleted
                // one. The inputs keep their text.
                mIbans.removeAll { iban -> iban.bankAccountId == mEditedIban?.bankAccountId }
                if (mBankAccountId == mEditedIban?.bankAccountId) mBankAccountId = null
                // A copy is passed because setIbanList clears mIbans before adding from its
                // argument; passing mIbans itself would empty the list. When no entries are left,
                // the pager is hidden.
                setIbanList(ArrayList(mIbans))
                mGlobalVM.obsSendBank.value = true
                snackSuccess("IBAN silindi.")
            } else snackError(it.error)
        })
    }

    private fun setIbanList(ibanList: ArrayList<IbanItem>?) {
        // A null or empty list hides the pager and returns before mIbans or the adapter are
        // touched, so both keep their old contents.
        if (ibanList.isNullOrEmpty()) {
            mBinding.clIban.visibility = View.GONE
            return
        }
        mBinding.clIban.visibility = View.VISIBLE
        mIbans.clear()
        mIbans.addAll(ibanList)
        // A new adapter is built on every call, showing the current mIbans.
        val adapter = IbanAdapter(object : IbanListener {
            override fun onSelected(iban: IbanItem, isSelected: Boolean, position: Int) {
                // Selecting fills the IBAN and name inputs. Deselecting clears the id only if it
                // belongs to this item, and the inputs stay filled.
                if (isSelected) {
                    mBankAccountId = iban.bankAccountId
                    mBinding.IbanInput.setText(iban.iban)
                    mBinding.accountNameInput.setText(iban.name)
                } else if (mBankAccountId == iban.bankAccountId) {
                    mBankAccountId = null
                }
            }

            override fun onEdit(iban: IbanItem, position: Int) {
                ManageIBanDialog(iban.name, iban.iban, iban.bankAccountId, object : IBanManageListener {
                    override fun update(name: String) {
                        showProgressDialog()
                        // The renamed copy is stored before the request, so obsUpdateBank can
                        // apply the name once the server agrees.
                        mEditedIban = iban.copy(name = name)
                        mVM.updateBank(mGlobalVM.token, name, iban.bankAccountId)
                    }

                    override fun delete() {
                        showProgressDialog()
                        mEditedIban = iban
                        mVM.deleteBank(mGlobalVM.token, iban.bankAccountId)
                    }
                }).show(childFragmentManager, "")
            }
        })
        mIbanAdapter = adapter
        mBinding.vpIban.adapter = adapter
        adapter.setItems(mIbans)
        // Bound after the adapter is set, so the indicator counts the new pages.
        mBinding.indicator.setViewPager(mBinding.vpIban)
    }

    /**
     * IBAN: "TR" and 24 digits, spaces ignored; name: not empty; amount: above 0 and at most the
     * cashout balance. Each failure shows its own error text.
     */
    private fun checkInputs(): Boolean {
        // Spaces are dropped and letters uppercased, so "tr12 3456" is checked as "TR123456".
        val iban = mBinding.IbanInput.text.toString().replace(" ", "").uppercase()
        val name = mBinding.accountNameInput.text.toString().trim()
        val amount = mBinding.amountInput.text.toString().toIntOrNull() ?: 0
        val max = mWallet?.walletDetail?.cashoutBalance ?: 0f

        // Valid means exactly 26 characters starting with TR once the spaces are gone.
        val ibanValid = iban.length == 26 && iban.startsWith("TR")
        mBinding.ibanError.text = "Geçerli bir IBAN giriniz."
        mBinding.ibanError.visibility = if (ibanValid) View.GONE else View.VISIBLE
        mBinding.nameError.text = "Hesap adı boş bırakılamaz."
        mBinding.nameError.visibility = if (name.isNotEmpty()) View.GONE else View.VISIBLE
        // Only whole amounts pass: "100.5" fails toIntOrNull, becomes 0 and shows the enter-amount
        // text. An amount of 300 against a max of 250.5 shows the max text instead.
        val amountValid = amount > 0 && amount <= max
        mBinding.amountError.text = if (amount <= 0) "Tutar giriniz." else "Çekilebilir tutarınız $max ₺."
        mBinding.amountError.visibility = if (amountValid) View.GONE else View.VISIBLE
        // Every check has already run by this line, so all failing fields show their errors at
        // once.
        return ibanValid && name.isNotEmpty() && amountValid
    }

    private fun openPinDialog() {
        val dialog = PinCodeDiaog()
        dialog.setListener(object : PasswordCheckListener {
            override fun onClick(password: String) {
                // Shorter entries are ignored, so nothing is sent until six characters are in.
                if (password.length == 6) {
                    showProgressDialog()
                    mVM.checkPin(mGlobalVM.token, password)
                }
            }

            override fun onForgotClick() {
                requestOtp()
            }
        })
        dialog.setRecoverListener(object : PasswordOTPListener {
            override fun verify(password: String) {
                showProgressDialog()
                // Sends the id from the last successful OTP request, or empty text if none has
                // arrived yet.
                mVM.verifyPassword(mGlobalVM.token, mOtpId, password)
            }

            override fun passwordOTP() {
                requestOtp()
            }
        })
        mPinDialog = dialog
        dialog.show(childFragmentManager, "")
    }

    private fun requestOtp() {
        showProgressDialog()
        // A null email is sent as empty text, and the reply arrives through obsOtp.
        mVM.getOtpPassword(mGlobalVM.appUser.msisdn, mGlobalVM.appUser.email ?: "", "password")
    }

    private fun openTransactionConfirm() {
        val bundle = bundleOf()
        // checkInputs passed before the PIN dialog opened, so this text parsed then as a positive
        // whole number.
        bundle.putInt("amount", mBinding.amountInput.text.toString().toInt())
        bundle.putString("name", mBinding.accountNameInput.text.toString().trim())
        bundle.putString("iban", mBinding.IbanInput.text.toString())
        // Null when the IBAN was typed in rather than picked from the saved ones.
        bundle.putString("bankAccountId", mBankAccountId)
        mActivity?.pushFragment(TransactionHistoryFragment.newInstance(bundle), mPushSlideRightAnimation)
    }
}
