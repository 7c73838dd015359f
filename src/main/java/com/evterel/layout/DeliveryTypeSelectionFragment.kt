/*
 * A screen where the user picks gold or silver and a gram amount for physical delivery. Once the
 * activity is created, it asks the activity-scoped view model for the minted delivery list, and
 * that observer stores the balances in mDetails and refreshes the screen through setData. The plus
 * and minus buttons step the amount by 1000 g for silver or 1 g for gold, and AmountTextWatcher
 * checks every edit against the metal's minimum and balance. Continue runs continueSelection,
 * which posts a cost calculation; the obsMintedCalculate observer then pushes
 * DeliveryMethodSelectionFragment with the result, the metal and the amount.
 */
package com.evterel.layout

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.DeliveryTypeSelectionFragmentBinding
import com.evterel.model.DeliveryItem
import com.evterel.model.MintedDeliveryResponse
import com.evterel.qumparam.MyEvterelFragmentVM
import com.evterel.util.AssetSelectionListener
import com.evterel.util.snackError
import kotlinx.coroutines.launch

class DeliveryTypeSelectionFragment : BaseFragment() {

    companion object {
        fun newInstance(args: Bundle): DeliveryTypeSelectionFragment {
            return DeliveryTypeSelectionFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Taken from requireActivity(), so it is shared with other fragments of the same activity. It
     * is assigned in onCreateView, which must run before onActivityCreated uses it.
     */
    lateinit var mVM: MyEvterelFragmentVM
    /**
     * Only "silver" selects silver; any other value is handled as gold throughout.
     */
    var mType = "gold"
        lateinit var mBinding: DeliveryTypeSelectionFragmentBinding
    /**
     * Stays null until the delivery list observer gets a success; while it is null, the watcher
     * skips the minimum and balance checks.
     */
    private var mDetails: MintedDeliveryResponse? = null
    /**
     * Written only by AmountTextWatcher, as the chosen metal's balance or 0.0 when none is known.
     */
    private var mMaxAmount = 0.0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DeliveryTypeSelectionFragmentBinding.inflate(inflater)
        with(mBinding) {
            // Lets data-binding expressions in the layout follow LiveData for this fragment's
            // lifecycle.
            lifecycleOwner = this@DeliveryTypeSelectionFragment
        }
        mVM =
            ViewModelProvider(requireActivity()).get(MyEvterelFragmentVM::class.java)
        return mBinding.root
    }

    /**
     * Called whenever the delivery list arrives or the metal changes, so it resets the amount to
     * that metal's minimum step (1000 for silver, 1 for gold), and the text watcher re-validates
     * it.
     */
    private fun setData() {
        if (mType == "silver") {
            mBinding.amountInput.setText("1000")
            mBinding.btnAccumulation.text = "Gümüş"
            mBinding.btnAccumulation.background =
                this.resources.getDrawable(R.drawable.ic_silver_header_rounded)
            val mAmount = mDetails?.silver?.balance
            mBinding.tvDailyLimit.text = "Toplam gümüş miktarı:" + mAmount + " gr."
            mBinding.tvMinLimit.text = "- Gümüş için minimum teslimat miktarı 1000 gr'dır."

        } else {
            mBinding.amountInput.setText("1")
            mBinding.btnAccumulation.background =
                this.resources.getDrawable(R.drawable.ic_gold_header_rounded)
            mBinding.btnAccumulation.text = "Altın"
            val mAmount = mDetails?.gold?.balance
            mBinding.tvDailyLimit.text = "Toplam altın miktarı:" + mAmount + " gr."
            mBinding.tvMinLimit.text = "- Altın için minimum teslimat miktarı 1 gr'dır."

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.clAccumulationType.setOnClickListener {
            // Choosing a metal in the sheet replaces mType and reruns setData, discarding the
            // amount typed so far.
            val sheet = AssetSelectionBottomSheetDialog().apply {
                setItem(object : AssetSelectionListener {
                    override fun onClick(type: String) {
                        mType = type
                        setData()
                    }
                })
            }
            sheet.show(childFragmentManager, "")

        }
        mBinding.tvMax.setOnClickListener {
            if (mType == "silver") {
                // Only whole grams of the balance are filled in, e.g. a balance of 12.7 gives
                // "12".
                mBinding.amountInput.setText("${mDetails?.silver?.balance?.toInt()}")

            } else {
                mBinding.amountInput.setText("${mDetails?.gold?.balance?.toInt()}")
            }
        }
        lifecycleScope.launch {
            // The progress dialog is dismissed by the obsMintedDeliveryList observer when the
            // result arrives.
            showProgressDialog()
            mVM.fetchMintedDeliveryList(mGlobalVM.token)
        }

        mVM.obsMintedCalculate.observe(viewLifecycleOwner) {
            // Null is skipped because the observer itself resets the value to null after handling
            // it, and that reset must not be treated as a new result.
            if (it == null) return@observe
            dismissProgressDialog()
            if (it.successObj != null) {
                mActivity?.pushFragment(

                    DeliveryMethodSelectionFragment.newInstance(
                        bundleOf(
                            "balance" to it.successObj,
                            "selectedMetal" to mType,
                            "amount" to mBinding.amountInput.text.toString().toDouble()
                        )
                    ), mPushSlideRightAnimation
                )

            } else {
                // For error code 124 the message is looked up by the key "_124"; every other error
                // is handed to snackError as is.
                if (it.error?.code == 124) {
                    val code = "_" + it.error?.code
                    snackError(
                        MyApp.getTextTranslate(
                            code
                        ).toString()
                    )
                } else {
                    snackError(it.error)
                }
            }
            // Clearing the shared LiveData keeps a handled result from being delivered again if
            // this view is recreated while the activity-scoped view model survives.
            mVM.obsMintedCalculate.value = null
        }
        mVM.obsMintedDeliveryList.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            dismissProgressDialog()
            if (it.successObj != null) {
                mDetails = it.successObj
                setData()

            } else {
                snackError(it.error)
            }

            // Reset for the same reason as obsMintedCalculate, so an old list is not reapplied
            // later.
            mVM.obsMintedDeliveryList.value = null
        }
        mBinding.clDecreaseAmount.setOnClickListener {
            if (!mBinding.amountInput.text.isNullOrEmpty()) {
                // Fractional text such as "1.5" is truncated to whole grams; text that is not a
                // number is ignored.
                val currentValue = mBinding.amountInput.text.toString().toDoubleOrNull()?.toInt()
                    ?: return@setOnClickListener
                // Steps down by the metal's unit with a floor of 0: silver 1500 becomes 500 and
                // silver 800 becomes 0, while gold 1 becomes 0.
                if (currentValue > 0) {
                    val newValue = if (mType == "silver") {
                        if (currentValue > 1000) currentValue - 1000 else 0
                    } else {
                        if (currentValue > 1) currentValue - 1 else 0
                    }
                    mBinding.amountInput.setText(newValue.toString())
                }
            }
        }
        mBinding.clIncreaseAmount.setOnClickListener {
            if (!mBinding.amountInput.text.isNullOrEmpty()) {
                val currentValue = mBinding.amountInput.text.toString().toDoubleOrNull()?.toInt()
                    ?: return@setOnClickListener

                // Steps up by the metal's unit: silver 0 becomes 1000, silver 1500 becomes 2500,
                // and gold 2 becomes 3.
                if (currentValue == 0 && mType == "silver") {
                    mBinding.amountInput.setText("1000")
                } else if (mType == "silver") {
                    mBinding.amountInput.setText((currentValue + 1000).toString())
                } else {
                    mBinding.amountInput.setText((currentValue + 1).toString())
                }
            } else {
                // An empty field starts at the metal's minimum step instead of adding to nothing.
                if (mType == "silver") {
                    mBinding.amountInput.setText("1000")
                } else {
                    mBinding.amountInput.setText("1")
                }
            }
        }
        // Added here so that every later setText, from the buttons, tvMax or setData, is validated
        // too.
        mBinding.amountInput.addTextChangedListener(AmountTextWatcher())


        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }
        mBinding.btnContinue.setOnClickListener {
            lifecycleScope.launch {
                continueSelection(this@DeliveryTypeSelectionFragment)
            }
        }

    }

    /**
     * Checks the typed grams against the chosen metal's minimum and balance from the delivery list
     * and shows the result in amount_error.
     */
    inner class AmountTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Example with gold min 1 and balance 5.5: "0.5" shows the minimum error, "6" shows
            // the insufficient-balance error, "" shows the enter-amount message, and "3" clears
            // and hides the error.
            val asset = if (mType == "silver") mDetails?.silver else mDetails?.gold
            mMaxAmount = asset?.balance ?: 0.0
            val amount = s?.toString()?.toDoubleOrNull()
            val error = when {
                amount == null -> "Teslimat miktarını giriniz."
                asset != null && amount < asset.min -> "Minimum teslimat miktarı ${asset.min} gr."
                asset != null && amount > mMaxAmount -> "Birikimindeki miktar yetersiz."
                else -> null
            }
            // An empty text together with GONE marks the amount as valid, which is the state that
            // continueSelection relies on.
            mBinding.amountError.text = error ?: ""
            mBinding.amountError.visibility = if (error == null) View.GONE else View.VISIBLE
        }
    }


}

/**
 * Asks for the delivery cost of the entered grams once AmountTextWatcher found no error; the
 * obsMintedCalculate observer opens the payment method step.
 */
private fun continueSelection(fragment: DeliveryTypeSelectionFragment) {
    val amount = fragment.mBinding.amountInput.text.toString().toDoubleOrNull()
    // The amount is refused when it does not parse or when the watcher left an error visible.
    // Setting the view VISIBLE again shows the watcher's last message.
    if (amount == null || fragment.mBinding.amountError.visibility == View.VISIBLE) {
        fragment.mBinding.amountError.visibility = View.VISIBLE
        return
    }
    // The obsMintedCalculate observer dismisses this dialog and either navigates or shows the
    // error.
    fragment.showProgressDialog()
    fragment.mVM.postDeliveryCalculate(fragment.mGlobalVM.token, DeliveryItem(amount, fragment.mType))
}
