/*
 * Shows cash campaigns as a three-column grid of prizes that can be bought with the user's
 * balance, with pull-to-refresh and a header showing that balance. On activity creation the
 * fragment builds an empty adapter and registers observers on its own view model and the shared
 * global one, then requests campaigns. Each successful response, and each balance change replayed
 * against the last response, comes back through refreshScreen. Tapping a prize opens the campaign
 * detail screen.
 */
package com.evterel.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentConvertPrizeBinding
import com.evterel.model.CampaignItem
import com.evterel.model.CampaignListResponse
import com.evterel.qumparam.MyEvterelFragmentVM
import com.evterel.util.ConvertPrizeItemClickListener
import com.evterel.util.CustomLoadMoreView
import com.evterel.util.RefreshHeaderView
import com.evterel.util.getPx
import com.evterel.util.snackError

class ConvertPrizeFragment : BaseFragment() {

    private lateinit var mBinding: FragmentConvertPrizeBinding
    private var mAdapter: ConvertPrizeAdapter? = null
    private lateinit var mVM: MyEvterelFragmentVM

    /**
     * The adapter holds this list by reference, so refreshScreen clears and refills it in place
     * rather than replacing it.
     */
    private var mCampaignList = arrayListOf<CampaignItem>()

    companion object {

        fun newInstance(bundle: Bundle): ConvertPrizeFragment {
            val fragment = ConvertPrizeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentConvertPrizeBinding.inflate(inflater)
        // Reset so that a recreated view gets a new adapter attached to the new binding's
        // RecyclerView on the next refreshScreen call.
        mAdapter = null
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setOnClicks()
        refreshPullToRefresh(true)
        refreshScreen(null)
        // Must run before the fetch below because mVM is only assigned inside addObservers, and
        // the lateinit property would otherwise throw.
        addObservers()
        mVM.fetchCashCampaigns(MyApp.edition.toString(), mGlobalVM.appUser.distributorId)
    }

    private fun setOnClicks() {
        mBinding.textToolbar.setOnClickListener { activity?.onBackPressed() }
        mBinding.imageBackIcon.setOnClickListener { activity?.onBackPressed() }
    }

    private fun refreshScreen(fetchCashCampaignsResponse: CampaignListResponse?) {
        if (mAdapter == null) {
            mAdapter = ConvertPrizeAdapter(R.layout.item_convert_to_prize_row, mCampaignList, object : ConvertPrizeItemClickListener {
                override fun onConvertPrizeClick(item: CampaignItem) {
                    val bundle = Bundle()
                    bundle.putString("CONVERT_PRIZE_ID", item.id)
                    bundle.putString("TYPE", "CONVERT_PRIZE_ID")
                    mActivity?.pushFragment(CampaignDetailFragment.newInstance(bundle), mPushSlideRightAnimation)
                }
            }, mGlobalVM.appUser.balance ?: 0)
            mBinding.rwConvertPrize.layoutManager = GridLayoutManager(MyApp.context(), 3, RecyclerView.VERTICAL, false)
            mBinding.rwConvertPrize.adapter = mAdapter
            mBinding.refreshLayout.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
                override fun onRefreshing() {
                    mVM.fetchCashCampaigns(MyApp.edition.toString(), mGlobalVM.appUser.distributorId)
                }

                override fun onLoadMore() {
                }
            })
        } else {
            // Reached only from the second call on, when a response or balance change arrives, so
            // the initial empty grid has no header or footer.
            addHeaderAndFooter()
        }

        // With a null response, as on the first call, the list stays empty and pull-to-refresh
        // stays disabled.
        mCampaignList.clear()
        if (fetchCashCampaignsResponse != null) {
            mCampaignList.addAll(fetchCashCampaignsResponse.campaigns)
            refreshPullToRefresh(false)
        }

        mAdapter?.updateBalance(mGlobalVM.appUser.balance ?: 0)
    }

    private fun refreshPullToRefresh(initialize: Boolean) {
        // Passing true disables pulling and installs the custom header and load-more views with
        // load-more off; passing false only enables pulling.
        mBinding.refreshLayout.setEnablePullToRefresh(!initialize)
        if (initialize) {
            mBinding.refreshLayout.setLoadMoreModel(LoadModel.NONE)
            mBinding.refreshLayout.setRefreshHeadView(RefreshHeaderView(MyApp.context()))
            mBinding.refreshLayout.setLoadMoreView(CustomLoadMoreView(MyApp.context()))
        }
    }

    private fun addHeaderAndFooter() {
        // Old views are removed first so that repeated refreshes, such as one per balance change,
        // don't stack duplicate headers and footers.
        mAdapter?.removeAllHeaderView()
        mAdapter?.removeAllFooterView()

        val headerView = this.layoutInflater.inflate(R.layout.header_convert_prize, mBinding.rootContainer, false)
        val footerView = this.getLayoutInflater().inflate(R.layout.item_footer_row, mBinding.rootContainer, false)

        headerView.findViewById<TextView>(R.id.liveBalance).text = (mGlobalVM.appUser.balance ?: 0).toString()

        footerView.layoutParams.height = getPx(100)

        mAdapter?.addHeaderView(headerView)
        mAdapter?.addFooterView(footerView)

        refreshPullToRefresh(false)
    }

    private fun addObservers() {
        mVM = ViewModelProvider(this).get(MyEvterelFragmentVM::class.java)
        mVM.obsGetCashCampaigns.observe(viewLifecycleOwner, { event ->
            if (mBinding.refreshLayout.isRefreshing) {
                mBinding.refreshLayout.refreshComplete()
            }

            event.successObj?.let {
                refreshScreen(it)
            }

            snackError(event.error)
        })

        // Redraws from the last successful response so the header and adapter pick up the new
        // balance without a new request; nothing happens if no response has succeeded yet.
        mGlobalVM.obsBalanceChange.observe(viewLifecycleOwner, {
            mVM.obsGetCashCampaigns.value?.successObj?.let {
                refreshScreen(it)
            }
        })
    }


}
