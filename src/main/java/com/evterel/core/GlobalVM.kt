/*
 * Holds app-wide state that screens share: the current AppUser, the cached config, the edition
 * phone patterns and many LiveData channels that screens observe. The user is read lazily from
 * Hawk under "mAppUser", and the changes made here go through updateLocalAppUser, which persists
 * the user and emits auth, tester and balance events by comparing against the previous user.
 * Network methods build a Retrofit call through ApiQP and post either Event.parseResponse or
 * Error.parseError into the matching LiveData. Calls that take their header from getToken return
 * early when it is null. Config arrives through updateConfig, which stores it and rebuilds
 * editions and translations from its JSON objects through jsonToMap and toMap.
 */
package com.evterel.core

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.netmera.Netmera
import com.netmera.NetmeraUser
import com.orhanobut.hawk.Hawk
import com.evterel.model.AdjustInfo
import com.evterel.model.AppUser
import com.evterel.model.CampaignItem
import com.evterel.model.CampaignListResponse
import com.evterel.model.CampaignsForUserResponse
import com.evterel.model.CatalogResponse
import com.evterel.model.ConfigResponse
import com.evterel.model.Edition
import com.evterel.model.ErrorEnum
import com.evterel.model.FilterType
import com.evterel.model.GetOTPResponse
import com.evterel.model.GetVerifyMailResponse
import com.evterel.model.IdUpdateWaiting
import com.evterel.model.LocationResponse
import com.evterel.model.MemberResponse
import com.evterel.model.OperationResponse
import com.evterel.model.PhoneNumberPattern
import com.evterel.model.QrCode
import com.evterel.model.RegisterRequest
import com.evterel.model.SipayReadQrCode
import com.evterel.model.SipayReadQrCodeResponse
import com.evterel.model.TransactionLimits
import com.evterel.model.UserAuthStatusChange
import com.evterel.model.UserTesterStatusChange
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event
import com.evterel.util.Utility
import com.evterel.util.logD
import com.evterel.util.logI
import java.util.Calendar
import java.util.UUID
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GlobalVM : BaseVM() {

    // status constants:
    // -1 : no job fetching, open for new job.
    // 0  : stop job start call another because job is running
    // 1  : stop job start call another because locations are already loaded
    var fetchLocationStatus = -1

    var campaignList: List<CampaignItem>? = null

    var obsEmailVerified = MutableLiveData<Boolean?>()

    var obsUserRegister = MutableLiveData<Boolean?>()

    /**
     * Filled by getEditionFromServer with either the parsed response or the parsed network error.
     */
    var obsGetEdition = MutableLiveData<Event<Edition>>()

    /**
     * Emitted by updateLocalAppUser only when a previous user existed and its authenticated flag
     * differs from the new one's.
     */
    var obsUserAuthStatusChange = MutableLiveData<UserAuthStatusChange>()

    var obsSendNotificationEvent = MutableLiveData<Event<OperationResponse?>>()

    /**
     * Emitted by updateLocalAppUser when a known previous isTester value differs from the new one;
     * only the value 1 maps to TESTER.
     */
    var obsUserTesterStatusChange = MutableLiveData<UserTesterStatusChange>()

    /**
     * Set by changeTesterMode on every call, even when the mode did not change.
     */
    var obsUserIsInTesterMode = MutableLiveData<Boolean?>()

    var obsEndpointChanged = MutableLiveData<Boolean?>()

    /**
     * Receives the new balance only when both the old and new users exist and their balances
     * differ.
     */
    var obsBalanceChange = MutableLiveData<Int>()

    var obsUpdateUserLastLoginDate = MutableLiveData<Event<OperationResponse?>>()

    var obsNotificationChange = MutableLiveData<Boolean?>()

    var obsQumparamChange = MutableLiveData<Boolean?>()

    /**
     * Filled by fetchMemberProfile after the local user has already been updated from a successful
     * response.
     */
    var obsFetchMemberFromProfile = MutableLiveData<Event<MemberResponse>>()

    /**
     * Fed by both logout (the server result) and clientLogout (a locally built success result), so
     * observers handle both in one place.
     */
    var obsLogout = MutableLiveData<Event<OperationResponse>>()

    var obsTabReselect = MutableLiveData<Int>()

    var obsTabSelect = MutableLiveData<Int>()

    var obsCameraPermission = MutableLiveData<Boolean?>()

    var obsReadExternalStoragePermission = MutableLiveData<Boolean?>()

    var obsLocationPermission = MutableLiveData<Boolean?>()

    var obsHasWaitingNotification = MutableLiveData<Boolean?>()

    /**
     * Holds null only after a network failure with no cached "MAP_LOCATIONS" copy.
     */
    var obsMapLocations = MutableLiveData<LocationResponse?>()

    /**
     * Filled by fetchCampaignsForUser.
     */
    var obsCampaignsIdForUser = MutableLiveData<Event<CampaignsForUserResponse>>()

    /**
     * Shared by fetchHomePage and fetchTesterHomePage, so whichever response arrives last is the
     * value observers see.
     */
    var obsFetchHomePage = MutableLiveData<Event<CampaignListResponse>>()

    var obsLoadImageFromGallery = MutableLiveData<ArrayList<Bitmap>?>()

    /**
     * Filled by fetchCatalogs.
     */
    var obsCatalogList = MutableLiveData<Event<CatalogResponse>>()

    var obsRegisterSuccess = MutableLiveData<Boolean?>()

    var obsSpinRewardGiven = MutableLiveData<String?>()

    var obsPuzzleRewardGiven = MutableLiveData<String?>()

    var obsPunchRewardGiven = MutableLiveData<String?>()

    var leaderboardFragmentFirstClick = MutableLiveData<Boolean?>()

    /**
     * Filled by uploadQrcode.
     */
    var obsQRCodeSend = MutableLiveData<Event<OperationResponse?>>()

    var obsLatestClickedImageSourceButton = MutableLiveData<String>()

    var campaignIdForCamera = ""

    var screenHeight : Int? = 0
    var screenWidth : Int? = 0

    /**
     * In-memory copy of the config; getConfig loads it lazily from Hawk under "mConfig" and
     * updateConfig replaces it.
     */
    private var mConfig: ConfigResponse? = null

    val config: ConfigResponse?
        @JvmName("config") get() = getConfig()

    /**
     * Same value as getToken: the stored token with a "Bearer " prefix, or null when the user has
     * no token.
     */
    val token: String?
        @JvmName("token") get() = getToken()

    var changeTabJustCreated = false

    var transactionLimits: TransactionLimits? = null

    var obsConfigChange = MutableLiveData<Boolean>()

    /**
     * This class only ever sets it to true, in fetchMemberProfile, once any HTTP response has come
     * back.
     */
    var isGetUserRequestDone : Boolean = false

    var qrCodePaymentType : Boolean = false

    /**
     * Rebuilt by setEditionsFromAPI from the config's editions object; getEmailOTP scans it to
     * find the phone prefix of the current edition.
     */
    var editions: ArrayList<PhoneNumberPattern>? = ArrayList()

    var obsWalletCreated = MutableLiveData<Boolean?>(false)

    var obsPasswordCreated = MutableLiveData<Boolean?>(false)

    var obsSendBank = MutableLiveData<Boolean?>(false)

    /**
     * Filled by readSipayQrCode.
     */
    var obsSipayReadQrCodeResponse= MutableLiveData<Event<SipayReadQrCodeResponse>>()

    var lastReadQRCode = ""

    var obsMintedWalletCreated = MutableLiveData<Boolean?>(false)

    var mBackPressEnabled: Boolean = true

    /**
     * Does nothing when the token is null or empty; otherwise the parsed result, or the parsed
     * failure, goes to obsSipayReadQrCodeResponse.
     */
    fun readSipayQrCode(token: String?, qrCode: SipayReadQrCode){
        if(token.isNullOrEmpty()) return
        ApiQP.instance().readSipayQrCode(auth = token,body = qrCode).enqueue(object: Callback<SipayReadQrCodeResponse> {
            override fun onFailure(call: Call<SipayReadQrCodeResponse>, t: Throwable) {
                obsSipayReadQrCodeResponse.value = com.evterel.util.Error.parseError(t)
            }
            override fun onResponse(call: Call<SipayReadQrCodeResponse>, response: Response<SipayReadQrCodeResponse>) {
                obsSipayReadQrCodeResponse.value = Event.parseResponse(response)
            }
        })
    }

    // loads the stored user, or creates and stores a default one
    private var mAppUser: AppUser? = appUser

    /**
     * Never returns null. The mAppUser initializer calls this getter while the instance is being
     * built, so the stored user is loaded at construction. When Hawk has no user, a default one
     * goes through updateLocalAppUser, which sets mAppUser and persists it. Because mAppUser is
     * still null at that point, no change events are emitted.
     */
    val appUser: AppUser
        get() {

            if (mAppUser != null) {
                return mAppUser!!
            } else {
                val user: AppUser? = Hawk.get("mAppUser")
                if (user != null) {
                    mAppUser = user
                } else {
                    this.updateLocalAppUser(
                        AppUser(
                            appVersion = "5.6.7",
                            phoneBrand = null,
                            operatingSystem = Utility.getDeviceName(),
                            customerGrants = arrayListOf()
                        )
                    )
                }
                return mAppUser!!
            }
        }

    /**
     * Returns true when there are no filters or the user is not authenticated; otherwise every
     * filter must pass. AGE, GENDER and CITY filters are checked against the current appUser, and
     * other filter types are ignored.
     */
    fun shouldBeShownToUser(
        filters: ArrayList<com.evterel.model.Filter>?
    ): Boolean {
        if (filters == null || filters.isEmpty()) {
            return true
        }
        // Filters only narrow content for authenticated users; anonymous users see everything.
        if (!isUserAuthenticated()) {
            return true
        }
        // forEach is inline, so each return false inside it leaves the whole method at the first
        // failing filter.
        filters.forEach { filter ->
            if (FilterType.AGE.type == filter.type) {
                try {
                    // -1 marks a missing bound, and a missing bound on either side turns the age
                    // check off entirely.
                    val maxAge: Int = if (filter.range?.max != null) filter.range?.max!! else -1
                    val minAge: Int = if (filter.range?.min != null) filter.range?.min!! else -1
                    val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
                    // The birth year is taken from the first four characters of birthDate. A null
                    // or non-numeric value throws, the empty catch swallows it, and that age
                    // filter is treated as passed.
                    val userBirthYear: Int = appUser.birthDate!!.substring(0, 4).toInt()
                    val userAge = currentYear - userBirthYear
                    // Example: current year minus birth year gives 34 against a range of min 18
                    // and max 30, so 34 > 30 and both bounds are set, and the method returns
                    // false. With max null, maxAge is -1 and the user passes.
                    if ((userAge > maxAge || userAge < minAge) && maxAge != -1 && minAge != -1) {
                        return false
                    }
                } catch (exception: Exception) {
                }
            } else if (FilterType.GENDER.type == filter.type) {
                // A null or empty include list accepts every gender; otherwise the user's gender
                // must equal one of the entries.
                if (!filter.include.isNullOrEmpty()) {
                    var includes: Boolean = false
                    filter.include!!.forEach { gender ->
                        if (gender == appUser.gender) {
                            includes = true
                        }
                    }
                    if (!includes) {
                        return false
                    }
                }
            } else if (FilterType.CITY.type == filter.type) {
                if (!filter.includeStr.isNullOrEmpty()) {
                    var includes: Boolean = false
                    // Cities are compared as strings, so a null cityId becomes "null" and only
                    // matches an entry with that exact text.
                    filter.includeStr!!.forEach { city ->
                        if (city == appUser.cityId.toString()) {
                            includes = true
                        }
                    }
                    if (!includes) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * A null filter counts as passed; otherwise it is checked through the list version.
     */
    private fun shouldBeShownToUser(filter: com.evterel.model.Filter?): Boolean {
        return if (filter == null) {
            true
        } else {
            shouldBeShownToUser(arrayListOf(filter))
        }

    }

    /**
     * Returns false when the user has no completed-survey list yet.
     */
    fun isSurveyCompletedBefore(surveyId: String): Boolean {
        return appUser.completedSurveyIds?.contains(surveyId) ?: false
    }

    fun addSurveyToFinishedList(surveyId: String) {
        // Creates the list on first use. The ids are added to the live mAppUser object, so
        // updateLocalAppUser here mainly persists it. The old and new fields are the same, so no
        // change events fire.
        appUser.completedSurveyIds = appUser.completedSurveyIds ?: ArrayList()
        appUser.completedSurveyIds?.add(surveyId)
        updateLocalAppUser(appUser)
    }

    /**
     * A null id counts as already seen, so an announcement without an id is treated as seen.
     */
    fun isAnnouncementSeenBefore(announcementId: String?): Boolean {
        return if (announcementId == null) {
            true
        } else {
            val ids = appUser.previouslySeenAnnouncementIds
            ids?.contains(announcementId) ?: false
        }
    }

    /**
     * Ignores null ids; otherwise it appends to the live user's list and persists it, in the same
     * way as addSurveyToFinishedList.
     */
    fun addAnnoncementToSeenList(announcementId: String?) {
        if (announcementId == null) {
            return
        }
        appUser.previouslySeenAnnouncementIds = appUser.previouslySeenAnnouncementIds ?: ArrayList()
        appUser.previouslySeenAnnouncementIds?.add(announcementId)
        updateLocalAppUser(appUser)
    }

    /**
     * Loads map locations at most once: fetchLocationStatus 0 blocks calls while a request runs,
     * and 1 blocks them after a result, live or cached, has been delivered.
     */
    fun fetchMapLocations() {
        if (fetchLocationStatus == 1 || fetchLocationStatus == 0) return
        fetchLocationStatus = 0
        ApiQP.instance().getLocations(edition = MyApp.edition.toString()).enqueue(object :
            Callback<LocationResponse?> {
            override fun onFailure(call: Call<LocationResponse?>, t: Throwable) {
                // On network failure, the cached "MAP_LOCATIONS" copy is used if present and the
                // status becomes 1, so no further requests are made.
                val location: LocationResponse? = Hawk.get("MAP_LOCATIONS")
                if (location != null) {
                    obsMapLocations.value = location
                    fetchLocationStatus = 1
                } else {
                    // With no cache, the status goes back to -1 so a later call can retry, and
                    // observers get null.
                    fetchLocationStatus = -1
                    obsMapLocations.value = null
                }
            }

            override fun onResponse(
                call: Call<LocationResponse?>,
                response: Response<LocationResponse?>
            ) {
                // A successful body is posted and cached for later failures. A non-success
                // response falls back to the cache but posts nothing when there is none. In both
                // cases the status becomes 1.
                val result = Event.parseResponse(response)
                if (result.successObj != null) {
                    obsMapLocations.value = result.successObj
                    Hawk.put("MAP_LOCATIONS", result.successObj)
                } else {
                    val location: LocationResponse? = Hawk.get("MAP_LOCATIONS")
                    if (location != null) {
                        obsMapLocations.value = location
                    }
                }
                fetchLocationStatus = 1
            }
        })
    }

    fun updateUserLastLoginDate() {
        if (getToken() == null) return
        Log.d("TAG", "updateUserLastLoginDate")
        ApiQP.instance().updateUserLastLoginDate(getToken()!!)
            .enqueue(object : Callback<OperationResponse?> {
                override fun onFailure(call: Call<OperationResponse?>, t: Throwable) {
                    obsUpdateUserLastLoginDate.value = Error.parseError(t)
                }

                override fun onResponse(
                    call: Call<OperationResponse?>,
                    response: Response<OperationResponse?>
                ) {
                    obsUpdateUserLastLoginDate.value = Event.parseResponse(response)
                }
            })
    }

    /**
     * Returns early when there is no token or the id is null or empty.
     */
    fun sendNotificationEvent(id: String?) {
        if (getToken() == null || id.isNullOrEmpty()) return
        Log.d("TAG", "updateUserLastLoginDate")
        ApiQP.instance().sendNotificationEvent(getToken()!!,id).enqueue(object : Callback<OperationResponse?> {
            override fun onFailure(call: Call<OperationResponse?>, t: Throwable) {
                obsSendNotificationEvent.value = Error.parseError(t)
            }

            override fun onResponse(
                call: Call<OperationResponse?>,
                response: Response<OperationResponse?>
            ) {
                obsSendNotificationEvent.value = Event.parseResponse(response)
            }
        })
    }


    /**
     * Example: a stored token "abc" gives "Bearer abc". A missing token gives null, and the other
     * calls here treat null as logged out.
     */
    fun getToken(): String? {
        val token = appUser.token ?: return null
        return "Bearer $token"
    }

    /**
     * Sends the user profile to the server only when the user is authenticated and at least one
     * id-update flag is pending.
     */
    fun sendUserUpdateToServer() {
        if (!isUserAuthenticated() || getToken() == null) {
            logI("App User is not log-on")
            return
        }

        val updateFields: ArrayList<String> = ArrayList()

        // Each pending flag is stored in Hawk under its IdUpdateWaiting type string. Only a stored
        // true adds the key; null or false skips it.
        val prinerelStatus: Boolean? = Hawk.get(IdUpdateWaiting.PRINEREL_ID.type)
        if (prinerelStatus == true) {
            updateFields.add(IdUpdateWaiting.PRINEREL_ID.type)
        }

        val adjustStatus: Boolean? = Hawk.get(IdUpdateWaiting.ADJUST_ID.type)
        if (adjustStatus == true) {
            updateFields.add(IdUpdateWaiting.ADJUST_ID.type)
        }

        val netmeraStatus: Boolean? = Hawk.get(IdUpdateWaiting.NETMERA_ID.type)
        if (netmeraStatus == true) {
            updateFields.add(IdUpdateWaiting.NETMERA_ID.type)
        }

        val notificationStatus: Boolean? = Hawk.get(IdUpdateWaiting.NOTIFICATION_ID.type)
        if (notificationStatus == true) {
            updateFields.add(IdUpdateWaiting.NOTIFICATION_ID.type)
        }

        val appVersionStatus: Boolean? = Hawk.get(IdUpdateWaiting.APP_VERSION.type)
        if (appVersionStatus == true) {
            updateFields.add(IdUpdateWaiting.APP_VERSION.type)
        }

        val idfaStatus: Boolean? = Hawk.get(IdUpdateWaiting.IDFA_ID.type)
        if (idfaStatus == true) {
            updateFields.add(IdUpdateWaiting.IDFA_ID.type)
        }

        val docVersionStatus: Boolean? = Hawk.get(IdUpdateWaiting.DOC_VERSION_UPDATE.type)
        if (docVersionStatus == true) {
            updateFields.add(IdUpdateWaiting.DOC_VERSION_UPDATE.type)
        }

        // Nothing is pending, so no request is made.
        if (updateFields.isEmpty()) {
            logI("App User No Update")
            return
        }

        // The body is built with isUserUpdate true, so it carries the agreement document versions.
        // UserUpdateCallback receives the list of pending keys that triggered the call.
        ApiQP.instance().registerUser(
            auth = getToken()!!,
            body = getRegisterRequestObject(true)
        ).enqueue(UserUpdateCallback(updateFields))


    }

    /**
     * Single entry point for replacing the user. It keeps a known netmera id, persists the user to
     * Hawk, and emits change events by comparing with the user it replaces.
     */
    fun updateLocalAppUser(newUser: AppUser) {
        // Snapshots are taken before mAppUser is replaced. They are null when there was no
        // previous user, so the first assignment emits no events.
        var previousAuthenticated = mAppUser?.mIsAuthenticated
        var previousTester = mAppUser?.isTester
        var previousBalance = mAppUser?.balance
        // A new user without a netmera id inherits the previous one, so copies built elsewhere do
        // not drop it.
        if (newUser.netmeraId == null) {
            if (mAppUser?.netmeraId != null) {
                newUser.netmeraId = mAppUser?.netmeraId
            }
        }
        mAppUser = newUser
        try {
            // If a non-empty "netmeraExternalId" is stored and the user still has no netmera id,
            // that id is used, and NETMERA_ID is flagged so sendUserUpdateToServer will send it.
            // Any exception is printed and the update continues.
            if (Hawk.contains("netmeraExternalId") && !Hawk.get<String>("netmeraExternalId", "")
                    .equals("")
            ) {
                if (mAppUser!!.netmeraId.isNullOrEmpty()) {
                    mAppUser!!.netmeraId = Hawk.get<String>("netmeraExternalId", "")!!
                    Hawk.put(IdUpdateWaiting.NETMERA_ID.type, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Persisted on every call, even when nothing changed.
        Hawk.put("mAppUser", mAppUser)
        // Check Auth Status Change
        if (previousAuthenticated != null && previousAuthenticated != newUser.mIsAuthenticated) {
            // setValue must run on the main thread. The callers reached from the Retrofit
            // callbacks here run there, because Retrofit delivers callbacks on the Android main
            // thread.
            obsUserAuthStatusChange.setValue(
                if (newUser.mIsAuthenticated) {
                    UserAuthStatusChange.AUTHORIZED
                } else {
                    UserAuthStatusChange.NOT_AUTHORIZED
                }
            )
        }

        // Check Tester Status Change
        if (previousTester != null && previousTester != newUser.isTester) {
            // Example: the previous isTester is 1 and the new one is null; the previous value is
            // known and differs, so NOT_TESTER is emitted.
            obsUserTesterStatusChange.setValue(
                if (newUser.isTester != null && newUser.isTester == 1) {
                    UserTesterStatusChange.TESTER
                } else {
                    UserTesterStatusChange.NOT_TESTER
                }
            )
        }

        // Check Balance change
        if (previousBalance != null && previousBalance != newUser.balance) {
            // Example: the previous balance is 100 and the new one is 120, so 120 is emitted. With
            // no previous balance, nothing is emitted.
            obsBalanceChange.setValue(newUser.balance)
        }
    }

    /**
     * Only a user whose isTester is 1 can turn tester mode on; anyone else is forced to false.
     * copy builds a new object, so updateLocalAppUser compares it against the old one.
     */
    fun changeTesterMode(isTesterModeEnabled: Boolean) {
        val newStatus = if (appUser.isTester == 1) {
            isTesterModeEnabled
        } else {
            false
        }
        updateLocalAppUser(
            appUser.copy(
                mIsTesterModeEnabled = newStatus
            )
        )
        obsUserIsInTesterMode.setValue(newStatus)
    }

    /**
     * A null config is ignored and the previous one is kept. Otherwise it is stored, and then the
     * editions and translations are rebuilt from it.
     */
    fun updateConfig(configResponse: ConfigResponse?) {
        if (configResponse == null) return
        mConfig = configResponse
        Hawk.put("mConfig", mConfig)
        setEditionsFromAPI(configResponse.editions)
        setTranslatesFromAPI(configResponse.translates)
    }

    /**
     * Keeps the last fetched config under "localConfig", which fetchConfig falls back to when the
     * request fails.
     */
    fun setLocalConfig(configResponse: ConfigResponse?) {
        Hawk.put("localConfig", configResponse)
    }

    /**
     * Lazily loads from Hawk. If nothing is stored, mConfig stays null and the next call checks
     * Hawk again.
     */
    fun getConfig(): ConfigResponse? {
        if (mConfig == null) {
            mConfig = Hawk.get("mConfig", null)
        }
        return mConfig
    }

    /**
     * Replaces the user with a fresh unauthenticated one. It keeps the device and tracking ids
     * (IDFA, notification, netmera, adjust, prinerel) and resets the agreement versions to 1. Going
     * through updateLocalAppUser, it can emit NOT_AUTHORIZED.
     */
    fun clearAppUser() {
        updateLocalAppUser(
            AppUser(
                IDFA = appUser.IDFA,
                notificationId = appUser.notificationId,
                netmeraId = appUser.netmeraId,
                appVersion = "5.6.7",
                phoneBrand = null,
                operatingSystem = Utility.getDeviceName(),
                adjustId = appUser.adjustId,
                prinerelId = appUser.prinerelId,
                isTester = null,
                isMemberFromProfile = false,
                docKvkkAgreementVersion = 1,
                docPersonalDataAgreementVersion = 1,
                docUserAgreementVersion = 1
            )
        )
    }

    /**
     * Builds the register or update body from the current user. It makes sure a netmera id is
     * present, and adds the agreement versions only for updates.
     */
    private fun getRegisterRequestObject(isUserUpdate: Boolean): RegisterRequest {
        // Inside with, bare names such as name and email resolve to appUser's properties.
        with(appUser) {
            val registerRequest = RegisterRequest(
                name = name,
                surname = surname,
                cityId = cityId,
                birthDate = birthDate,
                email = email,
                id = id,
                gender = gender,
                address = address,
                plate = plate,
                shellCardNumber = shellCardNumber,
                isMarried = isMarried,
                notificationId = notificationId,
                operatingSystem = operatingSystem,
                appVersion = appVersion,
                phoneBrand = phoneBrand,
                IDFA = IDFA,
                isGDPRAccepted = isGDPRAccepted,
                countyId = countyId,
                neighborhoodId = neighborhoodId,
                netmeraId = netmeraId,
                promoCode = promoCode,
                tcIdentity = tcIdentity,
                adjustId = adjustId,
                prinerelId = prinerelId,
                electricalInstallationNumber = electricalInstallationNumber
            )

            // Fallback chain for a missing netmera id: first the stored "netmeraExternalId", then
            // a freshly generated one.
            if (registerRequest.netmeraId.isNullOrEmpty()) {
                try {
                    if (Hawk.contains("netmeraExternalId") && !Hawk.get<String>(
                            "netmeraExternalId",
                            ""
                        ).equals("")
                    ) {
                        registerRequest.netmeraId = Hawk.get<String>("netmeraExternalId", "")
                    } else {
                        // A random UUID is registered with Netmera as the user id and stored under
                        // "netmeraExternalId", so later requests reuse it. Any exception is
                        // printed and leaves the id empty.
                        val netmeraUser: NetmeraUser = NetmeraUser()
                        netmeraUser.setName(appUser.name)
                        netmeraUser.setEmail(appUser.email)
                        val userId = UUID.randomUUID().toString()
                        netmeraUser.setUserId(userId)
                        Netmera.updateUser(netmeraUser)
                        registerRequest.netmeraId = userId
                        Hawk.put("netmeraExternalId", userId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Agreement versions are sent only for updates; register requests go out without them.
            if (isUserUpdate) {
                return registerRequest.copy(
                    docUserAgreementVersion = appUser.docUserAgreementVersion,
                    docPersonalDataAgreementVersion = appUser.docPersonalDataAgreementVersion,
                    docKvkkAgreementVersion = appUser.docKvkkAgreementVersion
                )
            }

            return registerRequest
        }
    }

    /**
     * Merges a server member into the local user and keeps local-only fields, such as the token,
     * the authenticated flag and the tracking ids, because copy leaves unlisted fields as they
     * were.
     */
    fun updateUserFromServer(remoteUser: MemberResponse) {
        val newAppUser = appUser.copy(
            applicationUserId = remoteUser.applicationUserId,
            balance = remoteUser.balance,
            totalReceiptCount = remoteUser.totalReceiptCount,
            totalRewardCount = remoteUser.totalRewardCount,
            status = remoteUser.status,
            referenceCode = remoteUser.referenceCode,
            isPoliciesAccepted = remoteUser.isPoliciesAccepted,
            isMarried = remoteUser.isMarried,
            isSuspicious = remoteUser.isSuspicious,
            isTester = remoteUser.isTester,
            birthDate = remoteUser.birthDate,
            email = remoteUser.email,
            verifiedEmails = remoteUser.verifiedEmails,
            name = remoteUser.name,
            surname = remoteUser.surname,
            tcIdentity = remoteUser.tcIdentity,
            countyId = remoteUser.countyId,
            cityId = remoteUser.cityId,
            shellCardNumber = remoteUser.shellCardNumber,
            gender = remoteUser.gender,
            plate = remoteUser.plate,
            neighborhoodId = remoteUser.neighborhoodId,
            isGDPRAccepted = remoteUser.isGDPRAccepted,
            address = remoteUser.address,
            netmeraId = remoteUser.netmeraId,
            customerGrants = remoteUser.customerGrants,
            docKvkkAgreementVersion = remoteUser.docKvkkAgreementVersion,
            docPersonalDataAgreementVersion = remoteUser.docPersonalDataAgreementVersion,
            docUserAgreementVersion = remoteUser.docUserAgreementVersion,
            electricalInstallationNumber = remoteUser.electricalInstallationNumber,
            isTCIdentityUpdateable = remoteUser.isTCIdentityUpdateable,
            isMemberFromProfile = true,
            spinRewardCount = remoteUser.spinRewardCount,
            punchRewardCount = remoteUser.punchRewardCount,
            puzzleRewardCount = remoteUser.puzzleRewardCount,
            picture = remoteUser.picture,
            distributorId = remoteUser.distributorId
        )

        // The server msisdn replaces the local one only when it is non-empty.
        if (!remoteUser.msisdn.isNullOrEmpty()) {
            newAppUser.msisdn = remoteUser.msisdn
        }

        // Going through updateLocalAppUser lets balance, tester and auth changes reach their
        // observers.
        updateLocalAppUser(newAppUser)
    }

    fun isUserAuthenticated(): Boolean {
        return appUser.mIsAuthenticated
    }

    /**
     * True only when the offerwall application id, the offerwall campaign id and the IDFA are all
     * non-empty.
     */
    fun isOfferwallUser(): Boolean {
        return appUser.offerwallApplicationId.isNullOrEmpty().not() &&
                appUser.offerwallCampaignId.isNullOrEmpty().not() &&
                appUser.IDFA.isNullOrEmpty().not()
    }

    /**
     * Without a token, nothing is sent and the subscriber never receives a value.
     * FetchMemberCallback gets this instance along with the subscriber.
     */
    fun fetchMember(subscriber: MutableLiveData<Event<MemberResponse>>) {
        val token = getToken()
        when {
            token != null -> ApiQP.instance().getUser(token)
                .enqueue(FetchMemberCallback(subscriber, this))
        }
    }

    /**
     * Fetches the member, applies it to the local user, and then notifies
     * obsFetchMemberFromProfile. Without a token, nothing is emitted.
     */
    fun fetchMemberProfile() {
        val token = getToken()
        when {
            token != null -> ApiQP.instance().getUser(token)
                .enqueue(object : Callback<MemberResponse> {
                    override fun onFailure(call: Call<MemberResponse>, t: Throwable) {
                        obsFetchMemberFromProfile.value = Error.parseError(t)
                    }

                    override fun onResponse(
                        call: Call<MemberResponse>,
                        response: Response<MemberResponse>
                    ) {
                        // Set on any HTTP response, error codes included, but not on a network
                        // failure.
                        isGetUserRequestDone = true
                        val result = Event.parseResponse(response)
                        if (result.successObj != null) {
                            // The local user is updated before the result is posted, so observers
                            // already read the refreshed appUser.
                            updateUserFromServer(result.successObj!!)
                        }
                        obsFetchMemberFromProfile.value = result
                    }
                })
        }
    }

    /**
     * Without a token, no request is made and obsLogout receives nothing.
     */
    fun logout() {
        val token = getToken()
        when {
            token != null -> ApiQP.instance().logout(token)
                .enqueue(object : Callback<OperationResponse> {
                    override fun onFailure(call: Call<OperationResponse>, t: Throwable) {
                        obsLogout.setValue(Error.parseError(t))
                    }

                    override fun onResponse(
                        call: Call<OperationResponse>,
                        response: Response<OperationResponse>
                    ) {
                        val result = Event.parseResponse(response)

                        // Clear local user data only if the logout succeeded
                        if (result.successObj != null) {
                            // Besides resetting the user, the "ADJUST_INFO" entry is overwritten
                            // with null and both cached campaigns-for-user entries are deleted.
                            clearAppUser()
                            Hawk.put("ADJUST_INFO", null)
                            Hawk.delete("campaignsForUser")
                            Hawk.delete("campaignsForUserRequestTime")
                        }
                        obsLogout.setValue(result)
                    }
                })
        }
    }

    /**
     * Returns a new LiveData at once, and only AdjustRewardCheckCallback fills it later. Without a
     * token it never receives a value.
     */
    fun sendAdjustRewardCheckRequest(
        adjustInfo: AdjustInfo,
        campaignId: String
    ): MutableLiveData<Event<OperationResponse>> {
        logD("adjust campaign sent request started")
        val returnedObs = MutableLiveData<Event<OperationResponse>>()
        val token = getToken()
        when {
            // The returned LiveData reaches the callback wrapped in a Ref.ObjectRef, together with
            // the campaign id and the adjust info.
            token != null -> ApiQP.instance().adjustReward(
                auth = token,
                campaignId = campaignId
            ).enqueue(AdjustRewardCheckCallback(Ref.ObjectRef<MutableLiveData<Event<OperationResponse>>>().apply { element = returnedObs }, campaignId, adjustInfo))
        }
        return returnedObs
    }

    /**
     * Collects the pending id-update flags as sendUserUpdateToServer does, except
     * DOC_VERSION_UPDATE. It sends a body without agreement versions and passes the flags to
     * RegisterCallback.
     */
    fun register(subscriber: MutableLiveData<Event<OperationResponse>>, isNewRegister: Boolean) {

        val updateFields: ArrayList<String> = ArrayList()

        val prinerelStatus: Boolean? = Hawk.get(IdUpdateWaiting.PRINEREL_ID.type)
        if (prinerelStatus == true) {
            updateFields.add(IdUpdateWaiting.PRINEREL_ID.type)
        }

        val adjustStatus: Boolean? = Hawk.get(IdUpdateWaiting.ADJUST_ID.type)
        if (adjustStatus == true) {
            updateFields.add(IdUpdateWaiting.ADJUST_ID.type)
        }

        val netmeraStatus: Boolean? = Hawk.get(IdUpdateWaiting.NETMERA_ID.type)
        if (netmeraStatus == true) {
            updateFields.add(IdUpdateWaiting.NETMERA_ID.type)
        }

        val notificationStatus: Boolean? = Hawk.get(IdUpdateWaiting.NOTIFICATION_ID.type)
        if (notificationStatus == true) {
            updateFields.add(IdUpdateWaiting.NOTIFICATION_ID.type)
        }

        val appVersionStatus: Boolean? = Hawk.get(IdUpdateWaiting.APP_VERSION.type)
        if (appVersionStatus == true) {
            updateFields.add(IdUpdateWaiting.APP_VERSION.type)
        }

        val idfaStatus: Boolean? = Hawk.get(IdUpdateWaiting.IDFA_ID.type)
        if (idfaStatus == true) {
            updateFields.add(IdUpdateWaiting.IDFA_ID.type)
        }

        // Without a token, nothing is sent and the subscriber receives nothing.
        val token = getToken()
        when {
            token != null -> ApiQP.instance().registerUser(
                auth = token,
                body = getRegisterRequestObject(false)
            ).enqueue(RegisterCallback(subscriber, isNewRegister, this, updateFields))
        }
    }

    /**
     * Runs only when stored adjust info has rewardRequestWaiting set and a non-empty campaign
     * list. It sends the last id in the list; for example, ["a","b","c"] sends "c".
     */
    fun sendAdjustCampaignId() {
        val adjustInfo: AdjustInfo? = Hawk.get("ADJUST_INFO")
        if (adjustInfo != null && adjustInfo.rewardRequestWaiting) {
            if (!adjustInfo.campaignIds.isNullOrEmpty()) {
                val campaignId = adjustInfo.campaignIds!!.get(adjustInfo.campaignIds!!.size - 1)
                sendAdjustRewardCheckRequest(adjustInfo, campaignId)
            }
        }
    }

    /**
     * Picks the campaign endpoint by user state; both branches post into obsFetchHomePage.
     */
    fun fetchHomePage() {
        Log.d("TAG", "fetchHomePageEDITION: "+ MyApp.edition)
        // An authenticated user whose status is exactly "passive" gets fetchMPICampaigns. Everyone
        // else, anonymous users included, gets fetchCampaigns filtered by distributorId.
        val service = if (isUserAuthenticated() && mAppUser?.status == "passive") {
            ApiQP.instance().fetchMPICampaigns(edition = MyApp.edition.toString())
        } else {
            ApiQP.instance().fetchCampaigns(edition = MyApp.edition.toString(), distributorID = appUser.distributorId)
        }
            service.enqueue(object :
                Callback<CampaignListResponse> {
                override fun onResponse(
                    call: Call<CampaignListResponse>,
                    response: Response<CampaignListResponse>
                ) {
                    obsFetchHomePage.value = Event.parseResponse(response)
                }

                override fun onFailure(call: Call<CampaignListResponse>, t: Throwable) {
                    obsFetchHomePage.value = Error.parseError(t)
                }
            })
    }

    /**
     * Posts into the same LiveData as fetchHomePage. The token is used as given, without going
     * through getToken.
     */
    fun fetchTesterHomePage(token: String) {
        ApiQP.instance().fetchTesterCampaigns(auth = token).enqueue(object :
            Callback<CampaignListResponse> {
            override fun onResponse(
                call: Call<CampaignListResponse>,
                response: Response<CampaignListResponse>
            ) {
                obsFetchHomePage.value = Event.parseResponse(response)
            }

            override fun onFailure(call: Call<CampaignListResponse>, t: Throwable) {
                obsFetchHomePage.value = Error.parseError(t)
            }
        })
    }

    /**
     * Loads the catalogs for the current edition; no token is needed.
     */
    fun fetchCatalogs() {
        val service = ApiQP.instance().getCatalogs(edition = MyApp.edition.toString())
        service.enqueue(object : Callback<CatalogResponse> {
            override fun onResponse(
                call: Call<CatalogResponse>,
                response: Response<CatalogResponse>
            ) {
                val result = Event.parseResponse(response)
                obsCatalogList.value = result
            }

            override fun onFailure(call: Call<CatalogResponse>, t: Throwable) {
                obsCatalogList.value = Error.parseError(t)
            }
        })
    }

    /**
     * Logs the user out locally, with no server call, after an error.
     */
    fun clientLogout(error: Error) {
        clearAppUser()
        val message = Event.getErrorMessage(error.code)
        // A synthetic successful OperationResponse is wrapped with Event.parseResponse, so
        // obsLogout observers handle it like a server logout. Unlike logout, it leaves the adjust
        // info and cached campaign entries in place.
        obsLogout.setValue(
            Event.parseResponse(
                Response.success(OperationResponse("clientlogout", "", message))
            )
        )
    }

    /**
     * Uses the token exactly as passed; the result goes to obsCampaignsIdForUser.
     */
    fun fetchCampaignsForUser(token: String) {
        ApiQP.instance().getCampaignsForUser(auth = token)
            .enqueue(object : Callback<CampaignsForUserResponse> {
                override fun onFailure(call: Call<CampaignsForUserResponse>, t: Throwable) {
                    obsCampaignsIdForUser.value = Error.parseError(t)
                }

                override fun onResponse(
                    call: Call<CampaignsForUserResponse>,
                    response: Response<CampaignsForUserResponse>
                ) {
                    obsCampaignsIdForUser.value = Event.parseResponse(response)
                }
            })
    }

    /**
     * Requests an email OTP for the user's phone number, with the edition's phone prefix added
     * when the config has editions.
     */
    fun getEmailOTP(email: String, subscriber: MutableLiveData<Event<GetOTPResponse>>) {
        // A missing or blank msisdn is reported straight to the subscriber as EMPTY_MSISDN, and no
        // request is made.
        if (appUser.msisdn == null || appUser.msisdn!!.isBlank()) {
            subscriber.value = Event(
                Error(ErrorEnum.EMPTY_MSISDN), null
            )
            return
        }

        var msisdn: String? = null


        // The presence check uses the config's editions, but the loop walks the editions field
        // built from them. msisdn starts as "", so it stays empty when no edition matches.
        if (mConfig?.editions != null) {
            val length: Int? = editions?.size

            msisdn = ""
            for (i in 0 until length!!) {

                // Codes are compared case-insensitively, and a later match overwrites an earlier
                // one.
                if (MyApp.edition?.lowercase() == editions!![i].code.lowercase()) {

                    // Example: phonePrefix "P" and msisdn "5551234" give "P5551234".
                    msisdn = editions!![i].phonePrefix + mAppUser?.msisdn!!
                }

            }
        } else {
            // Without config editions, the raw stored msisdn is sent.
            msisdn = mAppUser?.msisdn!!
        }


        // This call takes no auth token; GetEmailOtpCallback delivers the result to the
        // subscriber.
        ApiQP.instance().getOTPEmail(msisdn!!, email).enqueue(GetEmailOtpCallback(subscriber))
    }


    /**
     * Sends the OTP id and password only when both are non-null and a token exists; otherwise the
     * subscriber receives nothing.
     */
    fun verifyMail(
        otpId: String?,
        password: String?,
        subscriber: MutableLiveData<Event<GetVerifyMailResponse>>
    ) {
        if (otpId != null && password != null && getToken() != null) {
            ApiQP.instance().verifyEmail(getToken()!!, otpId, password)
                .enqueue(VerifyMailCallback(subscriber))
        }
    }

    companion object {

        /**
         * Cache for isTester; once it is non-null, reads no longer go to Hawk.
         */
        var mIsTester: Boolean? = null

        /**
         * Works without an instance by reading the stored user straight from Hawk. Only isTester
         * == 1 counts as a tester.
         */
        fun isTester(): Boolean {

            if (mIsTester != null) {
                return mIsTester!!
            }

            val userFromStorage: AppUser? = Hawk.get("mAppUser")
            // With no stored user it returns false without caching, so a later call checks again.
            if (userFromStorage == null) {
                return false
            } else {
                mIsTester = (userFromStorage.isTester != null && userFromStorage.isTester == 1)
                return mIsTester!!
            }
        }
    }

    /**
     * Wraps the campaign id in a QrCode body and sends it with the token as passed; the result
     * goes to obsQRCodeSend.
     */
    fun uploadQrcode(token: String, campaignID: String) {

        val qrCode = QrCode(campaignID)

        ApiQP.instance().sendQRCode(token, qrCode)
            .enqueue(object : Callback<OperationResponse?> {
                override fun onFailure(call: Call<OperationResponse?>, t: Throwable) {
                    obsQRCodeSend.value = Error.parseError(t)
                }

                override fun onResponse(
                    call: Call<OperationResponse?>,
                    response: Response<OperationResponse?>
                ) {
                    val result = Event.parseResponse(response)
                    obsQRCodeSend.value = result
                }

            })
    }

    /**
     * Asks the server for the edition, with no token; the result goes to obsGetEdition.
     */
    fun getEditionFromServer() {
        ApiQP.instance().getEdition().enqueue(object : Callback<Edition> {
            override fun onFailure(call: Call<Edition>, t: Throwable) {
                obsGetEdition.value = Error.parseError(t)
            }

            override fun onResponse(call: Call<Edition>, response: Response<Edition>) {
                obsGetEdition.value = Event.parseResponse(response)
            }

        })
    }


    /**
     * Rebuilds editions from the config's editions JSON. Each nested object becomes a
     * PhoneNumberPattern through toMap, and null values are skipped.
     */
    fun setEditionsFromAPI(jsonFromAPI: JsonObject?) {
        if (jsonFromAPI == null) return

        try {
            // The Gson JsonObject is turned into an org.json JSONObject through its string form,
            // so that jsonToMap can walk it.
            val jsonObject = JSONObject(jsonFromAPI.toString())

            val list: Map<String, Any?> = jsonToMap(jsonObject)

            // The list is cleared before it is refilled, so it holds only the latest config's
            // editions. An exception during parsing or casting is printed and leaves whatever was
            // added before it.
            editions?.clear()

            for (item: Map.Entry<String, Any?> in list.entries) {
                if (item.value != null) {
                    editions?.add(item.value!! as PhoneNumberPattern)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Converts the config's translates JSON into a map and hands it to MyApp.setTranslatesMap.
     * Plain values arrive as strings, and any nested objects as PhoneNumberPattern.
     */
    fun setTranslatesFromAPI(jsonFromAPI: JsonObject?) {
        if(jsonFromAPI == null) return

        try {
            val jsonObject = JSONObject(jsonFromAPI.toString())

            val list: Map<String, Any?> = jsonToMap(jsonObject)

            MyApp.setTranslatesMap(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty map when given JSONObject.NULL; otherwise it delegates to toMap.
     */
    @Throws(JSONException::class)
    fun jsonToMap(json: JSONObject): Map<String, Any?> {
        var retMap: Map<String, Any?> = HashMap()
        if (json !== JSONObject.NULL) {
            retMap = toMap(json)
        }
        return retMap
    }

    /**
     * Flattens one level of a JSONObject. Nested objects are deserialized with Gson into
     * PhoneNumberPattern, and every other value is stored as its string form.
     */
    @Throws(JSONException::class)
    fun toMap(jsonObject: JSONObject): Map<String, Any?> {
        val map: MutableMap<String, Any?> = java.util.HashMap()
        val gson = Gson()
        val keysItr: Iterator<String> = jsonObject.keys()

        while (keysItr.hasNext()) {
            val key: String = keysItr.next()
            // get cannot miss here, because the key comes from the object's own key iterator.
            var value: Any = jsonObject.get(key)
            if (value is JSONObject) {
                value = gson.fromJson(value.toString(), PhoneNumberPattern::class.java)
                map[key] = value
            } else {
                // Example: {"a": {...}, "b": 5} gives a mapped to a PhoneNumberPattern and b
                // mapped to "5". A JSON null is stored as the text "null".
                map[key] = value.toString()
            }
        }
        return map
    }

}
