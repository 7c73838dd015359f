/*
 * Collects a delivery address, and when the checkbox is cleared a separate invoice address, then
 * submits a delivery request through a view model shared with the host activity. The payment
 * method, metal type and amount come from the fragment arguments. The continue button checks the
 * fields, shows a progress dialog and calls completeDelivery. An observer on obsMintedComplete
 * then closes the progress dialog, shows either a success dialog or an error snackbar, and resets
 * the event to null.
 */
package com.evterel.qumparam

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentDeliveryCompleteBinding
import com.evterel.layout.SuccessDialog
import com.evterel.model.DeliveryComplete
import com.evterel.model.PaymentAddress
import com.evterel.model.PaymentAddressDetail
import com.evterel.model.PaymentDelivery
import com.evterel.util.snackError

class DeliveryCompleteFragment : BaseFragment() {

    private lateinit var mBinding: FragmentDeliveryCompleteBinding
    /**
     * Taken from the activity's ViewModelProvider, so this instance and its LiveData are shared
     * with other fragments of the same activity.
     */
    private lateinit var mVM: MyEvterelFragmentVM
    /**
     * Kept as "qum", with an empty type and an amount of 0.0, when the arguments carry no
     * paymentMethod.
     */
    private var mPaymentMethod: String = "qum"
    private var mType: String = ""
    private var mAmount: Double =  0.0

    companion object {
        fun newInstance(args: Bundle?) = DeliveryCompleteFragment().apply {
            arguments = args
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentDeliveryCompleteBinding.inflate(inflater)

        mBinding.lifecycleOwner = this
        val parent = requireActivity()
        mVM = ViewModelProvider(parent).get(MyEvterelFragmentVM::class.java)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The selectedMetal and amount keys are read only when paymentMethod is present, so all
        // three arrive together or the defaults stay.
        if(arguments?.get("paymentMethod") != null) {
            mPaymentMethod = arguments?.getString("paymentMethod")!!
            mType = arguments?.get("selectedMetal") as String
            mAmount = arguments?.get("amount") as Double
        }

        // Checked: the invoice address is not asked for separately, so its section is hidden
        mBinding.checkboxCookie.setOnCheckedChangeListener{ button, isChecked ->
            if(isChecked){
                mBinding.clInvoice.visibility = View.GONE
            }else{
                mBinding.clInvoice.visibility = View.VISIBLE
            }
        }

        // The listener is attached first, so a change of state from this call already applies the
        // GONE visibility to the invoice section.
        mBinding.checkboxCookie.isChecked = true
        mBinding.ivClose.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                mActivity?.onBackPressed()
            }
        })

        // Setting the value to null at the end of this block calls the observer again, and the
        // null guard ignores that call.
        mVM.obsMintedComplete.observe(viewLifecycleOwner, Observer { event ->
            event?: return@Observer
            dismissProgressDialog()

            if(event.successObj != null){

                var dialog = SuccessDialog(mActivity)
                dialog.build()
                dialog.setUI("Teslimat Talebi Oluşturuldu!", "Kıymetli madenini en kısa süre içerisinde sana ulaştırmak için çalışmaya başladık. \n\nTeslimata dair hareketleri Birikim sekmesindeki İşlem Geçmişi kısmından takip edebilirsin.")
                dialog.show()
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Signals through the global view model that the request succeeded, then pops
                // three fragments from the activity's stack.
                mGlobalVM?.obsMintedWalletCreated?.value = true
                mActivity?.popFragments(3)
            }else{
                snackError(event.error)
            }
            // LiveData hands its last value to a new observer, so clearing it stops the same
            // result from showing again when the view is recreated.
            mVM.obsMintedComplete.value = null
        })

        mBinding.btnContinue.setOnClickListener {
            if(mBinding.checkboxCookie.isChecked){
                // Only emptiness is checked, so a field holding just spaces passes.
                if( !mBinding.cityInput.text.isNullOrEmpty() &&
                        !mBinding.provinceInput.text.isNullOrEmpty() &&
                        !mBinding.addressInput.text.isNullOrEmpty() &&
                        !mBinding.neighInput.text.isNullOrEmpty()){

                    val deliveryMethod = PaymentDelivery(mAmount , mType, mPaymentMethod)
                    // PaymentAddressDetail takes city, province, neighbourhood and address in that
                    // order, which differs from the order of the checks above.
                    val address = PaymentAddressDetail(mBinding.cityInput.text.toString(), mBinding.provinceInput.text.toString(), mBinding.neighInput.text.toString(), mBinding.addressInput.text.toString())
                    // The true flag goes with a null invoice address: when the checkbox is
                    // checked, only the delivery address is sent.
                    val addressData = PaymentAddress(true, address, null)
                    val deliveryComplete = DeliveryComplete(deliveryMethod, addressData)

                    showProgressDialog()
                    mVM.completeDelivery(mGlobalVM.token, deliveryComplete)

                }else{
                    snackError("Lütfen teslimat adres bilgilerinizi doldurduğunuzdan emin olunuz.")
                }
            }else{

                // With the checkbox cleared, all four delivery fields and all four invoice fields
                // must be non-empty.
                if( !mBinding.cityInput.text.isNullOrEmpty() &&
                        !mBinding.provinceInput.text.isNullOrEmpty() &&
                        !mBinding.addressInput.text.isNullOrEmpty() &&
                        !mBinding.neighInput.text.isNullOrEmpty() &&

                        !mBinding.neighInputInvoice.text.isNullOrEmpty() &&
                        !mBinding.cityInputInvoice.text.isNullOrEmpty() &&
                        !mBinding.provinceInputInvoice.text.isNullOrEmpty() &&
                        !mBinding.addressInputInvoice.text.isNullOrEmpty()){

                    val deliveryMethod = PaymentDelivery(mAmount, mType, mPaymentMethod)
                    val address = PaymentAddressDetail(mBinding.cityInput.text.toString(), mBinding.provinceInput.text.toString(), mBinding.neighInput.text.toString(), mBinding.addressInput.text.toString())
                    val addressInvoice = PaymentAddressDetail(mBinding.cityInputInvoice.text.toString(), mBinding.provinceInputInvoice.text.toString(), mBinding.neighInputInvoice.text.toString(), mBinding.addressInputInvoice.text.toString())

                    // The false flag goes with an explicit invoice address built from the second
                    // group of fields.
                    val addressData = PaymentAddress(false, address, addressInvoice)
                    val deliveryComplete = DeliveryComplete(deliveryMethod, addressData)

                    showProgressDialog()
                    mVM.completeDelivery(mGlobalVM.token, deliveryComplete)

                }else{
                    snackError("Lütfen teslimat ve fatura adres bilgilerinizi doldurduğunuzdan emin olunuz.")
                }
            }
        }
    }
}
