/*
 * Lets the user buy or sell gold or silver from an accumulation wallet, priced either in TL or in
 * Qum points. onActivityCreated reads the Accumulation and a trade type from the arguments, takes
 * per-gram buy and sell prices and held grams from the gold and silver wallets, and then wires the
 * tab switches, amount stepper, Max button, live total and Continue button. mSelectedTab and
 * mMaxAmount are shared state: each tab switch resets the input and recomputes the maximum, and
 * Continue checks the input against that maximum before asking the activity-scoped view model for
 * a buy or sell control. The view model's observers then push the checkout screen with the result
 * and the policy texts. onCreateView must run first, because every later step uses mBinding and
 * mVM.
 */
package com.evterel.qumparam

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentBuySellAccumulationBinding
import com.evterel.model.Accumulation
import com.evterel.model.MintedBuyComplete
import com.evterel.util.snackError
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil
import kotlin.text.Regex

class AccumulationBuySellFragment : BaseFragment() {


    companion object {
        /**
         * Callers put an Accumulation under "accumulation" and a trade type under "type". The code
         * handles "goldBuy", "goldSell", "silverBuy" and "silverSell". Any other type leaves the
         * screen unstyled and sets the maximum to 0.0.
         */
        fun newInstance(args: Bundle): AccumulationBuySellFragment {

            val f = AccumulationBuySellFragment()
            f.arguments = args

            return f
        }

    }


    /**
     * This view model is taken from the activity, so its LiveData outlives this fragment's view.
     * That is why both observers set the value back to null after handling it.
     */
    private lateinit var mVM: MyEvterelFragmentVM
    private lateinit var mBinding: FragmentBuySellAccumulationBinding
    private var mAccumulation: Accumulation? = null
    /**
     * Assigned only when an accumulation argument exists. Every branch below compares it with one
     * of the four type strings.
     */
    private var mType: String? = ""
    /**
     * Either "TL" or "QUM". Its lowercase form is sent to the view model as the payment method,
     * and it decides whether totals are shown in TL or in Qum.
     */
    private var mSelectedTab: String = "TL"

    /**
     * Per-gram prices and held grams are filled from the wallet list. They stay 0.0 when no wallet
     * of that metal exists. Later code dereferences them with !!, so they must be non-null when
     * used.
     */
    private var mSilverBuy: Double? = 0.0
    private var mSilverSell: Double? = 0.0

    private var mGoldBuy: Double? = 0.0
    private var mGoldSell: Double? = 0.0

    private var mGoldGramAmount: Double? = 0.0
    private var mSilverGramAmount: Double? = 0.0

    /**
     * The upper bound that Continue checks the input against. setTLUI sets it for the TL tab, and
     * the Qum tab click sets it for Qum.
     */
    private var mMaxAmount: Double? = 0.0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentBuySellAccumulationBinding.inflate(inflater)
        mBinding.lifecycleOwner = this
        // Scoped to requireActivity(), so other fragments of the same activity share this instance
        // and its LiveData.
        mVM = ViewModelProvider(requireActivity()).get(MyEvterelFragmentVM::class.java)
        return mBinding.root
    }

    /**
     * Accepts an edit only if the resulting text is digits, then at most one dot, then at most
     * digitsAfterZero digits. Returning null keeps the edit, while "" drops the inserted
     * characters. With 2: typing "4" into "12.3" gives "12.34" and is kept. Typing "5" after that
     * gives "12.345" and is dropped. Text with a comma never matches, and an empty result matches,
     * so clearing the field is allowed.
     */
    class DecimalDigitsInputFilter(private val digitsAfterZero: Int) : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val mPattern =
                Regex("^[0-9]*\\.?[0-9]{0,$digitsAfterZero}\$")

            // Rebuilds the full text as it would be after the edit: the untouched prefix, the
            // inserted range of source, and the untouched suffix after dend.
            val builder = "" + dest.subSequence(0, dstart) + source.subSequence(
                start,
                end
            ) + dest.subSequence(dend, dest.length)

            return if (builder.matches(mPattern)) null else ""

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        if (arguments?.get("accumulation") != null) {
            mAccumulation = arguments?.get("accumulation") as Accumulation
            mType = arguments?.getString("type")
        }
        // The whole screen needs at least one wallet. Otherwise the else branch at the end shows
        // an error and goes back.
        if (mAccumulation?.detail != null && mAccumulation?.detail?.wallets != null && mAccumulation?.detail?.wallets?.isNotEmpty() == true) {


            // If several wallets share a type, the last one in the list wins, because each match
            // overwrites the fields.
            for (i in mAccumulation?.detail?.wallets?.indices!!) {
                val currency = mAccumulation?.detail?.wallets!![i]

                if (currency?.type == "gold") {
                    mGoldBuy = currency?.priceInfo?.buyPrice
                    mGoldGramAmount = currency?.gram
                    mGoldSell = currency?.priceInfo?.sellPrice
                }

                if (currency?.type == "silver") {
                    mSilverGramAmount = currency?.gram
                    mSilverBuy = currency?.priceInfo?.buyPrice
                    mSilverSell = currency?.priceInfo?.sellPrice
                }


            }

            // Called before the listeners are set up, so the TL tab is the default and mMaxAmount
            // is set. The text watcher is not registered yet, so clearing the input here does not
            // trigger it.
            setTLUI()

            // On success, passes successObj under "buyControl" with type "buy", plus both policy
            // texts, to the checkout fragment. Progress is dismissed for any non-null state.
            // snackError gets viewState.error on every delivery, whether or not the call
            // succeeded.
            mVM.mintedBuyControl.observe(viewLifecycleOwner, Observer { viewState ->
                viewState?.let {
                    dismissProgressDialog()
                    if (viewState.successObj != null) {
                        val bundle = bundleOf()
                        bundle.putParcelable("buyControl", viewState.successObj)
                        bundle.putString("type", "buy")
                        bundle.putString(
                            "form1",
                            mAccumulation?.info?.policies?.distanceSalesContract
                        )
                        bundle.putString(
                            "form2",
                            mAccumulation?.info?.policies?.preliminaryInformationForm
                        )
                        mActivity?.pushFragment(
                            AccumulationCheckoutFragment.newInstance(bundle),
                            mPushSlideRightAnimation
                        )
                    }
                    snackError(viewState.error)

                    // LiveData delivers its last value to each new observer. Clearing it stops a
                    // returning view from pushing checkout again with the same result.
                    mVM.mintedBuyControl.value = null
                }

            })

            // Same as the buy observer, but type is "sell". The result still uses the "buyControl"
            // key, so checkout reads both cases from that key.
            mVM.mintedSellControl.observe(viewLifecycleOwner, Observer { viewState ->
                viewState?.let {
                    dismissProgressDialog()
                    if (viewState.successObj != null) {
                        val bundle = bundleOf()
                        bundle.putParcelable("buyControl", viewState.successObj)
                        bundle.putString("type", "sell")
                        bundle.putString(
                            "form1",
                            mAccumulation?.info?.policies?.distanceSalesContract
                        )
                        bundle.putString(
                            "form2",
                            mAccumulation?.info?.policies?.preliminaryInformationForm
                        )
                        mActivity?.pushFragment(
                            AccumulationCheckoutFragment.newInstance(bundle),
                            mPushSlideRightAnimation
                        )
                    }
                    snackError(viewState.error)

                    mVM.mintedSellControl.value = null
                }

            })

            // Silver steps by whole grams and gold by 0.01, and only while the value is above
            // zero. For gold, 1.00 becomes 0.99 and 0.01 becomes 0.00.
            mBinding.clDecreaseAmount.setOnClickListener {
                if (mBinding.amountInput.text?.isNotEmpty() == true) {
                    val value = mBinding.amountInput.text.toString().toDoubleOrNull() ?: 0.0
                    if (value > 0) {
                        if (mType == "silverBuy" || mType == "silverSell") {
                            val tempValue = (value - 1)
                            mBinding.amountInput.setText(tempValue.toInt().toString())
                        } else {
                            val tempValue = (value - 0.01)
                            // String.format uses the default locale, which may write a comma
                            // decimal. The comma is replaced because the gold input filter also
                            // checks text set in code and only accepts a dot.
                            mBinding.amountInput.setText(
                                String.format("%.2f", tempValue).replace(",", ".")
                            )
                        }
                    }
                }
            }

            // Adds one step: 1 gram for silver, 0.01 for gold. An empty field starts at 1 for
            // silver and "0.01" for gold.
            mBinding.clIncreaseAmount.setOnClickListener {

                if (mBinding.amountInput.text?.isNotEmpty() == true) {
                    val value = mBinding.amountInput.text.toString().toDoubleOrNull() ?: 0.0
                    // A silver value of zero jumps straight to 1. A gold zero falls through to the
                    // else branch and becomes 0.01.
                    if (value == 0.0 && (mType == "silverBuy" || mType == "silverSell")) {
                        mBinding.amountInput.setText(1.0.toInt().toString())
                    } else {
                        if (mType == "silverBuy" || mType == "silverSell") {
                            val tempValue = (value + 1)
                            mBinding.amountInput.setText(tempValue.toInt().toString())

                        } else {
                            val tempValue = (value + 0.01)
                            mBinding.amountInput.setText(
                                String.format("%.2f", tempValue).replace(",", ".")
                            )
                        }
                    }
                } else {
                    if (mType != "silverBuy" && mType != "silverSell")
                        mBinding.amountInput.setText(
                            String.format(
                                "%.2f",
                                0.01
                            ).replace(",", ".")
                        )
                    else
                        mBinding.amountInput.setText(1.0.toInt().toString())


                }
            }


            // Gold types allow decimals limited to two places by the filter. Silver types get a
            // plain number input, so silver amounts are whole grams. Sell types also retitle the
            // amount header.
            if (mType == "goldBuy") {
                mBinding.tvHeader.text = "Altın Al"
                mBinding.btnAccumulation.background =
                    resources.getDrawable(R.drawable.ic_gold_header_rounded)
                mBinding.clAmountToBuy.background =
                    resources.getDrawable(R.drawable.ic_gold_header_rounded)
                mBinding.btnAccumulation.text = "Altın"
                mBinding.amountInput.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                mBinding.amountInput.filters = arrayOf(DecimalDigitsInputFilter(2))

            } else if (mType == "goldSell") {
                mBinding.amountHeader.text = "Satılacak Miktar"
                mBinding.tvHeader.text = "Altın Sat"
                mBinding.btnAccumulation.background =
                    resources.getDrawable(R.drawable.ic_gold_header_rounded)
                mBinding.clAmountToBuy.background =
                    resources.getDrawable(R.drawable.ic_gold_header_rounded)
                mBinding.btnAccumulation.text = "Altın"
                mBinding.amountInput.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                mBinding.amountInput.filters = arrayOf(DecimalDigitsInputFilter(2))
            } else if (mType == "silverBuy") {
                mBinding.tvHeader.text = "Gümüş Al"
                mBinding.btnAccumulation.background =
                    resources.getDrawable(R.drawable.ic_silver_header_rounded)
                mBinding.clAmountToBuy.background =
                    resources.getDrawable(R.drawable.ic_silver_header_rounded)
                mBinding.btnAccumulation.text = "Gümüş"
                mBinding.amountInput.inputType = InputType.TYPE_CLASS_NUMBER
            } else if (mType == "silverSell") {
                mBinding.amountHeader.text = "Satılacak Miktar"
                mBinding.tvHeader.text = "Gümüş Sat"
                mBinding.btnAccumulation.background =
                    resources.getDrawable(R.drawable.ic_silver_header_rounded)
                mBinding.clAmountToBuy.background =
                    resources.getDrawable(R.drawable.ic_silver_header_rounded)
                mBinding.btnAccumulation.text = "Gümüş"
                mBinding.amountInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            // Fills in the largest amount for the current tab. In TL, gold buy divides the TL
            // balance by the buy price, and BigDecimal rounds down to two places. For example,
            // 1000 / 3000 = 0.333… becomes 0.33, so the cost never exceeds the balance. Sell types
            // use the held grams.
            mBinding.tvMax.setOnClickListener {

                if (mSelectedTab == "TL") {
                    if (mType == "goldBuy") {
                        val gramAmountToBuy = BigDecimal.valueOf(mAccumulation?.detail?.tlBalance!! / mGoldBuy!!)
                            .setScale(2, RoundingMode.DOWN).toDouble()
                        mBinding.amountInput.setText(
                            String.format(
                                "%.2f",
                                gramAmountToBuy
                            ).replace(",", ".")
                        )
                    }

                    if (mType == "goldSell") {
                        mBinding.amountInput.setText(
                            String.format(
                                "%.2f",
                                mGoldGramAmount!!
                            ).replace(",", ".")
                        )
                    }

                    if (mType == "silverBuy") {
                        // Silver is whole grams, so toInt() truncates. For example, 1000 / 12.5 =
                        // 80.0 becomes "80", and 1000 / 13 = 76.9 becomes "76".
                        val gramAmountToBuy = (mAccumulation?.detail?.tlBalance!! / mSilverBuy!!)
                        mBinding.amountInput.setText(gramAmountToBuy.toInt().toString())
                    }

                    if (mType == "silverSell") {
                        mBinding.amountInput.setText(mSilverGramAmount!!.toInt().toString())
                    }

                } else {

                    // In the Qum tab, qumBalance is converted to Double and divided by the
                    // relevant price. Only gold buy is rounded down through BigDecimal; gold sell
                    // is formatted with "%.2f", which rounds.
                    if (mType == "goldBuy") {
                        val gramAmountToBuy =
                            BigDecimal.valueOf(mAccumulation?.detail?.qumBalance!!.toDouble() / mGoldBuy!!)
                                .setScale(2, RoundingMode.DOWN).toDouble()
                        mBinding.amountInput.setText(
                            String.format(
                                "%.2f",
                                gramAmountToBuy
                            ).replace(",", ".")
                        )
                    }


                    if (mType == "goldSell") {
                        val gramAmountToBuy =
                            (mAccumulation?.detail?.qumBalance!!.toDouble() / mGoldSell!!)
                        mBinding.amountInput.setText(
                            String.format(
                                "%.2f",
                                gramAmountToBuy
                            ).replace(",", ".")
                        )
                    }

                    if (mType == "silverBuy") {
                        val gramAmountToBuy =
                            (mAccumulation?.detail?.qumBalance!!.toDouble() / mSilverBuy!!)
                        mBinding.amountInput.setText(gramAmountToBuy.toInt().toString())
                    }

                    if (mType == "silverSell") {
                        val gramAmountToBuy =
                            (mAccumulation?.detail?.qumBalance!!.toDouble() / mSilverSell!!)
                        mBinding.amountInput.setText(gramAmountToBuy.toInt().toString())
                    }
                }
            }

            // Recomputes the shown total from the typed grams on every change. In TL the total is
            // price × rate with two decimals. In Qum it is rounded up to whole points, so 0.01 g
            // at 1234.5 gives 12.345, shown as "13 Qum". An empty field shows "0".
            mBinding.amountInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    if (p0 != null && p0.isNotEmpty()) {

                        // A lone decimal point cannot be parsed yet
                        if (p0.length == 1 && p0.toString() == ".") {
                            return
                        }
                        // The gold filter and the silver number-only input keep the text numeric.
                        // The lone-dot check above covers the one partial gold entry that would
                        // not parse.
                        val price = p0.toString().replace(",", ".").toDouble()

                        // Sell types also set the total's title. The buy types leave whatever
                        // title is currently shown.
                        if (mSelectedTab == "TL") {
                            var totalPrice: Double = 0.0
                            if (mType == "goldBuy") totalPrice = price * mGoldBuy!!
                            if (mType == "goldSell") {
                                totalPrice = price * mGoldSell!!
                                mBinding.tvAmountToBuyTitle.text = "Toplam Tutar"
                            }
                            if (mType == "silverBuy") totalPrice = price * mSilverBuy!!
                            if (mType == "silverSell") {
                                mBinding.tvAmountToBuyTitle.text = "Toplam Tutar"
                                totalPrice = price * mSilverSell!!
                            }
                            mBinding.tvAmountToBuy.text =
                                String.format("%.2f", totalPrice) + " TL"
                        } else {
                            var totalPrice: Double = 0.0
                            if (mType == "goldBuy") totalPrice = price * mGoldBuy!!
                            if (mType == "goldSell") {
                                mBinding.tvAmountToBuyTitle.text = "Toplam Tutar"
                                totalPrice = price * mGoldSell!!
                            }
                            if (mType == "silverBuy") totalPrice = price * mSilverBuy!!
                            if (mType == "silverSell") {
                                mBinding.tvAmountToBuyTitle.text = "Toplam Tutar"
                                totalPrice = price * mSilverSell!!
                            }

                            // ceil before toInt rounds up, so a fractional total always costs the
                            // next whole point.
                            mBinding.tvAmountToBuy.text =
                                ceil(totalPrice).toInt().toString() + " Qum"


                        }

                    } else {
                        mBinding.tvAmountToBuy.text = "0"
                    }

                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {


                }

            })

            // The TL tab delegates to setTLUI, which resets the input and the maximum just as at
            // startup.
            mBinding.clTLMethod.setOnClickListener {
                setTLUI()
            }

            // Switches to the Qum tab: moves the underline and highlight, shows the Qum balance,
            // and clears the input. Because the watcher is registered by now, clearing the input
            // makes it write "0" to the total.
            mBinding.clQumMethod.setOnClickListener {
                mSelectedTab = "QUM"
                mBinding.hrTL.visibility = View.GONE
                mBinding.hrQum.visibility = View.VISIBLE
                mBinding.tvQumMethod.setTextColor(resources.getColor(R.color.soft_red))
                mBinding.tvTLMethod.setTextColor(resources.getColor(R.color.black))
                mBinding.tvDailyLimit.text =
                    "Kullanılabilir Qumpuan: ${mAccumulation?.detail?.qumBalance!!} QumPuan"
                mBinding.tvAmountToBuy.text = "0"
                mBinding.amountInput.setText("")


                // The maximum for Qum: buy types divide the Qum balance by the buy price, without
                // rounding down. Sell types use the held grams.
                val gramAmountToBuy = if (mType == "goldBuy") {
                    (mAccumulation?.detail?.qumBalance!!.toDouble() / mGoldBuy!!)
                } else if (mType == "goldSell") {
                    mGoldGramAmount!!
                } else if (mType == "silverBuy") {
                    (mAccumulation?.detail?.qumBalance!!.toDouble() / mSilverBuy!!)
                } else if (mType == "silverSell") {
                    mSilverGramAmount!!
                } else {
                    0.0
                }

                mMaxAmount = gramAmountToBuy
            }

            mBinding.ivClose.setOnClickListener {
                mActivity?.onBackPressed()
            }

            // Checks that the input parses, that it is no more than mMaxAmount, and, for silver
            // only, that it is at least 1 gram. It then shows progress and sends the amount, metal
            // and lowercase tab ("tl" or "qum") to the view model. Buy types go to
            // mintedBuyControl and sell types to mintedSellControl. The observers above dismiss
            // progress when the result arrives.
            mBinding.btnContinue.setOnClickListener {
                if (mBinding.amountInput.text?.toString()?.toDoubleOrNull() != null) {
                    val value = mBinding.amountInput.text.toString().toDouble()

                    // For example, with a maximum of 0.333… an input of 0.34 shows the error and
                    // sends no request, while 0.33 passes.
                    if (value > mMaxAmount!!) {
                        snackError("Girdiğiniz değer, işlem yapılabilecek miktardan fazla !")

                        return@setOnClickListener
                    }

                    // Silver needs at least one whole gram, so an input of 0 stops here even
                    // though it passes the maximum check.
                    if (mBinding.amountInput.text.toString().toDouble() < 1.0 && (mType == "silverBuy" || mType == "silverSell") ) {
                        snackError("İşlem yapacağınız Gümüş miktarı en az 1 gram olmalıdır !")

                        return@setOnClickListener

                    }

                    showProgressDialog()
                    if (mType == "goldBuy") {
                        mVM.mintedBuyControl(
                            mGlobalVM.token, MintedBuyComplete(
                                mBinding.amountInput.text.toString().toDouble(),
                                "gold", mSelectedTab.lowercase()
                            )
                        )
                    }

                    if (mType == "goldSell") {
                        mVM.mintedSellControl(
                            mGlobalVM.token, MintedBuyComplete(
                                mBinding.amountInput.text.toString().toDouble(),
                                "gold", mSelectedTab.lowercase()
                            )
                        )
                    }

                    if (mType == "silverSell") {
                        mVM.mintedSellControl(
                            mGlobalVM.token, MintedBuyComplete(
                                mBinding.amountInput.text.toString().toDouble(),
                                "silver", mSelectedTab.lowercase()
                            )
                        )
                    }

                    if (mType == "silverBuy") {
                        mVM.mintedBuyControl(
                            mGlobalVM.token, MintedBuyComplete(
                                mBinding.amountInput.text.toString().toDouble(),
                                "silver", mSelectedTab.lowercase()
                            )
                        )
                    }


                } else {
                    snackError("Gram alanı boş bırakılamaz !")

                    return@setOnClickListener
                }

            }

        } else {
            // With no wallets there is nothing to trade, so the screen reports it and goes back.
            snackError("Bir birikim cüzdanı bulunamadı")
            mActivity?.onBackPressed()
        }

    }

    /**
     * Resets to the TL tab: swaps the underline and colours, and sets mMaxAmount. Buy types use
     * the TL balance divided by the buy price, without rounding down. Sell types use the held
     * grams. For sell types it also hides llWalletTab and shows the sellable grams to two places.
     * Buy types show the TL balance instead.
     */
    private fun setTLUI() {
        mSelectedTab = "TL"
        mBinding.hrQum.visibility = View.GONE
        mBinding.hrTL.visibility = View.VISIBLE
        mBinding.tvTLMethod.setTextColor(resources.getColor(R.color.soft_red))
        mBinding.tvQumMethod.setTextColor(resources.getColor(R.color.black))

        val gramAmountToBuy = if (mType == "goldBuy") {
            (mAccumulation?.detail?.tlBalance!! / mGoldBuy!!)
        } else if (mType == "goldSell") {
            mGoldGramAmount!!
        } else if (mType == "silverBuy") {
            (mAccumulation?.detail?.tlBalance!! / mSilverBuy!!)
        } else if (mType == "silverSell") {
            mSilverGramAmount!!
        } else {
            0.0
        }
        if (mType == "goldBuy" || mType == "silverBuy") {
            mBinding.tvDailyLimit.text =
                "Kullanılabilir TL Bakiye: ${mAccumulation?.detail?.tlBalance}"
        } else {
            mBinding.llWalletTab.visibility = View.GONE
            mBinding.tvAmountToBuyTitle.text = "Toplam Tutar"
            mBinding.tvDailyLimit.text =
                "Satılabilir Gram: ${String.format("%.2f", gramAmountToBuy)}"
        }

        mMaxAmount = gramAmountToBuy

        mBinding.tvAmountToBuy.text = "0"
        // When called from the TL tab click, the watcher is already registered, so clearing the
        // input also makes it write "0" to the total.
        mBinding.amountInput.setText("")


    }

}
