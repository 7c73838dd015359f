/*
 * Runs a wallet-creation form: it fills the email field with the signed-in user's address and
 * locks it, and may also lock the identity fields to stored values. Pressing continue checks the
 * fields in order and stops at the first one that fails. It then requires three consent checkboxes
 * before asking CreateWalletVM to create the wallet. The result arrives through obsCreateWallet,
 * and a successful operation pushes CreatePINFragment with the wallet passed in through the
 * arguments. mBinding and mVM are set in onCreateView, so they must exist before onActivityCreated
 * wires up the listeners.
 */
package com.evterel.qumparam

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentCreateWalletBinding
import com.evterel.model.OperationResponse
import com.evterel.model.PopupType
import com.evterel.model.Wallet
import com.evterel.util.DialogUtil
import com.evterel.util.Event
import com.evterel.util.SupportDatePickerDialog
import com.evterel.util.TryAgainListener
import com.evterel.util.openInInternalBrowser
import com.evterel.util.showYesNoPopup
import com.evterel.util.snackError
import com.evterel.util.updateDate
import java.util.Calendar
import java.util.Date

class CreateWalletFragment : BaseFragment() {
    /**
     * Created once per fragment and reused across picks, so only the year, month and day change.
     * The time-of-day fields keep the values from when the fragment was built.
     */
    private val mCalendar: Calendar = Calendar.getInstance()

    /**
     * Copies the picked date into mCalendar and then formats it into the birth date field with
     * updateDate.
     */
    private val mDate = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        mCalendar[Calendar.YEAR] = year
        mCalendar[Calendar.MONTH] = monthOfYear
        mCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        mBinding.viewBirthdateInput.updateDate(mCalendar)
    }

    private lateinit var mBinding: FragmentCreateWalletBinding
    private lateinit var mVM: CreateWalletVM

    /**
     * Stays null when the arguments carry no "wallet" entry; either way it is forwarded unchanged
     * to CreatePINFragment.
     */
    private var mWallet: Wallet? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The view is not attached here (false), because the framework attaches the root that
        // onCreateView returns.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_create_wallet, container, false
        )
        // Lets LiveData bound in the layout update while this fragment is alive.
        mBinding.setLifecycleOwner(this)

        // Scoping the view model to this fragment lets it outlive configuration changes for as
        // long as the fragment does.
        mVM = ViewModelProvider(this).get(CreateWalletVM::class.java)

        return mBinding.getRoot()
    }

    override fun onActivityCreated(
        savedInstanceState: Bundle?,
    ) {
        super.onActivityCreated(savedInstanceState)

        // The lookup is repeated so that mWallet keeps its null default when the key is absent.
        if (arguments?.get("wallet") != null) {
            mWallet = arguments?.get("wallet") as Wallet?
        }

        mBinding.ivEmailVerified.setVisibility(View.VISIBLE);
        mBinding.viewEmailInput.setText(mGlobalVM.appUser.email);
        mBinding.viewEmailInput.setTextColor(resources.getColor(R.color.soft_red));
        mBinding.viewEmailInput.setEnabled(false);

        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }

        // When the flag is 0, name, surname, identity number and birth date are filled from
        // appUser and disabled. With any other value they stay editable and empty.
        if (mGlobalVM.appUser.isTCIdentityUpdateable == 0) {
            mBinding.ivNameVerified.setVisibility(View.VISIBLE);
            mBinding.viewNameInput.setText(mGlobalVM.appUser.name);
            mBinding.viewNameInput.setEnabled(false);
            mBinding.viewNameInput.setTextColor(resources.getColor(R.color.soft_red));

            mBinding.ivSurnameVerified.setVisibility(View.VISIBLE);
            mBinding.viewSurnameInput.setText(mGlobalVM.appUser.surname);
            mBinding.viewSurnameInput.setEnabled(false);
            mBinding.viewSurnameInput.setTextColor(resources.getColor(R.color.soft_red));

            mBinding.ivTcknVerified.setVisibility(View.VISIBLE);
            mBinding.viewTcknInput.setText(mGlobalVM.appUser.tcIdentity);
            mBinding.viewTcknInput.setEnabled(false);
            mBinding.viewTcknInput.setTextColor(resources.getColor(R.color.soft_red));

            mBinding.ivBirthDateVerified.setVisibility(View.VISIBLE);
            mBinding.viewBirthdateInput.setText(mGlobalVM.appUser.birthDate);
            mBinding.viewBirthdateInput.setEnabled(false);
            mBinding.viewBirthdateInput.setTextColor(resources.getColor(R.color.soft_red));
        }

        // The policy rows get click handlers only when the wallet has info; otherwise tapping them
        // does nothing.
        if (mWallet?.info != null) {
            mBinding.llPolicyUserAgreement.setOnClickListener {
                openInInternalBrowser(
                    "https://files.example/policies/tr/v1.4/SipayKullaniciSozlesmesi.pdf",
                    true
                );
            }

            mBinding.llPolicyClearance.setOnClickListener {
                openInInternalBrowser(
                    "https://files.example/policies/tr/v1.4/SipayAydinlatmaMetni.pdf",
                    true
                );            }

            mBinding.llPolicyOpenAgreement.setOnClickListener {
                openInInternalBrowser(
                    "https://files.example/policies/tr/v1.4/AcikRizaMetni-Cuzdan.pdf",
                    true
                );
            }
        }

        mBinding.viewBirthdateInput.setOnClickListener { view ->
            val dialog = SupportDatePickerDialog(view.context, mDate, 1980, 5, 15)
            dialog.datePicker.maxDate = Date().time
            // Clicks the picker's first touchable view before showing the dialog; indexing [0]
            // throws if the picker has no touchables.
            dialog.datePicker.touchables[0].performClick()
            dialog.show()
        }

        val drawable =
            AppCompatResources.getDrawable(MyApp.context(), R.drawable.edittext_down_arrow)
        // Explicit bounds are needed because setCompoundDrawables draws with the drawable's
        // current bounds, which would otherwise be zero-sized. The !! throws if the resource
        // cannot be loaded.
        drawable!!.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        mBinding.viewBirthdateInput.setCompoundDrawables(null, null, drawable, null);

        // Checks run in the order name, surname, birth date, identity number. A failing field is
        // scrolled to, focused and given a visible error before the handler returns, so only the
        // first error shows. Passing fields hide their error with INVISIBLE, which keeps the
        // layout space.
        mBinding.btnContinue.setOnClickListener {
            // For example, "A" (length 1) fails. An empty field also fails, but the error text is
            // only replaced when the field is non-empty, so the error view keeps whatever text it
            // already has.
            if (mBinding.viewNameInput.text!!.length < 2) {
                mBinding.scrollView.scrollTo(0, mBinding.viewNameInput.getTop());
                mBinding.viewNameInput.requestFocus();
                if (!mBinding.viewNameInput.text.isNullOrEmpty()) {
                    mBinding.viewNameError.setText(getString(R.string.name_error_1));
                }
                mBinding.viewNameError.setVisibility(View.VISIBLE);

                return@setOnClickListener
            } else {
                mBinding.viewNameInput.clearFocus();
                mBinding.viewNameError.setVisibility(View.INVISIBLE);
            }

            if (mBinding.viewSurnameInput.text!!.length < 2) {
                mBinding.scrollView.scrollTo(0, mBinding.viewSurnameInput.getTop());
                mBinding.viewSurnameInput.requestFocus();
                if (!mBinding.viewSurnameInput.text.isNullOrEmpty()) {
                    mBinding.viewSurnameError.setText(getString(R.string.surname_error_1));
                }
                mBinding.viewSurnameError.setVisibility(View.VISIBLE);

                return@setOnClickListener
            } else {
                mBinding.viewSurnameInput.clearFocus();
                mBinding.viewSurnameError.setVisibility(View.INVISIBLE);
            }

            if (mBinding.viewBirthdateInput.text?.length == 0) {
                mBinding.scrollView.scrollTo(0, mBinding.viewBirthdateInput.getTop());
                mBinding.viewBirthdateInput.requestFocus();
                if (!mBinding.viewBirthdateInput.text.isNullOrEmpty()) {
                    mBinding.viewBirthdateError.setText(getString(R.string.birthday_error));
                }
                mBinding.viewBirthdateError.setVisibility(View.VISIBLE);

                return@setOnClickListener
            } else {
                mBinding.viewBirthdateInput.clearFocus();
                mBinding.viewBirthdateError.setVisibility(View.INVISIBLE);
            }

            // The number must be exactly 11 characters. For example, 10 digits fails, and only the
            // length is checked here, not the content.
            if (mBinding.viewTcknInput.text?.length == 0 || mBinding.viewTcknInput.text!!.length != 11) {
                mBinding.scrollView.scrollTo(0, mBinding.viewTcknInput.getTop());
                mBinding.viewTcknInput.requestFocus();
                if (!mBinding.viewTcknInput.text.isNullOrEmpty()) {
                    mBinding.viewTcknError.setText(getString(R.string.tc_11_char_error));
                }
                mBinding.viewTcknError.setVisibility(View.VISIBLE);

                return@setOnClickListener
            } else {
                mBinding.viewTcknInput.clearFocus();
                mBinding.viewTcknError.setVisibility(View.INVISIBLE);
            }

            // Collects the text of each unchecked consent in the order clearance, open, user
            // agreement, each followed by a blank line. If anything was collected, a popup lists
            // it and no request is sent.
            var s = ""
            if (!mBinding.checkboxClearence.isChecked) {
                s += mBinding.clearanceText.text.toString() + "\n\n"
            }
            if (!mBinding.checkboxOpen.isChecked) {
                s += mBinding.openText.text.toString() + "\n\n"
            }
            if (!mBinding.checkboxUserAgreement.isChecked) {
                s += mBinding.userAgreementText.text.toString() + "\n\n"
            }

            if (s.length > 0) {
                showYesNoPopup(
                    getString(R.string.apply_required),
                    s,
                    true,
                    PopupType.ONLY_YES,
                    null
                )
            } else {
                // The progress dialog stays up until the observer below dismisses it as its first
                // step.
                showProgressDialog()

                // The fields go in as raw text, so the birth date is sent in whatever format the
                // field holds.
                mVM.createWallet(
                    mGlobalVM.getToken(),
                    mBinding.viewNameInput.getText().toString(),
                    mBinding.viewSurnameInput.getText().toString(),
                    mBinding.viewTcknInput.getText().toString(),
                    mBinding.viewBirthdateInput.getText().toString()
                )
            }
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        mVM.obsCreateWallet.observe(viewLifecycleOwner, Observer { ev: Event<OperationResponse> ->
            dismissProgressDialog();

            if (ev.successObj != null) {
                // Uses the null-safe String?.equals, so a null operation is simply treated as not
                // "success".
                if (ev.successObj?.operation.equals("success")) {
                    val b: Bundle = bundleOf()
                    // mWallet may be null; the bundle then carries a null "wallet" entry.
                    b.putParcelable("wallet", mWallet)

                    // The global flag is set before CreatePINFragment is pushed.
                    mGlobalVM.obsWalletCreated.value = true
                    mActivity?.pushFragment(
                        CreatePINFragment.newInstance(b),
                        mPushSlideRightAnimation
                    )
                }
            }

            // For error code 115, a dialog quotes the entered identity number in its message. Its
            // listener does nothing when clicked.
            if (ev.error?.code == 115) {
                DialogUtil.successErrorDialog(
                    requireActivity(),
                    "Bir Hata Oluştu!",
                    mBinding.viewTcknInput.text.toString() + "numaralı TCKN ile girmiş olduğunuz bilgiler uyuşmamaktadır.",
                    false,
                    object : TryAgainListener {
                        override fun onClicked() {
                        }
                    }
                )
            }

            // Runs for every event: after the success branch, after the code 115 dialog, and when
            // there is no error at all.
            snackError(ev.error)
        })
    }

    companion object {
        /**
         * args may be null, in which case onActivityCreated finds no wallet and mWallet stays
         * null.
         */
        fun newInstance(args: Bundle?): CreateWalletFragment {
            val fragment = CreateWalletFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
