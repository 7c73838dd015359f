/*
 * Shows one catalog's pages as horizontally swiped images and lets the user open campaigns for the
 * catalog's channel. onViewCreated reads the id and page count from the arguments, starts the
 * loading animation and calls getCatalogPages. getCatalogPages observes the view model's LiveData,
 * sends the request and attaches the pager adapter. When an event arrives, the observer refills
 * mImageList, which the adapter reads by reference, logs an analytics event, stores the channel
 * name and refreshes the pager. The page indicator reads pagesCount and the campaigns button reads
 * mChannel, and the observer rewrites both on each delivery.
 */
package com.evterel.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.evterel.R
import com.evterel.campaign.CampaignFragmentForCatalog
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentCatalogDetailsBinding
import com.evterel.model.CatalogDetailsResponse
import com.evterel.util.AnalyticManager
import com.evterel.util.Event
import com.evterel.util.Utility
import com.evterel.util.snackError
import java.util.Locale

class CatalogDetailsFragment : BaseFragment() {

    private lateinit var mVM: CatalogDetailsVM
    private lateinit var catalogVM: CatalogsVM
    private var catalogId: String? = null
    /**
     * Starts as the "pageCount" argument and is replaced by the response's file count once pages
     * arrive; it is null when the response has no file list.
     */
    private var pagesCount: Int? = 0
    private var mChannel: String = ""
    private lateinit var mBinding: FragmentCatalogDetailsBinding


    companion object {
        fun newInstance(args: Bundle?): CatalogDetailsFragment {
            val fragment = CatalogDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mVM = ViewModelProvider(this)[CatalogDetailsVM::class.java]
        catalogVM = ViewModelProvider(this)[CatalogsVM::class.java]
        mBinding = FragmentCatalogDetailsBinding.inflate(inflater)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        catalogId = arguments?.getString("id")
        // Bundle.getInt gives 0 when the key is absent, and the whole value is null when there are
        // no arguments.
        pagesCount = arguments?.getInt("pageCount")
        Utility.showQumLoadingAnimation(mBinding.catalogDetailsLoadingIcon)
        // Requires an "id" argument; without one the !! throws before any request is sent.
        getCatalogPages(catalogId!!)
        mBinding.backIcon.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun getCatalogPages(catalogId: String) {
        // The observer dereferences the adapter with !!, so the adapter must be set before an
        // event is delivered; it is set right after the request is sent.
        mVM.mCatalogPages?.observe(viewLifecycleOwner, { event: Event<CatalogDetailsResponse>? ->
            pagesCount = event?.successObj?.files?.size
            // The list is cleared before a response's files are added, so a second delivery of the
            // same response does not duplicate pages.
            if (event?.successObj?.files != null) mVM.mImageList.clear()
            event?.successObj?.files?.forEach {
                mVM.mImageList.add(it)
            }
            // This runs for every delivered event, including one with no successObj, in which case
            // ITEM_NAME is null.
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, catalogId)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event?.successObj?.name)
            AnalyticManager.mFirebaseAnalytics.logEvent("catalog_seen", bundle)
            // With no channel in the response this becomes empty, which fails the check in the
            // click handler.
            mChannel = event?.successObj?.channel?.name?.toString() ?: ""
            mBinding.viewPager2.adapter!!.notifyDataSetChanged()
            // The loading animation is dismissed for any delivered event, whether it carries pages
            // or not.
            Utility.dismissQumLoadingAnimation(mBinding.catalogDetailsLoadingIcon)
        })
        mVM.getCatalogPages(catalogId)
        mBinding.viewPager2.adapter = CatalogPagerAdapter(mVM.mImageList)

        //Sets orientation of pager2 to horizontally
        mBinding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        mBinding.buttonSeeCampaigns.setOnClickListener {

            // Campaigns open only when the global campaign list is non-empty and a channel name
            // was received; otherwise an error snackbar names the channel.
            if (mGlobalVM.campaignList != null && mGlobalVM.campaignList!!.size!! > 0 && mChannel != "") {
                val bundle = Bundle()
                bundle.putString("channel", mChannel)
                mActivity?.pushFragment(
                    CampaignFragmentForCatalog.newInstance(bundle),
                    mPushSlideRightAnimation
                )
            } else {
                // Names longer than two characters are lowercased and passed to
                // Utility.capitalizeWord. This reassigns mChannel itself, so later clicks,
                // including a later campaign bundle, carry the reformatted name.
                if (mChannel.length > 2) {
                    mChannel = Utility.capitalizeWord(mChannel.lowercase(Locale.getDefault()))
                }
                snackError("$mChannel ${resources.getString(R.string.no_campaigns_for_market)}")
            }
        }
        //sets page indicator text
        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, position 0 with 12 files shows the page string followed by "1 /
                // 12".
                mBinding.pageIndicatorText.text =
                    getString(R.string.page) + " " + (position + 1) + " / " + pagesCount.toString()
            }
        })
    }

}
