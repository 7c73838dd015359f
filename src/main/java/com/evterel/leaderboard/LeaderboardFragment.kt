/*
 * Shows a ranked user list with weekly and monthly tabs, plus three reward game cards that carry
 * count badges. onCreateView inflates the binding and gets a fragment-scoped LeaderboardVM.
 * onActivityCreated wires the clicks and observes two sources: the VM's leaderboard result, which
 * decides tab visibility and builds the list adapter, and the global leaderboardFragmentFirstClick
 * signal, which refreshes badges and starts the single fetch. Tab clicks later rebuild the adapter
 * from the stored leaderboardData, and onResume refreshes the badges again.
 */
package com.evterel.leaderboard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentLeaderboardBinding
import com.evterel.model.Leaderboard
import com.evterel.punch.PunchRewardsFragment
import com.evterel.puzzle.PuzzleRewardsFragment
import com.evterel.spin.SpinRewardsFragment
import com.evterel.util.BottomMenuView
import com.evterel.util.snackError

class LeaderboardFragment : BaseFragment() , View.OnClickListener {

    companion object {
        fun newInstance(args: Bundle?): LeaderboardFragment {
            val fragment = LeaderboardFragment()
            // A null args bundle simply leaves the fragment's arguments null.
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: FragmentLeaderboardBinding
    private lateinit var mVM: LeaderboardVM
    private var mAdapter: LeaderboardUserAdapter? = null
    /**
     * Holds "week" or "month" for the list currently shown, and is set to the empty string when
     * both lists are empty.
     */
    private var mSelectedTab = "week"
    /**
     * True only when both the week and month lists are non-empty, which is the case where llTabs
     * is shown.
     */
    private var mIsTabsActive = false
    /**
     * Last successful leaderboard result; setWeekUI and setMonthUI build their adapters from it.
     */
    private var leaderboardData: Leaderboard? = null
    /**
     * A plain field, not saved state, so getLeaderboard runs once per fragment instance however
     * often the first-click signal emits.
     */
    private var mFetched = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_leaderboard, container, false)
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        mBinding.lifecycleOwner = this

        // Scoping to this fragment keeps the VM and its fetched result across configuration
        // changes of this fragment.
        mVM = ViewModelProvider(this).get(LeaderboardVM::class.java)

        return mBinding.root
    }

    /**
     * Highlights the weekly tab with soft_red text and a white rounded background, clears the
     * monthly background, then attaches a new adapter over the week list; the !! requires
     * leaderboardData.week to be non-null.
     */
    private fun setWeekUI() {
        mBinding.tvWeekly.setTextColor(resources.getColor(R.color.soft_red))
        mBinding.tvMonthly.setTextColor(Color.parseColor("#737B80"))
        mBinding.clWeekly.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_button_white))
        mBinding.clMonthly.setBackgroundDrawable(null)

        mAdapter = LeaderboardUserAdapter(leaderboardData?.week!!)
        mBinding.rvItems.adapter = mAdapter
    }

    /**
     * Mirror of setWeekUI for the month list.
     */
    private fun setMonthUI() {
        mBinding.tvMonthly.setTextColor(resources.getColor(R.color.soft_red))
        mBinding.tvWeekly.setTextColor(Color.parseColor("#737B80"))
        mBinding.clMonthly.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_button_white))
        mBinding.clWeekly.setBackgroundDrawable(null)

        mAdapter = LeaderboardUserAdapter(leaderboardData?.month!!)
        mBinding.rvItems.adapter = mAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.cvSpinGame.setOnClickListener(this)
        mBinding.clWeekly.setOnClickListener(this)
        mBinding.clMonthly.setOnClickListener(this)
        mBinding.cvPunchGame.setOnClickListener(this)
        mBinding.cvPuzzleGame.setOnClickListener(this)

        // The layout manager is set here, before the observer attaches any adapter.
        mBinding.rvItems.layoutManager = LinearLayoutManager(context)

        // A result carrying successObj updates the UI; any other result shows its error in a
        // snackbar.
        mVM.obsLeaderboard.observe(viewLifecycleOwner, Observer {
            if (it.successObj != null) {
                leaderboardData = it.successObj

                // Both lists null or empty hides the whole leaderboard section; for example
                // week=[] and month=null gives GONE and an empty mSelectedTab.
                if ((it.successObj?.week.isNullOrEmpty() && it.successObj?.month.isNullOrEmpty())) {
                    mBinding.clLeaderboard.visibility = View.GONE
                    mIsTabsActive = false
                    mSelectedTab = ""
                }
                else {
                    // Tabs are shown only when both week and month have entries
                    if ((!it.successObj?.week.isNullOrEmpty() && !it.successObj?.month.isNullOrEmpty())) {
                        mBinding.clLeaderboard.visibility = View.VISIBLE
                        mIsTabsActive = true
                        mBinding.llTabs.visibility = View.VISIBLE
                        mAdapter = LeaderboardUserAdapter(it.successObj?.week!!)
                        mSelectedTab = "week"
                    }
                    else {
                        // Only one list has entries here, so tabs stay hidden; for example
                        // week=[a] and month=[] shows the week list.
                        if (!it.successObj?.week.isNullOrEmpty()) {
                            mBinding.clLeaderboard.visibility = View.VISIBLE
                            mIsTabsActive = false
                            mBinding.llTabs.visibility = View.GONE
                            mAdapter = LeaderboardUserAdapter(it.successObj?.week!!)
                            mSelectedTab = "week"
                        }
                        else {
                            // Reached when week is empty and month is not, so the month list is
                            // shown alone.
                            mBinding.clLeaderboard.visibility = View.VISIBLE
                            mIsTabsActive = false
                            mBinding.llTabs.visibility = View.GONE
                            mAdapter = LeaderboardUserAdapter(it.successObj?.month!!)
                            mSelectedTab = "month"
                        }
                    }
                }

                // In the all-empty branch mAdapter is not reassigned, so any adapter from an
                // earlier result stays set.
                if (mAdapter != null) {
                    mBinding.rvItems.adapter = mAdapter
                }
            }
            else {
                snackError(it.error)
            }
        })

        // Each emission refreshes the badges, while the fetch itself happens only on the first
        // one.
        mGlobalVM.leaderboardFragmentFirstClick.observe(viewLifecycleOwner, Observer {
            calculateRewards()
            if (!mFetched) {
                mVM.getLeaderboard()
                mFetched = true
            }
        })
    }

    /**
     * Counts come from the shared appUser, and a badge container is shown only for a count above
     * zero; a punchRewardCount of 0 sets the text to "0" but hides clPunchCount.
     */
    private fun calculateRewards() {
        mBinding.tvPunchCount.text = "${mGlobalVM.appUser.punchRewardCount}"
        mBinding.tvSpinCount.text = "${mGlobalVM.appUser.spinRewardCount}"
        mBinding.tvPuzzleCount.text = "${mGlobalVM.appUser.puzzleRewardCount}"

        mBinding.clPunchCount.visibility = if (mGlobalVM.appUser.punchRewardCount > 0) View.VISIBLE else View.GONE
        mBinding.clSpinCount.visibility = if (mGlobalVM.appUser.spinRewardCount > 0) View.VISIBLE else View.GONE
        mBinding.clPuzzleCount.visibility = if (mGlobalVM.appUser.puzzleRewardCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * A game card opens its rewards screen with the slide-right animation when a token exists, and
     * otherwise switches to the profile tab; the tab containers rebuild the list.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.cvSpinGame) {
            if (mGlobalVM?.token != null)
                mActivity?.pushFragment(SpinRewardsFragment.newInstance(null), mPushSlideRightAnimation)
            else
                mActivity?.switchTab(BottomMenuView.TAB_PROFILE)
        }
        else if (v == mBinding.cvPuzzleGame) {
            if (mGlobalVM?.token != null)
                mActivity?.pushFragment(PuzzleRewardsFragment.newInstance(null), mPushSlideRightAnimation)
            else
                mActivity?.switchTab(BottomMenuView.TAB_PROFILE)
        }
        else if (v == mBinding.cvPunchGame) {
            if (mGlobalVM?.token != null)
                mActivity?.pushFragment(PunchRewardsFragment.newInstance(null), mPushSlideRightAnimation)
            else
                mActivity?.switchTab(BottomMenuView.TAB_PROFILE)
        }
        else if (v == mBinding.clMonthly) {
            setMonthUI()
        }
        else if (v == mBinding.clWeekly) {
            setWeekUI()
        }
    }

    override fun onResume() {
        super.onResume()
        // Recalculated on every resume so that reward counts changed on another screen show up on
        // return.
        calculateRewards()
    }


}
