/*
 * Loads a punch-card reward for the id passed in the fragment arguments and draws it as a grid of
 * PunchItemLayout pieces, with the taken ones marked. The grid shape comes from
 * findLargestFactors, which splits pieceCount into rows times columns. When every piece is taken,
 * the complete button calls PunchVM.completePunch. A "completed" result opens a prize dialog and
 * posts the id to mGlobalVM.obsPunchRewardGiven. mPunchResponse carries the loaded reward over to
 * that dialog, and the observers are attached in onActivityCreated before the load request goes
 * out.
 */
package com.evterel.punch

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentPunchBinding
import com.evterel.layout.PunchItemLayout
import com.evterel.model.PunchRewardsResponse
import com.evterel.util.DialogUtil
import com.evterel.util.OnItemClickedListener
import com.evterel.util.getPx
import com.evterel.util.snackError
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.sqrt

class PunchFragment : BaseFragment() {
    private var mPunchId: String? = ""
    private lateinit var mVM: PunchVM
    private lateinit var mBinding: FragmentPunchBinding
    /**
     * Set by the load observer and read by the completion observer for the prize texts, so it
     * stays null until a successful load.
     */
    private var mPunchResponse: PunchRewardsResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_punch, container, false)
        mVM = ViewModelProvider(this).get(PunchVM::class.java)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPunchId = arguments?.getString("id")
        // This only starts back navigation and does not return, so the listeners, observers and
        // getPunchReward call below still run with the same id.
        if (mPunchId == null || mPunchId!!.isEmpty()) mActivity?.onBackPressed()
        setListeners()
        addObservers()
        mVM.getPunchReward(mGlobalVM.token, mPunchId)
    }

    /**
     * Takes seconds since the epoch, so a null input gives an empty string. The value is formatted
     * in the default locale and time zone, for example 0 becomes 01/01/1970 in UTC.
     */
    fun formatLongToDate(epochTime: Long?): String {
        if(epochTime == null) return ""
        // Convert Unix timestamp to Date
        val date = Date(epochTime * 1000) // Unix timestamps are in seconds, so multiply by 1000 for milliseconds

        // Define the format
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        // Format and return the date as a string
        return sdf.format(date)
    }

    private fun setListeners() {
        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }
    }

    /**
     * Tries every i from 1 to the integer square root, keeping the last divisor and its cofactor.
     * For 12 it tries 1, 2 and 3, giving (3, 4), and a prime such as 7 gives (1, 7). For 0 the
     * range is empty, giving (1, 0).
     */
    fun findLargestFactors(number: Int): Pair<Int, Int> {
        var largestFactor = 1
        var complementaryFactor = number

        for (i in 1 until sqrt(number.toDouble()).toInt() + 1) {
            if (number % i == 0) {
                largestFactor = i
                complementaryFactor = number / i
            }
        }

        return Pair(largestFactor, complementaryFactor)
    }


    private fun addObservers() {
        mVM.obsCompletePunch.observe(viewLifecycleOwner, { action ->
            dismissProgressDialog()

            // Any operation other than "completed", including a null one, shows the error carried
            // by the same result.
            when (action?.successObj?.operation) {
                "completed" -> {
                    DialogUtil.rewardPrizeWonDialog(
                        childFragmentManager,
                        headerText = getString(R.string.punch_completed),
                        giftText = "${mPunchResponse?.prize?.headerName}${" "}${mPunchResponse?.prize?.category?.name}",
                        giftAmountText = "${mPunchResponse?.prize?.amount}",
                        object :
                            OnItemClickedListener {
                            override fun onClick() {
                                mActivity?.onBackPressed()
                            }
                        })
                    // Publishes the completed id through the shared global view model so that its
                    // other observers receive it.
                    mGlobalVM.obsPunchRewardGiven.value = mPunchId
                }
                else -> {
                    snackError(action.error)
                }
            }
        })

        mVM.mGetPunchReward.observe(viewLifecycleOwner, { action ->
            if (action.successObj != null) {
                mPunchResponse = action.successObj
                mBinding.tvLastUsage.text =
                    resources.getString(
                        R.string.last_usage_day,
                        formatLongToDate(action.successObj?.expirationDate)
                    )
                mBinding.tvHeader.text = action.successObj?.punch?.name
                mBinding.cvPunch.setCardBackgroundColor(Color.parseColor(action.successObj?.punch?.mainColor))
                // Only an exact match enables the button, and no branch here disables it again.
                if (action.successObj?.punch?.pieceCount == action.successObj?.takenPieces) {
                    mBinding.btnComplete.isEnabled = true
                    mBinding.btnComplete.isClickable = true
                    mBinding.btnComplete.setBackgroundDrawable(
                        resources.getDrawable(R.drawable.rounded_button_accent))
                    mBinding.btnComplete.setOnClickListener {
                        showProgressDialog()
                        mVM.completePunch(mGlobalVM.token, mPunchId)
                    }

                }
                // The smaller factor is the row count and the larger is the column count, so 10
                // pieces become 2 rows of 5.
                val dimens = findLargestFactors(action.successObj?.punch?.pieceCount!!)

                // Clearing first stops a repeated emission from stacking a second grid under the
                // old one.
                mBinding.llPunch.removeAllViews()
                // Runs across all rows, numbering the pieces 1 to pieceCount row by row. With 10
                // pieces and 3 taken, only the first three pieces of row one are marked.
                var count = 0
                for (i in 0 until dimens.first) {

                    val linearLayout = LinearLayout(requireContext()).apply {
                        orientation = LinearLayout.HORIZONTAL
                        // A zero size with weight 1 gives every row an equal share of the parent's
                        // space.
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            0,
                            1.0f
                        )
                    }

                    for (index in 0 until dimens.second) {
                        count++
                        val punchItem = PunchItemLayout(requireContext(), null)
                        punchItem.setItem(
                            action.successObj?.punch!!,
                            count <= action.successObj?.takenPieces!!
                        )
                        val params =
                            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        params.setMargins(4.getPx(), 4.getPx(), 4.getPx(), 0)
                        punchItem.layoutParams = params

                        linearLayout.addView(punchItem)
                    }

                    mBinding.llPunch.addView(linearLayout)
                }

            } else if (action.error != null) {
                snackError(action.error)
            }
        })
    }

    companion object {
        /**
         * The args must hold the "id" string that onActivityCreated reads.
         */
        fun newInstance(args: Bundle?) = PunchFragment().apply {
            arguments = args
        }
    }
}
