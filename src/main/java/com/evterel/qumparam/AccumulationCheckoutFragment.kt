/*
 * Shows a checkout summary for buying or selling gold or silver, built from a MintedBuyControl and
 * strings passed in the arguments bundle. onViewCreated reads the arguments, starts a two-minute
 * countdown, fills the labels and wires the buttons. Submitting requires both agreement checkboxes
 * and then calls the view model's buy or sell completion with the global token. Two LiveData
 * observers handle the results by showing a success dialog and calling popFragments with 2, and
 * the countdown is cancelled in onDestroy.
 */
package com.evterel.qumparam

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.AccumulationCheckoutFragmentBinding
import com.evterel.layout.SuccessDialog
import com.evterel.model.MintedBuyComplete
import com.evterel.model.MintedBuyControl
import com.evterel.model.OperationResponse
import com.evterel.model.PopupType
import com.evterel.util.snackError
import com.evterel.util.showYesNoPopup
import com.evterel.util.openInInternalBrowser

class AccumulationCheckoutFragment : BaseFragment() {

    private lateinit var mVM : MyEvterelFragmentVM
    private lateinit var mBinding : AccumulationCheckoutFragmentBinding

    private var buyControl : MintedBuyControl? = null
    private var form1 : String? = ""
    private var form2 : String? = ""
    private var mType : String? = ""

    /**
     * Kept so startCountDown can cancel a running timer before starting a new one, and so
     * onDestroy can stop it.
     */
    private var waitTimer: CountDownTimer? = null

    companion object {
        /**
         * The bundle is read with the keys "buyControl" (Parcelable), "type" (compared to "buy"
         * and "sell"), "form1" and "form2" (passed to openInInternalBrowser).
         */
        fun newInstance(args : Bundle?): AccumulationCheckoutFragment{
            val fragment = AccumulationCheckoutFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun setText(time: String) {
        // The remaining seconds go in bold HTML after the resource text, so "45" becomes that text
        // followed by "<b>45</b> saniye.".
        val mSuffixTimer = mActivity?.resources?.getString(R.string.count_down_left_time) + "<b>$time</b> saniye."
        mBinding.tvTimer.text = Html.fromHtml(mSuffixTimer)
    }

    fun startCountDown(){

        // Cancelling first means repeated calls never leave two timers ticking the same label.
        waitTimer?.cancel()
        waitTimer = object : CountDownTimer(
            1000 * 60 * 2.toLong(),
            1000){

            // On expiry an error snack is shown and popFragments is called with 1.
            override fun onFinish() {
                snackError("İşlem için ayrılan süre doldu, lütfen tekrar deneyiniz !")
                mActivity?.popFragments(1)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 119500 ms remaining shows as 119.
                setText((millisUntilFinished/1000).toString())
            }
        }.start()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = DataBindingUtil.inflate(inflater,R.layout.accumulation_checkout_fragment,container,false)
        // The view model is scoped to this fragment, so its LiveData is the same instance that the
        // observers below subscribe to.
        mVM = ViewModelProvider(this).get(MyEvterelFragmentVM::class.java)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        mBinding.lifecycleOwner = this

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        buyControl = arguments?.getParcelable("buyControl")
        mType = arguments?.getString("type")
        form1 = arguments?.getString("form1")
        form2 = arguments?.getString("form2")

        startCountDown()

        mBinding.tvDistance.setOnClickListener {
            openInInternalBrowser(form1,true)
        }

        mBinding.tvPreliminary.setOnClickListener {
            openInInternalBrowser(form2,true)
        }

        // Only the four metal and type pairs set a header; any other combination leaves the
        // layout's default text.
        if(buyControl?.metalType == "gold" && mType == "buy") mBinding.tvHeader.text = "Altın Al"
        if(buyControl?.metalType == "gold" && mType == "sell") mBinding.tvHeader.text = "Altın Sat"
        if(buyControl?.metalType == "silver" && mType == "buy") mBinding.tvHeader.text = "Gümüş Al"
        if(buyControl?.metalType == "silver" && mType == "sell") mBinding.tvHeader.text = "Gümüş Sat"

        // Any metal type other than "gold" is labelled as silver.
        mBinding.tvCins.text = if(buyControl?.metalType == "gold") "Altın" else "Gümüş"
        mBinding.tvKur.text = buyControl?.price.toString() + " ₺"
        mBinding.tvAmount.text = buyControl?.amount.toString() + " Gr"

        // A positive tlAmount is shown; a null or zero tlAmount, such as 0.0, falls back to
        // qumAmount.
        mBinding.tvTutar.text =
            if(buyControl?.tlAmount != null && (buyControl?.tlAmount?:0.0) > 0.0 ) buyControl?.tlAmount.toString() + " ₺"
            else buyControl?.qumAmount.toString() + " ₺"

        mBinding.btnContinue.setOnClickListener {
            // A message is appended for each unchecked box, so an empty string means both boxes
            // are checked.
            var checkText = ""
            if(!mBinding.checkboxDistance.isChecked){
                checkText += "Mesafeli Satış Sözleşmesini okudum, onaylıyorum.\n\n"
            }

            if(!mBinding.checkboxUserAgreement.isChecked){
                checkText += "Ön Bilgilendirme Formunu okudum, onaylıyorum.\n\n"
            }

            if(checkText.isNotEmpty())  showYesNoPopup(getString(R.string.apply_required),checkText ,true,
                PopupType.ONLY_YES,null)

            else{
                // The progress dialog is dismissed by whichever result observer fires. The !!
                // calls require buyControl and its metalType to be non-null here, otherwise they
                // throw.
                showProgressDialog()
                // Payment source is "tl" when a positive TL amount is set, otherwise "qum"
                if(mType == "buy") mVM.mintedBuyComplete(
                    mGlobalVM.token,
                    MintedBuyComplete(
                    buyControl!!.amount,buyControl?.metalType!!,
                    if(buyControl!!.tlAmount != null && (buyControl!!.tlAmount ?: 0.0) > 0.0) "tl" else "qum"))
                else mVM.mintedSellComplete(
                    mGlobalVM.token,
                    MintedBuyComplete(
                    buyControl!!.amount,buyControl?.metalType!!,
                    if(buyControl!!.tlAmount != null && (buyControl!!.tlAmount ?: 0.0) > 0.0) "tl" else "qum"))
            }


        }

        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }

        // After a "success" operation, the dialog is shown, popFragments is called with 2 and
        // obsMintedWalletCreated is set to true. snackError is called with the error field in both
        // branches.
        mVM.obsmintedBuyComplete.observe(viewLifecycleOwner, {
            dismissProgressDialog()

            if((it?.successObj as OperationResponse?)?.operation == "success") {
                val dialog = SuccessDialog(mActivity)
                dialog.build()
                dialog.setUI("Değerli maden alım işlemi başarıyla gerçekleştirilmiştir","İşleminiz kısa bir süre sonra hesabınıza yansıyacaktır.")
                dialog.show()
                mActivity?.popFragments(2)
                mGlobalVM.obsMintedWalletCreated.value = true
                }
            snackError(it?.error)
        })


        // This mirrors the buy observer; only the dialog text differs.
        mVM.obsmintedSellComplete.observe(viewLifecycleOwner, {
            dismissProgressDialog()

            if((it?.successObj as OperationResponse?)?.operation == "success") {
                val dialog = SuccessDialog(mActivity)
                dialog.build()
                dialog.setUI("Değerli maden satış işlemi başarıyla gerçekleştirilmiştir","İşleminiz kısa bir süre sonra hesabınıza yansıyacaktır.")
                dialog.show()
                mActivity?.popFragments(2)
                mGlobalVM.obsMintedWalletCreated.value = true
            }
            snackError(it?.error)
        })

        // The superclass call runs only after all listeners and observers are registered.
        super.onViewCreated(view, savedInstanceState)
    }




    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further onTick and onFinish callbacks, which would otherwise touch the
        // binding and activity after destruction.
        waitTimer?.cancel()
    }

}
