/*
 * Hosts the app's single-activity shell: a FragNavController with four root tabs driven by a
 * BottomMenuView, plus the startup chain, deep links, push notifications, permissions, ads,
 * surveys and QR scanning that feed screens into it. Startup runs from onCreate through
 * prinerelInit and then either the first-launch branch or setApp, which fetches the edition when
 * needed and then fetchConfig. Only the config callback, or finishApp after a failed request,
 * builds navigation, wires the tab listener and starts advertising-id and Netmera setup, so
 * fragNavController is null until then. State is shared through the GlobalVM view model, whose
 * LiveData fields carry permission results, picked images and tab events, and through Hawk keys
 * that keep flags and counters across launches. Notifications and links all converge on
 * forwardNotif, openCampaignDetail and pushFragment, the routes into the fragment stack.
 */
package com.evterel.core

import prinerel.sdk.PrineRelInterstitial
import prinerel.sdk.base.PrineRel
import prinerel.sdk.base.PrineRelAnalyticsManager
import prinerel.sdk.base.PrineRelConfiguration
import prinerel.sdk.base.PrineRelPreferences
import prinerel.sdk.listener.PrineRelAdListener
import prinerel.sdk.listener.PrineRelInitListener
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.adjust.sdk.Adjust
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.dormedor.surveeysdk.core.Surveey
import com.dormedor.surveeysdk.core.SurveeyError
import com.dormedor.surveeysdk.core.SurveeyListener
import com.dormedor.surveeysdk.ui.SurveeyDialog
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavLogger
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy
import com.netmera.Netmera
import com.netmera.NetmeraUser
import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.camera.CameraFragment
import com.evterel.camera.CameraTutorialFragment
import com.evterel.camera.QRCodeActivity
import com.evterel.campaign.CampaignDetailFragment
import com.evterel.campaign.CampaignFragment
import com.evterel.campaign.ConvertPrizeFragment
import com.evterel.campaign.SelectPrizeFragment
import com.evterel.catalog.CatalogDetailsFragment
import com.evterel.catalog.CatalogsFragment
import com.evterel.gift_box.GiftboxFragment
import com.evterel.leaderboard.LeaderboardFragment
import com.evterel.login.LoginProcess
import com.evterel.map.MapFragment
import com.evterel.model.AppUser
import com.evterel.model.CameraItemType
import com.evterel.model.CheckEngagementResponse
import com.evterel.model.ConfigResponse
import com.evterel.model.CouponPresentationType
import com.evterel.model.DocAgreementItem
import com.evterel.model.Edition
import com.evterel.model.IdUpdateWaiting
import com.evterel.model.NotificationAction
import com.evterel.model.NotificationItem
import com.evterel.model.PopupType
import com.evterel.model.SipayReadQrCode
import com.evterel.network.ApiQP
import com.evterel.network.ApiQPInterface
import com.evterel.notification.NetmeraPushReceiver
import com.evterel.notification.NotificationsFragment
import com.evterel.notification.ReceiptDetailFragment
import com.evterel.profile.ProfileDetailFragment
import com.evterel.profile.ProfileFragment
import com.evterel.profile.ShareFragment
import com.evterel.puzzle.PuzzleFragment
import com.evterel.qumparam.MyEvterelFragment
import com.evterel.spin.SpinFragment
import com.evterel.util.AdjustIDChangedListener
import com.evterel.util.AdvertisingIDListener
import com.evterel.util.AnalyticManager
import com.evterel.util.BottomMenuView
import com.evterel.util.DialogListener
import com.evterel.util.Event
import com.evterel.util.FileUtils
import com.evterel.util.GlideImageListener
import com.evterel.util.GoogleIDFATask
import com.evterel.util.HuaweiIDFATask
import com.evterel.util.LocaleHelper
import com.evterel.util.NotificationReceivedListener
import com.evterel.util.OfferwallTracker
import com.evterel.util.ServiceUtils
import com.evterel.util.Utility
import com.evterel.util.convertToDate
import com.evterel.util.generateBarcode
import com.evterel.util.getPx
import com.evterel.util.hideKeyboard
import com.evterel.util.isHuaweiBuild
import com.evterel.util.logD
import com.evterel.util.logI
import com.evterel.util.logW
import com.evterel.util.openGallery
import com.evterel.util.openInBrowser
import com.evterel.util.openInInternalBrowser
import com.evterel.util.openPDFList
import com.evterel.util.showYesNoPopup
import com.evterel.util.snackError
import com.evterel.util.snackLogin
import com.evterel.util.snackReadExternalStoragePermission
import com.evterel.util.snackSuccess
import com.evtetra.sdk.EvteTra
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Hashtable
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.OnboardingFragment

class MainActivity : BaseActivity(), BaseFragment.FragmentNavigation,
    FragNavController.TransactionListener,
    FragNavController.RootFragmentListener {

    /**
     * Null until initNavFrag runs from the config callback, which is why almost every use below
     * goes through a null check or a safe call.
     */
    var fragNavController: FragNavController? = null
        private set
    private var bottomMenuView: BottomMenuView? = null
    private var main_activity_container: ConstraintLayout? = null
    private var clProgress: ConstraintLayout? = null
    /**
     * True between the rewarded video's onShown and onDismiss; while it is set, showNotification
     * stores incoming notifications instead of opening a popup over the ad.
     */
    private var mIsRewardedOnScreen = false
    /**
     * Assigned in onCreate before any observer or callback can use it, and also handed to MyApp
     * and Event so other code works on this same instance.
     */
    lateinit var mGlobalVM: GlobalVM
    private var mRewardedVideo: PrineRelInterstitial? = null
    private var mInterstitialAd: PrineRelInterstitial? = null
    /**
     * Time in milliseconds of the last deep link accepted from onNewIntent; isAcceptableNewIntent
     * compares against it to drop repeats inside one second.
     */
    private var mLastNewIntentTime = 0L

    /**
     * Saved-state bundle from onCreate, kept because navigation is built later and asynchronously
     * by fetchConfig or finishApp, which pass it on to initNavFrag to restore the tab stacks.
     */
    private var mStateInstance: Bundle? = null

    /**
     * Popup button text belonging to mWaitingNotificationItem; reset to an empty string once the
     * popup has been shown.
     */
    private var mWaitingNotificationMessage = ""

    /**
     * Latest notification held back while a rewarded video is on screen. Only one is kept, so a
     * second arrival during the same video replaces the first.
     */
    private var mWaitingNotificationItem: NotificationItem? = null

    private var mWaitingDismissCount = 0

    /**
     * Request codes for the gallery and PDF pickers; onActivityResult branches on them, so code
     * that launches a picker must use these same values.
     */
    val ACTIVITY_RESULT_IMAGE_LOAD = 2003
    val ACTIVITY_RESULT_PDF_LOAD = 2004
    /**
     * Permission request codes that onRequestPermissionsResult matches to route each grant result
     * to its LiveData in the view model.
     */
    private val PERMISSIONS_REQUEST_CAMERA = 2000
    private val PERMISSIONS_REQUEST_LOCATION = 2001
    private val PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 2002
    private val PERMISSIONS_REQUEST_ALL_DOWNLOADS = 2005
    /**
     * Tells FragNavController how many roots to ask getRootFragment for; it has to agree with the
     * four tab indices handled there.
     */
    override val numberOfRootFragments = 4

    /**
     * Set the first time tab position 2 is chosen in this activity instance, so the tab listener
     * asks for location only once per session.
     */
    var mIsLocationRequestAsked = false

    /**
     * Cleared when the first config request of a start fails, or when the user confirms the
     * no-service popup and no link is configured.
     */
    var isServiceAvailable = true

    /**
     * One listener object, registered with both MyApp and NetmeraPushReceiver in netmeraInit, so
     * pushes arriving through either path reach the same two handlers of this activity.
     */
    private var mNotificationReceiveListener = object :
        NotificationReceivedListener {
        override fun onNotificationReceivedInBackground() {
            notificationReceivedInBackground()
        }

        override fun onNotificationReceivedInForeground(notif: NotificationItem) {
            notificationReceivedInForeground(notif)
        }
    }

    private var mLoadingDialog: androidx.appcompat.app.AppCompatDialog? = null

    /**
     * Goes through selectTab so the bottom menu, the tab LiveData and the controller change
     * together.
     */
    override fun switchTab(index: Int) {
        selectTab(index)
    }

    /**
     * Central push used by this class and by fragments. A CampaignDetailFragment whose CAMPAIGN_ID
     * equals the one already on top is dropped: with "42" on top, pushing "42" returns early while
     * "43" is pushed. Only non-campaign screens are reported to AnalyticManager as the current
     * screen.
     */
    override fun pushFragment(
        fragment: Fragment,
        transactionOptions: FragNavTransactionOptions?, isDelayed: Boolean?
    ) {
        if (fragment is CampaignDetailFragment) {
            val campaignFragment = fragment as CampaignDetailFragment
            if (campaignFragment.arguments != null && fragNavController?.currentFrag != null &&
                (fragNavController?.currentFrag ?: null) is CampaignDetailFragment
            ) {
                val id = campaignFragment.requireArguments().getString("CAMPAIGN_ID")
                val temp = fragNavController!!.currentFrag
                val args = temp?.arguments
                // A top fragment without arguments gives an empty id, which never equals a
                // non-empty new id, so the push goes ahead.
                val currentId = args?.getString("CAMPAIGN_ID") ?: ""

                if (!id.isNullOrEmpty() && id == currentId) {
                    logD("Skipping new fragment push operation! On the top of fragment stack, the same campaign detail page opened.")
                    return
                }
            }
        } else {
            AnalyticManager.setCurrentScreen(this, fragment.javaClass.simpleName)
        }

        fragNavController?.pushFragment(fragment, transactionOptions)
    }

    /**
     * Called by FragNavController to build each tab's root. An index outside the four TAB
     * constants throws, so a new tab needs a case here and a larger numberOfRootFragments.
     */
    override fun getRootFragment(index: Int): Fragment {
        when (index) {
            BottomMenuView.TAB_HOME -> return CampaignFragment.newInstance(null)
            BottomMenuView.TAB_LEADERBOARD -> return LeaderboardFragment.newInstance(null)
            BottomMenuView.TAB_MAP -> return MapFragment.newInstance(null)
            BottomMenuView.TAB_PROFILE -> return ProfileFragment.newInstance(null)
        }
        throw IllegalStateException("Need to send an index that we know")
    }

    /**
     * Runs after every push or pop so the bottom bar follows whether the new top is a tab root.
     * Fresh animation objects are loaded each time because arrangeBottomBarVisibility attaches its
     * end listeners to them.
     */
    override fun onFragmentTransaction(
        fragment: Fragment?,
        transactionType: FragNavController.TransactionType
    ) {
        arrangeBottomBarVisibility(
            AnimationUtils.loadAnimation(
                this,
                R.anim.fade_in_anim
            ),
            AnimationUtils.loadAnimation(this, R.anim.fade_out_anim)
        )
    }

    override fun onTabTransaction(fragment: Fragment?, index: Int) {
    }

    /**
     * Shows the bar on a tab root and hides it on deeper screens, animating only when the
     * visibility actually has to change. With a null animation the change is immediate; hiding
     * uses INVISIBLE, so the bar keeps its layout space.
     */
    fun arrangeBottomBarVisibility(fadeIn: Animation?, fadeOut: Animation?) {
        if (fragNavController != null && fragNavController!!.isRootFragment) {
            if (bottomBar != null && bottomBar!!.visibility != View.VISIBLE) {
                if (fadeIn != null)
                    bottomBar?.startAnimation(fadeIn)
                else
                    bottomBar?.visibility = View.VISIBLE
            }
        } else {
            if (bottomBar != null && bottomBar!!.visibility == View.VISIBLE) {
                if (fadeOut != null)
                    bottomBar!!.startAnimation(fadeOut)
                else
                    bottomBar!!.visibility = View.INVISIBLE
            }
        }

        // The end listeners read isRootFragment when the fade finishes rather than when it
        // started, so a navigation that happens during the fade still leaves the bar matching the
        // current top fragment.
        if (fadeOut != null)
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    if (fragNavController != null && !fragNavController!!.isRootFragment)
                        bottomBar?.visibility = View.INVISIBLE
                    else
                        bottomBar?.visibility = View.VISIBLE
                }

                override fun onAnimationStart(p0: Animation?) {

                }
            })

        if (fadeIn != null)
            fadeIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    if (fragNavController != null && fragNavController!!.isRootFragment)
                        bottomBar?.visibility = View.VISIBLE
                    else
                        bottomBar?.visibility = View.INVISIBLE
                }

                override fun onAnimationStart(p0: Animation?) {

                }
            })
    }

    /**
     * Writes FragNav's tab stacks into the same bundle that onCreate later keeps in mStateInstance
     * for initNavFrag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (fragNavController != null) {
            fragNavController!!.onSaveInstanceState(outState)
        }
    }

    /**
     * Returns the current tab to its root; any exception from the controller is swallowed.
     */
    override fun clearStack() {
        try {
            fragNavController?.clearStack()
        } catch (e: Exception) {
        }
    }

    /**
     * Steps run in this order: the back-press lock is checked first, then the forced-document
     * popup is offered again when leaving a browser or login screen, then the keyboard is hidden
     * before any pop.
     */
    override fun onBackPressed() {
        //Prevent quit app
        if (!mGlobalVM.mBackPressEnabled) {
            Toast.makeText(applicationContext, getString(R.string.disable_quit), Toast.LENGTH_SHORT)
                .show()
            return
        }

        //Document updates
        if (fragNavController?.currentFrag is BrowserFragment)
            openDocumentUpdateDocIfRequired(mGlobalVM.config)
        else if (fragNavController?.currentFrag is LoginProcess)
            openDocumentUpdateDocIfRequired(mGlobalVM.config)

        hideKeyboard()

        // The home tab's campaign list closes the activity outright instead of popping or
        // switching tabs.
        if (fragNavController?.currentFrag is CampaignFragment)
            this.finish()
        else {
            // On a tab root the unanimated pop usually has nothing to remove, and a false result
            // hands the key to the system default.
            if (fragNavController != null && fragNavController!!.isRootFragment) {
                if (fragNavController != null && !fragNavController!!.popFragment()) {
                    super.onBackPressed()
                }
            } else {
                // Screens presented from the bottom get the matching slide-down pop; every other
                // screen pops with the slide-right animation.
                val anim: FragNavTransactionOptions? = when {
                    fragNavController?.currentFrag is CameraTutorialFragment ||
                            fragNavController?.currentFrag is NotificationsFragment ||
                            fragNavController?.currentFrag is ProfileDetailFragment ||
                            fragNavController?.currentFrag is LoginProcess ||
                            fragNavController?.currentFrag is ShareFragment ||
                            fragNavController?.currentFrag is BrowserFragment ||
                            fragNavController?.currentFrag is MapFragment -> BaseFragment.mPopSlideBottomAnimation

                    // The camera screen leaves in one step: with a campaignId it pops itself and
                    // the fragment under it, two levels, otherwise it clears the whole tab stack
                    // back to its root.
                    fragNavController?.currentFrag is CameraFragment -> {
                        val frag = fragNavController?.currentFrag as CameraFragment
                        if (!frag.campaignId.isNullOrEmpty()) {
                            fragNavController?.popFragments(2, BaseFragment.mPopSlideBottomAnimation)
                        } else {
                            fragNavController?.clearStack(BaseFragment.mPopSlideBottomAnimation)
                        }
                        return
                    }

                    else -> BaseFragment.mPopSlideRightAnimation
                }

                if (fragNavController != null && !fragNavController!!.popFragment(anim)) {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Removes depth fragments at once with the slide-down animation; with no controller yet
     * nothing happens.
     */
    fun popFragments(depth: Int) {
        fragNavController?.popFragments(depth, BaseFragment.mPopSlideBottomAnimation)
    }

    /**
     * The theme is set before super.onCreate so the window is built with it. The view model is
     * created and shared before setDisplayMetrics and prinerelInit, both of which read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initViews()

        AnalyticManager.init(this)

        mStateInstance = savedInstanceState

        mGlobalVM = ViewModelProvider(this).get(GlobalVM::class.java)
        MyApp.setGlobalVM(mGlobalVM)
        Event.globalVM = mGlobalVM
        setDisplayMetrics()

        prinerelInit()
        // The Hawk key is_first_time picks the path. When it is missing the onboarding branch
        // runs, the bottom menu is hidden and the key is written, so every later launch goes
        // straight to setApp.
        if (!Hawk.contains("is_first_time")) {
            val fragmentManager = supportFragmentManager
            val trans = fragmentManager.beginTransaction()
            trans.commitAllowingStateLoss()
            trans.replace(R.id.container, OnboardingFragment.newInstance(null))
            bottomMenuView?.visibility = View.GONE
            Hawk.put("is_first_time", false)
        } else
            setApp()
    }

    private fun initViews() {
        bottomMenuView = findViewById(R.id.bottomMenuView)
        main_activity_container = findViewById(R.id.main_activity_container)
        clProgress = findViewById(R.id.clProgress)
    }

    /**
     * Continues startup: reloads the profile when there is no user id or the getUser flag is
     * stored as true, then either asks the server for the edition, whose observer calls
     * fetchConfig, or calls fetchConfig directly with the saved state. Observers are registered
     * after these requests are enqueued.
     */
    fun setApp() {
        if (mGlobalVM.appUser.id == null || (Hawk.contains("getUser") && Hawk.get("getUser"))) {
            mGlobalVM.fetchMemberProfile()
        }

        if (!Hawk.contains("edition")) {
            mGlobalVM.getEditionFromServer()
        } else {
            fetchConfig(mStateInstance, true)
        }

        // Sends age and gender from the locally stored user to analytics on each start.
        setUserProperty(mGlobalVM.appUser.birthDate, mGlobalVM.appUser.gender)
        addObservers()
    }

    /**
     * Wraps the base context in the stored LocaleLanguage locale, with tr as the default when the
     * stored value is absent, and records whichever context is used as MyApp's language context.
     */
    override fun attachBaseContext(newBase: Context?) {

        if (Hawk.contains("LocaleLanguage")) {
            val lang = Hawk.get("LocaleLanguage", "tr")
            val context = LocaleHelper.setLocale(newBase!!, lang!!)
            MyApp.setLanguageContext(context)
            super.attachBaseContext(context)
        } else {
            MyApp.setLanguageContext(newBase!!)
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Observers are bound to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private fun addObservers() {
        mGlobalVM.obsQRCodeSend.observe(this@MainActivity, Observer { event ->
            dismissProgressDialog()
            if (event.error != null) {
                snackError(event.error?.message)
            } else {
                snackSuccess(getString(R.string.upload_qrcode_success))
            }
        })

        // A missing or empty edition counts as an error; only a non-empty one is stored and lets
        // fetchConfig, and with it navigation, start.
        mGlobalVM.obsGetEdition.observe(this@MainActivity, Observer { event ->
            dismissProgressDialog()
            if (event.error != null) {
                snackError(resources.getString(R.string._2005))
            } else {
                val edition = event.successObj as Edition?
                if (!edition?.edition.isNullOrEmpty()) {
                    MyApp.setEdition((event.successObj as Edition?)?.edition.toString())
                    fetchConfig(mStateInstance, true)
                } else {
                    snackError(resources.getString(R.string._2005))
                }
            }
        })

        // The storage observer is registered only while read access is missing at this point, so
        // if access was granted before startup, values posted to obsReadExternalStoragePermission
        // get no reaction here.
        if (ContextCompat.checkSelfPermission(
                this,
                if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            mGlobalVM.obsReadExternalStoragePermission.observe(
                this@MainActivity,
                Observer {
                    if (it == true) {
                        // The pickers clear the camera campaign id; a campaign's request keeps it.
                        val campaignId = mGlobalVM.campaignIdForCamera
                        // The last image source button tapped decides which picker opens once
                        // access is granted; any other value opens nothing.
                        if (mGlobalVM.obsLatestClickedImageSourceButton.value == CameraItemType.GALLERY.type) {
                            openGallery()
                        } else if (mGlobalVM.obsLatestClickedImageSourceButton.value == CameraItemType.PDF.type) {
                            openPDFList()
                        }
                        mGlobalVM.campaignIdForCamera = campaignId
                    } else {
                        snackReadExternalStoragePermission()
                    }
                })
        }

        askNotificationPermission()
    }

    /**
     * Asks for POST_NOTIFICATIONS only on API 33 and above, only when it is not granted and the
     * system would not show a rationale. The launcher's callback ignores the answer.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it is started, as registerForActivityResult requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _: Boolean ->
        }

    /**
     * A notification extra is always processed as a foreground tap, while a deep link must first
     * pass the one-second debounce.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("TAG", "onNewIntent: ")

        processNotification(intent?.extras, true)

        if (isAcceptableNewIntent())
            processDeeplink(intent)

        intent?.removeExtra("key")
    }

    /**
     * Parses birthDate as yyyy-MM-dd and converts java.util.Date fields: getYear counts from 1900
     * and getMonth from zero, so 1990-05-17 gives 1990, 4 and 17. Each property has its own try,
     * so a bad date still lets gender be sent.
     */
    fun setUserProperty(birthDate: String?, gender: String?) {
        try {
            birthDate?.let {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val birthdate = dateFormat.parse(birthDate)
                val age = Utility.calculateAgeFromBirthDate(
                    birthdate.year + 1900,
                    birthdate.month,
                    birthdate.date
                )
                AnalyticManager.mFirebaseAnalytics.setUserProperty("age", age)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            gender?.let {
                AnalyticManager.mFirebaseAnalytics.setUserProperty("gender", gender)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when the camera is already granted. Otherwise it starts the request and returns
     * false, and the answer arrives later through onRequestPermissionsResult on
     * obsCameraPermission; both rationale branches send the same request.
     */
    fun requestCameraPermisssion(): Boolean {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.CAMERA"),
                    PERMISSIONS_REQUEST_CAMERA
                )
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf<String>(Manifest.permission.CAMERA),
                    PERMISSIONS_REQUEST_CAMERA
                )
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Storage permissions requested below API 33; from API 33 the media permissions in
     * storage_permissions_33 are requested instead, chosen by permissions().
     */
    var storage_permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    var storage_permissions_33 = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )

    /**
     * Returns true when image read access is already held; otherwise requests the permission set
     * for this API level and returns false.
     */
    fun requestExternalStoragePermisssion(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                (if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // From Android 13 on the fragments open the picker without waiting for the permission,
            // so only the older request's result is handed on to open it.
            if (Build.VERSION.SDK_INT >= 33) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        permissions()!!,
                        1
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        this, permissions()!!,
                        1
                    )
                }

            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        permissions()!!,
                        PERMISSIONS_REQUEST_EXTERNAL_STORAGE
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        this, permissions()!!,
                        PERMISSIONS_REQUEST_EXTERNAL_STORAGE
                    )
                }
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Picks the set by API level; both branches return a non-null array, which the !! at each call
     * relies on.
     */
    fun permissions(): Array<String>? {
        return if (Build.VERSION.SDK_INT >= 33) storage_permissions_33 else storage_permissions
    }


    fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Without Play services only an error is shown. A granted permission returns at once, a tap on
     * the my-location button asks directly, and otherwise a counter stored on the user spaces out
     * the explanatory popup, with -1 meaning no more automatic prompts.
     */
    fun requestLocationPermisssion(isFromMyLocationButton: Boolean? = false) {

        val isPlayServiceAvailable = ServiceUtils.isPlayServicesAvailable(this)

        if (!isPlayServiceAvailable) {
            snackError(getString(R.string.maps_service_unavailable))
        } else {

            if (isLocationPermissionGranted())
                return
            else if (isFromMyLocationButton == true)
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSIONS_REQUEST_LOCATION
                )
            else if (mGlobalVM.appUser.mUserLocationRequestedCount == null || mGlobalVM.appUser.mUserLocationRequestedCount != -1) {

                // Worked counts: a stored null gives count 1 and forces the popup; stored 1, 2 and
                // 3 become 2, 3 and 4 with no popup; stored 4 becomes 5, wraps to 1 and shows it
                // again. So the popup appears on the first call and on every fourth call after it.
                var requestStatus = false
                var count = (mGlobalVM.appUser.mUserLocationRequestedCount ?: 0) + 1
                if (mGlobalVM.appUser.mUserLocationRequestedCount == null)
                    requestStatus = true

                if (count >= 5) count = 1

                mGlobalVM.updateLocalAppUser(
                    mGlobalVM.appUser.copy(
                        mUserLocationRequestedCount = count
                    )
                )


                if (requestStatus || count == 1) {
                    showYesNoPopup(
                        "",
                        getString(R.string.location_permission_text),
                        false,
                        null,
                        PopupType.YES_NO,
                        object : DialogListener {
                            override fun onYesClicked() {
                                ActivityCompat.requestPermissions(
                                    this@MainActivity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    PERMISSIONS_REQUEST_LOCATION
                                )
                            }

                            override fun onNoClicked() {}
                        },
                        getString(R.string.give_permission),
                        null,
                        R.drawable.notitication_location
                    )
                }
            }
        }
    }

    /**
     * Every result goes to EvteTra first. Picked images or a picked PDF are then turned into
     * bitmaps, published on obsLoadImageFromGallery, and CameraFragment is opened with the source
     * type and, when the view model holds one, the campaign id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        EvteTra.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ACTIVITY_RESULT_IMAGE_LOAD && resultCode == RESULT_OK && data != null) {

            val imageList = arrayListOf<Bitmap>()

            // Multi-select results arrive as clipData and single picks as data; more than five
            // items is rejected before any file is read.
            if (data.clipData != null) {
                val mClipData = data.clipData
                if (mClipData == null || mClipData.itemCount > 5) {
                    snackError(getString(R.string.too_many_images))
                    return
                }

                val count = mClipData.itemCount
                for (i in 0 until count) {
                    val item = mClipData.getItemAt(i)
                    val file = FileUtils.getFile(this, item.uri)
                    // A uri that FileUtils cannot turn into a file is skipped, so a selection
                    // where no file resolves ends in the could-not-read error below.
                    file?.let {
                        imageList.add(BitmapFactory.decodeFile(file.absolutePath))
                    }
                }
            } else {
                val file = FileUtils.getFile(this, data.data)
                file?.let {
                    imageList.add(BitmapFactory.decodeFile(file.absolutePath))
                }
            }

            if (imageList.size > 0) {
                mGlobalVM.obsLoadImageFromGallery.value = imageList

                val bundle = Bundle()
                bundle.putString("type", CameraItemType.GALLERY.type)
                if (!mGlobalVM.campaignIdForCamera.isNullOrEmpty()) {
                    bundle.putString("CAMPAIGN_ID", mGlobalVM.campaignIdForCamera)
                }

                pushFragment(CameraFragment.newInstance(bundle), BaseFragment.mPushSlideBottomAnimation)
            } else {
                snackError(getString(R.string.could_not_read_file_locale))
            }
        } else if (requestCode == ACTIVITY_RESULT_PDF_LOAD && resultCode == RESULT_OK && data != null) {
            val uri: Uri = data.data!!
            // use closes the descriptor after rendering. A null descriptor fails the !! inside the
            // try and is reported as an unreadable file, the same as any PdfRenderer error.
            contentResolver.openFileDescriptor(uri, "r").use { descriptor ->
                val renderer = try {
                    PdfRenderer(descriptor!!)
                } catch (e: Exception) {
                    snackError(getString(R.string.could_not_read_file_locale))
                    return
                }
                val pageCount = renderer.pageCount
                // Documents over ten pages are rejected before any page is rendered.
                if (pageCount > 10) {
                    snackError(resources.getString(R.string.too_many_pages))
                    return
                }

                val tempBitmapArrayList = ArrayList<Bitmap>()
                // Each page is opened, rendered at its own width and height into an ARGB_8888
                // bitmap, and closed before the next one, since PdfRenderer allows only one open
                // page at a time.
                for (pageId in 0 until pageCount) {
                    val pdfPage = renderer.openPage(pageId)
                    val bitmap = Bitmap.createBitmap(
                        pdfPage.width, pdfPage.height,
                        Bitmap.Config.ARGB_8888
                    )

                    pdfPage.render(
                        bitmap,
                        null,
                        null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    )
                    tempBitmapArrayList.add(bitmap)
                    pdfPage.close()
                }
                renderer.close()

                if (tempBitmapArrayList.size == 0) {
                    snackError(getString(R.string.too_many_pages))
                    return
                }

                mGlobalVM.obsLoadImageFromGallery.value = tempBitmapArrayList
                val bundle = Bundle()
                bundle.putString("type", CameraItemType.PDF.type)
                if (!mGlobalVM.campaignIdForCamera.isNullOrEmpty()) {
                    bundle.putString("CAMPAIGN_ID", mGlobalVM.campaignIdForCamera)
                }

                pushFragment(CameraFragment.newInstance(bundle), BaseFragment.mPushSlideBottomAnimation)
            }
        }
    }

    private fun pdfToBitmap(pdfFile: File): ArrayList<Bitmap>? {
        val bitmaps = ArrayList<Bitmap>()
        try {
            val renderer = PdfRenderer(
                ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            )
            val pageCount = renderer.pageCount
            if (pageCount > 10) {
                snackError(resources.getString(R.string.too_many_pages))
                return null
            }
            for (i in 0 until pageCount) {
                val page = renderer.openPage(i)
                val bm = Bitmap.createBitmap(
                    page.width, page.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bm)
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(bm, 0f, 0f, null)
                page.render(bm, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmaps.add(bm)
                page.close()
            }
            renderer.close()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return bitmaps
    }

    /**
     * Turns each known request code into a Boolean on its GlobalVM LiveData; an empty grantResults
     * array counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            mGlobalVM.obsCameraPermission.value =
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        } else if (requestCode == PERMISSIONS_REQUEST_EXTERNAL_STORAGE) {
            if (Build.VERSION.SDK_INT >= 33) {
                mGlobalVM.obsReadExternalStoragePermission.value = true
            }
            mGlobalVM.obsReadExternalStoragePermission.value =
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        } else if (requestCode == PERMISSIONS_REQUEST_LOCATION) {
            mGlobalVM.obsLocationPermission.value =
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

            // Still denied while the system no longer offers a rationale means further requests
            // will not show the dialog, so the stored counter becomes -1 and
            // requestLocationPermisssion stops its automatic prompts.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) &&
                ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                mGlobalVM.updateLocalAppUser(
                    mGlobalVM.appUser.copy(
                        mUserLocationRequestedCount = -1
                    )
                )
            }
        }
    }

    /**
     * Routes by the action query parameter: catalog opens the list or one catalog by id, wallet
     * selects the leaderboard tab, convert_to_prize pushes ConvertPrizeFragment, and anything else
     * opens a campaign by id, or by assetId when id is empty. Errors are printed and swallowed.
     */
    fun processInAppLink(url: Uri) {
        try {
            val id = url.getQueryParameter("id")
            val action = url.getQueryParameter("action")
            if (!action.isNullOrEmpty() && action == "catalog")
                openCatalogList(id)
            else if (!action.isNullOrEmpty() && action == "wallet")
                switchTab(BottomMenuView.TAB_LEADERBOARD)
            else if (!action.isNullOrEmpty() && action == "convert_to_prize")
                pushFragment(ConvertPrizeFragment(), null, null)
            else {
                openCampaignDetail(
                    if (id.isNullOrEmpty()) url.getQueryParameter("assetId") else id,
                    true,
                    url.getQueryParameter("off_app_id")
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The intent's data is checked for Adjust parameters before the VIEW action test, so any
     * intent carrying them is saved. A web link whose first path segment is catalog-list.html with
     * id 7 opens catalog 7; links using the app's own scheme follow the same action rules as
     * processInAppLink.
     */
    internal fun processDeeplink(intent: Intent?) {
        try {
            val deeplink = intent?.data
            checkIsAdjustCampaignDeeplink(deeplink)
            if (intent == null || intent.action != Intent.ACTION_VIEW)
                return
            val data = intent.data ?: return

            if (intent.scheme == "http" || intent.scheme == "https") {
                if (data.pathSegments?.size ?: 0 > 0) {
                    val id = data.getQueryParameter("id")
                    if (data.pathSegments[0] == "product-list.html") //Campaign detail
                    {
                        openCampaignDetail(id, true, data.getQueryParameter("off_app_id"))
                    } else if (data.pathSegments[0] == "catalog-list.html") //Catalog list
                    {
                        openCatalogList(id)
                    } else if (data.pathSegments[0] == "wallet.html") //Wallet tab
                    {
                        switchTab(BottomMenuView.TAB_LEADERBOARD)
                    } else if (data.pathSegments[0] == "convert_to_prize.html") //Convert to prize
                    {
                        pushFragment(ConvertPrizeFragment(), null, null)
                    }
                }
            } else if (intent.scheme == getString(R.string.deeplink_scheme)) {
                val id = data.getQueryParameter("id")
                val action = data.getQueryParameter("action")
                if (!action.isNullOrEmpty() && action == "catalog")
                    openCatalogList(id)
                else if (!action.isNullOrEmpty() && action == "wallet")
                    switchTab(BottomMenuView.TAB_LEADERBOARD)
                else if (!action.isNullOrEmpty() && action == "convert_to_prize")
                    pushFragment(ConvertPrizeFragment(), null, null)
                else {
                    openCampaignDetail(
                        if (id.isNullOrEmpty()) data.getQueryParameter("assetId") else id,
                        true,
                        data.getQueryParameter("off_app_id")
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the link to MyApp when it carries adjust_reftag or adj_t; the return value is null in
     * every case.
     */
    private fun checkIsAdjustCampaignDeeplink(deeplink: Uri?): String? {
        if (deeplink?.getQueryParameter("adjust_reftag") != null ||
            deeplink?.getQueryParameter("adj_t") != null
        ) {
            MyApp.saveAdjustDeeplink(deeplink)
        } else
            return null

        return null
    }

    /**
     * Accepts at most one deep link per second. With the last accepted at 5000 ms, one at 5600 is
     * refused without moving the mark, and one at 6100 is accepted because 1100 ms have passed
     * since 5000.
     */
    private fun isAcceptableNewIntent(): Boolean {
        synchronized(this) {
            val currentNIntent = System.currentTimeMillis()
            if (currentNIntent - mLastNewIntentTime > 1000) {
                mLastNewIntentTime = currentNIntent
                return true
            }

            return false
        }
    }

    /**
     * Ignores a null or empty id. With delayed set the push uses allowStateLoss, so it is not
     * refused if the activity state was already saved; otherwise the slide-right animation is
     * used. The offerwall id is added only when non-empty.
     */
    private fun openCampaignDetail(
        campaignId: String?, delayed: Boolean,
        offerwallAppID: String? = null
    ) {
        if (!campaignId.isNullOrEmpty()) {

            val bundle = Bundle()
            bundle.putString("TYPE", "CAMPAIGN_ID")
            bundle.putString("CAMPAIGN_ID", campaignId)
            if (!offerwallAppID.isNullOrEmpty()) {
                bundle.putString("OFFERWALL_APP_ID", offerwallAppID)
            }

            if (delayed) {
                pushFragment(
                    CampaignDetailFragment.newInstance(bundle),
                    FragNavTransactionOptions.newBuilder().allowStateLoss(true).build(), delayed
                )
            } else {
                pushFragment(
                    CampaignDetailFragment.newInstance(bundle),
                    BaseFragment.mPushSlideRightAnimation, delayed
                )
            }
        }
    }

    /**
     * A missing or empty id opens the full catalog list, otherwise that catalog's details under
     * the id key; both pushes allow state loss.
     */
    private fun openCatalogList(catalogId: String?) {
        if (catalogId.isNullOrEmpty()) {
            //Open catalog list
            pushFragment(
                CatalogsFragment.newInstance(null),
                FragNavTransactionOptions.newBuilder().allowStateLoss(true).build(), true
            )


        } else {
            val bundle = Bundle()
            bundle.putString("id", catalogId)
            pushFragment(
                CatalogDetailsFragment.newInstance(bundle),
                FragNavTransactionOptions.newBuilder().allowStateLoss(true).build(), true
            )
        }
    }

    /**
     * Reads the NotificationItem parcel a push tap leaves in the intent extras, routes it and
     * clears the waiting-notification flag; bundles without that parcel change nothing.
     */
    private fun processNotification(bundle: Bundle?, isInFG: Boolean) {
        if (bundle != null) {
            val notif = bundle.getParcelable<NotificationItem>("mParcelableNotification")
            if (notif != null) {
                forwardNotif(notif, isInFG)
                mGlobalVM.obsHasWaitingNotification.value = false
            }
        }
    }

    /**
     * Builds navigation once a config is known. The controller is stored in fragNavController
     * before it is configured, and the history strategy's tab switches go through selectTab so the
     * bottom menu stays in step with the controller.
     */
    internal fun initNavFrag(savedInstanceState: Bundle?) {
        dismissProgressDialog()
        val controller = FragNavController(supportFragmentManager, R.id.container)
        fragNavController = controller
        controller.transactionListener = this
        controller.rootFragmentListener = this
        controller.createEager = true
        // Errors reported by FragNav are only logged, never rethrown.
        controller.fragNavLogger = object : FragNavLogger {
            override fun error(message: String, throwable: Throwable) {
                logD(message)
            }
        }
        controller.fragmentHideStrategy = 1
        val switchController = object : FragNavSwitchController {
            override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
                selectTab(index)
            }
        }
        controller.navigationStrategy = UniqueTabHistoryStrategy(switchController)
        // allowStateLoss is fixed here from the new controller's isStateSaved at build time;
        // transactions passed null options keep that value.
        controller.defaultTransactionOptions = FragNavTransactionOptions
            .newBuilder()
            .allowStateLoss(
                fragNavController != null && fragNavController!!.isStateSaved
            )
            .build()

        fragNavController?.initialize(0, savedInstanceState)

        // A fresh start opens the home tab; a restore reselects the tab saved under the key built
        // from FragNavController's class name. In both cases the launching intent's notification
        // extra is processed afterwards, once a tab exists to push onto.
        if (savedInstanceState == null) {
            selectTab(BottomMenuView.TAB_HOME)
            processNotification(intent.extras, false)
        } else {
            // Restore the tab that was selected before the state was saved
            val selectedTab =
                savedInstanceState.getInt(FragNavController::class.java.name + ":EXTRA_SELECTED_TAB_INDEX")
            selectTab(selectedTab)
            processNotification(intent.extras, false)
        }
    }

    /**
     * Requests the config with the platform, a hard-coded app version, the user's three accepted
     * document versions (1 when unknown) and the edition. Success and failure both end by building
     * navigation, unless the service is reported unavailable, which leaves only the no-service
     * popup.
     */
    fun fetchConfig(savedInstanceState: Bundle?, isFirstRequest: Boolean) {
        // Launch counter for the notification-permission popup, read from Hawk here and written
        // back in onResponse.
        var pushPermissionRequestLaunchCount: Int =
            Hawk.get("userPushPermissionLaunchCount", 0)

        ApiQP.instance().getConfig(
            "android",
            "5.6.7",
            mGlobalVM.appUser.docUserAgreementVersion ?: 1,
            mGlobalVM.appUser.docPersonalDataAgreementVersion ?: 1,
            mGlobalVM.appUser.docKvkkAgreementVersion ?: 1,
            MyApp.getEdition().toString()
        ).enqueue(object : Callback<ConfigResponse> {
            private var localConfig: ConfigResponse? = null

            // Only the first request of a start reports the outage and clears isServiceAvailable.
            // The config stored under localConfig is used instead: if it says the service is down
            // the no-service popup is shown and startup stops there; otherwise a minimal default
            // stands in when nothing is stored and startup completes through finishApp.
            override fun onFailure(call: Call<ConfigResponse>, t: Throwable) {
                if (isFirstRequest) {
                    isServiceAvailable = false
                    dismissProgressDialog()
                    snackError(getString(R.string.not_avaliable_service))
                }
                localConfig =
                    Hawk.get<ConfigResponse>("localConfig", null)

                if (localConfig?.isServiceAvailable == false) {
                    showYesNoPopup(
                        "",
                        localConfig?.serviceAvailableMessage,
                        true,
                        localConfig?.serviceAvailableImageUrl,
                        PopupType.NO_SERVICE,
                        object : DialogListener {
                            // Yes opens the configured link in the internal browser; with no link
                            // it marks the service down and finishes the activity.
                            override fun onYesClicked() {
                                if (!localConfig?.serviceAvailableButtonLink.isNullOrEmpty())
                                    openInInternalBrowser(
                                        localConfig?.serviceAvailableButtonLink,
                                        true
                                    )
                                else {
                                    isServiceAvailable = false
                                    finish()
                                }
                            }

                            override fun onNoClicked() {}
                        },
                        localConfig?.serviceAvailableButtonText
                    )
                } else {
                    if (localConfig == null) {
                        localConfig = ConfigResponse(
                            false,
                            "9:00".convertToDate(),
                            0,
                            contactPhone = "000 00 00",
                            documentBaseUrl = "https://docs.example/kvkk"
                        )
                    }
                    mGlobalVM.updateConfig(localConfig)
                    openDocumentUpdateDocIfRequired(localConfig)
                    finishApp()
                }

            }

            // A config saying the service is down shows the same popup as onFailure and returns
            // before navigation is built.
            override fun onResponse(
                call: Call<ConfigResponse>,
                response: Response<ConfigResponse>
            ) {
                mGlobalVM.setLocalConfig(response.body())

                val newConfig = response.body()

                //Service is not available
                if (response.body()?.isServiceAvailable == false) {
                    showYesNoPopup(
                        "",
                        newConfig?.serviceAvailableMessage,
                        true,
                        newConfig?.serviceAvailableImageUrl,
                        PopupType.NO_SERVICE,
                        object : DialogListener {
                            override fun onYesClicked() {
                                if (!newConfig?.serviceAvailableButtonLink.isNullOrEmpty())
                                    openInInternalBrowser(
                                        newConfig?.serviceAvailableButtonLink,
                                        true
                                    )
                                else {
                                    isServiceAvailable = false
                                    finish()
                                }
                            }

                            override fun onNoClicked() {}
                        },
                        newConfig?.serviceAvailableButtonText
                    )
                    return
                } else if (mGlobalVM.changeTabJustCreated) {
                    mGlobalVM.changeTabJustCreated = false
                    changeEditionVisibilities()
                }

                //Set/overwrite the global config
                mGlobalVM.updateConfig(newConfig)
                // Offers the forced-document popup whenever the received config lists pending
                // forced documents for a signed-in user.
                openDocumentUpdateDocIfRequired(newConfig)

                // Popup rationing runs only when notifications are off and popupType is not
                // insistently. Below maxPopupLaunchCountBeforeDismiss with a positive
                // minPopupLaunchedSlotBetweenRequests, launches alternate: count 0 shows
                // KEEP_UPDATED and stores 1, the next launch stores 0 without a popup. With that
                // slot at 0 each launch shows it and adds one; once the count reaches the maximum,
                // each launch offers the settings prompt instead.
                if (response.isSuccessful) {
                    if (response.body()?.notificationIsAllowed == false && newConfig?.popupType != "insistently") {
                        if (newConfig != null) {
                            clProgress?.visibility = View.GONE
                            if (newConfig.maxPopupLaunchCountBeforeDismiss > pushPermissionRequestLaunchCount) {
                                if (pushPermissionRequestLaunchCount != 0 &&
                                    newConfig.minPopupLaunchedSlotBetweenRequests > 0
                                )
                                    pushPermissionRequestLaunchCount -= 1
                                else {
                                    showYesNoPopup(
                                        getString(R.string.notification_allow),
                                        getString(R.string.notification_age_info),
                                        false,
                                        null,
                                        PopupType.KEEP_UPDATED,
                                        null
                                    )
                                    pushPermissionRequestLaunchCount += 1
                                }

                            } else {
                                showYesNoPopup(
                                    null,
                                    MyApp.context()
                                        .getString(R.string.notification_request_title),
                                    false,
                                    null,
                                    PopupType.YES_NO_NO_CONTROL,
                                    object : DialogListener {
                                        override fun onYesClicked() {
                                            openNotificationSettingsForApp()
                                        }

                                        override fun onNoClicked() {
                                            if (newConfig.dismissedPopupDisplayLaunchSlot > 0) {
                                                pushPermissionRequestLaunchCount = 0 -
                                                        newConfig.minPopupLaunchedSlotAfterDismiss + 1
                                            }
                                        }

                                    },
                                    getString(R.string.notification_request_yes)
                                )
                            }

                            // Saved after the branch above, so the incremented or decremented
                            // count is what the next launch reads.
                            Hawk.put(
                                "userPushPermissionLaunchCount",
                                pushPermissionRequestLaunchCount
                            )
                        }
                    }
                }

                this@MainActivity.let {
                    //Set window maximum brightness
                    if (mGlobalVM.config?.maxBrightness == true)
                        Utility.setScreenBrightness(
                            255,
                            this@MainActivity.window?.decorView?.rootView!!
                        )
                }

                // initNavFrag runs before setupNavigation, so the tab taps its listener forwards
                // to selectTab find a controller in place.
                initNavFrag(savedInstanceState)
                setupNavigation()
                advertisingIDInit()
                netmeraInit()
            }
        })
    }

    /**
     * Completes the start on the config in hand when the config request failed.
     */
    private fun finishApp() {
        initNavFrag(mStateInstance)
        setupNavigation()
        advertisingIDInit()
        netmeraInit()
    }

    /**
     * A config with isMapActive equal to 0 hides the map item; any other value, or no config,
     * shows it. Observers are then told through obsConfigChange.
     */
    internal fun changeEditionVisibilities() {
        if (mGlobalVM.config?.isMapActive == 0)
            bottomMenuView?.changeMapClickbility(View.GONE)
        else
            bottomMenuView?.changeMapClickbility(View.VISIBLE)

        mGlobalVM.obsConfigChange.value = true
    }

    /**
     * Opens the system notification settings page for this app; API 26 and later pass the package
     * in EXTRA_APP_PACKAGE, older versions in the app_package and app_uid extras.
     */
    internal fun openNotificationSettingsForApp() {

        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }

        startActivity(intent);
    }

    /**
     * Shows the forced-documents popup only when isDocumentUpdateRequired finds at least one
     * pending document. Yes accepts the latest version of every document in the config's list, not
     * only the pending ones; a null result shows nothing.
     */
    internal fun openDocumentUpdateDocIfRequired(newConfig: ConfigResponse?) {

        isDocumentUpdateRequired(newConfig)?.let {
            if (
                it.size > 0 &&
                newConfig?.documentVersionControl != null &&
                newConfig.documentVersionControl.size > 0
            )
                showYesNoPopup(
                    getString(R.string.update_required_title),
                    getString(R.string.update_required_subtitle),
                    false,
                    null,
                    PopupType.FORCE_DOCS,
                    object : DialogListener {
                        override fun onYesClicked() {
                            updateUserDocVersions(newConfig?.documentVersionControl!!)
                        }

                        override fun onNoClicked() {
                        }
                    },
                    null,
                    it
                )
        }
    }

    /**
     * Maps the three known document names to their lastVersion, using 1 when the version is null
     * or the name is absent, flags DOC_VERSION_UPDATE as pending in Hawk, saves the user locally
     * and sends it to the server.
     */
    private fun updateUserDocVersions(docAgreementItem: ArrayList<DocAgreementItem>) {
        val user: AppUser
        var kvkkAgr = 1
        var prvAgr = 1
        var userAgr = 1

        for (item in docAgreementItem) {
            when (item.name) {
                "kvkkAgreement" -> kvkkAgr = item.lastVersion ?: 1
                "personalDataAgreement" -> prvAgr = item.lastVersion ?: 1
                "userAgreement" -> userAgr = item.lastVersion ?: 1
            }
        }

        Hawk.put(IdUpdateWaiting.DOC_VERSION_UPDATE.type, true)
        user = mGlobalVM.appUser.copy(
            docUserAgreementVersion = userAgr,
            docPersonalDataAgreementVersion = prvAgr,
            docKvkkAgreementVersion = kvkkAgr
        )
        mGlobalVM.updateLocalAppUser(user)
        mGlobalVM.sendUserUpdateToServer()
    }

    /**
     * Lists documents whose status is force and whose accepted version is below lastVersion,
     * counting null versions as 1. A user at kvkkAgreement 1 against a forced lastVersion 2 is
     * pending; an unknown name counts as completed. Returns null without a signed-in user or a
     * config list, and an empty list when nothing is pending.
     */
    private fun isDocumentUpdateRequired(configResponse: ConfigResponse?): ArrayList<DocAgreementItem>? {
        if (mGlobalVM.isUserAuthenticated() && configResponse != null &&
            configResponse.documentVersionControl != null
        ) {
            val pendingDocList: ArrayList<DocAgreementItem> = ArrayList(3)

            for (item in configResponse.documentVersionControl) {
                var isCompleted = true

                when (item.name) {
                    "userAgreement" -> {
                        isCompleted =
                            (mGlobalVM.appUser.docUserAgreementVersion ?: 1) >=
                                    (item.lastVersion ?: 1)
                    }
                    "personalDataAgreement" -> {
                        isCompleted =
                            (mGlobalVM.appUser.docPersonalDataAgreementVersion ?: 1) >=
                                    (item.lastVersion ?: 1)
                    }
                    "kvkkAgreement" -> {
                        isCompleted =
                            (mGlobalVM.appUser.docKvkkAgreementVersion ?: 1) >=
                                    (item.lastVersion ?: 1)
                    }
                }

                if (item.status == "force" && !isCompleted) {
                    pendingDocList.add(item)
                }
            }
            return pendingDocList
        }
        return null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        logW("onLowMemory")
    }

    /**
     * A signed-in user without netmeraId gets a random UUID, sent to Netmera, written to the user
     * and stored as the external id; a user with an id but no stored external id has it sent
     * again. Changes are flagged as pending in Hawk before the user is saved and, when signed in,
     * sent to the server.
     */
    fun netmeraInit() {
        var id = UUID.randomUUID().toString()
        var user = mGlobalVM.appUser.copy()

        if (mGlobalVM.isUserAuthenticated() && mGlobalVM.appUser.netmeraId == null) {
            //If netmeraId is null but user is authenticated.
            val nmUser = NetmeraUser()
            nmUser.userId = id
            nmUser.email = mGlobalVM.appUser.email
            nmUser.name = mGlobalVM.appUser.name
            Netmera.updateUser(nmUser)
            user = mGlobalVM.appUser.copy(netmeraId = id)
            mGlobalVM.appUser.netmeraId = id
            Hawk.put(IdUpdateWaiting.NETMERA_ID.type, true)
            Hawk.put(getString(R.string.netmeraExternalId), id)
        } else if (mGlobalVM.isUserAuthenticated() && mGlobalVM.appUser.netmeraId != null &&
            Hawk.get<String>(getString(R.string.netmeraExternalId), "") == ""
        ) {
            val nmUser = NetmeraUser()
            nmUser.email = mGlobalVM.appUser.email
            nmUser.name = mGlobalVM.appUser.name
            nmUser.userId = mGlobalVM.appUser.netmeraId
            Netmera.updateUser(nmUser)
            Hawk.put(getString(R.string.netmeraExternalId), mGlobalVM.appUser.netmeraId)
        }

        //Current app version
        if (mGlobalVM.appUser.appVersion != "5.6.7") {
            Hawk.put(IdUpdateWaiting.APP_VERSION.type, true)
        }

        mGlobalVM.updateLocalAppUser(user)
        if (mGlobalVM.isUserAuthenticated())
            mGlobalVM.sendUserUpdateToServer()

        MyApp.instance().setNotificationReceivedListener(mNotificationReceiveListener)
        NetmeraPushReceiver.mListener = mNotificationReceiveListener
    }

    /**
     * Null items are ignored. While a rewarded video is on screen the item is only stored and
     * shown later from the video's onDismiss. Otherwise a popup titled with the header, or a
     * default string, is shown with the big picture when there is one; Yes pops one level off a
     * non-root stack and then routes the item as a foreground tap.
     */
    fun showNotification(notif: NotificationItem?, message: String) {
        if (notif == null)
            return

        if (mIsRewardedOnScreen) {
            mWaitingNotificationItem = notif
            mWaitingNotificationMessage = message
        } else {

            if (!notif.bigPicture.isNullOrEmpty()) {
                showYesNoPopup(
                    if (notif.header == null || notif.header!!.isEmpty()) resources.getString(R.string.notification)
                    else notif.header,
                    notif.detail,
                    false, notif.bigPicture,
                    PopupType.NOTIFICATION,
                    object : DialogListener {
                        override fun onYesClicked() {
                            if (fragNavController != null && !fragNavController!!.isRootFragment) {
                                fragNavController?.popFragment()
                            }
                            forwardNotif(notif, true)
                        }

                        override fun onNoClicked() {
                        }
                    },
                    message
                )
                mWaitingNotificationItem = null
                mWaitingNotificationMessage = ""
            } else {
                showYesNoPopup(
                    if (notif.header == null || notif.header!!.isEmpty()) resources.getString(R.string.notification)
                    else notif.header,
                    notif.detail, false, null,
                    PopupType.NOTIFICATION,
                    object : DialogListener {
                        override fun onYesClicked() {
                            if (fragNavController != null && !fragNavController!!.isRootFragment &&
                                !supportFragmentManager.isDestroyed
                            ) {
                                fragNavController?.popFragment()
                            }
                            forwardNotif(notif, true)
                        }

                        override fun onNoClicked() {
                        }
                    },
                    message
                )
                mWaitingNotificationItem = null
                mWaitingNotificationMessage = ""
            }
        }


        // Clears all of the app's status-bar notifications whenever a non-null item arrives,
        // including when its popup was only deferred.
        val nMgr = this@MainActivity.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        nMgr.cancelAll()
    }

    /**
     * Chooses the Huawei or Google task by build; a found id goes to advertisingIdReadyResponse,
     * and a failure still schedules a user update.
     */
    private fun advertisingIDInit() {
        try {

            val advertisingIdListener = object : AdvertisingIDListener {
                override fun onAdvertisingIDAvailable(id: String?) {
                    logD("Advertising ID from App: $id")
                    advertisingIdReadyResponse(id)
                }

                override fun onAdvertisingIDError() {
                    logW("onAdvertisingIDError")
                    sendUserUpdateWithDelay()
                }
            }

            if (isHuaweiBuild())
                HuaweiIDFATask(advertisingIdListener, this).execute()
            else
                GoogleIDFATask(advertisingIdListener, this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A non-empty id on a user with no stored IDFA triggers the engagement check. Any change of id
     * is saved and flagged as pending, and a user update is scheduled in every case.
     */
    private fun advertisingIdReadyResponse(id: String?) {
        if (mGlobalVM.appUser.IDFA == null && !id.isNullOrEmpty()) {
            checkEngagementViaServer(id)
        }

        if (mGlobalVM.appUser.IDFA != id) {
            val user = mGlobalVM.appUser.copy(
                IDFA = id
            )
            mGlobalVM.updateLocalAppUser(user)
            Hawk.put(IdUpdateWaiting.IDFA_ID.type, true)
        }

        sendUserUpdateWithDelay()
    }

    /**
     * Asks the server about an offerwall engagement for this advertising id. A 200 with both
     * application and campaign stores them on the user, opens that campaign at once and sends
     * qp_install; any other response clears both fields. Network failures change nothing.
     */
    private fun checkEngagementViaServer(idfa: String) {
        ApiQP.instance().checkEngagement(
            idfa
        ).enqueue(object : Callback<CheckEngagementResponse> {
            override fun onFailure(call: Call<CheckEngagementResponse>, t: Throwable) {}
            override fun onResponse(
                call: Call<CheckEngagementResponse>,
                response: Response<CheckEngagementResponse>
            ) {
                val appToInstall = response.body()?.application
                val campaignToInstall = response.body()?.campaign

                if (response.code() == 200 && !appToInstall.isNullOrEmpty() &&
                    !campaignToInstall.isNullOrEmpty()
                ) {
                    val user = mGlobalVM.appUser.copy(
                        offerwallApplicationId = appToInstall,
                        offerwallCampaignId = campaignToInstall
                    )
                    mGlobalVM.updateLocalAppUser(user)

                    //Show it immediately
                    openCampaignDetail(campaignToInstall, false, appToInstall)

                    OfferwallTracker.sendEvent(
                        MyApp.context(), "qp_install", mGlobalVM
                    )
                } else {
                    val user = mGlobalVM.appUser.copy(
                        offerwallApplicationId = null,
                        offerwallCampaignId = null
                    )
                    mGlobalVM.updateLocalAppUser(user)
                }
            }
        })
    }

    /**
     * Sends the user to the server 750 ms later unless the activity is finishing by then.
     * Handler() binds to the calling thread's looper, and each call schedules its own send.
     */
    private fun sendUserUpdateWithDelay() {
        val handler = Handler()
        handler.postDelayed({
            if (!isFinishing) {
                try {
                    mGlobalVM.sendUserUpdateToServer()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 750)
    }

    /**
     * Connects bottom menu taps to selectTab, asks for location on the first tap at position 2,
     * opens MyEvterelFragment from the wallet button and passes isTestAPI to the camera icon.
     */
    internal fun setupNavigation() {
        bottomMenuView?.setOnTabSelectedListener(object :
            BottomMenuView.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {

                selectTab(position)

                //Request location for once per app session
                if (position == 2 && !mIsLocationRequestAsked) {
                    mIsLocationRequestAsked = true
                    requestLocationPermisssion()
                }
            }

            override fun onWalletSelected() = pushFragment(
                MyEvterelFragment(),
                BaseFragment.mPushSlideRightAnimation
            )
        })

        bottomMenuView?.changeCameraIconBackground(
            ApiQPInterface.isTestAPI()
        )
    }

    /**
     * Does nothing until both the menu and the controller exist, which is after initNavFrag. An
     * open NotificationsFragment is closed with onBackPressed first; position 0 over
     * CampaignFragment or position 1 over MyEvterelFragment also posts obsTabReselect. Exceptions
     * are swallowed.
     */
    fun selectTab(position: Int) {
        try {
            if (bottomMenuView != null && fragNavController != null) {
                mGlobalVM.obsTabSelect.value = position

                // Made visible on every tab change, undoing the GONE set on the first-launch path
                // and any hiding from deeper screens.
                bottomMenuView?.visibility = View.VISIBLE

                if (fragNavController?.currentFrag is NotificationsFragment)
                    onBackPressed()

                if (fragNavController?.currentFrag is CampaignFragment &&
                    position == 0
                )
                    mGlobalVM.obsTabReselect.value = position
                else if (fragNavController?.currentFrag is MyEvterelFragment &&
                    position == 1
                ) {
                    mGlobalVM.obsTabReselect.value = position
                }

                if (position == 1)
                    mGlobalVM.leaderboardFragmentFirstClick.value = true

                bottomMenuView?.updateUI(position)
                fragNavController?.switchTab(position)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Read-only alias of bottomMenuView used by the bottom-bar visibility logic.
     */
    val bottomBar: BottomMenuView?
        get() = bottomMenuView

    internal fun setDisplayMetrics() {
        val displayMetrics = resources.displayMetrics
        Utility.SCREEN_WIDTH_PIXEL = displayMetrics.widthPixels

        //Calculate screen height
        main_activity_container?.post {
            Utility.SCREEN_HEIGHT_PIXEL = main_activity_container!!.height
            val outRect = Rect()
            this@MainActivity.let {
                main_activity_container?.getGlobalVisibleRect(outRect)
            }
            Utility.SCREEN_TOP_OFFSET = outRect.top
        }

        // Physical diagonal from pixels over dpi: 1080 by 1920 at 480 dpi is 2.25 by 4 inches,
        // about 4.59 inches diagonally, which is under 4.6 and so sets three category columns.
        val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
        MyApp.screenWidth = displayMetrics.widthPixels
        val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
        mGlobalVM.screenHeight = displayMetrics.heightPixels
        mGlobalVM.screenWidth = displayMetrics.widthPixels
        val diagonalInches = Math.sqrt(
            Math.pow(widthInches.toDouble(), 2.0) +
                    Math.pow(
                        heightInches.toDouble(),
                        2.0
                    )
        )

        if (diagonalInches < 4.6) {
            Utility.CATEGORY_COLUMN_COUNT = 3
        }
    }

    /**
     * Releases the interstitial before the activity is torn down.
     */
    override fun onDestroy() {

        mInterstitialAd?.destroy()

        mInterstitialAd?.let {
            mInterstitialAd?.destroy()
        }

        super.onDestroy()
    }

    /**
     * Initialises Surveey on first use with the user's applicationUserId, shows a survey that is
     * already loaded, or shows the progress overlay and loads it. A successful completion, or a
     * SURVEY_ERROR_SENT_BEFORE error, adds the id to the finished list that forwardNotif checks.
     */
    fun loadSurvey(surveyId: String) {

        if (!Surveey.get().isInitialized) {
            Surveey.init(this, mGlobalVM.appUser.applicationUserId)
        }

        if (Surveey.get().isReady(surveyId)) {
            showSurvey(surveyId)
        } else {
            showProgressDialog()
            Surveey.get().loadSurvey(surveyId, object : SurveeyListener {
                override fun didLoadSurvey(loadedSurveyId: String?) {
                    //Surveey is ready to be shown
                    dismissProgressDialog()
                    showSurvey(surveyId)
                }

                override fun didFailToLoadSurvey(failedSurveyId: String?, error: SurveeyError?) {
                    // Surveey couldn't been loaded with error
                    dismissProgressDialog()
                    error?.let {
                        Toast.makeText(
                            this@MainActivity,
                            error.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun didDismissSurvey(dismissedSurveyId: String?) {
                }

                override fun didShowSurvey(shownSurveyId: String?) {}

                override fun didFailToShowSurvey(failedSurveyId: String?, error: SurveeyError?) {
                    // Surveey couldn't been shown with error
                    error?.let {
                        Toast.makeText(
                            this@MainActivity,
                            error.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun didCompleteSurvey(surveyId: String?, error: SurveeyError?) {
                    if (!surveyId.isNullOrEmpty())
                        if (error == null) {
                            mGlobalVM.addSurveyToFinishedList(surveyId)
                            Toast.makeText(
                                this@MainActivity,
                                getString(R.string.survey_completed_success),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(this@MainActivity, error.message, Toast.LENGTH_SHORT)
                                .show()
                            if (error.code == SurveeyError.SURVEY_ERROR_SENT_BEFORE.code)
                                mGlobalVM.addSurveyToFinishedList(
                                    surveyId
                                )
                        }
                }

            })
        }
    }

    /**
     * Returns true after a successful show and false on a show error. When the survey is not ready
     * it calls loadSurvey, which calls back here after loading, so the two alternate until the
     * survey is ready or loading fails.
     */
    private fun showSurvey(surveyId: String): Boolean {
        if (Surveey.get().isReady(surveyId)) {
            try {
                Surveey.get().showSurvey(
                    SurveeyDialog.Builder(
                        this,
                        surveyId
                    )
                )
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        } else {
            loadSurvey(surveyId)
        }
        return false
    }

    /**
     * Both toggles of the clProgress overlay return early when it is already in the wanted state.
     */
    fun showProgressDialog() {
        if (clProgress?.visibility == View.VISIBLE)
            return

        clProgress?.visibility = View.VISIBLE
    }

    fun dismissProgressDialog() {
        if (clProgress?.visibility == View.GONE)
            return
        clProgress?.visibility = View.GONE
    }

    /**
     * Full-screen dialog showing text as a generated code. Any type other than QR code gets a
     * shorter image, getPx(100) high. The plain text is shown under the image on success and only
     * set, without changing its visibility, on failure.
     */
    fun showBarcodeDialog(text: String, barcodeType: String) {

        val dialogMobile = AppCompatDialog(this, R.style.ThemeDialogFull)
        dialogMobile.setContentView(R.layout.dialog_barcode_qr_code)

        val imageLargeBarcode: ImageView? =
            dialogMobile.findViewById(R.id.imageBarcodeLarge)

        if (barcodeType != CouponPresentationType.QRCODE.type)
            imageLargeBarcode?.let {
                val params = it.layoutParams
                params?.height = getPx(100)
                it.requestLayout()
            }

        val buttonClose: ImageView? = dialogMobile.findViewById(R.id.buttonClose)

        val code: TextView? = dialogMobile.findViewById(R.id.code)

        buttonClose?.setOnClickListener {
            dialogMobile.dismiss()
        }

        MyApp.context().generateBarcode(
            text,
            barcodeType,
            imageLargeBarcode!!,
            object : GlideImageListener {
                override fun onGlideImageReady(bitmap: Bitmap?) {
                    code?.visibility = View.VISIBLE
                    code?.text = text
                    imageLargeBarcode.visibility = View.VISIBLE
                }

                override fun onGlideImageFail(message: String) {
                    code?.text = text
                }
            }
        )

        dialogMobile.show()
    }

    /**
     * The event is sent before the null check, so a null item still reports a null id.
     * isForwardToAnnouncement is reset first and set only for announcements and background
     * external links. Actions needing a signed-in user do nothing when logged out, and actions not
     * listed here, such as EVTEREL_PAGE, only send the event.
     */
    fun forwardNotif(item: NotificationItem?, isInFG: Boolean) {

        mGlobalVM.sendNotificationEvent(item?.id)

        if (item == null) {
            return
        }

        NotificationsFragment.isForwardToAnnouncement = false

        if (item.action == NotificationAction.NONE.type) {
            NotificationsFragment.isForwardToAnnouncement = true
            pushFragment(NotificationsFragment.newInstance(null), BaseFragment.mPushSlideBottomAnimation)
        } else if (item.action == NotificationAction.CAMPAIGN.type) {
            // Background taps go through the delayed path with allowStateLoss; foreground taps use
            // the slide animation.
            openCampaignDetail(item.assetId, !isInFG)
        } else if (item.action == NotificationAction.CONVERT_TO_PRIZE.type) {
            pushFragment(ConvertPrizeFragment.newInstance(Bundle()), BaseFragment.mPushSlideRightAnimation)
        } else if (item.action == NotificationAction.RECEIPT.type) {
            if (mGlobalVM.isUserAuthenticated()) {
                if (item.assetId != null) {
                    val bundle = Bundle()
                    bundle.putString("mReceiptId", item.assetId)
                    pushFragment(ReceiptDetailFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
                }
            }
        } else if (item.action == NotificationAction.MAIN_PAGE.type) {
            selectTab(BottomMenuView.TAB_HOME)
        } else if (item.action == NotificationAction.LEADERBOARD_PAGE.type) {
            selectTab(BottomMenuView.TAB_LEADERBOARD)
        } else if (item.action == NotificationAction.REGISTER_PAGE.type) {
            if (mGlobalVM.isUserAuthenticated())
                pushFragment(ProfileDetailFragment.newInstance(null), BaseFragment.mPushSlideBottomAnimation)
            else
                selectTab(BottomMenuView.TAB_PROFILE)
        } else if (item.action == NotificationAction.LICENCE.type) {
            openInInternalBrowser(item.assetId, true)
        } else if (item.action == NotificationAction.REWARD.type || item.action == NotificationAction.PHYSICAL_REWARD.type) {
            if (mGlobalVM.isUserAuthenticated()) {
                val bundle = Bundle()
                bundle.putString("TYPE", "REWARD_ID")
                bundle.putString("REWARD_ID", item.assetId)
                pushFragment(CampaignDetailFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        } else if (item.action == NotificationAction.OPTIONAL_REWARD_CHOICE.type) {
            if (mGlobalVM.isUserAuthenticated()) {
                val bundle = Bundle()
                bundle.putString("mAssetId", item.assetId)
                // Pushed straight through the controller, so it skips pushFragment's duplicate
                // check and analytics screen report.
                fragNavController?.pushFragment(
                    SelectPrizeFragment.newInstance(bundle),
                    BaseFragment.mPushSlideRightAnimation
                )
            }
        } else if (item.action == NotificationAction.EXTERNAL_LINK.type) {
            if (item.assetId != null) {
                // In the foreground the link opens in the browser; from the background it lands on
                // the notifications list instead.
                if (isInFG)
                    openInBrowser(item.assetId)
                else {
                    NotificationsFragment.isForwardToAnnouncement = true
                    pushFragment(NotificationsFragment.newInstance(null), BaseFragment.mPushSlideBottomAnimation)
                }
            }
        } else if (item.action == NotificationAction.SURVEY.type) {
            if (item.assetId != null && !item.assetId.isNullOrEmpty()) {
                // A survey already in the finished list only shows a warning and is not loaded
                // again.
                if (mGlobalVM.isSurveyCompletedBefore(item.assetId))
                    showYesNoPopup(
                        MyApp.context().getString(R.string.warning),
                        MyApp.context().getString(R.string.survey_completed_before),
                        true, null,
                        PopupType.ONLY_YES, null
                    )

                else
                    loadSurvey(item.assetId!!)
            }
        } else if (item.action == NotificationAction.CATALOG.type) {
            val bundle = Bundle()
            // The id argument is always set: an empty value opens the full catalog list, otherwise
            // the given asset id.
            if (item.assetId == null || item.assetId.isNullOrEmpty()) {
                bundle.putString("id", "")
                pushFragment(CatalogsFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            } else {
                bundle.putString("id", item.assetId)
                pushFragment(CatalogsFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }

        } else if (item.action == NotificationAction.SPIN.type) {
            val bundle = Bundle()
            if (!item.assetId.isNullOrEmpty()) {
                bundle.putString("id", item.assetId)
                pushFragment(SpinFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        } else if (item.action == NotificationAction.GIFT_BOX.type) {
            val bundle = Bundle()
            if (!item.assetId.isNullOrEmpty()) {
                bundle.putString("id", item.assetId)
                pushFragment(GiftboxFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        } else if (item.action == NotificationAction.PUZZLE.type) {
            val bundle = Bundle()
            if (item.assetId != null && !item.assetId.isNullOrEmpty()) {
                bundle.putString("id", item.assetId)
                pushFragment(PuzzleFragment.newInstance(bundle), BaseFragment.mPushSlideRightAnimation)
            }
        }
    }

    /**
     * Starts the PrineRel SDK, marked as a Huawei app when isHuaweiBuild is true. On failure the
     * advertising-id task runs; on success the PrineRel and Adjust ids are stored and PrineRel's
     * advertising id is used when it has one. The user id and interstitial are set right after
     * init is called, without waiting for either callback.
     */
    private fun prinerelInit() {
        PrineRel.getInstance().init(
            PrineRelConfiguration.Builder(
                this,
                getString(R.string.evterel_prinerel_app_id)
            ).also {
                if (isHuaweiBuild()) {
                    Log.e("PRINEREL", "This is a huawei app")
                    it.setAsHuaweiApp()
                }
            }.build(),
            object : PrineRelInitListener {
                override fun onInitFailed(reason: Int) {
                    advertisingIDInit()
                }

                override fun onInitCompleted() {
                    getPrinerelAndAdjustUserID()

                    val advId = PrineRelPreferences.getInstance().advId
                    if (advId.isNullOrEmpty())
                        advertisingIDInit()
                    else {
                        logD("Advertising ID from Prinerel: $advId")
                        advertisingIdReadyResponse(advId)
                    }
                }
            }
        )

        // An unauthenticated user, or one with an empty id, is reported to PrineRel as an empty user
        // id.
        if (mGlobalVM.isUserAuthenticated() && mGlobalVM.appUser.applicationUserId != null &&
            mGlobalVM.appUser.applicationUserId!!.isNotEmpty()
        )
            PrineRel.getInstance().setUserId(mGlobalVM.appUser.applicationUserId)
        else
            PrineRel.getInstance().setUserId("")

        // Created once per activity and preloaded silently; its onDismiss preloads the next one so
        // showInterstitial usually finds one ready.
        if (mInterstitialAd == null) {
            mInterstitialAd = PrineRelInterstitial(
                this,
                getString(R.string.evterel_prinerel_interstitial_zone),
                object : PrineRelAdListener {
                    override fun onReady(zone: String?, network: Int) {}
                    override fun onStatusChanged(network: Int) {}
                    override fun onClicked(zone: String?) {}
                    override fun onFail(error: Int) {}
                    override fun onComplete(zone: String?) {}
                    override fun onDismiss(zone: String?) {
                        mInterstitialAd?.refreshAd(false) //Load ad silently
                    }

                    override fun onShown(zone: String?) {}
                })
        }
        mInterstitialAd?.refreshAd(false) //Load ad silently
    }

    /**
     * Copies whichever of the two ids are non-empty onto the user and passes the Adjust id to
     * PrineRel whenever it is not null, then listens for later Adjust changes.
     */
    internal fun getPrinerelAndAdjustUserID() {
        val prinerelID = PrineRelAnalyticsManager.getInstance().userId
        val adjustID = Adjust.getAdid()

        logI("new adjustId: $adjustID and prinerelId: $prinerelID")

        var user: AppUser? = null

        if (!adjustID.isNullOrEmpty() && !prinerelID.isNullOrEmpty())
            user = mGlobalVM.appUser.copy(
                adjustId = adjustID,
                prinerelId = prinerelID
            )
        else if (!adjustID.isNullOrEmpty())
            user = mGlobalVM.appUser.copy(
                adjustId = adjustID
            )
        else if (!prinerelID.isNullOrEmpty())
            user = mGlobalVM.appUser.copy(
                prinerelId = prinerelID
            )

        if (adjustID != null) {
            PrineRel.getInstance().setAdjustUserId(adjustID)
            logI("adjustId is sent to Prinerel")
        }

        // Compared with the stored user before updateLocalAppUser below, so each flag marks a
        // change from what was saved before this call.
        if (mGlobalVM.appUser.adjustId != adjustID)
            Hawk.put(IdUpdateWaiting.ADJUST_ID.type, true)

        if (mGlobalVM.appUser.prinerelId != prinerelID)
            Hawk.put(IdUpdateWaiting.PRINEREL_ID.type, true)

        if (user != null)
            mGlobalVM.updateLocalAppUser(user)

        // Later Adjust events: a new non-empty id updates the user, an attached campaign opens
        // with allowStateLoss, and an attached app id opens the stored offerwallCampaignId, which
        // openCampaignDetail ignores when it is null or empty.
        MyApp.instance().setAdjustIdChangedListener(object : AdjustIDChangedListener {

            override fun onAdjustIdChanged(newID: String?) {
                if (newID.isNullOrEmpty()) return

                user = mGlobalVM.appUser.copy(
                    adjustId = newID
                )

                mGlobalVM.updateLocalAppUser(user!!)
            }

            override fun onAdjustCampaignAttached(campaignID: String) {
                logW("Adjust campaign received: $campaignID")
                if (campaignID.isNotEmpty())
                    openCampaignDetail(campaignID, true)
            }

            override fun onAdjustAppIDAttached(appID: String) {
                logW("Adjust campaign received: $appID")
                if (appID.isNotEmpty())
                    openCampaignDetail(
                        mGlobalVM.appUser.offerwallCampaignId,
                        false,
                        offerwallAppID = appID
                    )
            }
        })
    }

    /**
     * Null campaign ids are ignored. The rewarded ad is created once; its onReady shows it, so a
     * refresh started while nothing is loaded ends with the video playing. The campaign id is
     * attached through putData before showing.
     */
    fun showRewarded(campaignId: String?) {

        if (campaignId == null) {
            return
        }

        if (mRewardedVideo == null) {
            mRewardedVideo = PrineRelInterstitial(
                this,
                getString(R.string.evterel_prinerel_rewarded_zone),
                object : PrineRelAdListener {

                    override fun onReady(zone: String?, network: Int) {
                        mRewardedVideo?.show()
                    }

                    override fun onStatusChanged(network: Int) {}

                    override fun onClicked(zone: String?) {}

                    // Error code 500 shows the _2005 message; any other code shows video_onfail.
                    override fun onFail(error: Int) {
                        if (error == 500)
                            snackError(getString(R.string._2005))
                        else
                            snackError(getString(R.string.video_onfail))
                    }

                    override fun onComplete(zone: String?) {
                    }

                    // Clears the on-screen flag before calling showNotification, so a notification
                    // held back during the video is shown now; with none waiting, the null item is
                    // ignored there.
                    override fun onDismiss(zone: String?) {
                        //This is for Notification
                        mIsRewardedOnScreen = false

                        showNotification(mWaitingNotificationItem, mWaitingNotificationMessage)
                    }

                    override fun onShown(zone: String?) {
                        mIsRewardedOnScreen = true
                    }
                })
        }

        putData(mRewardedVideo, campaignId)

        if (mRewardedVideo != null && mRewardedVideo!!.isLoaded) {
            putData(mRewardedVideo, campaignId)
            mRewardedVideo?.show()
        } else {
            mRewardedVideo?.refreshAd(false)
        }
    }

    /**
     * Shows the preloaded interstitial only when it is loaded and the user has no distributorId,
     * then pushes the fragment 250 ms later; otherwise pushes at once and preloads for next time.
     * The fragment must not be null.
     */
    fun showInterstitial(fragment: Fragment?) {
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded &&
            (mGlobalVM.appUser.distributorId == null || mGlobalVM.appUser.distributorId!!.isEmpty())
        ) {
            mInterstitialAd?.show()
            val handler = Handler()
            handler.postDelayed({
                pushFragment(fragment!!, BaseFragment.mPushSlideRightAnimation)
            }, 250) // in milliseconds
        } else {
            pushFragment(fragment!!, BaseFragment.mPushSlideRightAnimation)
            mInterstitialAd?.refreshAd(false) //Load ad silently
        }
    }

    /**
     * Attaches a map with the campaign id under campaign as both SSV custom data and network data;
     * a null ad or id does nothing.
     */
    private fun putData(rewardedVideo: PrineRelInterstitial?, campaignId: String?) {
        if (rewardedVideo != null) {
            if (campaignId != null) {
                val map = Hashtable<String, Any>()
                map["campaign"] = campaignId
                rewardedVideo.setSSVCustomData(map)
                rewardedVideo.setNetworkData(map)
            }
        }
    }

    /**
     * The LiveData writes run on the UI thread through runOnUiThread, since LiveData.value may
     * only be set there. The waiting flag is skipped when the notifications list is already on
     * top.
     */
    fun notificationReceivedInBackground() {
        Log.d("TAG", "notificationReceivedInBackground: ")
        runOnUiThread {
            try {
                if (fragNavController?.currentFrag !is NotificationsFragment) {
                    mGlobalVM.obsHasWaitingNotification.value = true
                }
                mGlobalVM.obsNotificationChange.value = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pushes without an action are ignored. Receipt pushes whose receiptStatus is neither positive
     * nor negative mark the list as changed but show no popup. The button text is chosen by
     * action; EVTEREL_PAGE also posts obsQumparamChange, and an unmatched action keeps
     * R.string.detail.
     */
    fun notificationReceivedInForeground(notif: NotificationItem) {

        if (notif.action.isNullOrEmpty()) {
            return
        }

        mGlobalVM.obsNotificationChange.value = true

        if (notif.action == NotificationAction.RECEIPT.type &&
            notif.receiptStatus != "positive" && notif.receiptStatus != "negative"
        ) {
            return
        }

        var messageResId = R.string.detail

        when {
            notif.action == NotificationAction.NONE.type ->
                messageResId = R.string.foreground_notification_announcement
            notif.action == NotificationAction.RECEIPT.type ->
                messageResId = R.string.foreground_notification_receipt
            notif.action == NotificationAction.LICENCE.type ->
                messageResId = R.string.foreground_notification_agreement
            notif.action == NotificationAction.CAMPAIGN.type ->
                messageResId = R.string.foreground_notification_campaign
            notif.action == NotificationAction.CONVERT_TO_PRIZE.type ->
                messageResId = R.string.foreground_notification_convert_to_prize
            notif.action == NotificationAction.REGISTER_PAGE.type ->

                messageResId = if (mGlobalVM.isUserAuthenticated())
                    R.string.foreground_notification_register_registered
                else
                    R.string.foreground_notification_register_notregistered
            notif.action == NotificationAction.REWARD.type || notif.action == NotificationAction.PHYSICAL_REWARD.type ->
                messageResId = R.string.foreground_notification_reward
            notif.action == NotificationAction.OPTIONAL_REWARD_CHOICE.type ->
                messageResId = R.string.foreground_notification_rewardchoice
            notif.action == NotificationAction.MAIN_PAGE.type ->
                messageResId = R.string.foreground_notification_campaigns
            notif.action == NotificationAction.EVTEREL_PAGE.type -> {
                messageResId = R.string.foreground_notification_qumparam
                mGlobalVM.obsQumparamChange.value = true
            }
            notif.action == NotificationAction.EXTERNAL_LINK.type ->
                messageResId = R.string.foreground_notification_external_link
            notif.action == NotificationAction.SURVEY.type ->
                messageResId = R.string.foreground_notification_survey
            notif.action == NotificationAction.CATALOG.type ->
                messageResId = if (!notif.assetId.isNullOrEmpty()) R.string.foreground_notification_catalog
                else R.string.foreground_notification_catalogs
        }
        showNotification(notif, getString(messageResId))
    }

    /**
     * Scanning needs a signed-in user; otherwise only the login snack appears. The scan runs in
     * QRCodeActivity with orientation locked.
     */
    fun openQrCodePrompter() {
        if (!mGlobalVM.isUserAuthenticated()) {
            snackLogin()
            return
        }

        val options = ScanOptions()
        options.setOrientationLocked(true)
        options.setCaptureActivity(QRCodeActivity::class.java)
        barcodeLauncher.launch(options)
    }

    /**
     * Registered as a property for the same reason as requestPermissionLauncher. lastReadQRCode is
     * reset on every result; a cancelled scan has null contents and does nothing more.
     */
    private val barcodeLauncher = registerForActivityResult(
        ScanContract()
    ) { result ->
        mGlobalVM.lastReadQRCode = ""
        if (result.contents != null) {
            try {
                val deeplink = Uri.parse(result.contents)
                // Outside payment mode the code must carry a guid query parameter, which is
                // uploaded; in payment mode the whole text goes to readSipayQrCode and is also
                // kept in lastReadQRCode. A null token fails the !! and, like a parse error, ends
                // in the QR error snack.
                if (!mGlobalVM.qrCodePaymentType) {
                    val uploadCode = deeplink.getQueryParameter("guid")

                    if (uploadCode != null) {
                        showProgressDialog()
                        mGlobalVM.uploadQrcode(token = mGlobalVM.getToken()!!, uploadCode)
                    } else {
                        snackError(getString(R.string.qr_code_error))
                    }
                } else {
                    showProgressDialog()
                    mGlobalVM.lastReadQRCode = deeplink.toString()
                    mGlobalVM.readSipayQrCode(
                        token = mGlobalVM.getToken()!!,
                        qrCode = SipayReadQrCode(deeplink.toString())
                    )
                }
            } catch (e: Exception) {
                snackError(getString(R.string.qr_code_error))
                e.printStackTrace()
            }
        }
    }
}
