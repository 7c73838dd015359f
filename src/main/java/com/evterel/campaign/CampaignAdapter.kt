/*
 * Binds each CampaignItem into one shared row layout and picks one of three looks per row: a
 * horizontal strip of user-specific campaigns, an embedded PrineRelView ad, or a normal campaign
 * card. The card has survey/video, advertorial and default variants, chosen by showing or hiding
 * sibling containers. Because rows are recycled, convert first resets the ad and user-strip
 * containers to GONE and only then decides. Card clicks go to mListener, clicks inside the strip
 * go to mUserCampaignListener through the inner adapter, and the fragment's global view model
 * decides whether tester labels show.
 */
package com.evterel.campaign

import prinerel.sdk.PrineRelView
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.model.CampaignItem
import com.evterel.model.CampaignType
import com.evterel.util.CampaignItemClickListener
import com.evterel.util.Utility
import com.evterel.util.bindImageFromUrl
import com.evterel.util.getPx
import com.evterel.util.setMargins
import java.util.Date

@SuppressLint("SetTextI18n", "InflateParams")
class CampaignAdapter(@LayoutRes layoutResId: Int, data: MutableList<CampaignItem>,
                      private val mUserCampaignListener:CampaignForUserRWAdapter.CellClickListener,
                      val mListener:CampaignItemClickListener, val mFragment: BaseFragment)
    : BaseQuickAdapter<CampaignItem, BaseViewHolder>(layoutResId, data) {

    /**
     * A null helper or campaign leaves the recycled row exactly as it was last bound.
     */
    override fun convert(helper: BaseViewHolder?, campaign: CampaignItem?) {
        if(helper != null && campaign != null){
            // Set back to visible because an earlier strip or ad binding on the same holder may
            // have hidden it.
            helper.getView<ViewGroup>(R.id.campaignItem).visibility = View.VISIBLE

            val adContainer:LinearLayout = helper.getView(R.id.banner_ad)
            val campaignForUserContainer:ConstraintLayout = helper.getView(R.id.cl_campaigns_for_user_layout)
            val campaignForUserContainerRV:RecyclerView = helper.getView(R.id.campaigns_for_user_rv)
            adContainer.visibility = View.GONE
            campaignForUserContainer.visibility = View.GONE

            // A non-empty specialForUser list turns the row into a strip; null or empty falls
            // through to the ad and card path.
            if (campaign.specialForUser?.isNotEmpty() == true) {
                campaignForUserContainer.visibility = View.VISIBLE

                helper.getView<ViewGroup>(R.id.campaignItem).visibility = View.GONE
                helper.getView<ViewGroup>(R.id.containerCampaign).visibility = View.GONE
                adContainer.visibility = View.GONE

                campaignForUserContainerRV.apply {
                    layoutManager = LinearLayoutManager(MyApp.context(), LinearLayoutManager.HORIZONTAL, false)
                    // A fresh layout manager and inner adapter are attached on each bind, so the
                    // strip always shows this campaign's list.
                    adapter = CampaignForUserRWAdapter(campaign.specialForUser?:ArrayList(),mUserCampaignListener)
                }

                helper.getView<ViewGroup>(R.id.rootContainer).setOnClickListener {
                    //nothing
                }
            }else{
                // A campaign carrying a PrineRelView turns the row into an ad slot.
                if (campaign.prineRelView as PrineRelView? != null) {
                    adContainer.visibility = View.VISIBLE
                    adContainer.removeAllViews()
                    // A View can have only one parent, so the ad is detached from any row that
                    // held it before; addView would otherwise throw IllegalStateException.
                    if ((campaign.prineRelView as PrineRelView?)?.view?.parent != null)
                        ((campaign.prineRelView as PrineRelView?)?.view?.parent as ViewGroup).removeView((campaign.prineRelView as PrineRelView?)?.view)
                    adContainer.addView((campaign.prineRelView as PrineRelView?)?.view)
                    helper.getView<ViewGroup>(R.id.campaignItem).visibility = View.GONE

                    helper.getView<ViewGroup>(R.id.rootContainer).setOnClickListener {
                        //nothing in here
                    }
                    // Returning skips the click listener, tester labels, text binding and last-day
                    // counters below.
                    return
                }

                // Survey and video use the card but hide the date/location footer; advertorial
                // uses its own container with image2; any other type shows the card with the
                // footer.
                if (campaign.type == CampaignType.SURVEY.type || campaign.type == CampaignType.VIDEO.type) {
                    bindImageFromUrl(helper.getView<ImageView>(R.id.image), campaign.image)
                    helper.getView<View>(R.id.containerAdvertorial).visibility = View.GONE
                    helper.getView<View>(R.id.containerCampaign).visibility = View.VISIBLE
                    helper.getView<ViewGroup>(R.id.bottomDateLocationContainer).visibility = View.GONE

                } else if (campaign.type == CampaignType.ADVERTORIAL.type) {
                    bindImageFromUrl(helper.getView<ImageView>(R.id.image2), campaign.image)
                    // Gives advertorial rows 10 (through getPx) of spacing above and below.
                    helper.getView<View>(R.id.rootContainer)?.setMargins(0, 10.getPx(), 0, 10.getPx())

                    helper.getView<View>(R.id.containerCampaign).visibility = View.GONE
                    helper.getView<View>(R.id.containerAdvertorial).visibility = View.VISIBLE
                } else {
                    bindImageFromUrl(helper.getView<ImageView>(R.id.image), campaign.image)
                    helper.getView<View>(R.id.containerAdvertorial).visibility = View.GONE
                    helper.getView<View>(R.id.containerCampaign).visibility = View.VISIBLE
                    helper.getView<ViewGroup>(R.id.bottomDateLocationContainer).visibility = View.VISIBLE
                }
            }

            // Set after the branches, so it replaces the empty listener set in the strip branch as
            // well.
            helper.getView<ViewGroup>(R.id.rootContainer).setOnClickListener {
                mListener.onCampaignClick(campaign)
            }

            // Visible only when tester mode is on, isTester is 1 and the campaign's isTest is 1; a
            // null isTest counts as 0.
            helper.getView<View>(R.id.textTester).visibility = if (mFragment.mGlobalVM.appUser.mIsTesterModeEnabled &&
                    mFragment.mGlobalVM.appUser.isTester == 1 &&
                    campaign.isTest?:0 == 1
            ) View.VISIBLE else View.GONE

            helper.getView<View>(R.id.textTester2).visibility = if (mFragment.mGlobalVM.appUser.mIsTesterModeEnabled &&
                    mFragment.mGlobalVM.appUser.isTester == 1 &&
                    campaign.isTest?:0 == 1
            ) View.VISIBLE else View.GONE

            // The views with the 2 suffix get trimmed text with null shown as empty, while the
            // others get the raw value.
            helper.getView<TextView>(R.id.prizeText2).text = (campaign.prizeText?.trim() ?: "")
            helper.getView<TextView>(R.id.prizeText).text = campaign.prizeText
            helper.getView<TextView>(R.id.conditionText2).text = (campaign.conditionText?.trim() ?: "")
            helper.getView<TextView>(R.id.conditionText).text = campaign.conditionText
            helper.getView<TextView>(R.id.formattedDateCampaign).text = Utility.getFormattedDate(campaign)
            helper.getView<TextView>(R.id.channelText).text = campaign.channelText

            // Both counters get the same visibility and text.
            processLastDayCount(campaign, helper.getView(R.id.textLastDays))
            processLastDayCount(campaign, helper.getView(R.id.lastDayCountCampaign))
        }
    }

    /**
     * Shows the last-days label only when endDate is set, lies in the future, is less than two
     * whole days away and isLastDayTextActive is not 0.
     */
    private fun processLastDayCount(campaign: CampaignItem, lastDayCountView: TextView) {
        if (campaign.endDate == null) {
            lastDayCountView.visibility = View.GONE
        } else {
            lastDayCountView.visibility = if (campaign.isLastDayTextActive == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // endDate is in epoch seconds. Whole days come from integer division: 36 hours left
            // gives 129,600,000 ms, then 129,600 s, then 1 day, so the count is 2.
            val date = Date(campaign.endDate * 1000)
            val diffInMs = date.time - Date().time
            val diffInSec = diffInMs / 1000
            val diffInDays = diffInSec / 60 / 60 / 24
            if (diffInMs > 0 && diffInDays < 2) {
                lastDayCountView.visibility = if (campaign.isLastDayTextActive == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                var dayCount = "${diffInDays + 1}"
                // With under one whole day left (for example 10 hours, which gives 0 days), the
                // count of 1 is passed to R.string.last_days as an empty argument.
                if (diffInDays + 1 == 1L) dayCount = ""

                lastDayCountView.text = "${MyApp.context().getString(R.string.last_days, dayCount)}"
            } else {
                lastDayCountView.visibility = View.GONE
            }
        }
    }
}
