/*
 * Lets the user pay a delivery from either the "qum" balance or the "tl" balance, using a
 * MintedDeliveryCalculateResponse passed in the arguments under "balance". onCreateView inflates
 * the binding and fetches the activity-scoped view model. onActivityCreated reads the arguments,
 * selects qum first and wires the two method cards, close and continue. setQumUI and setTLUI each
 * record the choice in mPaymentMethod and restyle both cards and the amount texts. Continue pushes
 * DeliveryCompleteFragment with the method, metal and amount when the chosen balance covers the
 * cost, and otherwise shows an error snackbar.
 */
package com.evterel.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.DeliveryPaymentMethodSelectionFragmentBinding
import com.evterel.model.MintedDeliveryCalculateResponse
import com.evterel.qumparam.DeliveryCompleteFragment
import com.evterel.qumparam.MyEvterelFragmentVM
import com.evterel.util.snackError
import kotlinx.coroutines.launch

class DeliveryMethodSelectionFragment : BaseFragment() {

	private lateinit var mBinding: DeliveryPaymentMethodSelectionFragmentBinding

	private var mVM: MyEvterelFragmentVM? = null
	var mResponse: MintedDeliveryCalculateResponse? = null

	/**
	 * mType and mAmount are forwarded unchanged to the next screen; mPaymentMethod is either "qum"
	 * or "tl".
	 */
	var mType: String = ""
	var mAmount: Double = 0.0
	/**
	 * The default matches the qum card that onActivityCreated highlights first.
	 */
	var mPaymentMethod: String = "qum"

	/**
	 * The selected card gets the accent background and white text, and the other card gets gray
	 * and black. If qum is missing, the amount text shows the string null.
	 */
	private fun setQumUI() {
		mPaymentMethod = "qum"
		mBinding.clTlMethod.background = resources.getDrawable(R.drawable.rounded_button_gray)
		mBinding.clQumpuanMethod.background = resources.getDrawable(R.drawable.rounded_button_accent)
		mBinding.tlBalance.setTextColor(resources.getColor(R.color.black))
		mBinding.tvQumpuan.setTextColor(resources.getColor(R.color.white))
		mBinding.tvAmount.setText(mResponse?.qum?.amount.toString())
		mBinding.tvUsable.setText("Kullanılabilir QumPuan:"+mResponse?.qum?.balance.toString()+" QumPuan")
	}

	private fun setTLUI() {
		mPaymentMethod = "tl"
		mBinding.clTlMethod.background = resources.getDrawable(R.drawable.rounded_button_accent)
		mBinding.clQumpuanMethod.background = resources.getDrawable(R.drawable.rounded_button_gray)
		mBinding.tlBalance.setTextColor(resources.getColor(R.color.white))
		mBinding.tvQumpuan.setTextColor(resources.getColor(R.color.black))
		mBinding.tvAmount.setText(mResponse?.tl?.amount.toString())
		mBinding.tvUsable.setText("Kullanılabilir Bakiye:"+mResponse?.tl?.balance.toString()+" TL")
	}

	companion object {
		/**
		 * Callers are expected to supply "balance", "selectedMetal" and "amount", which
		 * onActivityCreated reads.
		 */
		fun newInstance(args: Bundle?): DeliveryMethodSelectionFragment {
			val fragment = DeliveryMethodSelectionFragment()
			fragment.arguments = args
			return fragment
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		mBinding = DeliveryPaymentMethodSelectionFragmentBinding.inflate(inflater)

		mBinding.lifecycleOwner = this
		// Scoped to the activity, so this fragment shares one instance with other fragments of the
		// same activity.
		mVM = ViewModelProvider(requireActivity()).get(MyEvterelFragmentVM::class.java)

		return mBinding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		val arguments = arguments
		// Without "balance", mResponse stays null and the check below sends the user back.
		if (arguments?.get("balance") != null) {
			mResponse = arguments.get("balance") as MintedDeliveryCalculateResponse?
			mType = arguments.get("selectedMetal") as String
			mAmount = arguments.get("amount") as Double
		}
		// The whole screen depends on a tl amount being present; otherwise it closes immediately.
		if(mResponse?.tl?.amount != null){
			setQumUI()
			mBinding.clQumpuanMethod.setOnClickListener {
				setQumUI()
			}

			mBinding.clTlMethod.setOnClickListener {
				setTLUI()
			}

			mBinding.ivClose.setOnClickListener {
				mActivity?.onBackPressed()
			}

			mBinding.btnContinue.setOnClickListener {
				lifecycleScope.launch {
					// For example, a tl balance of 150 against an amount of 120 proceeds. A
					// balance of 100 falls to the last else and shows the error.
					if(mPaymentMethod == "tl" && mResponse?.tl?.balance!! >= mResponse?.tl?.amount!!){
						val bundle = bundleOf()
						bundle.putString("paymentMethod", mPaymentMethod)
						bundle.putString("selectedMetal", mType)
						bundle.putDouble("amount", mAmount)
						(mActivity)?.pushFragment(DeliveryCompleteFragment.newInstance(bundle), mPushSlideRightAnimation)
					} else if(mPaymentMethod == "qum"){
						// Same check for points: the qum balance must be at least the qum amount.
						if(mResponse?.qum?.balance!! >= mResponse?.qum?.amount!!){
							val bundle = bundleOf()
							bundle.putString("paymentMethod", mPaymentMethod)
							bundle.putString("selectedMetal", mType)
							bundle.putDouble("amount", mAmount)
							(mActivity)?.pushFragment(DeliveryCompleteFragment.newInstance(bundle), mPushSlideRightAnimation)
						} else {
							snackError("Teslimat için yeterli bakiyeniz bulunmamaktadır.")
						}
					} else {
						snackError("Teslimat için yeterli bakiyeniz bulunmamaktadır.")
					}
				}
			}
		} else {
			// Closes the screen when the response or its tl amount is missing.
			mActivity?.onBackPressed()
		}
	}
}
