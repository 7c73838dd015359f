/*
 * Shows the rewards the user has won from the spin wheel and opens a SpinFragment for a tapped
 * one. Once the view exists, onActivityCreated attaches a RewardsAdapter over spinRewards,
 * registers the observers and asks SpinVM for the rewards with the global token. A progress dialog
 * shows until a result arrives. Both observers edit spinRewards in place, refresh the adapter and
 * then call setUI, which switches between the list and the empty text.
 */
package com.evterel.spin

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentSpinRewardBinding
import com.evterel.model.WonReward
import com.evterel.util.snackError

class SpinRewardsFragment : BaseFragment() {
    companion object {
        fun newInstance(args: Bundle?): SpinRewardsFragment {
            val newFragment = SpinRewardsFragment()
            newFragment.arguments = args
            return newFragment
        }
    }

    private lateinit var mBinding: FragmentSpinRewardBinding
    private lateinit var mVM: SpinVM
    /**
     * The adapter holds this same list object, so it must be changed in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private var spinRewards: ArrayList<WonReward> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentSpinRewardBinding.inflate(inflater)
        mVM = ViewModelProvider(this).get(SpinVM::class.java)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.backImageView.setOnClickListener {
            mActivity?.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.rvSpinRewards.layoutManager = LinearLayoutManager(context)
        mBinding.rvSpinRewards.adapter =
            RewardsAdapter(spinRewards, object : RewardsAdapter.SpinRewardListener {
                override fun onClicked(id: String) {
                    showSpinReward(id)
                }
            })
        addObservers()
        showProgressDialog()
        // mGlobalVM.token must be set before this screen starts, or the !! throws.
        mVM.getRewards(mGlobalVM.token!!)
    }

    private fun setUI() {
        if (spinRewards.isNotEmpty()) {
            mBinding.rvSpinRewards.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE
        } else {
            mBinding.rvSpinRewards.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun addObservers() {
        // Results replace the list contents in place, so a repeated delivery does not duplicate
        // rows.
        mVM.mGetWonRewards.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            // When the response carries no reward list, the current rows stay as they are and only
            // the error snackbar and setUI run.
            if (it.successObj?.spinRewards != null) {
                spinRewards.clear()
                spinRewards.addAll(it.successObj?.spinRewards!!)
                mBinding.rvSpinRewards.adapter?.notifyDataSetChanged()
            }
            snackError(it.error)
            setUI()
        }

        mGlobalVM.obsSpinRewardGiven.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            Log.d("TAG", "addObservers: " + spinRewards.size)
            var reward: WonReward? = null
            // Finds the row whose id matches the given id, keeping the last match. With ids [a, b,
            // c] and "b" given, the list becomes [a, c], and removing the final row makes setUI
            // show tvEmpty.
            spinRewards.forEach { wonReward ->
                if (wonReward.id == it) {
                    reward = wonReward
                }
            }
            if (reward != null) {
                spinRewards.remove(reward)
            }
            mBinding.rvSpinRewards.adapter?.notifyDataSetChanged()
            setUI()
        }
    }

    private fun showSpinReward(id: String) {
        val bundle = Bundle()
        // The tapped reward's id is passed under the "id" key.
        bundle.putString("id", id)
        mActivity?.pushFragment(
            SpinFragment.newInstance(bundle),
            mPushSlideRightAnimation
        )
    }
}
