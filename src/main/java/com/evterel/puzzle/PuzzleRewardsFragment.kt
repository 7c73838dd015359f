/*
 * Shows the puzzle rewards the user has won, loaded through SpinVM with the global token, and
 * opens a puzzle screen for a tapped reward. The fragment keeps one mutable list that the adapter
 * is built over. The won-rewards observer refills that list, and the global reward-given observer
 * removes one entry from it; both then call notifyDataSetChanged and toggle the empty state. The
 * binding and view model are created in onCreateView, and onActivityCreated then attaches the
 * adapter and observers before it sends the request.
 */
package com.evterel.puzzle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentPuzzleRewardBinding
import com.evterel.model.WonReward
import com.evterel.spin.RewardsAdapter
import com.evterel.spin.SpinVM
import com.evterel.util.snackError

class PuzzleRewardsFragment : BaseFragment() {
    private lateinit var mBinding : FragmentPuzzleRewardBinding
    private lateinit var mVM : SpinVM

    /**
     * Mutated in place and never reassigned, because this instance is the one handed to
     * RewardsAdapter before any data arrives.
     */
    private var rewards:ArrayList<WonReward> = ArrayList()

    companion object {
        fun newInstance(args: Bundle?): PuzzleRewardsFragment {
            val fragment = PuzzleRewardsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = FragmentPuzzleRewardBinding.inflate(inflater)
        // ViewModelProvider(this) scopes SpinVM to this fragment rather than to the activity.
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
        // A tap on a row passes that reward's id on to showPuzzleReward.
        mBinding.rvRewards.adapter = RewardsAdapter(rewards, object :RewardsAdapter.SpinRewardListener{
            override fun onClicked(id: String) {
                showPuzzleReward(id)
            }
        })

        addObservers()

        // The mGetWonRewards observer dismisses this dialog; the token!! throws if the global
        // token is null.
        showProgressDialog()
        mVM.getRewards(mGlobalVM.token!!)
    }

    private fun setUI() {
        if(rewards.isNotEmpty()){
            mBinding.rvRewards.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE
        }
        else{
            mBinding.rvRewards.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun addObservers() {
        // Each response replaces the contents of the current list, then the empty state is
        // refreshed.
        mVM.mGetWonRewards.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            // With no puzzleRewards in the response, the old list stays, but the error is still
            // shown and the empty state refreshed.
            if(it.successObj?.puzzleRewards != null){
                rewards.clear()
                rewards.addAll(it.successObj?.puzzleRewards!!)
                mBinding.rvRewards.adapter?.notifyDataSetChanged()
            }

            snackError(it.error)
            setUI()
        })

        mGlobalVM.obsPuzzleRewardGiven.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()

            // Holds the matching item, not a position; with duplicate ids, the last match is the
            // one removed.
            var index:WonReward? = null
            for(item in rewards){
                if(item.id == it){
                    index = item
                }
            }
            if(index != null){
                rewards.remove(index)
            }

            mBinding.rvRewards.adapter?.notifyDataSetChanged()
            setUI()
        })
    }

    private fun showPuzzleReward(id:String) {
        val argument = Bundle()
        // PuzzleFragment receives the reward id under the key "id".
        argument.putString("id", id)
        mActivity?.pushFragment(
            PuzzleFragment.newInstance(argument),
                mPushSlideRightAnimation
            )
    }
}
