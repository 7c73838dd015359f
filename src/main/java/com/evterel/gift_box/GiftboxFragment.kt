/*
 * Shows a gift box screen for the box whose id arrives in the arguments. It asks the view model
 * for that box's reward, then fills a grid with as many box images as the reward's piece count.
 * The reward's option and prize fields are stored so that a tap on any box can post them back. A
 * successful post opens a prize dialog using the stored name and header. Observers are registered
 * before the fetch starts, a failed fetch shows a snackbar and leaves via back press, and a click
 * in the prize dialog also leaves the screen.
 */
package com.evterel.gift_box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentGiftboxBinding
import com.evterel.model.RewardPost
import com.evterel.util.DialogUtil
import com.evterel.util.OnItemClickedListener
import com.evterel.util.snackError

class GiftboxFragment : BaseFragment() {
    private lateinit var mBinding: FragmentGiftboxBinding
    private var mGiftBoxAdapter: GiftBoxAdapter? = null
    lateinit var mVM: GiftboxFragmentVM

    /**
     * Filled from the fetched reward and read later by the box click and the prize dialog.
     */
    private var mGiftboxId: String? = ""
    var mOptionId: String? = ""
    var mPrizeId: String? = ""
    private var mGiftName: String? = ""
    private var mGiftAmount: String? = ""
    private var mPieceCount: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // ViewModelProvider(this) ties the view model to the fragment, so the same instance is
        // returned when the view is recreated.
        mVM = ViewModelProvider(this).get(GiftboxFragmentVM::class.java)
        mBinding = FragmentGiftboxBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mGiftboxId = arguments?.getString("id")
        // Reports an error and leaves only when the id is missing and a token exists. The fetch
        // below is still issued, but the view model ignores a null id.
        if (mGiftboxId == null) if (mGlobalVM.token != null) {
            snackError(resources.getString(R.string.error_try_again))
            mActivity?.onBackPressed()
        }
        setObservers()

        mVM.getGiftBoxReward(mGlobalVM.token.toString(), mGiftboxId)
    }

    private fun setObservers() {
        mBinding.ivClose.setOnClickListener {
            mActivity?.onBackPressed()
        }

        mVM.mRewardOption.observe(
            viewLifecycleOwner,
            Observer {

            if (it.error == null) {
                mOptionId = it.successObj?.option
                mPrizeId = it.successObj?.prize?.id
                mGiftName = it.successObj?.prize?.name
                mGiftAmount = it.successObj?.prize?.headerName
                mPieceCount = it.successObj?.prize?.giftboxPieceCount
                // mPieceCount must be non-null here, because the non-null assertion throws
                // otherwise; the same count decides the column layout below.
                val gbList = mVM.createBoxesList(mPieceCount!!, requireContext())
                mGiftBoxAdapter =
                    GiftBoxAdapter(gbList, object : OnItemClickedListener {
                        override fun onClick() {
                            mVM.postGiftBoxReward(
                                mGlobalVM.token,
                                RewardPost(mOptionId, mPrizeId)
                            )

                        }

                    }, mGlobalVM.screenHeight!!, mGlobalVM.screenWidth!!)
                // A count of 2 gives one column, and any other count gives two, which matches the
                // adapter's width and height rules.
                mBinding.rvBoxes.layoutManager = StaggeredGridLayoutManager(if (mPieceCount == 2) 1 else 2, StaggeredGridLayoutManager.VERTICAL)
                mBinding.rvBoxes.adapter = mGiftBoxAdapter

            } else {
                snackError(it.error)
                mActivity?.onBackPressed()
            }

        })

        mVM.mRewardPost.observe(
            viewLifecycleOwner,
            Observer {
            if (it.error == null) {
                // Only a successful post opens the dialog, and its listener closes the screen on
                // click.
                DialogUtil.rewardPrizeWonDialog(
                    childFragmentManager,
                    resources.getString(R.string.your_gift_box),
                    mGiftName,
                    mGiftAmount,
                    mRewardWonDialogListener
                )


            }
            snackError(it.error)
        })
    }

    private val mRewardWonDialogListener = object : OnItemClickedListener {
        override fun onClick() {

            mActivity?.onBackPressed()
        }
    }

    companion object {
        /**
         * Callers place the gift box id under the key "id", as read in onActivityCreated.
         */
        fun newInstance(args: Bundle?): GiftboxFragment {
            val giftboxFragment = GiftboxFragment()
            giftboxFragment.arguments = args
            return giftboxFragment
        }
    }
}
