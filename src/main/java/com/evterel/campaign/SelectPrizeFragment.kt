/*
 * Shows the prize options for one asset and lets the user pick a prize when none has been chosen
 * yet. The asset id comes from the arguments into the view model, which requests the options; when
 * they arrive, the label is set and the list is rebuilt as selectable or read-only depending on
 * whether a prize is already chosen. The click listener given to the adapter toggles the clicked
 * prize and clears the others, and the send button submits the selected prize with the stored
 * option id. A successful submit clears the navigation stack and pushes another screen.
 */
package com.evterel.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentSelectPrizeBinding
import com.evterel.model.RewardPrize
import com.evterel.model.UserRewardOptionsResponse
import com.evterel.qumparam.MyEvterelFragment
import com.evterel.util.RewardItemClickListener
import com.evterel.util.snackError
import com.evterel.util.snackSuccess

class SelectPrizeFragment : BaseFragment() {

    private lateinit var mBinding: FragmentSelectPrizeBinding
    private var mAdapter: SelectPrizeAdapter? = null
    /**
     * The adapter is given this same list instance, so clearing and refilling it in refreshAdapter
     * changes what the adapter shows without creating a new adapter.
     */
    private val mRewardList = ArrayList<RewardPrize>()
    private lateinit var mVM: SelectPrizeFragmentVM

    companion object {
        fun newInstance(bundle: Bundle): SelectPrizeFragment {
            val f = SelectPrizeFragment()
            f.arguments = bundle
            return f
        }

        /**
         * Argument key that newInstance callers must fill with the asset id; if it is missing,
         * onActivityCreated leaves the screen.
         */
        const val mAssetId = "mAssetId"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentSelectPrizeBinding.inflate(inflater)
        // Lets data-bound views in the layout follow LiveData with this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        mVM = ViewModelProvider(this).get(SelectPrizeFragmentVM::class.java)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.sendButton?.background =
            AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_active)
        mVM.apply {
            // arguments!! throws if the fragment was created without a bundle; newInstance always
            // sets one.
            mAssetId = arguments!!.getString(SelectPrizeFragment.mAssetId)
        }
        addObservers()
        // Sets up the list before the request returns: it is empty and not selectable, and the
        // send button is hidden.
        refreshAdapter(false, null)
        // Without a token or asset id no request can be made, so the screen closes before the
        // toolbar listeners are set.
        if (mGlobalVM.token == null || mVM.mAssetId == null) {
            activity?.onBackPressed()
            return
        }
        mVM.getRewardOptions(mGlobalVM.token!!, mVM.mAssetId!!)
        mBinding.textToolbar.setOnClickListener {
            activity?.onBackPressed()
        }
        mBinding.imageBackIcon.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Refills mRewardList from the response, leaving it empty when the response is null. In
     * read-only mode it marks the already chosen prize; otherwise it wires the send button. It
     * then reattaches the adapter and updates its mode.
     */
    private fun refreshAdapter(isSelectable: Boolean, response: UserRewardOptionsResponse?) {
        mRewardList.clear()
        // The adapter and its click listener are created once and kept across refreshes, so
        // isSelectable passed here only counts on the first call; later changes go through
        // setSelectable() below.
        if (mAdapter == null) {
            mAdapter = SelectPrizeAdapter(
                R.layout.item_select_prize,
                mRewardList,
                object : RewardItemClickListener {
                    override fun onRewardClick(clickedItem: RewardPrize) {
                        // Toggles the prize with the clicked id and clears every other one, so
                        // with unique ids at most one prize is selected. Clicking the selected
                        // prize again leaves none selected.
                        for (i in 0 until mRewardList.size) {
                            if (clickedItem.id == mRewardList[i].id) {
                                // mIsSelected may be null; null != true gives true, so an unset
                                // prize becomes selected on its first click.
                                mRewardList[i].mIsSelected = mRewardList[i].mIsSelected != true
                            } else {
                                mRewardList[i].mIsSelected = false
                            }
                        }
                        // Redraws all rows, because any of them may have changed state.
                        mBinding.rwSelectPrize?.adapter?.notifyDataSetChanged()
                    }
                },
                isSelectable
            )
        }
        response?.prizes?.let {
            mRewardList.addAll(it)
        }
        mBinding.apply {
            sendButtonLayout.visibility = if (isSelectable) View.VISIBLE else View.GONE
            if (!isSelectable) {
                // Only the first prize whose id equals the stored chosen id is marked.
                mRewardList.firstOrNull {
                    it.id == mVM.mChosen
                }?.mIsSelected = true
            } else {
                sendButton.setOnClickListener {
                    // The first selected prize is sent; if none is selected, an error is shown and
                    // nothing is sent.
                    val item = mRewardList.firstOrNull {
                        it.mIsSelected == true
                    }
                    if (item == null) {
                        snackError(getString(R.string.prize_not_selected_error))
                        return@setOnClickListener
                    }
                    mGlobalVM.token?.let { token ->
                        if (mVM.mOptionId != null && item.id != null) {
                            showProgressDialog()
                            mVM.selectRewardOption(
                                token,
                                mVM.mOptionId!!,
                                item.id!!
                            )
                        }
                    }

                }
            }
        }
        // Each refresh sets a new layout manager with the same adapter; setSelectable then
        // switches the adapter's mode.
        mBinding.rwSelectPrize.layoutManager = LinearLayoutManager(MyApp.context())
        mBinding.rwSelectPrize.adapter = mAdapter
        mAdapter?.setSelectable(isSelectable)
    }

    private fun addObservers() {
        // Handles the result of sending a prize; the dialog is dismissed first, whatever the
        // outcome.
        mVM.obsSelectRewardOption.observe(viewLifecycleOwner) { rewardEvent ->
            dismissProgressDialog()
            rewardEvent.apply {
                successObj?.apply {
                    mBinding.sendButtonLayout.visibility = View.GONE
                    mAdapter?.setSelectable(false)
                    mBinding.textSelectPrizeLabel.text = getString(R.string.already_selected_prize)
                    snackSuccess(getString(R.string.select_prize_success))
                    // Signals the change through the shared global view model before the stack is
                    // cleared and MyEvterelFragment is pushed.
                    mGlobalVM.obsQumparamChange.value = true
                    mActivity?.fragNavController?.clearStack()
                    mActivity?.pushFragment(MyEvterelFragment(), mPushSlideRightAnimation)
                }
                // This sits outside the success block, so it runs for every event with whatever
                // error the event carries.
                snackError(error)
            }
        }
        mVM.obsGetRewardOptions.observe(viewLifecycleOwner) { response ->
            response.apply {
                successObj?.apply {
                    mVM.mChosen = chosen
                    mVM.mOptionId = option
                    // A null or empty chosen id means no prize has been picked yet. For example,
                    // chosen null gives a selectable list, while chosen "p1" gives a read-only
                    // list with p1 marked.
                    val isSelectable = chosen.isNullOrEmpty()
                    if (isSelectable)
                        mBinding.textSelectPrizeLabel.text = getString(R.string.select_prize)
                    else
                        mBinding.textSelectPrizeLabel.text =
                            getString(R.string.already_selected_prize)
                    refreshAdapter(isSelectable, this)
                }
                snackError(error)
            }
        }
    }
}
