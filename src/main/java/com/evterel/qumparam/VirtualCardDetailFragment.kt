/*
 * Displays a virtual card from the arguments and keeps its CVV, expiry and most of the card number
 * masked until the user toggles visibility. onActivityCreated reads the parcelable card and the
 * usable amount, then calls setData, which redraws the views according to mHide. The eye icon
 * flips mHide and calls setData again. The copy icon puts the card identifier on the clipboard. In
 * masked mode only the first four characters of a 16-character identifier show; in visible mode
 * the identifier is grouped by four and the expiry parts are reordered.
 */
package com.evterel.qumparam

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentVirtualCardDetailBinding
import com.evterel.model.VirtualCardDetail
import com.evterel.util.snackError
import com.evterel.util.snackSuccess

class VirtualCardDetailFragment : BaseFragment() {

    companion object {
        fun newInstance(args: Bundle?): VirtualCardDetailFragment {
            val fragment = VirtualCardDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: FragmentVirtualCardDetailBinding
    /**
     * Filled from the "virtualCard" parcelable argument; when it is null, the formatting helpers
     * fall back to empty strings.
     */
    private var mVirtualCard: VirtualCardDetail? = null
    /**
     * getFloat gives 0.0f for a missing key, but the safe call gives null when there is no
     * arguments bundle. setData prints it with toString, e.g. 150.5 shows as "150.5".
     */
    private var mUsableAmount: Float? = 0.0f
    /**
     * Starts true, so the card first opens masked; each eye tap inverts it.
     */
    private var mHide = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceStateL: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceStateL)
        mBinding = FragmentVirtualCardDetailBinding.inflate(inflater)
        mBinding.lifecycleOwner = this

        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mVirtualCard = arguments?.getParcelable("virtualCard")
        mUsableAmount = arguments?.getFloat("usableAmount")

        if (mVirtualCard == null) {
            mActivity?.let { it.snackError("Sanal kart bulunamadı.") }
            mActivity?.popFragments(1)
        }

        setData()

        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }

        mBinding.ivCopy.setOnClickListener {
            // Copies the full identifier whatever the value of mHide, so the number can be copied
            // while it is masked on screen.
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Kart Numarası", mVirtualCard?.identifier)
            clipboard.setPrimaryClip(clip)
            snackSuccess("Kart numarası kopyalandı")
        }

        mBinding.ivSeeHide.setOnClickListener {
            mHide = !mHide
            setData()
        }
    }

    private fun setData() {
        // The amount is rewritten on every call, so toggling does not change it.
        mBinding.tvAmountValue.text = mUsableAmount.toString()

        if (mHide) {
            mBinding.tvCvc.text = "***"
            mBinding.tvSktValue.text = "** / **"
            setMaskedCardNumber()
        } else {
            // The holder name is written only in this branch.
            mBinding.tvHolderName.text =
                mVirtualCard?.firstName + " " + mVirtualCard?.lastName
            mBinding.tvCvc.text = mVirtualCard?.cvv
            mBinding.tvCardNumber.text = mVirtualCard?.identifier

            showFormattedSkt()
            showFormattedCardNumber()
        }
    }

    private fun showFormattedSkt() {
        // Example: "2028/05" splits into "2028" and "05" and is shown as "05/28". A value without
        // exactly one slash, including an empty one, is shown unchanged.
        var skt = mVirtualCard?.skt ?: ""
        val parts = skt.split("/")
        // Swap the two parts, keeping only the last two characters of the first one
        if (parts.size == 2) {
            val year = parts[1]
            val month = parts[0].takeLast(2)
            skt = "$year/$month"
        }
        mBinding.tvSktValue.text = skt
    }

    private fun setMaskedCardNumber() {
        val cardNumber = mVirtualCard?.identifier ?: ""

        // Check if the length is 16, and format the card number accordingly
        val maskedCardNumber = if (cardNumber.length == 16) {
            val firstFour = cardNumber.take(4)  // Get the first 4 digits
            "$firstFour  ****  ****  ****"  // Mask the rest
        } else {
            "****  ****  ****  ****"  // If length is not 16, just mask all
        }

        mBinding.tvCardNumber.text = maskedCardNumber
    }

    private fun showFormattedCardNumber() {
        val cardNumber = mVirtualCard?.identifier ?: ""

        // Add two spaces between every set of 4 digits
        val formattedCardNumber = cardNumber.chunked(4).joinToString("  ")

        mBinding.tvCardNumber.text = formattedCardNumber
    }
}
