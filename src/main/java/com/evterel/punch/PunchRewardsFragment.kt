/*
 * Lists the punch rewards the user has won and opens one when it is tapped. The rewards request is
 * sent once the activity exists. Its result fills a list that the adapter holds by reference. Each
 * update therefore clears or edits that list in place, notifies the adapter, and then switches
 * between the list and the empty-state text. A second observer, on the shared global view model,
 * removes a reward once it has been given. Tapping a row pushes PunchFragment with that reward's
 * id.
 */
package com.evterel.punch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentPunchRewardsBinding
import com.evterel.model.WonReward
import com.evterel.spin.RewardsAdapter
import com.evterel.spin.SpinVM
import com.evterel.util.snackError

class PunchRewardsFragment : BaseFragment() {

    companion object {

        /**
         * Whatever bundle is passed becomes the fragment's arguments unchanged; null leaves the
         * fragment with no arguments.
         */
        fun newInstance(args: Bundle?): PunchRewardsFragment {
            val fragment = PunchRewardsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: FragmentPunchRewardsBinding
    private lateinit var mVM: SpinVM

    /**
     * RewardsAdapter receives this same instance, so changes made here appear only after the
     * adapter is notified.
     */
    private val rewards = ArrayList<WonReward>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentPunchRewardsBinding.inflate(inflater)
        // The view model is scoped to this fragment, so it and its LiveData survive a
        // configuration change of this screen.
        mVM = ViewModelProvider(this).get(SpinVM::class.java)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.backImageView.setOnClickListener { mActivity?.onBackPressed() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.rvRewards.layoutManager = LinearLayoutManager(context)
        mBinding.rvRewards.adapter = RewardsAdapter(rewards, object : RewardsAdapter.SpinRewardListener {
            override fun onClicked(id: String) {
                showPuzzleReward(id)
            }
        })
        addObservers()

        // The rewards observer dismisses this dialog when a result arrives. The token must already
        // be set here, because it is asserted non-null.
        showProgressDialog()
        mVM.getRewards(mGlobalVM.token!!)
    }

    private fun setUI() {
        if (rewards.isEmpty()) {
            mBinding.rvRewards.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
        } else {
            mBinding.rvRewards.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE
        }
    }

    private fun addObservers() {
        mVM.mGetWonRewards.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            // Rewards replace the current contents in place, so a repeated emission of this
            // result shows no duplicates.
            if (it.successObj?.punchRewards != null) {
                rewards.clear()
                rewards.addAll(it.successObj?.punchRewards!!)
                mBinding.rvRewards.adapter?.notifyDataSetChanged()
            }
            snackError(it.error)
            setUI()
        })

        mGlobalVM.obsPunchRewardGiven.observe(viewLifecycleOwner, Observer { givenId ->
            dismissProgressDialog()

            // Drop the reward that has just been given from the list
            var toRemove: WonReward? = null

            // If no id matches, toRemove stays null, and removing null leaves the list unchanged.
            // If several ids match, only the last match is removed.
            rewards.forEach{
                if(it.id == givenId)
                    toRemove = it
            }
            rewards.remove(toRemove)
            mBinding.rvRewards.adapter?.notifyDataSetChanged()
            setUI()
        })
    }

    private fun showPuzzleReward(id: String) {
        val bundle = Bundle()
        bundle.putString("id", id)
        // The host activity must implement FragmentNavigation for this cast to succeed.
        if (mActivity != null)
            (mActivity as FragmentNavigation).pushFragment(PunchFragment.newInstance(bundle), mPushSlideRightAnimation)
    }
}
