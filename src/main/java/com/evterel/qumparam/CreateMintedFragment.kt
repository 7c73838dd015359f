/*
 * Shows a screen where the user must tick two agreement checkboxes before a minted account is
 * requested, with links that open policy pages taken from the passed-in Accumulation. Continue
 * either lists the unticked rows' texts in a popup, or shows progress, calls createMintedWallet on
 * an activity-scoped MyEvterelFragmentVM and observes obsMintedCreate. When a result with
 * successObj arrives, it sets mGlobalVM.obsMintedWalletCreated and goes back, so other screens can
 * react through the global view model.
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
import com.evterel.databinding.CreateMintedAccountBinding
import com.evterel.model.Accumulation
import com.evterel.model.PopupType
import com.evterel.util.openInInternalBrowser
import com.evterel.util.showYesNoPopup
import com.evterel.util.snackError
import com.evterel.util.snackSuccess

class CreateMintedFragment : BaseFragment() {

    /**
     * Set from the "accumulation" argument in onActivityCreated; without that argument it stays
     * null, and both policy links then pass null to openInInternalBrowser.
     */
    private var mAccumulation: Accumulation? = null

    private lateinit var mVM: MyEvterelFragmentVM
    private lateinit var mBinding: CreateMintedAccountBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.create_minted_account, container, false) as CreateMintedAccountBinding
        mBinding.lifecycleOwner = this

        // Scoped to the activity, so obsMintedCreate keeps its last value after this fragment is
        // closed and reopened; the Continue handler's check relies on this.
        mVM = ViewModelProvider(requireActivity()).get(MyEvterelFragmentVM::class.java)

        return mBinding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (arguments?.get("accumulation") != null) {
            mAccumulation = arguments?.get("accumulation") as Accumulation?
        }

        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }

        mBinding.llPolicy.setOnClickListener {
            openInInternalBrowser(
                mAccumulation?.info?.policies?.userAgreement,
                true)
        }

        mBinding.llCookie.setOnClickListener {
            openInInternalBrowser(
                mAccumulation?.info?.policies?.privacyCookiePolicy,
                true)
        }

        mBinding.btnContinue.setOnClickListener {
            // Collects the label text of each unticked checkbox row, each followed by a blank
            // line; an empty result means both boxes are ticked.
            var message = ""

            if (!mBinding.checkboxOpen.isChecked) {
                message += mBinding.openText.text.toString() + "\n\n"
            }

            if (!mBinding.checkboxCookie.isChecked) {
                message += mBinding.tvCookie.text.toString() + "\n\n"
            }

            // With one box unticked, the popup shows only that row's text under the apply_required
            // title, and no request is sent.
            if (message.isNotEmpty()) {
                showYesNoPopup(
                    getString(R.string.apply_required),
                    message,
                    true,
                    PopupType.ONLY_YES, null)
            } else {
                // Read before the request because LiveData hands its current value to a new
                // observer at once; comparing by reference lets that replayed result be skipped.
                val previousResult = mVM.obsMintedCreate.value
                showProgressDialog()
                mVM.createMintedWallet(mGlobalVM.getToken())
                // Any observer from an earlier tap is removed first, and a result that was
                // already held before this request is ignored.
                mVM.obsMintedCreate.removeObservers(this.viewLifecycleOwner)
                mVM.obsMintedCreate.observe(this.viewLifecycleOwner, Observer {
                    if (it === previousResult) return@Observer
                    dismissProgressDialog()
                    if (it.successObj != null) {
                        snackSuccess("Birikim hesabınız başarıyla oluşturuldu.")
                        mGlobalVM.obsMintedWalletCreated.value = true
                        mActivity?.onBackPressed()
                    }
                    // Codes 403 and 111 get their own string resources; any other error value is
                    // passed to snackError as it is.
                    if (it.error?.code == 403) {
                        snackError(resources.getString(R.string._403))
                    } else if (it.error?.code == 111) {
                        snackError(resources.getString(R.string._111))
                    } else {
                        snackError(it.error)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Wraps args, expected to hold an Accumulation under "accumulation", as the fragment's
         * arguments.
         */
        fun newInstance(args: Bundle?): CreateMintedFragment {
            val userCDFragment = CreateMintedFragment()
            userCDFragment.arguments = args
            return userCDFragment
        }
    }
}
