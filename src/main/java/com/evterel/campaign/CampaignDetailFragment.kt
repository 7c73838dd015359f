/*
 * Shows the detail screen for one of three kinds of item, chosen by the fragment arguments: a
 * campaign, a brand reward, or a prize the user can buy with their balance. onActivityCreated
 * first creates the view models and registers every observer, then reads TYPE and the id and
 * starts a fetch. Each LiveData result is routed to initCampaignUI, initRewardUI or
 * initConvertPrizeUI, which fill the single shared binding and wire the buttons. Button actions
 * call back into the view models, and their results return through further observers that update
 * views and dismiss the progress dialog. A checkbox tag of "locked" is shared state that lets
 * observers change a checkbox without its listener sending another request.
 */
package com.evterel.campaign

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evterel.util.BottomMenuView
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentCampaignDetailBinding
import com.evterel.layout.CameraTypeDialog
import com.evterel.layout.ProductsDialog
import com.evterel.login.LoginFragment
import com.evterel.map.MapFragment
import com.evterel.model.BrandRewardItem
import com.evterel.model.CampaignItem
import com.evterel.model.CampaignProductItem
import com.evterel.model.CampaignType
import com.evterel.model.CouponPresentationType
import com.evterel.model.CustomerGrant
import com.evterel.model.MarkItem
import com.evterel.model.PopupType
import com.evterel.model.RewardPrize
import com.evterel.model.RewardType
import com.evterel.qumparam.MyEvterelFragmentVM
import com.evterel.recycle_game.RecycleGameFragment
import com.evterel.util.AnalyticManager
import com.evterel.util.CampaignRewardClickListener
import com.evterel.util.DATE_TYPE
import com.evterel.util.DialogUtil
import com.evterel.util.GlideImageListener
import com.evterel.util.Utility
import com.evterel.util.WebViewListener
import com.evterel.util.bindImageFromUrl
import com.evterel.util.copyTextToClipboard
import com.evterel.util.generateBarcode
import com.evterel.util.getPx
import com.evterel.util.getTimeAsFormatted
import com.evterel.util.hideKeyboard
import com.evterel.util.htmlText
import com.evterel.util.logE
import com.evterel.util.openInInternalBrowser
import com.evterel.util.removeCacheDirectory
import com.evterel.util.shareActionWithImageView
import com.evterel.util.showLocationListDialog
import com.evterel.util.showYesNoPopup
import com.evterel.util.snackError
import com.evterel.util.snackLogin
import com.evterel.util.snackSuccess
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Build it through newInstance with a bundle holding TYPE and, under the key named by TYPE's
 * value, the asset id. OFFERWALL_APP_ID is optional.
 */
class CampaignDetailFragment : BaseFragment() {

    lateinit var mBinding: FragmentCampaignDetailBinding
    /**
     * Assigned only when a campaign result arrives for the CAMPAIGN_ID type, and always before
     * initCampaignUI runs. The products button and the auth-change observer depend on that order.
     */
    private lateinit var mCampaignItem: CampaignItem
    private var mProductsDialog: ProductsDialog? = null
    lateinit var mVM: CampaignDetailVM
    private lateinit var mVMEvterel: MyEvterelFragmentVM
    /**
     * Product cache for the see-products button. While it is empty, a click fetches from the view
     * model. Once obsProductDetail fills it, later clicks open the dialog straight from the cache.
     */
    private var mProducts = arrayListOf<CampaignProductItem>()
    /**
     * Set just before a click-and-win request and read by obsClikWinResponse. That observer resets
     * it to an empty string after every response, so a later response cannot reopen an old link.
     */
    private var mAdvertorialLink = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is used by every method below, so it must exist before onActivityCreated
        // touches any view.
        mBinding = FragmentCampaignDetailBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Toolbar height scales with screen width. For example, a 1080 px wide screen gives 1080 ×
        // 0.5546875 = 599.06, truncated to 599 px.
        mBinding.mainAppbar.layoutParams.height = (Utility.SCREEN_WIDTH_PIXEL * 0.5546875).toInt()

        mBinding.viewIconBack.setOnClickListener {
            activity?.onBackPressed()
        }

        mBinding.viewIconBackReward.setOnClickListener {
            activity?.onBackPressed()
        }

        // addObservers creates mVM and mVMEvterel. It has to run before the mVM reads and fetches
        // below, or the lateinit view model would be accessed uninitialized. Observers are also
        // registered before any fetch can post a result.
        addObservers()
        initWebView()

        // TYPE holds one of the companion key names, and that same name is then used to read the
        // id. For example, TYPE "REWARD_ID" with REWARD_ID "42" fetches reward 42.
        mVM.mType = requireArguments().getString(TYPE)
        mVM.mOfferwallAppId = requireArguments().getString(OFFERWALL_APP_ID)

        // A TYPE matching none of these branches starts no fetch, so the screen stays unfilled.
        when (mVM.mType) {
            CAMPAIGN_ID -> {
                mVM.mAssetId = requireArguments().getString(CAMPAIGN_ID)
                mVM.mAssetId?.let {
                    mVM.fetchCampaign(it)
                }
                AnalyticManager.setCurrentScreen(mActivity!!, "CampaignDetailFragment")
            }
            REWARD_ID -> {
                mVM.mAssetId = requireArguments().getString(REWARD_ID)
                // Rewards are fetched only for a signed-in user with a token. Without a token
                // nothing is requested and no reward UI is drawn.
                if (mVM.mAssetId != null && mGlobalVM.token != null) {
                    mVM.fetchReward(mGlobalVM.token!!, mVM.mAssetId!!)
                }
                AnalyticManager.setCurrentScreen(mActivity!!, "RewardDetailFragment")
            }
            CONVERT_PRIZE_ID -> {
                mVM.mAssetId = requireArguments().getString(CONVERT_PRIZE_ID)
                mVM.mAssetId?.let {
                    mVM.fetchCampaign(it)
                }
                AnalyticManager.setCurrentScreen(mActivity!!, "ConvertPrizeFragment")
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // JavaScript, DOM storage and cache-first loading are enabled for the description HTML
        // rendered by htmlText. LOAD_CACHE_ELSE_NETWORK serves cached content even when it is
        // stale.
        mBinding.viewDetailText.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            // The page is made fully transparent while it loads and opaque when loading finishes,
            // so partly rendered HTML is not shown.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    view?.alpha = 0.0f
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    view?.alpha = 1.0f
                }

                // Every link the page tries to open is handed to an external ACTION_VIEW activity.
                // Returning true keeps the WebView itself from ever navigating away from the
                // description. If no app can handle the link, the exception is only logged.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    try {
                        val externalBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(externalBrowser)
                    } catch (e: ActivityNotFoundException) {
                        logE("No browser installed.")
                    }

                    return true
                }
            }
        }
    }

    /**
     * Fills the screen for the CONVERT_PRIZE_ID type, using the first prize's amount as the cost
     * and comparing it to the given balance. It runs once when the campaign arrives and again
     * whenever obsBalanceChange reports a new balance, so each call must fully reset the views and
     * listeners it sets.
     */
    private fun initConvertPrizeUI(campaign: CampaignItem, balance: Int) {
        mBinding.viewCalendarIcon.visibility = View.VISIBLE
        mBinding.viewCampaignConditions.text = getString(R.string.prize_usage_conditions)
        mBinding.viewLocationIcon.visibility = View.VISIBLE
        mBinding.toolbarConvertPrize.visibility = View.VISIBLE

        // Users whose status is "passive" get no bottom bar, so they have no convert button at
        // all.
        if (mGlobalVM.appUser.status == "passive") {
            mBinding.containerConvertPrizeBottom.visibility = View.GONE
        } else {
            mBinding.containerConvertPrizeBottom.visibility = View.VISIBLE
        }
        mBinding.viewShareConvertPrize.visibility = View.VISIBLE

        // The balance is shown only for an authenticated user. Otherwise the text keeps its layout
        // default.
        if (mGlobalVM.isUserAuthenticated()) {
            mBinding.textBalance.text = balance.toString()
            mBinding.toolbarConvertPrize.visibility = View.VISIBLE
        }

        // Hide last days text when it is disabled or empty
        val lastDays = getTimeAsFormatted(campaign.endDate, DATE_TYPE.LAST_2_DAYS)
        // Two conditions hide the last-days label: the flag is 0, or the formatted end date comes
        // back empty. An empty string wins even when the flag is on.
        mBinding.viewLastDays.visibility = if (campaign.isLastDayTextActive != 0) View.VISIBLE else View.GONE
        if (lastDays.isEmpty()) {
            mBinding.viewLastDays.visibility = View.GONE
        }

        // The filter overlay over the header image appears only after the image loads. On failure
        // it stays as laid out.
        bindImageFromUrl(mBinding.image, campaign.image, object : GlideImageListener {
            override fun onGlideImageReady(bitmap: Bitmap?) {
                mBinding.filter?.visibility = View.VISIBLE
            }

            override fun onGlideImageFail(message: String) {}
        })

        if (!campaign.shortDescription.isNullOrEmpty()) {
            // This replaces the client set in initWebView for this view. After this point, the
            // alpha fade and external link handling no longer apply, and only the see-all reveal
            // in onPageFinished runs.
            mBinding.viewDetailText.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {

                    // show see all - load full details
                    mBinding.llSeeAll.visibility = View.VISIBLE
                    // One-shot expansion: the button hides itself and drops its listener, then the
                    // full description replaces the short one. The full load ends in the same
                    // onPageFinished and shows see-all again.
                    mBinding.llSeeAll.setOnClickListener {
                        mBinding.llSeeAll.visibility = View.GONE
                        mBinding.llSeeAll.setOnClickListener(null)
                        this@CampaignDetailFragment.htmlText(mBinding.viewDetailText, campaign.description, 120,
                            getPx(30), true)
                    }
                }
            }
            // The short description is loaded first. The see-all button appears only once that
            // page finishes.
            htmlText(mBinding.viewDetailText, campaign.shortDescription, 120, getPx(30), true)
        } else {
            htmlText(mBinding.viewDetailText, campaign.description, 120, getPx(30), true)
            mBinding.llSeeAll.visibility = View.GONE
            mBinding.llSeeAll.setOnClickListener(null)
        }

        mBinding.viewLocation.text = campaign.channelText
        mBinding.viewLastDays.text = lastDays
        mBinding.viewDetailTitle.text = campaign.prizeText

        // The return value is ignored here. Only the campaign flow uses it for the share text.
        setStartEndDate(campaign)

        // An empty prize list or a null first amount returns from the whole method. In that case
        // the cost, the convert button and the share listener are never set.
        campaign.prizes?.let {
            if (it.isEmpty()) {
                return
            }

            val prize = it[0]
            val amount = prize.amount ?: return
            val cost = "$amount ${getString(R.string.evterel_money)}"

            mBinding.textPrizeAmount.text = cost

            // Grey means the balance cannot cover the cost. For example, an amount of 500 with a
            // balance of 300 is grey, while 300 against 300 is accent coloured. The button stays
            // clickable either way.
            if (amount > balance) {
                mBinding.textPrizeAmount.setTextColor(
                    ContextCompat.getColor(
                        mBinding.textPrizeAmount.context,
                        R.color.light_gray
                    )
                )
            } else {
                mBinding.textPrizeAmount.setTextColor(
                    ContextCompat.getColor(
                        mBinding.textPrizeAmount.context,
                        R.color.colorAccent
                    )
                )
            }

            mBinding.buttonConvertToPrize.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_active)
            // A signed-in user with a campaign id gets a yes/no confirmation naming the cost and
            // prize. CampaignDetailConvertPrizeListener handles the answer, and the outcome
            // arrives through obsConvertToPrize. Anyone else gets the login snackbar.
            mBinding.buttonConvertToPrize.setOnClickListener {
                if (mGlobalVM.isUserAuthenticated() && campaign.id != null) {
                    val message = getString(R.string.qum_will_be_converted, cost, campaign.prizeText)
                    showYesNoPopup(
                        getString(R.string.warning), message, true,
                        PopupType.YES_NO,
                        CampaignDetailConvertPrizeListener(
                            this,
                            campaign
                        )
                    )
                } else {
                    snackLogin()
                }
            }

            // The share text is the channel and prize lines. The link is the deeplink base plus
            // "?id=" and the campaign id, shared along with the header image.
            mBinding.viewShareConvertPrize.setOnClickListener {
                removeCacheDirectory()
                val shareItems: String = "\uD83D\uDCCD " + campaign.channelText + "\n\uD83C\uDF81 " + campaign.prizeText
                val shareLink = getString(R.string.url_deeplink) + "?id=${campaign.id}"
                shareActionWithImageView(shareItems, null, shareLink, mBinding.image)
            }
        }
    }

    /**
     * Builds the offerwall prize list with fixed-height rows. The RecyclerView height is set by
     * hand to rows × row height, so it must be recomputed whenever the adapter's item count
     * changes.
     */
    private fun initPrizeRecyclerView(prizeList: List<RewardPrize>) {
        val height = getPx(70)

        // The layout's current title gets the total count appended. For example, 5 prizes give
        // "<title> (5)".
        mBinding.rwTitle?.text = "${mBinding.rwTitle.text} (${prizeList.size})"
        mBinding.rwTitle?.visibility = View.VISIBLE
        mBinding.rwOfferwallPrices?.visibility = View.VISIBLE

        val prizes = mutableListOf<RewardPrize>()
        var isCollapsed = true
        // Selection rules: a prize whose androidAppId matches the opened offerwall app is shown
        // alone. Otherwise, more than 3 prizes show the first 3 plus see-all, and 3 or fewer are
        // shown in full.
        val prize = if (!mVM.mOfferwallAppId.isNullOrEmpty()) {
            prizeList.firstOrNull { it.androidAppId == mVM.mOfferwallAppId }
        } else {
            null
        }
        if (prize != null) {
            prizes.add(prize)
        } else if (prizeList.size > 3) {
            prizes.addAll(prizeList.subList(0, 3))
            mBinding.seeAll?.visibility = View.VISIBLE
        } else {
            prizes.addAll(prizeList)
        }

        // With a single prize, or a matched one, the title is replaced by the singular prize
        // string and the count is dropped.
        if (prizeList.size == 1 || prize != null) {
            mBinding.rwTitle?.text = getString(R.string.prize)
        }

        // For example, on a screen where getPx(70) is 210 px, three rows need 630 px.
        val requiredHeight: Int = prizes.size * height

        val adapter = CampaignPrizeAdapter(R.layout.item_campaign_prize, prizes, object: CampaignRewardClickListener {
            // Tapping a prize opens its store URL in whatever app handles ACTION_VIEW. Prizes
            // without a store URL do nothing.
            override fun onCampaignRewardClicked(item: RewardPrize) {
                item.androidStoreUrl?.let { androidStoreUrl: String ->
                    val storeUrl = Intent(Intent.ACTION_VIEW, Uri.parse(androidStoreUrl))
                    startActivity(storeUrl)
                }
            }

        })

        // See-all is visible only in the more-than-3 branch, so subList(3, size) is never empty
        // here. With 5 prizes, expanding adds items 3 and 4 to make 5 rows, and collapsing
        // replaces the data with the first 3. isCollapsed lives in this closure, so each call to
        // this method starts collapsed.
        mBinding.seeAll?.setOnClickListener {
            if (isCollapsed) {
                adapter.addData(prizeList.subList(3, prizeList.size))
                mBinding.seeAll?.text = getString(R.string.close)
            } else {
                adapter.replaceData(prizeList.subList(0, 3))
                mBinding.seeAll?.text = getString(R.string.see_all_button)
            }

            mBinding.rwOfferwallPrices?.layoutParams?.height = adapter.data.size * height
            isCollapsed = !isCollapsed
        }

        mBinding.rwOfferwallPrices?.layoutParams?.height = requiredHeight
        mBinding.rwOfferwallPrices?.layoutManager = LinearLayoutManager(MyApp.context())
        mBinding.rwOfferwallPrices?.adapter = adapter

    }

    /**
     * Fills the screen for the CAMPAIGN_ID type and wires the main action button by campaign type.
     * It runs when the campaign arrives and again after the user signs in, so every branch sets
     * visibility and listeners again rather than relying on earlier state.
     */
    private fun initCampaignUI(campaign: CampaignItem) {
        // Offerwall campaigns with at least one prize get the prize list. An empty or null list
        // shows nothing.
        if (campaign.type == CampaignType.OFFERWALL.type) {
            campaign.prizes?.let {
                if (it.isNotEmpty()) {
                    initPrizeRecyclerView(it)
                }
            }
        }

        // The notice consent row needs both a notice and a signed-in user. In every other case the
        // container is hidden.
        if (campaign.notice != null && mGlobalVM.isUserAuthenticated()) {
            // The user has already granted this customer when its id appears in customerGrants.
            // Granted users never see the row, so its checkbox only ever starts unchecked.
            val isLocked = mGlobalVM.appUser.customerGrants?.contains(campaign.customerId) ?: false

            if (!isLocked) {
                mBinding.checkboxNotice?.isChecked = isLocked
                mBinding.containerNotice?.visibility = View.VISIBLE
            } else {
                mBinding.checkboxNotice?.visibility = View.GONE
                mBinding.containerNotice?.visibility = View.GONE
            }

            val notice = campaign.notice
            mBinding.textNotice?.text = notice.text ?: ""
            if (!notice.link.isNullOrEmpty()) {
                mBinding.textNotice?.setOnClickListener {
                    openInInternalBrowser(notice.link, true)
                }
            }

            // Each user toggle asks the server to grant (1) or revoke (0) consent.
            // obsGrantCustomer applies the result.
            mBinding.checkboxNotice?.setOnCheckedChangeListener { _, isChecked ->
                if (mBinding.checkboxNotice?.tag == "locked") {
                    return@setOnCheckedChangeListener
                }

                if (mGlobalVM.isUserAuthenticated()) {
                    if (!campaign.customerId.isNullOrEmpty()) {
                        showProgressDialog()
                        mVM.grantCustomer(mGlobalVM.token!!, campaign.customerId, if (isChecked) 1 else 0)
                    }
                } else {
                    snackLogin()
                }
            }
        } else {
            mBinding.containerNotice?.visibility = View.GONE
        }

        mBinding.viewPromocodeInput.visibility = View.VISIBLE
        // When the promo field loses focus, the keyboard is hidden.
        mBinding.viewPromocodeInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }

        mBinding.viewCalendarIcon.visibility = View.VISIBLE
        mBinding.viewPromocodeLabel.text = campaign.promotionText
        mBinding.viewCampaignConditions.text = getString(R.string.campaign_conditions)
        mBinding.buttonAction.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_active)
        mBinding.bottomLine.visibility = View.VISIBLE
        mBinding.viewLocationIcon.visibility = View.VISIBLE
        mBinding.toolbarShare.visibility = View.VISIBLE

        // Promotion campaigns send the typed code. An empty code shows an error, and a missing
        // login shows the login snackbar. A request goes out only with a token and a campaign id,
        // and obsApplyPromotionCode reports the result.
        if (campaign.type == CampaignType.PROMOTION.type) {
            mBinding.containerProducts.visibility = View.GONE
            mBinding.buttonAction.text = campaign.promotionButtonText
            mBinding.containerPromoCode.visibility = View.VISIBLE

            mBinding.buttonAction.setOnClickListener {
                val code = mBinding.viewPromocodeInput.text.toString()
                if (code.isNotEmpty()) {
                    if (!mGlobalVM.isUserAuthenticated()) {
                        snackLogin()
                    } else {
                        if (!mGlobalVM.token.isNullOrEmpty() && campaign.id != null) {
                            showProgressDialog()
                            mVM.applyPromotionCode(mGlobalVM.token!!, campaign.id, code)
                        }
                    }
                } else {
                    snackError(getString(R.string.empty_promotion_code_error))
                }
            }
        } else if (campaign.type == CampaignType.VIDEO.type) {
            // Video campaigns hide the code, location, products and camera views. The button asks
            // the activity to play a rewarded video for this campaign id, for signed-in users
            // only.
            mBinding.buttonAction.text = getString(R.string.watch_and_win)
            mBinding.buttonAction.visibility = View.VISIBLE
            mBinding.containerPromoCode.visibility = View.VISIBLE
            mBinding.containerProducts.visibility = View.GONE
            mBinding.containerPromocodeText.visibility = View.GONE
            mBinding.containerLocation.visibility = View.GONE
            mBinding.menuCamera.visibility = View.GONE
            mBinding.buttonAction.setOnClickListener {
                if (mGlobalVM.isUserAuthenticated()) {
                    mActivity?.showRewarded(campaign.id)
                } else {
                    snackLogin()
                }
            }
        } else if (campaign.type == CampaignType.CLICK_WIN.type) {
            // Click-and-win has two setups. Without a token the button just opens the login
            // screen. With a token and a campaign id it sends the request.
            mBinding.containerProducts.visibility = View.GONE
            if (mGlobalVM.token == null) {
                val clickAndWinBtnText = if (campaign.clickWinButtonText.isNullOrEmpty()) {
                    getString(R.string.click_and_win)
                } else {
                    campaign.clickWinButtonText
                }
                mBinding.buttonAction.text = clickAndWinBtnText
                mBinding.buttonAction.visibility = View.VISIBLE
                mBinding.containerPromoCode.visibility = View.VISIBLE
                mBinding.containerPromocodeText.visibility = View.GONE

                mBinding.buttonAction.setOnClickListener {
                    mActivity?.pushFragment(LoginFragment.newInstance(Bundle()), mPushSlideRightAnimation)
                }
            } else if (mGlobalVM.token != null && campaign.id != null) {
                if (mBinding.buttonAction != null) {
                    val clickAndWinBtnText = if (campaign.clickWinButtonText.isNullOrEmpty()) {
                        getString(R.string.click_and_win)
                    } else {
                        campaign.clickWinButtonText
                    }
                    mBinding.buttonAction.text = clickAndWinBtnText
                    mBinding.containerProducts.visibility = View.GONE
                    mBinding.buttonAction.visibility = View.VISIBLE
                    mBinding.containerPromoCode.visibility = View.VISIBLE
                    mBinding.containerPromocodeText.visibility = View.GONE

                    // The button disables itself and shows the inactive background until
                    // obsClikWinResponse restores it, which blocks repeated submits while a
                    // request is pending.
                    mBinding.buttonAction.setOnClickListener {
                        mBinding.buttonAction.isEnabled = false
                        mBinding.buttonAction.isClickable = false

                        mBinding.buttonAction.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_inactive)

                        showProgressDialog()
                        try {
                            // The advertorial link is stored before the request, so the response
                            // observer can open it after the result arrives.
                            if (campaign.advertorialLink != null) {
                                mAdvertorialLink = campaign.advertorialLink
                            }
                            mVM.fetchClickAndWin(mGlobalVM.token!!, campaign.id)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        } else {
            // Every other type shows the products container and hides the promo code.
            mBinding.containerProducts.visibility = View.VISIBLE
            mBinding.menuCamera.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.menu_photo_bg)
            mBinding.containerPromoCode.visibility = View.GONE
            // Brand cooperation campaigns hide the camera button. Other types open the camera type
            // dialog with the campaign id and a vertical flag.
            if (campaign.type == CampaignType.BRAND_COOPERATION.type) {
                mBinding.menuCamera.visibility = View.GONE
            } else {
                mBinding.menuCamera.visibility = View.VISIBLE
                mBinding.menuCamera.setOnClickListener {
                    val args = Bundle()
                    args.putString(CAMPAIGN_ID, campaign.id)
                    args.putBoolean("isVertical", true)
                    // The campaign id is also stored on the global view model, so it is available
                    // beyond this args bundle.
                    mGlobalVM.campaignIdForCamera = campaign.id.toString()
                    CameraTypeDialog.newInstance(args, CampaignDetailCameraTypeListener(this, args)).show(childFragmentManager, "")
                }
            }
        }

        // Hide last days text when it is disabled or empty
        val lastDays = getTimeAsFormatted(campaign.endDate, DATE_TYPE.LAST_2_DAYS)
        mBinding.viewLastDays.visibility = if (campaign.isLastDayTextActive != 0) View.VISIBLE else View.GONE
        if (lastDays.isEmpty()) {
            mBinding.viewLastDays.visibility = View.GONE
        }

        bindImageFromUrl(mBinding.image, campaign.image, object : GlideImageListener {
            override fun onGlideImageReady(bitmap: Bitmap?) {
                mBinding.filter?.visibility = View.VISIBLE
            }

            override fun onGlideImageFail(message: String) {}
        })

        // See-all starts hidden and appears 500 ms after the short description reports it loaded.
        // Clicking it loads the full description with the loading icon showing, and
        // CampaignDetailWebViewListener receives the completion.
        if (!campaign.shortDescription.isNullOrEmpty()) {
            mBinding.llSeeAll.visibility = View.GONE
            htmlText(mBinding.viewDetailText, campaign.shortDescription, 120, getPx(30),
                true, object : WebViewListener {
                    override fun onLoaded() {
                        // S: To load See All button after 500 ms.
                        Handler().postDelayed({
                            mBinding.llSeeAll.visibility = View.VISIBLE
                            // show see all - load full details
                            mBinding.llSeeAll.setOnClickListener {
                                mBinding.llSeeAll.visibility = View.GONE
                                mBinding.llSeeAll.setOnClickListener(null)

                                mBinding.loadingIcon.visibility = View.VISIBLE
                                this@CampaignDetailFragment.htmlText(mBinding.viewDetailText, campaign.description,
                                    120, getPx(30), true,
                                    CampaignDetailWebViewListener(this@CampaignDetailFragment))
                            }
                        }, 500)
                        // E: To load See All button after 500 ms.
                    }
                })
        } else {
            // Without a short description the full text is loaded at once, and see-all stays
            // hidden with no listener.
            htmlText(mBinding.viewDetailText, campaign.description, 120, getPx(30), true)
            mBinding.llSeeAll.visibility = View.GONE
            mBinding.llSeeAll.setOnClickListener(null)
        }

        mBinding.viewLocation.text = campaign.channelText
        mBinding.viewLastDays.text = lastDays
        mBinding.viewDetailTitle.text = campaign.prizeText

        // The returned date range is kept for the share text below.
        val dates = setStartEndDate(campaign)

        // The share text holds the channel, prize and date range lines. The link is the deeplink
        // base with "?id=" and the campaign id.
        mBinding.viewShareIcon.setOnClickListener {
            removeCacheDirectory()
            val shareItems: String = "\uD83D\uDCCD " + campaign.channelText + "\n\uD83C\uDF81 " + campaign.prizeText +
                "\n\uD83D\uDCC6 " + dates
            val shareLink = getString(R.string.url_deeplink) + "?id=${campaign.id}"
            shareActionWithImageView(shareItems, null, shareLink, mBinding.image)
        }

        // These two run on every call of initCampaignUI, so their listeners are replaced each time
        // rather than stacked.
        initSeeLocationsContainer(campaign)
        initSeeProductsContainer()
    }

    /**
     * Styles the see-products button with a cart icon and bounds taken from the drawable's
     * intrinsic size. setCompoundDrawables uses those bounds as given.
     */
    private fun initSeeProductsContainer() {
        mBinding.seeProductsButton.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.see_locations)
        val locationDrawable = AppCompatResources.getDrawable(MyApp.context(), R.drawable.shopping_cart)!!
        locationDrawable.setBounds(0, 0, locationDrawable.intrinsicWidth, locationDrawable.intrinsicHeight)
        mBinding.seeProductsButton.setCompoundDrawables(locationDrawable, null, null, null)
        mBinding.seeProductsButton?.setOnClickListener {
            // This click path runs only after initCampaignUI, which happens after mCampaignItem is
            // assigned. If the server returns no products, the cache stays empty and the next
            // click fetches again.
            if (mProducts.size == 0) {
                showProgressDialog()
                mVM.fetchProducts(mCampaignItem.id!!)
            } else {
                DialogUtil.productsDialog(childFragmentManager, mProducts)
            }
        }
    }

    /**
     * Shows the see-locations container only when the campaign has stores. Otherwise its
     * visibility is left as the layout sets it.
     */
    private fun initSeeLocationsContainer(campaign: CampaignItem) {
        if (!campaign.stores.isNullOrEmpty()) {
            val locationsList = campaign.stores

            mBinding.seeLocationsContainer.visibility = View.VISIBLE
            mBinding.seeLocationsButton.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.see_locations)
            val locationDrawable = AppCompatResources.getDrawable(MyApp.context(), R.drawable.location_icon_white)!!
            locationDrawable.setBounds(0, 0, locationDrawable.intrinsicWidth, locationDrawable.intrinsicHeight)
            mBinding.seeLocationsButton.setCompoundDrawables(locationDrawable, null, null, null)
            mBinding.seeLocationsContainer?.setOnClickListener {
                locationsList?.let { stores ->
                    if (stores.isNotEmpty()) {
                        val args = Bundle()
                        // Several stores open a chooser dialog handled by
                        // CampaignDetailSeeLocationsListener. A single store goes straight to the
                        // map.
                        if (stores.size > 1) {
                            showLocationListDialog(stores, CampaignDetailSeeLocationsListener(this, args, campaign), mActivity!!)
                        } else {
                            // The map is opened with exactly this one store, under the
                            // LIMITED_STORES_KEY argument.
                            mActivity?.requestLocationPermisssion()
                            args.putParcelableArrayList("LIMITED_STORES_KEY", campaign.stores)
                            mActivity?.pushFragment(MapFragment.newInstance(args), mPushSlideBottomAnimation)
                        }
                    }
                }

            }
        }
    }

    /**
     * Fills the screen for the REWARD_ID type from the first reward only. It sets the coupon
     * display (text, barcode or QR), the used checkbox and the share action.
     */
    private fun initRewardUI(rewardItem: BrandRewardItem) {
        mBinding.viewCalendarIcon.visibility = View.VISIBLE
        mBinding.containerProducts.visibility = View.GONE
        mBinding.viewCouponCode.visibility = View.VISIBLE
        mBinding.viewPromocodeLabel.text = getString(R.string.coupon_code)
        mBinding.viewCampaignConditions.text = getString(R.string.prize_usage_conditions)
        mBinding.buttonAction.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_active)
        mBinding.buttonAction.text = getString(R.string.copy_code)
        mBinding.toolbarShare.visibility = View.VISIBLE

        // Only the first reward is shown. A null or empty rewards list skips the whole block.
        rewardItem.rewards?.firstOrNull()?.let { reward ->
            htmlText(mBinding.viewDetailText, reward.prize?.description ?: "", 120, getPx(30), true)

            // The header image comes from the reward's campaign. A null campaign passes a null URL
            // to the loader.
            bindImageFromUrl(mBinding.image, reward.campaign?.image, object : GlideImageListener {
                override fun onGlideImageReady(bitmap: Bitmap?) {
                    mBinding.filter?.visibility = View.VISIBLE
                }

                override fun onGlideImageFail(message: String) {}
            })

            // For coupons the checkbox label reads "used". For other reward types it reads "reward
            // taken".
            mBinding.checkboxIsUsed.visibility = View.VISIBLE
            mBinding.viewLocation.text = getString(if (reward.type == RewardType.COUPON.type) {
                R.string.used
            } else {
                R.string.reward_taken
            })
            // The initial state is set before the listener is attached, so this assignment sends
            // no mark request. Only an isUsed value of exactly 1 counts as used.
            mBinding.checkboxIsUsed.isChecked = reward.isUsed != null && reward.isUsed == 1
            mBinding.checkboxIsUsed.setOnCheckedChangeListener { _, isChecked ->
                if (mBinding.checkboxIsUsed.tag != "locked") {
                    // Toggling sends the new used state through the activity-scoped view model.
                    // obsMarkItem reverts the box if the request fails.
                    val markItem = MarkItem(reward.id, reward.type, if (isChecked) 1 else 0)
                    showProgressDialog()
                    mGlobalVM.token?.let { mVMEvterel.markItem(it, markItem) }
                }
            }

            val headerName = reward.prize?.headerName ?: ""
            val name = reward.prize?.name ?: ""

            // The slash appears only when both parts are non-empty. For example, "Brand" and
            // "Gift" give "Brand / Gift", "" and "Gift" give " Gift", and "Brand" and "" give
            // "Brand ".
            val title = (if (headerName.isEmpty() || name.isEmpty()) {
                "$headerName "
            } else {
                "$headerName / "
            }) + name

            mBinding.viewDetailTitle.text = title
            // The code area is shown for coupon rewards only.
            mBinding.containerPromoCode.visibility = if (reward.type == RewardType.COUPON.type) View.VISIBLE else View.GONE

            // S: Show coupon card if have it
            reward.coupon?.let { coupon ->
                val date = getTimeAsFormatted(coupon.expiresAt, DATE_TYPE.DD_MMMM, true).split(" ")
                // The expiry day loses one leading zero, so "05" becomes "5". The formatted value
                // must contain a space, otherwise date[1] is out of range.
                val day = (if (date[0].startsWith("0")) date[0].substring(1) else date[0])
                val month = date[1]
                // The year is the third dot-separated part of the dd.MM.yyyy form. Fewer than
                // three parts leave it empty.
                val year = getTimeAsFormatted(coupon.expiresAt, DATE_TYPE.DD_MM_YYYY, true).split(".").let {
                    if (it.size > 2) {
                        it[2]
                    } else {
                        ""
                    }
                }
                val validTo = getString(R.string.valid_through)

                mBinding.viewDate.text = "$day $month $year $validTo"

                // When the coupon needs an identity number, the code is hidden and an explanation
                // shown. The button then clears the navigation stack and opens the profile tab.
                if (coupon.tcIdentityNeeded != null && coupon.tcIdentityNeeded == 1) {
                    mBinding.viewPromocodeLabel.visibility = View.GONE
                    mBinding.viewPromocodeInput.visibility = View.GONE
                    mBinding.viewCouponCode.maxLines = 2
                    mBinding.viewCouponCode.text = getString(R.string.coupon_code_tc_error)
                    mBinding.buttonAction.text = getString(R.string.foreground_notification_register_registered)
                    mBinding.buttonAction.setOnClickListener {
                        mActivity?.fragNavController?.clearStack()
                        mActivity?.selectTab(BottomMenuView.TAB_PROFILE)
                    }
                } else {
                    // Text coupons show the code, and the button copies it to the clipboard. An
                    // empty or null code gives an error snackbar instead.
                    if (coupon.presentationType == CouponPresentationType.TEXT.type) {
                        mBinding.viewCouponCode.text = coupon.code
                        mBinding.buttonAction.setOnClickListener {
                            if (!coupon.code.isNullOrEmpty()) {
                                MyApp.context().copyTextToClipboard(coupon.code)
                                snackSuccess(getString(R.string.code_copied))
                            } else {
                                snackError(getString(R.string.unknown_error))
                            }
                        }
                    } else if (coupon.presentationType == CouponPresentationType.BARCODE.type && coupon.code != null) {
                        // An empty barcode detail returns from initRewardUI itself, not just from
                        // this block. The share listener further down is then never set.
                        val detail = coupon.presentationTypeDetail
                        if (detail.isNullOrEmpty()) {
                            return
                        }
                        mBinding.containerPromocodeText.visibility = View.GONE

                        // The barcode is drawn into the small image using the detail as its
                        // format. On success the button opens an enlarged dialog, and on failure
                        // the error message replaces the code text.
                        context?.let { ctx ->
                            ctx.generateBarcode(coupon.code, detail, mBinding.barcodeImageSmall, object : GlideImageListener {
                                override fun onGlideImageReady(bitmap: Bitmap?) {
                                    mBinding.barcodeImageSmall?.visibility = View.VISIBLE
                                    mBinding.buttonAction?.text = getString(R.string.enlarge_barcode)
                                    mBinding.buttonAction?.setOnClickListener {
                                        mActivity?.showBarcodeDialog(coupon.code, detail)
                                    }
                                }

                                override fun onGlideImageFail(message: String) {
                                    mBinding.containerPromocodeText?.visibility = View.VISIBLE
                                    mBinding.viewPromocodeLabel?.visibility = View.GONE
                                    mBinding.viewCouponCode?.isAllCaps = true
                                    mBinding.viewCouponCode?.text = message
                                    mBinding.buttonAction?.text = getString(R.string.warning)
                                }
                            })
                        }
                    } else if (coupon.presentationType == CouponPresentationType.QRCODE.type && coupon.code != null) {
                        // QR codes pass the QRCODE type as the format and otherwise behave like
                        // the barcode branch.
                        mBinding.containerPromocodeText.visibility = View.GONE

                        context?.let { ctx ->
                            ctx.generateBarcode(coupon.code, CouponPresentationType.QRCODE.type, mBinding.barcodeImageSmall, object : GlideImageListener {
                                override fun onGlideImageReady(bitmap: Bitmap?) {
                                    mBinding.barcodeImageSmall?.visibility = View.VISIBLE
                                    mBinding.buttonAction?.text = getString(R.string.enlarge_qrcode)
                                    mBinding.buttonAction?.setOnClickListener {
                                        mActivity?.showBarcodeDialog(coupon.code, CouponPresentationType.QRCODE.type)
                                    }
                                }

                                override fun onGlideImageFail(message: String) {
                                    mBinding.containerPromocodeText?.visibility = View.VISIBLE
                                    mBinding.viewPromocodeLabel?.visibility = View.GONE
                                    mBinding.viewCouponCode?.isAllCaps = true
                                    mBinding.viewCouponCode?.text = message
                                    mBinding.buttonAction?.text = getString(R.string.warning)
                                }
                            })
                        }
                    }
                }
            } ?: run {
                // If no coupon, show indefinite string
                mBinding.viewDate.text = getString(R.string.indefinite)
            }

            // The share text is the title plus, for coupon rewards with a coupon, the promotion
            // code line.
            mBinding.viewShareIcon.setOnClickListener {
                removeCacheDirectory()

                val promotionCode = getString(R.string.promotion_code)
                var promoText = ""
                // Get promotion code if it is a coupon and exists
                reward.coupon?.let { coupon ->
                    if (reward.type == RewardType.COUPON.type) {
                        promoText = "\n\uD83D\uDCB3 " + promotionCode + ": " + coupon.code
                    }
                }

                var shareItems = "\n\uD83C\uDF81" + title
                shareItems += promoText

                // Without a campaign id the reward is shared with no link.
                val shareLink = if (reward.campaign?.id != null) {
                    getString(R.string.url_deeplink) + "?id=${reward.campaign.id}"
                } else {
                    null
                }
                shareActionWithImageView(shareItems, null, shareLink, mBinding.image)
            }
        }
    }

    /**
     * Writes the campaign's date range into viewDate and returns the same text. Both formatted
     * dates must contain a space. Within one month, days "03" and "18" of month X give "3 - 18 X".
     * Across months, "28 X" and "04 Y" give "28 X - 4 Y".
     */
    private fun setStartEndDate(campaign: CampaignItem): String {
        val startDate = getTimeAsFormatted(campaign.startDate, DATE_TYPE.DD_MMMM, true).split(" ")
        val endDate = getTimeAsFormatted(campaign.endDate, DATE_TYPE.DD_MMMM, true).split(" ")

        // Only one leading zero is removed from each day.
        val startDay = if (startDate[0].startsWith("0")) startDate[0].substring(1) else startDate[0]
        val endDay = if (endDate[0].startsWith("0")) endDate[0].substring(1) else endDate[0]

        val startMonth = startDate[1]
        val endMonth = endDate[1]

        // Months are compared as formatted text, so the same month name in different years also
        // counts as one month.
        if (startDate[1] == endDate[1]) {
            mBinding.viewDate.text = "$startDay - $endDay $startMonth"
        } else {
            mBinding.viewDate.text = "$startDay $startMonth - $endDay $endMonth"
        }

        return mBinding.viewDate.text.toString()
    }

    private fun addObservers() {
        // View models are created here, before any observer or fetch uses them. mVMEvterel belongs
        // to the activity, so mark-item results are shared with other screens.
        mVM = ViewModelProvider(this).get(CampaignDetailVM::class.java)
        mVMEvterel = ViewModelProvider(requireActivity()).get(MyEvterelFragmentVM::class.java)

        // After a sign-in that yields a user id, the campaign UI is rebuilt so that notice,
        // click-and-win and promo buttons reflect the logged-in state. Nothing happens before the
        // campaign has loaded.
        mGlobalVM.obsUserAuthStatusChange.observe(viewLifecycleOwner) {
            if (mGlobalVM.isUserAuthenticated() && !mGlobalVM.appUser.applicationUserId.isNullOrEmpty()) {
                if (::mCampaignItem.isInitialized) {
                    initCampaignUI(mCampaignItem)
                }
            }
        }

        // Results from the products button land here. A product list replaces the cache and opens
        // the dialog.
        mVM.obsProductDetail.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            it.successObj?.let { pr ->
                pr.products?.let { list ->
                    mProducts = list
                    DialogUtil.productsDialog(childFragmentManager, mProducts)
                }
            }
            // Called with the result's error on every emission, success included.
            snackError(it.error)
        }

        // Campaign results serve both the CAMPAIGN_ID and CONVERT_PRIZE_ID types. A
        // "campaign_seen" analytics event is logged with the asset id and the name before the UI
        // is built.
        mVM.obsCampaignDetail.observe(viewLifecycleOwner) {
            mBinding.loadingIcon.visibility = View.GONE
            val item = it.successObj
            if (item != null) {
                // S: Firebase event tracking
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, mVM.mAssetId!!)
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.name)
                AnalyticManager.mFirebaseAnalytics.logEvent("campaign_seen", bundle)
                // E: Firebase event tracking

                val miniGame = item.miniGame

                if (miniGame != null) {
                    // A per-game flag stored in Hawk under the mini game id decides whether the
                    // intro dialog appears. It defaults to true, and the dialog checkbox stores
                    // false when checked and true when unchecked.
                    val isShowDialog = Hawk.get(miniGame.id, true)
                    mBinding.imageOpenRecycleGame.visibility = View.VISIBLE
                    mBinding.imageOpenRecycleGame.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putParcelable("campaignItem", item)
                        mActivity?.pushFragment(RecycleGameFragment.newInstance(bundle), null, null)
                    }

                    if (isShowDialog) {
                        val builder: AlertDialog.Builder
                        val myDialog: AlertDialog
                        // The dialog view is inflated with no parent. It is detached from any
                        // parent before the builder uses it.
                        val dialogView =
                            layoutInflater.inflate(R.layout.dialog_recycle_game_question, null)
                        builder = AlertDialog.Builder(context).setView(dialogView)
                        if (dialogView.parent != null) {
                            val viewgroup = dialogView.parent as ViewGroup
                            viewgroup.removeView(dialogView)
                        }

                        bindImageFromUrl(dialogView.findViewById<ImageView>(R.id.ivLogo), miniGame.logo)

                        dialogView.findViewById<CheckBox>(R.id.showCheckBox)
                            .setOnCheckedChangeListener { _, isChecked ->
                                if (isChecked)
                                    Hawk.put(miniGame.id, false)
                                else
                                    Hawk.put(miniGame.id, true)
                            }

                        myDialog = builder.create()
                        myDialog.show()
                        // Starting the game opens the recycle game screen with this campaign and
                        // closes the dialog.
                        dialogView.findViewById<Button>(R.id.startGameBtn).setOnClickListener {
                            val bundle = Bundle()
                            bundle.putParcelable("campaignItem", item)
                            mActivity?.pushFragment(
                                RecycleGameFragment.newInstance(bundle),
                                null,
                                null
                            )
                            myDialog.dismiss()
                        }
                    }


                } else {
                    mBinding.imageOpenRecycleGame.visibility = View.GONE
                }

                // mCampaignItem is stored before initCampaignUI, because the products button and
                // the auth observer read it later. Other types do not store it.
                if (mVM.mType == CAMPAIGN_ID) {
                    mCampaignItem = item
                    initCampaignUI(item)
                } else if (mVM.mType == CONVERT_PRIZE_ID) {
                    // A missing balance counts as 0, so every prize with a positive amount shows
                    // as unaffordable.
                    val balance = mGlobalVM.appUser.balance ?: 0
                    initConvertPrizeUI(item, balance)
                }
            }
            snackError(it.error)
        }

        // Click-and-win results arrive here. The button is re-enabled whether the request
        // succeeded or failed.
        mVM.obsClikWinResponse.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            if (it.successObj != null) {
                snackSuccess(getString(R.string.request_info_title))
            }
            mBinding.buttonAction.isEnabled = true
            mBinding.buttonAction.isClickable = true
            mBinding.buttonAction.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_active)
            mBinding.loadingIcon.visibility = View.GONE
            // If the campaign had an advertorial link, it opens about 1 second later on a
            // scheduled executor thread, with an "advetorial_open" analytics event logged first.
            // An analytics failure is caught and does not stop the browser from opening.
            if (mAdvertorialLink.isNotEmpty()) {
                try {
                    val externalBrowser = Intent(Intent.ACTION_VIEW)
                    externalBrowser.data = Uri.parse(mAdvertorialLink)

                    val executor = Executors.newScheduledThreadPool(1)
                    executor.schedule({
                        try {
                            val bundle = Bundle()
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, mVM.mAssetId!!)
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, mVM.obsCampaignDetail.value?.successObj?.name)
                            AnalyticManager.mFirebaseAnalytics.logEvent("advetorial_open", bundle)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        startActivity(externalBrowser)
                    }, 1, TimeUnit.SECONDS)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Cleared right after scheduling. The scheduled task already holds its own intent.
            mAdvertorialLink = ""
            snackError(it.error)
        }

        // Reward results build the reward UI. The loading icon is hidden whatever the outcome.
        mVM.obsRewardDetail.observe(viewLifecycleOwner) {
            mBinding.loadingIcon.visibility = View.GONE
            if (it.successObj != null) {
                initRewardUI(it.successObj)
            }
            snackError(it.error)
        }

        mVM.obsApplyPromotionCode.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            if (it.successObj != null) {
                snackSuccess(getString(R.string.coupon_used))
            }

            snackError(it.error)
        }

        // On failure the progress dialog is dismissed here. On success the member is fetched
        // again, and the obsBalanceChange observer dismisses the dialog and redraws with the new
        // balance.
        mVM.obsConvertToPrize.observe(viewLifecycleOwner) {
            if (it.error != null) {
                dismissProgressDialog()
                snackError(it.error)
            } else if (it.successObj != null) {
                mGlobalVM.fetchMember(mVM.obsFetchMember)
                snackSuccess(getString(R.string.converted_prize))
            }
        }

        // Applies a consent grant or revoke to the checkbox and to the locally stored user's
        // customerGrants, so that a later initCampaignUI sees the current state.
        mVM.obsGrantCustomer.observe(viewLifecycleOwner) {
            dismissProgressDialog()

            if (it.successObj != null) {
                var customerList: ArrayList<String>? = mGlobalVM.appUser.customerGrants

                // Once granted, the checkbox is disabled and loses its listener, so consent cannot
                // be toggled again from this screen. The id is added only if not already present.
                if (it.successObj.operation == CustomerGrant.GRANTED.type) {
                    mBinding.checkboxNotice?.setOnCheckedChangeListener(null)
                    mBinding.checkboxNotice?.isEnabled = false
                    mBinding.checkboxNotice?.tag = "locked"
                    mBinding.checkboxNotice?.isChecked = true
                    mBinding.checkboxNotice?.tag = null

                    if (customerList == null) {
                        customerList = arrayListOf()
                    }
                    if (!customerList.contains(it.successObj.id)) {
                        customerList.add(it.successObj.id)
                    }
                } else {
                    // On revoke the box is unchecked under the lock tag, and every matching id is
                    // removed from the list.
                    mBinding.checkboxNotice?.tag = "locked"
                    mBinding.checkboxNotice?.isChecked = false
                    mBinding.checkboxNotice?.tag = null

                    if (customerList != null) {
                        val iterator = customerList.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            if (element == it.successObj.id) {
                                iterator.remove()
                            }
                        }
                    }

                }

                // The user is copied with the updated list and saved through the global view
                // model.
                val user = mGlobalVM.appUser.copy(customerGrants = customerList)
                mGlobalVM.updateLocalAppUser(user)
            }

            // On error the box is flipped back under the lock tag, so the user sees the state
            // before the tap and no new request goes out.
            if (it.error != null) {
                mBinding.checkboxNotice?.tag = "locked"
                mBinding.checkboxNotice?.isChecked = !(mBinding.checkboxNotice?.isChecked ?: false)
                mBinding.checkboxNotice?.tag = null
                snackError(it.error)
            }
        }

        // The same activity-scoped result also reaches this screen. On error the used checkbox is
        // flipped back without sending another mark.
        mVMEvterel.obsMarkItem.observe(viewLifecycleOwner) {
            dismissProgressDialog()

            if (it.error != null) {
                mBinding.checkboxIsUsed.tag = "locked"
                mBinding.checkboxIsUsed.isChecked = !mBinding.checkboxIsUsed.isChecked
                mBinding.checkboxIsUsed.tag = null
            } else {
                mBinding.checkboxIsUsed.tag = null
            }
        }

        // A balance change redraws the convert-prize UI with the new balance, but only for the
        // CONVERT_PRIZE_ID type, with a loaded campaign and a non-null balance.
        mGlobalVM.obsBalanceChange.observe(viewLifecycleOwner) { userBalance ->
            dismissProgressDialog()
            val campaignDetails = mVM.obsCampaignDetail.value?.successObj

            if (mVM.mType == CONVERT_PRIZE_ID && campaignDetails != null && userBalance != null) {
                initConvertPrizeUI(campaignDetails, userBalance)
            }
        }
    }

    /**
     * Argument keys. TYPE holds one of the three id key names, and the id is stored under that
     * name.
     */
    companion object {
        const val CAMPAIGN_ID = "CAMPAIGN_ID"
        const val OFFERWALL_APP_ID = "OFFERWALL_APP_ID"
        const val REWARD_ID = "REWARD_ID"
        const val CONVERT_PRIZE_ID = "CONVERT_PRIZE_ID"
        const val TYPE = "TYPE"

        fun newInstance(args: Bundle): CampaignDetailFragment =
            CampaignDetailFragment().apply {
                arguments = args
            }
    }
}
