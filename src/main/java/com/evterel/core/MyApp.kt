/*
 * Sets up the application process once at startup: onCreate turns on vector drawables, then sets
 * up the Facebook and Adjust SDKs, Firebase, the Hawk key-value store and Netmera push, in that
 * order. The companion object holds process-wide state that any class can reach: the application
 * instance, an optional language context that string lookups prefer over the application context,
 * a translation map, the global view model, the screen width and a foreground flag kept current by
 * the lifecycle tracker. Edition and Adjust campaign ids are stored through Hawk, so those calls
 * depend on the Hawk.init in onCreate having run.
 */
package com.evterel.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.firebase.FirebaseApp
import com.netmera.Netmera
import com.netmera.NetmeraConfiguration
import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.model.AdjustInfo
import com.evterel.notification.NetmeraPushReceiver
import com.evterel.util.AdjustIDChangedListener
import com.evterel.util.NotificationReceivedListener
import com.evterel.util.logD
import java.io.File

class MyApp : MultiDexApplication() {

    private var mNotificationReceiveListener: NotificationReceivedListener? = null

    init {
        // Assigning in init, before onCreate, lets instance() work as soon as the object exists,
        // including during the SDK setup inside onCreate.
        mInstance = this
    }

    private var mIyzicoInitSuccessfull: Boolean = false

    fun setNotificationReceivedListener(listener: NotificationReceivedListener?) {
        mNotificationReceiveListener = listener
    }


    private var mAdjustIdChangedListener: AdjustIDChangedListener? = null

    /**
     * Only the attribution callback in initAdjust reads this listener; it is null until set, and
     * attribution changes that arrive before then are not passed on.
     */
    fun setAdjustIdChangedListener(listener: AdjustIDChangedListener) {
        mAdjustIdChangedListener = listener
    }

    override fun onCreate() {
        super.onCreate()

        // Registered first, so the foreground flag and Adjust pause/resume are tracked for every
        // activity of the process.
        registerActivityLifecycleCallbacks(
            AppLifecycleTracker()
        )

        enableVectors()
        initFacebook()
        initAdjust()
        FirebaseApp.initializeApp(this)

        // Hawk must be initialised before getEdition, setEdition or saveAdjustDeeplink touch
        // storage.
        Hawk.init(this).build()

        val netmeraSdkKey = resources.getString(R.string.netmera_sdk_key)
        val fcmProjectNumber = resources.getString(R.string.fcm_sender_id)

        // Netmera is configured with the FCM sender id and a push action receiver, then
        // initialised against this application.
        val configuration = NetmeraConfiguration.Builder()
        configuration
            .apiKey(netmeraSdkKey)
            .firebaseSenderId(fcmProjectNumber)
            .logging(true)
            .nmPushActionCallbacks(NetmeraPushReceiver())

        Netmera.init(configuration.build(this))

        // Used to enable popup presentation when SDK receive push message.
        Netmera.enablePopupPresentation()
    }

    private fun initFacebook() {
        // No manifest merging here, so the SDK's own init provider does not run before this.
        FacebookSdk.sdkInitialize(applicationContext)
        // Auto-init, advertiser id collection and automatic app event logging are switched on
        // before fullyInitialize, so the SDK completes setup with these flags already set.
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        FacebookSdk.setIsDebugEnabled(false)
        FacebookSdk.fullyInitialize()
    }

    private fun initAdjust() {
        // The production environment is fixed here, so Adjust reports events as live traffic.
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(
            this,
            getString(R.string.adjust_token),
            environment)

        // Each of the five resource strings is parsed with toLong; a non-numeric value throws
        // NumberFormatException and aborts onCreate.
        config.setAppSecret(
            getString(R.string.adjust_param_1).toLong(),
            getString(R.string.adjust_param_2).toLong(),
            getString(R.string.adjust_param_3).toLong(),
            getString(R.string.adjust_param_4).toLong(),
            getString(R.string.adjust_param_5).toLong()
        )

        // Passes a non-empty adid to the registered listener, if there is one; a null or empty
        // adid is ignored.
        config.setOnAttributionChangedListener { attribution ->
            if (!attribution.adid.isNullOrEmpty()) {
                mAdjustIdChangedListener?.onAdjustIdChanged(attribution.adid)
            }
        }

        // The campaign id is saved first, and returning true lets Adjust go on to open the
        // deferred deeplink.
        config.setOnDeeplinkResponseListener {
            saveAdjustDeeplink(it)
            return@setOnDeeplinkResponseListener true
        }

        config.setLogLevel(LogLevel.ERROR)
        Adjust.onCreate(config)
    }

    /**
     * Sets the companion's foreground flag true on any resume and false on any pause, and forwards
     * the same events to Adjust for session tracking. When one activity replaces another, the
     * pause of the old one comes before the resume of the new one, so the flag ends up true.
     */
    class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            setActivityLifecycleState(false)
            logD("lifecycle onActivityPaused")
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            setActivityLifecycleState(true)
            logD("lifecycle onActivityResumed")
            Adjust.onResume()
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStopped(activity: Activity) {}
    }

    companion object {

        /**
         * Starts at 0; the setter only accepts a non-null Int, so the getter's !! finds a value,
         * and reads return 0 until a width is set.
         */
        private var mScreenWidth: Int? = 0
        var screenWidth: Int
            get() {
                return mScreenWidth!!
            }
            set(value) {
                mScreenWidth = value
            }

        /**
         * When set, this context is used instead of the application context by context(),
         * getString and getStringFromKey.
         */
        fun setLanguageContext(context: Context) {
            mContext = context
        }

        private var mContext: Context? = null

        private var translatesMap: Map<String, Any?> = hashMapOf<String, Any>()

        fun setTranslatesMap(map: Map<String, Any?>) {
            translatesMap = map
        }

        /**
         * Prefers the translation map, turning its value into a string, so a null value becomes
         * "null". Otherwise it falls back to a string resource with the same name. Any exception
         * leaves the result as the empty string.
         */
        fun getTextTranslate(key: String): String? {
            var result: String? = ""
            try {
                result = if (translatesMap.containsKey(key))
                    translatesMap.get(key).toString()
                else
                    getStringFromKey(key)
            } catch (e: java.lang.Exception) {
            }

            return result
        }

        private var mInstance: MyApp? = null

        /**
         * Throws if the application object has not been constructed yet.
         */
        fun instance(): MyApp {
            return mInstance!!
        }

        var mGlobalVM: GlobalVM? = null

        fun setGlobalVM(vm: GlobalVM) {
            mGlobalVM = vm
        }

        /**
         * Throws if setGlobalVM has not been called yet.
         */
        fun getGlobalVM(): GlobalVM {
            return mGlobalVM!!
        }

        fun context(): Context {
            return mContext ?: instance().applicationContext
        }

        fun getString(id: Int): String {
            if (mContext != null) {
                return mContext?.getString(id)!!
            }
            return instance().applicationContext.getString(id)
        }

        // Looks up a string resource by its resource name
        fun getStringFromKey(key: String): String? {
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws, so a
            // missing key yields the exception message instead of a translation.
            return try {
                if (mContext != null) {
                    mContext?.getString(mContext?.resources?.getIdentifier(key, "string", mContext?.packageName)!!)
                } else {
                    mInstance?.applicationContext?.getString(mInstance?.applicationContext?.resources?.getIdentifier(key, "string", mInstance?.packageName)!!)!!
                }
            } catch (e: java.lang.Exception) {
                e.message
            }
        }

        val cacheDir: File
            @JvmName("cacheDir") get() = getCacheDir()

        fun getCacheDir(): File {
            // Builds a subdirectory of the cache dir named by app_name_lowercase on every call;
            // mkdir's result is ignored, so an existing directory is simply reused.
            val myDirectory = File(context().cacheDir, getString(R.string.app_name_lowercase))
            myDirectory.mkdir()
            return myDirectory
        }

        private var mIsActivityVisible: Boolean = false

        fun isAppInForeground(): Boolean {
            return (mIsActivityVisible)
        }

        fun setActivityLifecycleState(isInForeground: Boolean) {
            mIsActivityVisible = isInForeground
        }

        fun enableVectors() {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        fun isIyzicoInitilaized(): Boolean? = mInstance?.mIyzicoInitSuccessfull

        fun getEdition(): String {
            // Falls back to "tr" when no edition has been stored yet.
            return if (Hawk.contains("edition")) {
                val edition = Hawk.get<String>("edition")
                edition
            } else {
                "tr"
            }
        }

        val edition: String
            @JvmName("edition") get() = getEdition()

        fun setEdition(edition: String?) {
            // Null or empty input stores "tr", so the default is then held in storage explicitly.
            if (!edition.isNullOrEmpty())
                Hawk.put("edition", edition)
            else
                Hawk.put("edition", "tr")
        }

        /**
         * Takes the campaign id from the assetId query parameter and falls back to id:
         * ?assetId=42&id=7 saves 42, while ?id=7 saves 7. A new id is appended to the stored
         * AdjustInfo and rewardRequestWaiting is set true; an id already in the list leaves the
         * stored record unchanged. The read-modify-write runs under the companion's lock, so
         * concurrent deeplinks cannot overwrite each other's ids.
         */
        fun saveAdjustDeeplink(deeplink: Uri) {
            val campaignId = deeplink.getQueryParameter("assetId") ?: deeplink.getQueryParameter("id")
            if (!campaignId.isNullOrEmpty()) {
                synchronized(this) {
                    // A missing record starts with an empty list and rewardRequestWaiting already
                    // true.
                    val adjustInfo = Hawk.get<AdjustInfo>("ADJUST_INFO") ?: AdjustInfo(mutableListOf(), true)
                    if (adjustInfo.campaignIds == null || !adjustInfo.campaignIds!!.contains(campaignId)) {
                        if (adjustInfo.campaignIds == null) {
                            adjustInfo.campaignIds = mutableListOf()
                        }
                        adjustInfo.campaignIds?.add(campaignId)
                        adjustInfo.rewardRequestWaiting = true
                        Hawk.put("ADJUST_INFO", adjustInfo)
                        logD("adjust campaign id added to locale: $campaignId")
                    }
                }
            } else {
                logD("adjust campaign id not saved: assetId or id missing")
            }
        }
    }
}
