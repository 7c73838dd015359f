/*
 * Shows the campaigns that target one channel, picked from the shared campaign list held in
 * mGlobalVM. The channel name arrives in the fragment arguments under "channel". onActivityCreated
 * checks that both the channel and the shared list exist, filters the list into mCampaignListData,
 * sets the heading and attaches the adapter. Tapping a row goes through onCampaignClick to
 * showCampaignDetail, which opens CampaignDetailFragment as an interstitial. If the list or the
 * channel is missing, the fragment requests back navigation.
 */
package com.evterel.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentCampaignForCatalogBinding
import com.evterel.model.CampaignItem
import com.evterel.util.CampaignItemClickListener
import com.evterel.util.Utility
import com.evterel.util.snackError
import java.util.Locale

class CampaignFragmentForCatalog : BaseFragment(), CampaignItemClickListener,
        CampaignForUserRWAdapter.CellClickListener {

    companion object {
        /**
         * Builds the fragment with the given arguments; onActivityCreated reads the channel name
         * from these under the "channel" key.
         */
        fun newInstance(args: Bundle): CampaignFragmentForCatalog {
            val fragment = CampaignFragmentForCatalog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: FragmentCampaignForCatalogBinding
    /**
     * Rows actually shown. The adapter is given this same list instance, so filterForChannel
     * refills it in place rather than replacing it.
     */
    private var mCampaignListData = arrayListOf<CampaignItem>()
    private var mCampaignListView = arrayListOf<CampaignItem>()
    private var mChannel: String? = ""
    private var mCapitalizedChannelName: String? = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentCampaignForCatalogBinding.inflate(inflater)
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

        if (mGlobalVM.campaignList == null) {
            mActivity?.onBackPressed()
            return
        } else
            mCampaignListView = mGlobalVM.campaignList as ArrayList<CampaignItem>

        mChannel = arguments?.getString("channel")

        if (mChannel.isNullOrEmpty()) {
            snackError(resources.getString(R.string.error_try_again))
            mActivity?.onBackPressed()
            return
        }

        mCapitalizedChannelName = mChannel

        // Only names longer than two characters are lowercased and passed to
        // Utility.capitalizeWord; a name such as "tv" is shown exactly as received.
        if (mChannel!!.length > 2)
            mCapitalizedChannelName = Utility.capitalizeWord(mChannel!!.lowercase(Locale.getDefault()))

        // Runs before the adapter is attached, so its notifyDataSetChanged does nothing here; the
        // adapter created below starts from the already filled mCampaignListData.
        filterForChannel()

        mBinding.campaignsTextView.text =
                "$mCapitalizedChannelName ${resources.getString(R.string.campaigns_for)}"
        mBinding.rwCampaignList.layoutManager = LinearLayoutManager(context)
        mBinding.rwCampaignList.adapter = CampaignAdapter(
                R.layout.item_campaign_row, mCampaignListData,
                this,
                this,
                this
        )
    }

    override fun onCellClickListener(id: String?) {

    }

    /**
     * Passes the campaign id under "CAMPAIGN_ID" together with a "TYPE" entry whose value is that
     * key name.
     */
    private fun showCampaignDetail(id: String?) {
        val bundle = Bundle()
        bundle.putString("CAMPAIGN_ID", id)
        bundle.putString("TYPE", "CAMPAIGN_ID")
        mActivity?.showInterstitial(CampaignDetailFragment.newInstance(bundle))
    }

    /**
     * Keeps the campaigns whose channels list contains mChannel and copies them into
     * mCampaignListData; a null channels list never matches. When nothing matches, an error naming
     * the channel is shown and back navigation is requested.
     */
    private fun filterForChannel() {
        val listViewToRemove = arrayListOf<CampaignItem>()
        mCampaignListView.forEach {
            if (it.channels?.contains(mChannel) == true) {
                listViewToRemove.add(it)
            }
        }

        if (listViewToRemove.size == 0) {
            snackError("$mCapitalizedChannelName ${resources.getString(R.string.no_campaigns_for_market)}")
            mActivity?.onBackPressed()
        }

        mCampaignListData.clear()
        mCampaignListData.addAll(listViewToRemove)
        mBinding.rwCampaignList.adapter?.notifyDataSetChanged()
    }


    override fun onCampaignClick(item: CampaignItem) {
        showCampaignDetail(item.id)
    }
}
