/*
 * Shows the home campaign feed. fetchData asks the shared mGlobalVM for the home page, and the
 * obsFetchHomePage observer turns the response into rows in mCampaignListData, adding banner ad
 * rows at configured source indices and one personalised row after the first campaign.
 * mCampaignListView is the copy the adapter displays, and search rebuilds it from
 * mCampaignListData without changing that list. Day strings stored in Hawk decide when the member
 * record, the last-login update and the per-user campaign ids are requested again.
 * onActivityCreated must keep its order: the click listener before the adapter, and the refresh
 * layout before the first fetch.
 */
package com.evterel.campaign

import prinerel.sdk.PrineRelView
import prinerel.sdk.base.PrineRel
import prinerel.sdk.listener.PrineRelViewListener
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.dormedor.surveeysdk.core.Surveey
import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.catalog.CatalogsFragment
import com.evterel.core.BaseFragment
import com.evterel.core.MainActivity
import com.evterel.core.MyApp
import com.evterel.core.RootFragmentInterface
import com.evterel.databinding.FragmentCampaignBinding
import com.evterel.model.CampaignItem
import com.evterel.model.CampaignNotice
import com.evterel.model.CampaignType
import com.evterel.model.CategoryItem
import com.evterel.model.MemberResponse
import com.evterel.model.OperationResponse
import com.evterel.model.PopupType
import com.evterel.model.StoryItem
import com.evterel.notification.NotificationsFragment
import com.evterel.puzzle.PuzzleRewardsFragment
import com.evterel.spin.SpinRewardsFragment
import com.evterel.story.StoryFragment
import com.evterel.util.CampaignItemClickListener
import com.evterel.util.CustomLoadMoreView
import com.evterel.util.Event
import com.evterel.util.OfferwallTracker
import com.evterel.util.RefreshHeaderView
import com.evterel.util.SearchTextListener
import com.evterel.util.StoryListener
import com.evterel.util.Utility
import com.evterel.util.hideKeyboard
import com.evterel.util.isCameraTutorialShown
import com.evterel.util.logD
import com.evterel.util.openCameraTutorial
import com.evterel.util.openInInstagram
import com.evterel.util.openInInternalBrowser
import com.evterel.util.scrollToTop
import com.evterel.util.showYesNoPopup
import com.evterel.util.snackError
import com.evterel.util.snackLogin
import com.evterel.util.snackSuccess
import com.evterel.util.toSearchableInTurkish
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * fetchData, showBadge, hideBadge and addWaitingNotificationObserver are overrides of members
 * declared by BaseFragment or RootFragmentInterface.
 */
class CampaignFragment : BaseFragment(), RootFragmentInterface {

    companion object {
        /**
         * The Bundle becomes the fragment arguments, and null leaves them unset.
         */
        fun newInstance(args: Bundle?): CampaignFragment {
            val fragment = CampaignFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var mBinding: FragmentCampaignBinding
    private var mAd: PrineRelView? = null
    private var mAdapterUpdate = false
    private var mCampaignListAdapter: CampaignAdapter? = null
    private var mStoriesAdapter: StoriesAdapter? = null
    /**
     * Set once the banner fails to load and never cleared in this class, so every later list build
     * takes the no-ad branch of setCampaignList.
     */
    private var mNoFillUI = false
    /**
     * Full built row list, including banner rows and the personalised row. Search and the adapter
     * copy both read from it.
     */
    private var mCampaignListData: ArrayList<CampaignItem> = ArrayList()
    /**
     * Rows the adapter shows. This list is only cleared and refilled in place, never reassigned,
     * so the object handed to CampaignAdapter is the one that gets updated.
     */
    private var mCampaignListView: ArrayList<CampaignItem> = ArrayList()
    /**
     * Campaigns from the home response whose ids are in campaignsForUserHashMap, in home-response
     * order. When it is non-empty, setCampaignList inserts the personalised row.
     */
    private var mCampaignsForUser: ArrayList<CampaignItem> = ArrayList()
    private var mCampaignForUserClickListener: CampaignForUserRWAdapter.CellClickListener? = null
    /**
     * Used as a set of campaign ids, and every value stored is 1. It is persisted to Hawk under
     * campaignsForUser.
     */
    private var campaignsForUserHashMap: HashMap<String, Int> = HashMap()
    /**
     * mpuStart and mpuFreq stay -1 unless both advert settings exist in the config, and a start of
     * -1 turns banner insertion off. mpuIndex is the next source index that gets a banner, and the
     * home-page observer resets it to mpuStart.
     */
    var mpuStart = -1
    var mpuFreq = -1
    var mpuIndex = 0
    /**
     * c is read once, when the fragment is constructed, so each sdf.format(c.time) in this class
     * yields the day the fragment was created rather than the current day.
     */
    val c = Calendar.getInstance()
    val sdf = SimpleDateFormat("MM/dd/yyyy")
    var mFilterCategoryList: ArrayList<CategoryItem> = arrayListOf()
    var mSearchQuery = ""
    /**
     * Kept for the story click handler, which passes the whole list to StoryFragment.
     */
    private var mStories: ArrayList<StoryItem> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentCampaignBinding.inflate(inflater)
        mBinding.setLifecycleOwner(this)
        // fetchData only requests the home page when mBinding.vm is set, which happens here.
        mBinding.vm = ViewModelProvider(this).get(CampaignFragmentVM::class.java)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.clNotif?.setOnClickListener {
            mActivity?.pushFragment(NotificationsFragment.newInstance(null), mPushSlideBottomAnimation)
        }

        mBinding.clCatalog?.setOnClickListener {
            // Opening the catalog hides the new-catalog badge at once. The home-page observer may
            // show it again after the next fetch.
            mBinding.ivCatalogBadge.visibility = View.GONE
            mActivity?.pushFragment(CatalogsFragment.newInstance(null), mPushSlideBottomAnimation)
        }

        mBinding.searchET.setListener(object : SearchTextListener {
            override fun onSearchEditTextChanged(text: CharSequence) {
                // When the text is erased down to empty, this returns, so the list stays filtered
                // on the last non-empty query. Only onClose restores the full list.
                if (text.isNullOrEmpty()) return
                filterCampaignList(text.toString())
            }

            override fun onClose() {
                mBinding.searchET.hideKeyboard()
                mBinding.searchET.setText("")
                filterCampaignList("")
            }
        })

        mBinding.clSpin?.setOnClickListener {
            mActivity?.pushFragment(SpinRewardsFragment.newInstance(null), mPushSlideRightAnimation)
        }

        mBinding.clPuzzle?.setOnClickListener {
            mActivity?.pushFragment(PuzzleRewardsFragment.newInstance(null), mPushSlideRightAnimation)
        }

        // The loading animation started here is dismissed in the obsFetchHomePage observer.
        Utility.showQumLoadingAnimation(mBinding.loadingIconMain)
    }

    /**
     * The catalog entry is hidden when the config has the catalog flag at 0 or the user has a
     * distributor id, and shown otherwise. With no config loaded, only the distributor check
     * applies.
     */
    private fun controlEditionVisibilities() {

        mGlobalVM.config?.let {
            // 0 means the catalog button is switched off in the config
            if (it.isCatalogButtonActive == 0) {
                mBinding.clCatalog.visibility = View.GONE
                return
            }
        }

        if (!mGlobalVM.appUser.distributorId.isNullOrEmpty()){
            mBinding.clCatalog.visibility = View.GONE
            return
        }

        mBinding.clCatalog.visibility = View.VISIBLE
    }

    /**
     * mCampaignForUserClickListener must exist before setupCampaignListRW, which force-unwraps it
     * when it builds the adapter. setRefreshLayout disables pull-to-refresh before the first
     * fetch, and the home-page observer uses that disabled state to recognise the first response.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mCampaignForUserClickListener = object : CampaignForUserRWAdapter.CellClickListener {
            override fun onCellClickListener(id: String?) {
                showCampaignDetail(id)
            }
        }
        setupCampaignListRW()
        setupWonSpinRewards()
        setupWonPuzzleRewards()
        setRefreshLayout()
        addObservers()
        controlEditionVisibilities()
        fetchData(false)
    }

    /**
     * The puzzle button shows only for a user with an id and a positive count. Otherwise it is
     * hidden and its count text reset to 0.
     */
    private fun setupWonPuzzleRewards() {
        if (mGlobalVM.appUser.id != null && mGlobalVM.appUser.puzzleRewardCount > 0) {
            mBinding.clPuzzle.visibility = View.VISIBLE
            mBinding.tvPuzzleCount.text = mGlobalVM.appUser.puzzleRewardCount.toString()
        } else {
            mBinding.clPuzzle.visibility = View.GONE
            mBinding.tvPuzzleCount.text = "0"
        }
    }

    /**
     * Same rule as setupWonPuzzleRewards, applied to spin rewards.
     */
    private fun setupWonSpinRewards() {
        if (mGlobalVM.appUser.id != null && mGlobalVM.appUser.spinRewardCount > 0) {
            mBinding.clSpin.visibility = View.VISIBLE
            mBinding.tvSpinCount.text = mGlobalVM.appUser.spinRewardCount.toString()
        } else {
            mBinding.clSpin.visibility = View.GONE
            mBinding.tvSpinCount.text = "0"
        }
    }

    /**
     * Runs on each resume. The day is stored only by the obsUpdateUserLastLoginDate observer after
     * a success response, so until then every resume sends the update again. With no stored day,
     * the update is always sent.
     */
    private fun sendUpdateUserLastLoginDateRequest() {
        val todayDate = sdf.format(c.time)
        if (Hawk.contains("userLastLoginDate")) {
            val userLastLoginDate = Hawk.get<String>("userLastLoginDate", todayDate)
            // The stored date is only ever today or an earlier day, so any difference means a
            // new day.
            if (todayDate != userLastLoginDate) {
                mGlobalVM.updateUserLastLoginDate()
            }
        } else mGlobalVM.updateUserLastLoginDate()
    }

    /**
     * The home page is requested first, using the tester variant when the user is a tester with
     * tester mode on; in that mode with no token, no home request is made. For signed-in users the
     * member record is then fetched when needed.
     */
    override fun fetchData(isRefresh: Boolean) {
        if (mBinding.vm != null) {
            if (mGlobalVM.appUser.isTester == 1 && mGlobalVM.appUser.mIsTesterModeEnabled) {
                if (mGlobalVM.token != null)
                    mGlobalVM.fetchTesterHomePage(mGlobalVM.token!!)
            } else {
                mGlobalVM.fetchHomePage()
            }
        }

        if (!mGlobalVM.isUserAuthenticated()) {
            return
        }

        // Because of short-circuiting, the day check runs, and stores today's day, only when
        // applicationUserId is present. For example, with a known id the first call on a new day
        // returns true and fetches the user, and later calls that day return false.
        if (mGlobalVM.appUser.applicationUserId.isNullOrEmpty() || isOneDayPassedBeforeGetUser()) {
            getUser()
        } else {
            logD("applicationUserId: " + mGlobalVM.appUser.applicationUserId.toString())
        }
    }

    /**
     * Each call creates a new LiveData, observed for the view's lifetime, and hands it to
     * fetchMember. On delivery, the Surveey SDK gets the applicationUserId when one is present,
     * and the reward buttons are redrawn from mGlobalVM.appUser rather than from the response.
     */
    private fun getUser() {
        val data = MutableLiveData<Event<MemberResponse>>()
        data.observe(viewLifecycleOwner) {
            if (!it.successObj?.applicationUserId.isNullOrEmpty()) {
                Surveey.get().setApplicationUserId(it.successObj?.applicationUserId)
            }

            logD("applicationUserId: " + it.successObj?.applicationUserId.toString())
            setupWonPuzzleRewards()
            setupWonSpinRewards()
        }
        mGlobalVM.fetchMember(data)
    }

    /**
     * Compares day strings, not elapsed time, so any different calendar day counts, even one
     * minute after midnight. It writes today's day on every call, so only the first call of a day
     * returns true. The pattern uses the default locale, so a locale change also makes the strings
     * differ.
     */
    private fun isOneDayPassedBeforeGetUser(): Boolean {

        val savedDate = Hawk.get("lastTimeGetUser","")
        val currentDate = Calendar.getInstance().time
        val currentDateAsString = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(currentDate)

        if (savedDate != currentDateAsString) {
            Hawk.put("lastTimeGetUser", currentDateAsString)
            return true
        }

        Hawk.put("lastTimeGetUser", currentDateAsString)
        return false
    }

    private fun addObservers() {
        addWaitingNotificationObserver()

        // Stores today's day only when operation is "success". Any other outcome leaves the key
        // untouched, so the next resume retries.
        mGlobalVM.obsUpdateUserLastLoginDate.observe(viewLifecycleOwner, {
            val todayDate = sdf.format(c.time)
            if (it != null && it.successObj != null) {
                val operationResponse = it.successObj as OperationResponse
                if (operationResponse.operation == "success") {
                    Hawk.put("userLastLoginDate", todayDate)
                }
            }
        })

        // The id set is rebuilt only on success, and on error the previous set stays. In both
        // cases the set and today's day are written, so the ids are not requested again until the
        // day string changes. The list is then rebuilt from the in-memory set, because false skips
        // reading Hawk.
        mGlobalVM.obsCampaignsIdForUser.observe(viewLifecycleOwner, {
            val todayDate = sdf.format(c.time)
            if (it != null && it.successObj != null) {
                campaignsForUserHashMap.clear()
                if (it.successObj?.campaigns != null) {
                    for (data in it.successObj!!.campaigns!!) {
                        campaignsForUserHashMap[data] = 1
                    }
                }
            }
            Hawk.put("campaignsForUser", campaignsForUserHashMap)
            Hawk.put("campaignsForUserRequestTime", todayDate)

            mGlobalVM.campaignList?.let {
                setCampaignsForUser(false, it as ArrayList<CampaignItem>)
            }
        })

        mGlobalVM.obsFetchHomePage.observe(viewLifecycleOwner, {
            Utility.dismissQumLoadingAnimation(mBinding.loadingIconMain)

            // Without a token no personalised row may appear, so the personalised list is emptied
            // before any rebuild.
            if (mGlobalVM.token == null) mCampaignsForUser.clear()

            Hawk.init(context).build()

            // The badge shows when the newest catalog date in the response is later than the
            // stored seen date. An absent seen date reads as 0, so any catalog date then counts as
            // new.
            val catalogLatestSeenDate = Hawk.get<Long>(getString(R.string.latestCatalogSeenDate),0L)

            if (it.successObj != null) {
                if (catalogLatestSeenDate < it.successObj!!.latestCreatedCatalogDate!!){
                    mBinding.ivCatalogBadge.visibility = View.VISIBLE
                }else{
                    mBinding.ivCatalogBadge.visibility = View.GONE
                }

                Hawk.put<Long>(getString(R.string.newCatalogAddDate),it.successObj!!.latestCreatedCatalogDate)
            }

            // A fetch resets the search and filter state, and the search box itself is cleared
            // further down.
            mFilterCategoryList.clear()
            mSearchQuery = ""

            // Pull-to-refresh starts disabled, so this branch runs only for the first response
            // after setRefreshLayout. That sends the queued offerwall events once per view.
            if (!mBinding.refreshLayout.isEnablePullToRefresh) {
                OfferwallTracker.sendWaitingEventsToServer(MyApp.context(), mGlobalVM)
            }

            mBinding.refreshLayout.isEnablePullToRefresh = true

            if (mBinding.refreshLayout.isRefreshing) mBinding.refreshLayout.refreshComplete()

            if (it.successObj != null) {
                // mCampaignListData is empty only before the first list build in this view, so
                // announcements are considered only on the first response. Announcements marked
                // showForMembers are skipped for guests, and the seen list stops the same id from
                // showing twice.
                if (mCampaignListData.isEmpty()) {
                    it?.let {
                        it.successObj?.announcement?.let {
                            val userShowCheck = it.showForMembers == true && !mGlobalVM.isUserAuthenticated()
                            if (mGlobalVM.shouldBeShownToUser(it.filters) && !userShowCheck && !mGlobalVM.isAnnouncementSeenBefore(it.id)) {
                                mGlobalVM.addAnnoncementToSeenList(it.id)
                                mActivity?.showNotification(it, it.header ?: "")
                            }
                        }
                    }
                }

                // Ad settings are re-read from the config on every response. Both mpuFrequency and
                // mpuStartsAt must be present; otherwise start and frequency stay -1 and no
                // banners are inserted.
                mpuStart = -1
                mpuFreq = -1

                if (mGlobalVM.config?.advSetting?.mpuFrequency != null && mGlobalVM.config?.advSetting?.mpuStartsAt != null) {
                    mpuStart = mGlobalVM.config?.advSetting?.mpuStartsAt!!
                    mpuFreq = mGlobalVM.config?.advSetting?.mpuFrequency!!
                }
                mpuIndex = mpuStart

                mGlobalVM.campaignList = it.successObj?.campaigns

                // Guests get the list built at once. Signed-in users either reuse today's cached
                // ids, by calling setCampaignsForUser with true, or request them. In the request
                // case the list is built later by the obsCampaignsIdForUser observer, and the copy
                // below shows whatever mCampaignListData held before.
                if (mGlobalVM.token == null) {
                    setCampaignList(it.successObj?.campaigns)
                } else {
                    val todayDate = sdf.format(c.time)
                    if (Hawk.contains("campaignsForUserRequestTime")) {
                        val requestTime = Hawk.get<String>("campaignsForUserRequestTime", todayDate)
                        // This uses the same day comparison as the login date. A request is
                        // refetched only when today differs from the stored day; otherwise the
                        // cached ids from Hawk are reused.
                        if (todayDate != requestTime) {
                            val token = mGlobalVM.token!!
                            mGlobalVM.fetchCampaignsForUser(token)
                        } else setCampaignsForUser(true, it.successObj?.campaigns!!)
                    } else {
                        val token = mGlobalVM.token!!
                        mGlobalVM.fetchCampaignsForUser(token)
                    }
                }

                // Runs even when setCampaignList has already filtered, so the pending-request path
                // also drops hidden surveys from the previous rows.
                removeHiddenSurveys()

                mBinding.searchET.setText("")

                mCampaignListView.clear()
                mCampaignListView.addAll(mCampaignListData)
                mCampaignListAdapter?.notifyDataSetChanged()

                // Until the camera tutorial is marked shown, a listener is added on each response.
                // It reacts only to SCROLL_STATE_SETTLING, which is a fling rather than a drag. It
                // opens the tutorial once and then removes itself.
                if (!isCameraTutorialShown()) {
                    val listener = object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)

                            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                                if (!isCameraTutorialShown()){
                                    mActivity?.let { it.openCameraTutorial() }
                                    mBinding.rwCampaignList?.removeOnScrollListener(this)
                                }
                            }
                        }
                    }

                    mBinding.rwCampaignList?.addOnScrollListener(listener)
                }

                // Stories come from the same response, and a null or empty list hides the stories
                // strip.
                setStories(it.successObj?.stories)
            }

            // The error is passed on whether or not successObj is set.
            snackError(it.error)
        })

        mGlobalVM.obsUserRegister.observe(viewLifecycleOwner, { mActivity?.netmeraInit() })

        // Only testers react. The success snack is delayed by 1000 ms and skipped if the activity
        // is gone or finishing by then, while the refetch starts at once.
        mGlobalVM.obsUserIsInTesterMode.observe(viewLifecycleOwner, {
            if (mGlobalVM.appUser.isTester == 1) {
                val testText = if (it == true) getString(R.string.tester) else getString(R.string.normal)
                Handler().postDelayed({
                    if (activity != null && !requireActivity().isFinishing) {
                        val message = getString(R.string.campaigns_updated)
                        snackSuccess("$testText $message")
                    }
                }, 1000)
                fetchData(true)
            }
        })

        // setupCampaignListRW keeps an existing adapter, so the new listener only reaches a newly
        // built adapter. In either case the RecyclerView gets a new layout manager and the adapter
        // is rebound before the refetch.
        mGlobalVM.obsEndpointChanged.observe(viewLifecycleOwner, {
            mCampaignForUserClickListener = object : CampaignForUserRWAdapter.CellClickListener {
                override fun onCellClickListener(id: String?) {
                    showCampaignDetail(id)
                }
            }
            setupCampaignListRW()
            fetchData(true)
        })

        // Index 0 is treated as this tab, and scrolling is skipped when the list has no items.
        mGlobalVM.obsTabReselect.observe(viewLifecycleOwner, {
            if (it != null && it == 0) {
                if (mBinding.rwCampaignList.adapter != null && mBinding.rwCampaignList.adapter!!.itemCount > 0)
                    mBinding.rwCampaignList.scrollToTop()
            }
        })

        // After a sign-in or sign-out, this refetches, redraws the reward buttons and passes the
        // application user id to PrineRel. Here the catalog button follows only the distributor
        // id, not the config flag that controlEditionVisibilities also checks.
        mGlobalVM.obsUserAuthStatusChange.observe(viewLifecycleOwner, {
            fetchData(true)

            setupWonSpinRewards()
            setupWonPuzzleRewards()

            // PrineRel gets an empty user id whenever no signed-in application user id is known.
            if (!mGlobalVM.isUserAuthenticated() || mGlobalVM.appUser.applicationUserId.isNullOrEmpty()) {
                PrineRel.getInstance().setUserId("")
            } else {
                PrineRel.getInstance().setUserId(mGlobalVM.appUser.applicationUserId)
            }

            // netmeraInit runs when the user has no netmeraId or no external id is stored.
            if (mGlobalVM.appUser.netmeraId == null ||
                Hawk.get<String>(resources.getString(R.string.netmeraExternalId),"") == "") {
                mActivity?.netmeraInit()
            }

            mBinding.clCatalog.visibility = if (mGlobalVM.appUser.distributorId.isNullOrEmpty()) View.VISIBLE else View.GONE
        })

        mGlobalVM.obsConfigChange.observe(viewLifecycleOwner, {
            controlEditionVisibilities()
        })

        // The reward buttons follow the counts in this response directly. Unlike
        // setupWonSpinRewards, hiding a button here does not reset its count text.
        mGlobalVM.obsFetchMemberFromProfile.observe(viewLifecycleOwner, {
            val spinRewardCount = it.successObj?.spinRewardCount
            val puzzleRewardCount = it.successObj?.puzzleRewardCount

            if (spinRewardCount != null && spinRewardCount > 0) {
                mBinding.clSpin.visibility = View.VISIBLE
                mBinding.tvSpinCount.text = spinRewardCount.toString()
            } else {
                mBinding.clSpin.visibility = View.GONE
            }

            if (puzzleRewardCount != null && puzzleRewardCount > 0) {
                mBinding.clPuzzle.visibility = View.VISIBLE
                mBinding.tvPuzzleCount.text = puzzleRewardCount.toString()
            } else {
                mBinding.clPuzzle.visibility = View.GONE
            }
        })

        // Lowers the local spin count by one without a network call, then redraws. For example, a
        // count of 2 becomes 1 and the button stays visible, while 1 becomes 0 and the button
        // hides.
        mGlobalVM.obsSpinRewardGiven.observe(viewLifecycleOwner, {
            val spinRewardCount = mGlobalVM.appUser.spinRewardCount - 1
            mGlobalVM.updateLocalAppUser(mGlobalVM.appUser.copy(spinRewardCount = spinRewardCount))
            setupWonSpinRewards()
        })

        // Puzzle and punch rewards refetch the member instead of adjusting the count locally.
        mGlobalVM.obsPuzzleRewardGiven.observe(viewLifecycleOwner, {
            getUser()
        })

        mGlobalVM.obsPunchRewardGiven.observe(viewLifecycleOwner, {
            getUser()
        })
    }

    /**
     * Builds a new horizontal adapter for each non-empty list. The click handler passes the full
     * story list, the clicked item and its position to StoryFragment.
     */
    private fun setStories(stories: ArrayList<StoryItem>?) {
        if (!stories.isNullOrEmpty()) {
            mBinding.clStories.visibility = View.VISIBLE
            mStoriesAdapter = StoriesAdapter(object : StoryListener {
                override fun onClick(storyItem: StoryItem, position: Int) {
                    val bundle = Bundle().apply {
                        putParcelableArrayList("stories", mStories)
                        putParcelable("storyItem", storyItem)
                        putInt("position", position)
                    }
                    mActivity?.pushFragment(StoryFragment.newInstance(bundle), mPushSlideBottomAnimation)
                }
            })

            mBinding.rvStories.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mBinding.rvStories.adapter = mStoriesAdapter

            mStories = stories
            mStoriesAdapter?.setStories(stories)
        } else mBinding.clStories.visibility = View.GONE
    }

    /**
     * i counts source campaigns and advances only when a campaign is added, and the personalised
     * row needs at least two campaigns. Example with mpuStart 2, mpuFreq 3, mpuIndex 2, six
     * campaigns c0 to c5 and no personalised ids: c0, c1, ad (mpuIndex becomes 5), c2, c3, c4, ad
     * (mpuIndex becomes 8), c5.
     */
    private fun setCampaignList(campaigns: ArrayList<CampaignItem>?) {
        val adIndexSet = HashMap<Int,Boolean>()

        // Keeps mGlobalVM.campaignList equal to the last source list built, whichever path called
        // this method.
        mGlobalVM.campaignList = campaigns

        mCampaignListData.clear()
        var isSpecialCampaignAdded = false

        if (mpuStart != -1 && !mNoFillUI) {
            // prepareAd creates the banner only once. A later load failure calls back into
            // setCampaignList, which then takes the no-ad branch because mNoFillUI is set.
            campaigns?.let { prepareAd(it) }

            // inserted rows don't advance the index, so no campaign is skipped
            var i = 0
            while (i < campaigns!!.size) {
                if (i == 1 && mCampaignsForUser.size != 0 && !isSpecialCampaignAdded) {
                    addSpecialCampaign()
                    isSpecialCampaignAdded = true
                    continue
                }

                // adIndexSet stops a second banner at the same index. After a banner is inserted i
                // is unchanged, so on the next pass the campaign at i is added instead.
                if ((i == mpuStart || i == mpuIndex)
                    && !adIndexSet.containsKey(i)) {
                    mpuIndex += mpuFreq
                    adIndexSet[i] = true
                    addBannerAdToRV()
                } else {
                    mCampaignListData.add(campaigns[i])
                    i++
                }
            }
        } else {
            var i = 0
            while (i < campaigns!!.size) {

                if (i == 1 && mCampaignsForUser.size != 0 && !isSpecialCampaignAdded) {
                    addSpecialCampaign()
                    isSpecialCampaignAdded = true
                    continue
                }

                mCampaignListData.add(campaigns[i])
                i++
            }
        }

        // Filtering runs after insertion, so banners keep their source-index slots, but a removed
        // survey shortens the gap before the next banner. In the example above, removing a survey
        // c3 gives c0, c1, ad, c2, c4, ad, c5.
        removeHiddenSurveys()

        mCampaignListView.clear()
        mCampaignListView.addAll(mCampaignListData)

        mCampaignListAdapter?.notifyDataSetChanged()
    }

    /**
     * Applies only to signed-in users. A survey row is removed when it has no survey id, was
     * completed before or fails the user filters. Rows of other types stay.
     */
    private fun removeHiddenSurveys() {
        if (!mGlobalVM.isUserAuthenticated()) return
        mCampaignListData.removeAll { item ->
            item.type == CampaignType.SURVEY.type &&
                (item.surveyId.isNullOrEmpty() || mGlobalVM.isSurveyCompletedBefore(item.surveyId) || !mGlobalVM.shouldBeShownToUser(item.filters))
        }
    }

    /**
     * Banner row: an otherwise empty item that carries mAd, so every banner row holds the same ad
     * view.
     */
    private fun addBannerAdToRV() {
        mCampaignListData.add(CampaignItem("", "", 0L, "", "", "", "", "", ArrayList(), 0, null, 0, "", ArrayList(),
            "", ArrayList(), 0L, "", ArrayList(), "", CampaignNotice(), null, "", "", null, null, null, null, mAd))
    }

    /**
     * Personalised row: an otherwise empty item that carries mCampaignsForUser as it stands when
     * setCampaignList runs.
     */
    private fun addSpecialCampaign() {
        mCampaignListData.add(CampaignItem("", "", 0L, "", "", "", "", "", ArrayList(), 0, null, 0, "", ArrayList(),
            "", ArrayList(), 0L, "", ArrayList(), "", CampaignNotice(), null, "", "", null, mCampaignsForUser, null,
            null, null))
    }

    /**
     * true loads the id set cached in Hawk, used when today's ids are already stored; false uses
     * the in-memory set just filled by the ids observer. Matching keeps the order of campaigns.
     * mCampaignsForUser must be filled before setCampaignList, which decides from it whether to
     * add the personalised row.
     */
    private fun setCampaignsForUser(isDataAvaliable: Boolean, campaigns: ArrayList<CampaignItem>) {
        if (isDataAvaliable) {
            if (Hawk.contains("campaignsForUser")) {
                campaignsForUserHashMap = Hawk.get("campaignsForUser", HashMap<String, Int>())
            }
        }
        mCampaignsForUser.clear()
        for (item in campaigns) {
            if (campaignsForUserHashMap.containsKey(item.id)) {
                mCampaignsForUser.add(item)
            }
        }
        setCampaignList(campaigns)
    }

    /**
     * Creates the adapter only once per fragment instance but rebinds it on every call.
     * mCampaignForUserClickListener must be set before the first call.
     */
    private fun setupCampaignListRW() {
        if (mCampaignListAdapter == null) {
            mCampaignListAdapter = CampaignAdapter(R.layout.item_campaign_row,
                mCampaignListView,
                mCampaignForUserClickListener!!,
                object : CampaignItemClickListener {
                    override fun onCampaignClick(item: CampaignItem) {
                        Log.d("TAG", "onCampaignClick: ")
                        // Rows with specialForUser set do nothing in this handler.
                        if (item.specialForUser != null) return

                        if (item.id.isNullOrEmpty()) {
                            return
                        }

                        // The detail event is sent for every row that has an id, before the row
                        // type decides what opens.
                        OfferwallTracker.sendEvent(MyApp.context(), "qp_detail", mGlobalVM, item.id)

                        // For surveys: a missing survey id does nothing, a completed survey shows
                        // a yes-only warning, guests get the login snack, and signed-in users get
                        // the survey loaded.
                        if (item.type == CampaignType.SURVEY.type) {
                            if (item.surveyId.isNullOrEmpty()) {
                                return
                            }

                            if (mGlobalVM.isSurveyCompletedBefore(item.surveyId)) {
                                this@CampaignFragment.showYesNoPopup(getString(R.string.warning), getString(R.string.survey_completed_before), true, PopupType.ONLY_YES, null, null, null)
                            } else {
                                if (mGlobalVM.isUserAuthenticated()) {
                                    mActivity?.loadSurvey(item.surveyId!!)
                                } else {
                                    this@CampaignFragment.snackLogin()
                                }
                            }
                        } else if (item.advertorialLink != null && item.type == CampaignType.ADVERTORIAL.type) {
                            var isAppClient = false
                            val link: String = item.advertorialLink!!

                            if (link.startsWith("http://www.instagram.com") || item.advertorialLink!!.startsWith("https://www.instagram.com")) {
                                val packageManager: PackageManager? = context?.packageManager
                                var intent: Intent? = null
                                if (packageManager != null) {
                                    intent = packageManager.getLaunchIntentForPackage("com.instagram.android")
                                }
                                if (intent != null) {
                                    isAppClient = openInInstagram(MyApp.context(), link)
                                }
                            }

                            if (!isAppClient) {
                                this@CampaignFragment.openInInternalBrowser(
                                    item.advertorialLink,
                                    false
                                )
                            }
                        } else {
                            // All other rows open CampaignDetailFragment with the campaign id,
                            // using the same bundle that showCampaignDetail builds.
                            val bundle = Bundle().apply {
                                putString("CAMPAIGN_ID", item.id)
                                putString("TYPE", "CAMPAIGN_ID")
                            }
                            mActivity?.showInterstitial(CampaignDetailFragment.newInstance(bundle))
                        }
                    }
                }, this@CampaignFragment)
        }
        mBinding.rwCampaignList.layoutManager = LinearLayoutManager(MyApp.context())
        mBinding.rwCampaignList.adapter = mCampaignListAdapter
        mCampaignListAdapter!!.notifyDataSetChanged()
    }

    /**
     * The badge follows obsHasWaitingNotification: true shows it, while false or null hides it.
     */
    override fun addWaitingNotificationObserver() {
        mGlobalVM.obsHasWaitingNotification.observe(viewLifecycleOwner, {
            if (it == true) showBadge() else hideBadge()
        })
    }

    /**
     * Both sides go through toSearchableInTurkish and are compared ignoring case. A row matches if
     * any of its texts, channels, category names, product names or product keywords contains the
     * query. Results keep the order of mCampaignListData, and a blank query shows all of it.
     */
    fun filterCampaignList(searchQuery: String) {
        val allIndustryList = ArrayList<CampaignItem>()
        if (!searchQuery.isBlank()) {

            // The query is trimmed and lowercased with the default locale before conversion. The
            // field texts are converted but not trimmed.
            val query = searchQuery.trim().lowercase(Locale.getDefault()).toSearchableInTurkish()

            mCampaignListData.forEach {
                val des = it.channelText.toSearchableInTurkish()
                val cond = it.conditionText.toSearchableInTurkish()

                val prz = it.prizeText.toSearchableInTurkish()
                val channel = it.channels?.firstOrNull {
                    it.toSearchableInTurkish().contains(query, true)
                }
                val category = it.categories?.firstOrNull {
                    it.name.toSearchableInTurkish().contains(query, true)
                }

                val product = it.products?.firstOrNull {
                    it.name.toSearchableInTurkish().contains(query, true)
                }

                // keyword is the first product that has at least one matching keyword.
                val keyword = it.products?.firstOrNull { prod ->
                    prod.keywords.firstOrNull {
                        it.toSearchableInTurkish().contains(query, true)
                    } != null
                }

                val prizeType = it.prizeType.toSearchableInTurkish()

                if (des.contains(query, true)
                    || cond.contains(query, true)
                    || prz.contains(query, true)
                    || channel != null
                    || category != null
                    || product != null
                    || keyword != null
                    || prizeType.contains(query, true)
                ) {
                    allIndustryList.add(it)
                }

            }
        }
        if (searchQuery.isBlank()) {
            mCampaignListView.clear()
            mCampaignListView.addAll(mCampaignListData)
        } else {
            mCampaignListView.clear()
            mCampaignListView.addAll(allIndustryList)
        }
        mAdapterUpdate = true
        mCampaignListAdapter?.notifyDataSetChanged()
    }

    /**
     * Pull-to-refresh starts off and load-more is set to none. The home-page observer turns
     * refresh on after the first response, and each pull calls fetchData(true).
     */
    private fun setRefreshLayout() {
        mBinding.refreshLayout.isEnablePullToRefresh = false
        mBinding.refreshLayout.setLoadMoreModel(LoadModel.NONE)
        mBinding.refreshLayout.setLoadMoreView(CustomLoadMoreView(MyApp.context()))
        mBinding.refreshLayout.setRefreshHeadView(RefreshHeaderView(MyApp.context()))

        mBinding.refreshLayout.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onLoadMore() {}
            override fun onRefreshing() { fetchData(true) }
        })
    }

    override fun showBadge() {
        if (mBinding.ivNotifBadge != null) mBinding.ivNotifBadge.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE, unlike GONE, keeps the badge's layout space.
     */
    override fun hideBadge() {
        if (mBinding.ivNotifBadge != null) mBinding.ivNotifBadge.visibility = View.INVISIBLE
    }

    /**
     * The banner is created at most once per fragment and only for users without a distributor id.
     * onFail records the no-fill and rebuilds the list without banners, while onReady and onClick
     * do nothing here.
     */
    private fun prepareAd(campaigns: ArrayList<CampaignItem>) {
        if (mGlobalVM.appUser.distributorId.isNullOrEmpty() && mAd == null) {
            mAd = PrineRelView(activity, getString(R.string.evterel_prinerel_banner_zone), object : PrineRelViewListener {
                override fun onFail(i: Int) {
                    mNoFillUI = true
                    setCampaignList(campaigns)
                }

                override fun onReady(s: String, i: Int, view: View) {}
                override fun onClick(s: String) {}
            }, null)

            mAd?.load()
        }
    }

    /**
     * The ad view follows the fragment's resume, pause and destroy calls.
     */
    override fun onResume() {
        super.onResume()
        sendUpdateUserLastLoginDateRequest()
        if (mAd != null) mAd!!.resume()
    }

    override fun onPause() {
        super.onPause()
        if (mAd != null) mAd!!.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mAd != null) mAd!!.destroy()
    }

    /**
     * Used by the personalised-row listener. It opens the detail through the activity's
     * interstitial path with the given id, which may be null.
     */
    fun showCampaignDetail(id: String?) {
        val bundle = Bundle().apply {
            putString("CAMPAIGN_ID", id)
            putString("TYPE", "CAMPAIGN_ID")
        }
        mActivity?.showInterstitial(CampaignDetailFragment.newInstance(bundle))
    }
}
