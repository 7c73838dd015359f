/*
 * Shows a two-page pager whose first page lists the user's notifications and whose second lists
 * announcements, each page being a RecyclerView inside a pull-to-refresh layout. Requests go out
 * through NotificationsFragmentVM, and results come back through LiveData observers that append
 * rows, advance the page counters and switch the empty-state views. Each page view is inflated
 * once and cached, so its list and scroll state outlive the pager detaching it. The page counters
 * and total counts are shared: load-more and refresh handlers send the current page, and the
 * observers increment it only after a successful response. Tapping a row goes through
 * forwardNotif, which turns the item's action into a fragment push, tab switch, browser or survey.
 */
package com.evterel.notification

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ajguan.library.EasyRefreshLayout
import com.evterel.util.BottomMenuView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.evterel.R
import com.evterel.campaign.CampaignDetailFragment
import com.evterel.campaign.SelectPrizeFragment
import com.evterel.catalog.CatalogsFragment
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.gift_box.GiftboxFragment
import com.evterel.model.NotificationAction
import com.evterel.model.NotificationItem
import com.evterel.model.PopupType
import com.evterel.model.UserAuthStatusChange
import com.evterel.profile.ProfileDetailFragment
import com.evterel.puzzle.PuzzleFragment
import com.evterel.qumparam.MyEvterelFragment
import com.evterel.spin.SpinFragment
import com.evterel.survey.SurveyFragment
import com.evterel.util.CustomLoadMoreView
import com.evterel.util.NotificationItemClickListener
import com.evterel.util.RefreshHeaderView
import com.evterel.util.openInBrowser
import com.evterel.util.openInInternalBrowser
import com.evterel.util.showYesNoPopup
import com.evterel.util.snackError

/**
 * The fragment supplies the global VM (auth state, token, user), the activity used for navigation,
 * the inflater and the view lifecycle that the observers are bound to.
 */
class ViewPagerAdapter(private val mFragment: BaseFragment, private val mVM: NotificationsFragmentVM, private val mViewPager: ViewPager) : PagerAdapter() {

    /**
     * Index of the next notification page to request. It is reset to 0 before a first load or
     * refresh and incremented by the observer after each successful response, so a response that
     * arrives while it is 0 replaces the list instead of appending to it.
     */
    var mCurrentNotificationPage: Int = 0
    /**
     * Next announcement page to request. It is reset to 0 only by pull-to-refresh and incremented
     * by the announcement observer after each success.
     */
    var mCurrentAnnouncementPage: Int = 0
    /**
     * Total reported by the server, compared with the adapter's row count to decide whether
     * load-more asks for another page. A value of 0 makes load-more close without sending a
     * request.
     */
    var mNotificationTotalCount = 0
    var mAnnouncementTotalCount = 0
    /**
     * Cached page roots, null until the pager first instantiates that position. Every later lookup
     * uses safe calls, so updates made before inflation are silently dropped.
     */
    private var mNotificationView: ViewGroup? = null
    private var mAnnouncementView: ViewGroup? = null
    private var easyNotificationLayout: EasyRefreshLayout? = null
    private var easyAnnouncementLayout: EasyRefreshLayout? = null
    /**
     * Each manager is created once and bound to one RecyclerView, which is possible because each
     * page view is inflated only once.
     */
    private val mAnnouncementLlm = LinearLayoutManager(MyApp.context())
    private val mNotificationLlm = LinearLayoutManager(MyApp.context())

    var mNotificationAdapter = NotifAdapter(R.layout.item_notification_row, ArrayList(), false, object : NotificationItemClickListener {

        override fun onNotificationClick(item: NotificationItem) {
            forwardNotif(item)
        }

        override fun onNotificationDelete(item: NotificationItem) {
            // Deleting needs both a token and a non-empty id; when either is missing nothing
            // happens. The progress dialog shown here is dismissed by the obsDeleteResponse
            // observer.
            mFragment?.let {
                it.mGlobalVM?.let {
                    it.getToken()?.let { token ->
                        if (!item.id.isNullOrEmpty()) {
                            mFragment.showProgressDialog()
                            mVM.deleteNotification(token, item.id)
                        }
                    }
                }
            }
        }
    }, mFragment)

    /**
     * Announcements share the row layout and the click routing, but their delete callback is
     * empty.
     */
    var mAnnouncementAdapter = NotifAdapter(R.layout.item_notification_row, ArrayList(), true, object : NotificationItemClickListener {
        override fun onNotificationClick(item: NotificationItem) {
            forwardNotif(item)
        }

        override fun onNotificationDelete(item: NotificationItem) {}
    }, mFragment)

    /**
     * Observers are registered before any request is scheduled, so the first responses are
     * received. At this point no page view exists yet, so the unauthenticated UI call only affects
     * views that are already there.
     */
    init {
        addObservers()

        if (!mFragment.mGlobalVM.isUserAuthenticated())
            arrangeNotificationUI(false,mNotificationTotalCount)

        initPager(mFragment.mGlobalVM.isUserAuthenticated())
    }

    /**
     * Compares the item's action with each NotificationAction type in turn, and only the first
     * match runs; an action that matches none does nothing. Several branches also do nothing when
     * assetId is null or empty.
     */
    fun forwardNotif(item: NotificationItem) {
        // The campaign screen is told through TYPE which key holds the id; the reward branch below
        // reuses the same screen with REWARD_ID.
        if (item.action == NotificationAction.CAMPAIGN.type) {
            val bundle = Bundle()
            bundle.putString("TYPE", "CAMPAIGN_ID")
            bundle.putString("CAMPAIGN_ID", item.assetId)

            mFragment?.mActivity?.pushFragment(CampaignDetailFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
        } else if (item.action == NotificationAction.RECEIPT.type) {
            // A receipt notification without an asset id opens nothing.
            if (item.assetId != null) {
                val bundle = Bundle()
                bundle.putString("mReceiptId", item.assetId)
                mFragment?.mActivity?.pushFragment(ReceiptDetailFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        } else if (item.action == NotificationAction.CATALOG.type) {
            // A catalog notification with no asset id still opens the catalog, with an empty id in
            // the bundle.
            val bundle = Bundle()
            if (item.assetId.isNullOrEmpty()) {
                bundle.putString("id", "")
                mFragment?.mActivity?.pushFragment(CatalogsFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            } else {
                bundle.putString("id", item.assetId)
                mFragment?.mActivity?.pushFragment(CatalogsFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        } else if (item.action == NotificationAction.CATALOG.type) {
            val bundle = Bundle()
            if (item.assetId.isNullOrEmpty()) {
                bundle.putString("id", "")
                mFragment?.mActivity?.pushFragment(CatalogsFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            } else {
                bundle.putString("id", item.assetId)
                mFragment?.mActivity?.pushFragment(CatalogsFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        } else if (item.action == NotificationAction.BASIC_SURVEY.type) {
            val bundle = Bundle()
            if (!item.assetId.isNullOrEmpty()) {
                bundle.putString("id", item.assetId)
                mFragment?.mActivity?.pushFragment(SurveyFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        } else if (item.action == NotificationAction.SPIN.type) {
            val bundle = Bundle()
            if (!item.assetId.isNullOrEmpty()) {
                bundle.putString("id", item.assetId)
                mFragment?.mActivity?.pushFragment(SpinFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        } else if (item.action == NotificationAction.GIFT_BOX.type) {
            val bundle = Bundle()
            if (!item.assetId.isNullOrEmpty()) {
                bundle.putString("id", item.assetId)
                mFragment?.mActivity?.pushFragment(GiftboxFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        } else if (item.action == NotificationAction.PUZZLE.type) {
            val bundle = Bundle()
            if (!item.assetId.isNullOrEmpty()) {
                bundle.putString("id", item.assetId)
                mFragment?.mActivity?.pushFragment(PuzzleFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        } else if (item.action == NotificationAction.MAIN_PAGE.type) {
            mFragment?.mActivity?.switchTab(BottomMenuView.TAB_HOME)
        } else if (item.action == NotificationAction.EVTEREL_PAGE.type) {
            mFragment?.mActivity?.pushFragment(MyEvterelFragment(), BaseFragment.mPushSlideRightAnimation)
        } else if (item.action == NotificationAction.REGISTER_PAGE.type) {
            // A guest is sent to the profile tab, while a signed-in user gets the profile detail
            // screen sliding up from the bottom.
            if (!mFragment.mGlobalVM.isUserAuthenticated())
                mFragment?.mActivity?.switchTab(BottomMenuView.TAB_PROFILE)
            else {
                mFragment?.mActivity?.pushFragment(ProfileDetailFragment.newInstance(null), BaseFragment.mPushSlideBottomAnimation)
            }
        } else if (item.action == NotificationAction.LICENCE.type) {
            // The asset id is passed to the internal browser as the address to open.
            mFragment.openInInternalBrowser(item.assetId, false)
        } else if (item.action == NotificationAction.REWARD.type || item.action == NotificationAction.PHYSICAL_REWARD.type) {

            val bundle = Bundle()
            bundle.putString("TYPE", "REWARD_ID")
            bundle.putString("REWARD_ID", item.assetId)

            mFragment?.mActivity?.pushFragment(CampaignDetailFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
        } else if (item.action == NotificationAction.OPTIONAL_REWARD_CHOICE.type) {
            val bundle = Bundle()
            bundle.putString("mAssetId", item.assetId)
            mFragment?.mActivity?.pushFragment(SelectPrizeFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
        } else if (item.action == NotificationAction.EXTERNAL_LINK.type) {
            mFragment?.mActivity?.let { it.openInBrowser(item.assetId) }
        } else if (item.action == NotificationAction.SURVEY.type) {
            // The completed check returns a nullable result: true shows a warning popup that has
            // only a yes button, false loads the survey, and null (activity or VM missing) does
            // nothing.
            if(item.assetId.isNullOrEmpty()) return
            val isSurveyCompletedBefore = mFragment?.mActivity?.mGlobalVM?.isSurveyCompletedBefore(item.assetId)
            if (isSurveyCompletedBefore == true) {
                mFragment?.mActivity?.let {
                    it.showYesNoPopup(
                        title = MyApp.getString(R.string.warning),
                        subtitle = MyApp.getString(R.string.survey_completed_before),
                        isCancelable = true,
                        bigImage = null,
                        okButtonText = null,
                        type = PopupType.ONLY_YES,
                        dialogListener = null
                    )
                }
            } else if (isSurveyCompletedBefore == false) {
                mFragment?.mActivity?.loadSurvey(item.assetId)
            }
        }
    }

    /**
     * Sets up both lists from scratch: pull-to-refresh on the notification page follows the auth
     * state, stale rows are cleared at once, and new requests are sent 400 ms later. The
     * announcement request is sent whether or not the user is signed in.
     */
    fun initPager(auth: Boolean) {
        easyNotificationLayout?.setEnablePullToRefresh(auth)

        if (mNotificationAdapter.getData().isNotEmpty()) {
            mNotificationAdapter.getData().clear()
            mNotificationAdapter.notifyDataSetChanged()
        }
        if (mAnnouncementAdapter.getData().isNotEmpty()) {
            mAnnouncementAdapter.getData().clear()
            mAnnouncementAdapter.notifyDataSetChanged()
        }

        // Notifications and announcements are requested after a short delay
        Handler().postDelayed({
            // A token is read only for an authenticated user. A null or empty token shows the
            // login or empty UI instead of sending a notification request.
            val token = if (mFragment.mGlobalVM.isUserAuthenticated())
                mFragment.mGlobalVM.getToken()
            else
                null

            if (token.isNullOrEmpty()) {
                arrangeNotificationUI(false,mNotificationTotalCount)
            } else {
                // Resetting to 0 makes the observer clear the list and refresh the empty-state UI
                // when this response arrives.
                mCurrentNotificationPage = 0
                mVM.getNotifications(mFragment.mGlobalVM.getToken()!!, mCurrentNotificationPage)
            }

            // The announcement request carries the current announcement page, the app edition and
            // the user's distributor id, and is not tied to the token.
            mVM.getAnnouncements(mCurrentAnnouncementPage, MyApp.getEdition().toString(), mFragment.mGlobalVM.appUser.distributorId)
        }, 400)
    }

    /**
     * Position 0 is the notification page; every other position is treated as the announcement
     * page by getPageTitle and instantiateItem.
     */
    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) MyApp.context().getString(R.string.title_notifications)
        else
            MyApp.context().getString(R.string.title_announcements)
    }

    /**
     * The first call for a position inflates and wires up the page; later calls re-attach the
     * cached view. Because the footer and listeners are added only inside the null check, they are
     * never added twice.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

        if (position == 0) {
            if (mNotificationView == null) {
                mNotificationView = LayoutInflater.from(mFragment.context).inflate(R.layout.notification_tab_notification, collection, false) as RelativeLayout
                easyNotificationLayout = mNotificationView!!.findViewById<EasyRefreshLayout>(R.id.easyNotificationLayout)

                //RW notifications
                mNotificationView!!.findViewById<RecyclerView>(R.id.notification_rw).layoutManager = mNotificationLlm
                mNotificationView!!.findViewById<RecyclerView>(R.id.notification_rw).adapter = mNotificationAdapter

                // add footer layout
                val footer = mFragment.layoutInflater.inflate(R.layout.item_footer_row, mNotificationView!!.findViewById<RecyclerView>(R.id.notification_rw), false)
                mNotificationAdapter.addFooterView(footer)

                easyNotificationLayout!!.setRefreshHeadView(RefreshHeaderView(MyApp.context()))
                easyNotificationLayout!!.setLoadMoreView(CustomLoadMoreView(MyApp.context()))
                easyNotificationLayout!!.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
                    override fun onLoadMore() {
                        // Example: with a total of 45 and 40 rows loaded, the next page is
                        // requested; with 45 loaded, load-more is marked complete; with a total of
                        // 0, the load view is closed.
                        if (mNotificationTotalCount != 0) {

                            if (mNotificationAdapter.getData().size < mNotificationTotalCount) {
                                val token = mFragment.mGlobalVM.getToken()
                                // Without a token no request is sent.
                                if (token != null) {
                                    mVM.getNotifications(token, mCurrentNotificationPage)
                                }
                            } else {
                                easyNotificationLayout!!.loadMoreComplete()
                            }
                        } else {
                            easyNotificationLayout!!.closeLoadView()
                        }
                    }

                    // Refresh goes back to page 0, so the observer replaces the list instead of
                    // appending to it.
                    override fun onRefreshing() {
                        mCurrentNotificationPage = 0
                        val token = mFragment.mGlobalVM.getToken()
                        if (token != null) {
                            mVM.getNotifications(token, mCurrentNotificationPage)
                        }
                    }
                })
            }
            collection.addView(mNotificationView)
            // Runs on every attach, not just the first, so a change in sign-in state takes effect
            // when the page returns.
            easyNotificationLayout?.setEnablePullToRefresh(mFragment.mGlobalVM.isUserAuthenticated())
            return mNotificationView!!
        } else {
            if (mAnnouncementView == null) {
                mAnnouncementView = LayoutInflater.from(mFragment.context)
                    .inflate(R.layout.notification_tab_announcement, collection, false) as RelativeLayout
                easyAnnouncementLayout = mAnnouncementView!!.findViewById<EasyRefreshLayout>(R.id.easyAnnouncementLayout)

                //RW announcements
                mAnnouncementView!!.findViewById<RecyclerView>(R.id.announcement_rw).layoutManager = mAnnouncementLlm
                mAnnouncementView!!.findViewById<RecyclerView>(R.id.announcement_rw).adapter = mAnnouncementAdapter

                // add footer layout
                val footer = mFragment.layoutInflater.inflate(R.layout.item_footer_row, mAnnouncementView!!.findViewById<RecyclerView>(R.id.announcement_rw), false)
                mAnnouncementAdapter.addFooterView(footer)

                easyAnnouncementLayout!!.setRefreshHeadView(RefreshHeaderView(MyApp.context()))
                easyAnnouncementLayout!!.setLoadMoreView(CustomLoadMoreView(MyApp.context()))
                easyAnnouncementLayout!!.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
                    override fun onLoadMore() {
                        if (mAnnouncementTotalCount != 0) {

                            // Follows the same rule as the notification page, compared against the
                            // server's announcement total.
                            if (mAnnouncementAdapter.getData().size < mAnnouncementTotalCount) {

                                mVM.getAnnouncements(mCurrentAnnouncementPage, MyApp.getEdition().toString(), mFragment.mGlobalVM.appUser.distributorId)
                            } else {
                                easyAnnouncementLayout!!.loadMoreComplete()
                            }
                        } else {
                            easyAnnouncementLayout!!.closeLoadView()
                        }
                    }

                    override fun onRefreshing() {
                        mCurrentAnnouncementPage = 0
                        mVM.getAnnouncements(mCurrentAnnouncementPage, MyApp.getEdition().toString(), mFragment.mGlobalVM.appUser.distributorId)
                    }
                })
            }
            collection.addView(mAnnouncementView)
            return mAnnouncementView!!
        }
    }

    /**
     * Only detaches the view; the cached instance is kept and re-added by instantiateItem.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * Each page view serves as its own key object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Observers are registered only when the fragment is added and has a view, because they are
     * bound to viewLifecycleOwner; otherwise none are registered and responses are not shown.
     */
    private fun addObservers() {
        if (mFragment.isAdded && mFragment.view != null) {

            mVM.obsNotificationResponse.observe(mFragment.viewLifecycleOwner) {
                // Both the load-more and refresh indicators are closed on every response, whether
                // it succeeded or failed.
                easyNotificationLayout?.closeLoadView()
                easyNotificationLayout?.refreshComplete()

                it.successObj?.let { notifResponse ->
                    mNotificationView?.findViewById<CircularProgressIndicator>(R.id.notificationProgress)?.visibility = View.GONE
                    // Example: the first response, at page 0 with 20 items and a total of 45,
                    // clears the list, updates the empty-state UI, adds 20 rows and moves the page
                    // to 1.
                    mNotificationTotalCount = notifResponse.totalCount
                    if (mCurrentNotificationPage == 0) {
                        mNotificationAdapter.getData().clear()
                        arrangeNotificationUI(mFragment.mGlobalVM.isUserAuthenticated(), mNotificationTotalCount)
                    }
                    // Incremented after the page-0 check so that the next load-more asks for the
                    // following page.
                    mCurrentNotificationPage++
                    mNotificationAdapter.getData().addAll(notifResponse.notifications ?: arrayListOf())
                    mNotificationAdapter.notifyDataSetChanged()
                }

                if (it.error != null) {
                    // The failure state is set only when the layout reports that it is refreshing.
                    if (easyNotificationLayout?.isRefreshing() == true) {
                        easyNotificationLayout!!.loadMoreFail()
                    }
                }
                // Called on every response and passed whatever error it carries.
                mFragment.snackError(it.error)
            }

            mVM.obsAnnouncementResponse.observe(mFragment.viewLifecycleOwner) {
                easyAnnouncementLayout?.closeLoadView()
                easyAnnouncementLayout?.refreshComplete()

                it.successObj?.let { notifResponse ->
                    mAnnouncementView?.findViewById<CircularProgressIndicator>(R.id.notificationProgress)?.visibility = View.GONE
                    if (mCurrentAnnouncementPage == 0) {
                        mAnnouncementAdapter.getData().clear()
                    }
                    // Announcements rejected by shouldBeShownToUser for their filters are removed
                    // from the response list in place, through the iterator, before being added.
                    // Inside this block, `it` names the iterator.
                    var announcements = notifResponse.announcements ?: ArrayList()
                    val it = announcements.iterator()
                    while (it.hasNext()) {
                        val item = it.next()
                        if (!mFragment.mGlobalVM.shouldBeShownToUser(item.filters)) {
                            it.remove()
                        }
                    }

                    // The page counter and total are updated from the server response no matter
                    // how many items the filter removed.
                    mCurrentAnnouncementPage++
                    mAnnouncementTotalCount = notifResponse.totalCount
                    announcements?.let {
                        if (it.isNotEmpty()) mAnnouncementAdapter.getData().addAll(it)
                    }

                    // The empty message depends on the adapter's full row count after appending,
                    // so it shows only when no page has kept any announcement.
                    if (mAnnouncementAdapter.getData().size == 0)
                        mAnnouncementView?.findViewById<View>(R.id.containerEmptyAnnouncement)?.visibility = View.VISIBLE
                    else
                        mAnnouncementView?.findViewById<View>(R.id.containerEmptyAnnouncement)?.visibility = View.GONE

                    mAnnouncementAdapter.notifyDataSetChanged()
                }

                if (it.error != null) {
                    if (easyAnnouncementLayout?.isRefreshing() == true) {
                        easyAnnouncementLayout!!.loadMoreFail()
                    }
                }
                mFragment.snackError(it.error)
            }

            // Finds the deleted id by linear search. If it is not found the index becomes -1 and
            // nothing changes; otherwise that single row is removed. Example: with ids [a, b, c],
            // deleting b removes index 1.
            mVM.obsDeleteResponse.observe(mFragment.viewLifecycleOwner) {
                mFragment.dismissProgressDialog()

                it.successObj?.let { deleteResponse ->
                    if (mNotificationAdapter.getData() != null && !mNotificationAdapter.getData().isEmpty()) {
                        var i = 0
                        val temp = mNotificationAdapter.getData().size

                        while (i < temp) {
                            if (mNotificationAdapter.getData().get(i).id == deleteResponse.id) {
                                break
                            }
                            i++
                        }
                        i = if (i == temp) { //not found
                           -1
                        } else {
                            i
                        }
                        if (i != -1) {
                            mNotificationAdapter.getData().removeAt(i)
                            // An item-level notification keeps the other rows in place instead of
                            // rebinding the whole list.
                            mNotificationAdapter.notifyItemRemoved(i)
                        }

                    }
                }

                mFragment?.snackError(it.error)
            }

            mFragment.mGlobalVM.obsUserAuthStatusChange.observe(mFragment.viewLifecycleOwner) {
                // Passing -1 as the count means that, when signed in, neither the login prompt nor
                // the no-notification message is shown and the empty container is hidden; when
                // signed out, the login prompt appears.
                arrangeNotificationUI(it == UserAuthStatusChange.AUTHORIZED,-1)
            }
        }
    }

    /**
     * Chooses one of three states. Unauthenticated hides the progress, shows the empty container
     * with the login text and a button leading to the profile tab. Authenticated with a count of 0
     * shows the no-notification text without the button. Any other count, including -1, hides the
     * container.
     */
    private fun arrangeNotificationUI(auth: Boolean,totalNotificationCount:Int){

        if (!auth) {
            mNotificationView?.findViewById<CircularProgressIndicator>(R.id.notificationProgress)?.visibility  = View.GONE
            mNotificationView?.findViewById<ViewGroup>(R.id.containerEmptyNotif)?.visibility =  View.VISIBLE

            mNotificationView?.findViewById<TextView>(R.id.emptyNotifText)?.
                            setText( MyApp.context().getString(R.string.empty_notif_login_needed))
            mNotificationView?.findViewById<TextView>(R.id.loginButton)?.visibility = View.VISIBLE
            mNotificationView?.findViewById<TextView>(R.id.loginButton)?.setOnClickListener {
                mFragment?.mActivity?.switchTab(BottomMenuView.TAB_PROFILE)
            }
        }else if(totalNotificationCount==0) {
            mNotificationView?.findViewById<ViewGroup>(R.id.containerEmptyNotif)?.visibility = View.VISIBLE
            mNotificationView?.findViewById<TextView>(R.id.emptyNotifText)?.text = MyApp.context().getString(R.string.no_notif)
            mNotificationView?.findViewById<TextView>(R.id.loginButton)?.visibility = View.GONE

        } else  {
            mNotificationView?.findViewById<ViewGroup>(R.id.containerEmptyNotif)?.visibility = View.GONE
        }
    }

    /**
     * Returns null until the notification page has been inflated.
     */
    fun getNotificationRW() = mNotificationView?.findViewById<RecyclerView>(R.id.notification_rw)
}
