/*
 * Drives a phone-number login and registration screen: the user enters a number, receives a
 * one-time code, verifies it and, if not yet a member, fills in a profile form. mCurrentStatus
 * selects what the single send button does. Each step calls a LoginFragmentVM request whose result
 * comes back through an observer registered in addObservers, and that observer picks the next
 * screen. All progress is written into mGlobalVM.appUser with copy() and updateLocalAppUser. The
 * flow ends in getAppUser, which merges the fetched member profile, marks the user AUTHORIZED and
 * closes the fragment.
 */
package com.evterel.login

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentLoginBinding
import com.evterel.model.Gender
import com.evterel.model.GetOTPResponse
import com.evterel.model.MemberResponse
import com.evterel.model.OperationResponse
import com.evterel.model.PopupType
import com.evterel.model.UserAuthStatusChange
import com.evterel.model.VerifyOTPResponse
import com.evterel.util.AnalyticManager
import com.evterel.util.Event
import com.evterel.util.OfferwallTracker
import com.evterel.util.Utility
import com.evterel.util.hideKeyboard
import com.evterel.util.isValidEmailAddress
import com.evterel.util.openInInternalBrowser
import com.evterel.util.showKeyboard
import com.evterel.util.showListDialog
import com.evterel.util.showYesNoPopup
import com.evterel.util.snackError
import com.evterel.util.snackSuccess
import com.evterel.util.updateDate

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Setup runs in a fixed order: onCreateView binds the layout and looks up views, and only then
 * does onActivityCreated wire listeners and observers and pick the first screen. Every lateinit
 * view below is read only after initViews has run.
 */
class LoginFragment : BaseFragment(), LoginProcess {

    /**
     * Phone prefixes shown in the spinner; position i here is position i in the spinner, so the
     * selection listener indexes this list directly.
     */
    private val mCountries = ArrayList<String>()
    /**
     * Shared by the date picker callback: each pick overwrites year, month and day and keeps the
     * other calendar fields.
     */
    private val mCalendar: Calendar = Calendar.getInstance()
    private lateinit var mVM : LoginFragmentVM
    private lateinit var mBinding: FragmentLoginBinding
    /**
     * Current step of the flow; the send button click handler branches on it, and
     * initLoginPhoneScreen reads it, so it must be assigned before that method first runs.
     */
    internal lateinit var mCurrentStatus: LoginPageType
    /**
     * Prefix prepended to the typed number when requesting or resending a code, e.g. "+90" +
     * "5551234567".
     */
    private var mCountryCode: String = "+90"
    /**
     * Edition used to pick the policy texts and URLs; it starts as the app's edition and is
     * replaced whenever the spinner selection changes.
     */
    private var mTempEdition: String? = MyApp.getEdition()
    /**
     * Kept as a field because the obsFetchMember observer is registered only once, so it must read
     * the value of the latest getAppUser call rather than a captured parameter.
     */
    private var mSendUpdateToRemote: Boolean = false

    private val mDate = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.MONTH, month)
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // The birthdate field is refreshed from the whole shared calendar after every pick.
        view_birthdate_input.updateDate(mCalendar)
    }

    // Views
    private lateinit var container_promo_code : View
    private lateinit var view_promotion_input : EditText
    private lateinit var spinnerCountries : Spinner
    private lateinit var phoneEdit1 : AppCompatEditText
    internal lateinit var view_city_input : EditText
    private lateinit var view_birthdate_input : EditText
    private lateinit var tvCity : View
    private lateinit var codeEdit : EditText
    private lateinit var view_name_input : EditText
    private lateinit var view_email_input : EditText
    private lateinit var view_surname_input : EditText
    internal lateinit var view_gender_input : EditText
    private lateinit var login_step_1 : View
    private lateinit var login_step_2 : View
    private lateinit var view_register_layout: View
    private lateinit var view_name_error: TextView
    private lateinit var view_surname_error: TextView
    private lateinit var layoutUserProfile: View
    private lateinit var view_email_error: TextView
    private lateinit var view_gender_error: View
    internal lateinit var view_city_error: View
    private lateinit var view_birthdate_error : View
    private lateinit var containerChangeNumber: View
    private lateinit var checkbox_1 : View
    private lateinit var checkbox_2 : View
    private lateinit var checkbox_3 : View
    private lateinit var checkbox_4 : View
    private lateinit var checkbox_1_text : TextView
    private lateinit var checkbox_2_text : TextView
    private lateinit var checkbox_3_text : TextView
    private lateinit var checkbox_4_text : TextView
    private lateinit var apply_privacy : View
    private lateinit var apply_kv_politics : View
    private lateinit var apply_cookies : View
    private lateinit var resendButton: View
    private lateinit var timerText: TextView
    private lateinit var timerProgress : ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentLoginBinding.inflate(inflater)
        mBinding.lifecycleOwner = this
        mBinding.vm = ViewModelProvider(this).get(LoginFragmentVM::class.java)
        // The binding's vm holds the ViewModel scoped to this fragment, so mVM survives
        // configuration changes along with it.
        mVM = mBinding.vm!!
        // Must run before onActivityCreated, because every method from there on touches the
        // lateinit views.
        initViews()
        return mBinding.root
    }

    /**
     * Looks up the views inside the layout container.
     */
    fun initViews() {
        view_birthdate_input = mBinding.layoutContainer.findViewById(R.id.view_birthdate_input)
        view_city_input = mBinding.layoutContainer.findViewById(R.id.view_city_input)
        phoneEdit1 = mBinding.layoutContainer.findViewById(R.id.phoneEdit1)
        spinnerCountries = mBinding.layoutContainer.findViewById(R.id.spinnerCountries)
        tvCity = mBinding.layoutContainer.findViewById(R.id.tvCity)
        container_promo_code = mBinding.layoutContainer.findViewById(R.id.container_promo_code)
        view_promotion_input = mBinding.layoutContainer.findViewById(R.id.view_promotion_input)
        view_city_error = mBinding.layoutContainer.findViewById(R.id.view_city_error)
        view_name_input = mBinding.layoutContainer.findViewById(R.id.view_name_input)
        codeEdit = mBinding.layoutContainer.findViewById(R.id.codeEdit)
        login_step_2 = mBinding.layoutContainer.findViewById(R.id.login_step_2)
        view_register_layout = mBinding.layoutContainer.findViewById(R.id.view_register_layout)
        login_step_1 = mBinding.layoutContainer.findViewById(R.id.login_step_1)
        view_email_input = mBinding.layoutContainer.findViewById(R.id.view_email_input)
        view_surname_input = mBinding.layoutContainer.findViewById(R.id.view_surname_input)
        view_gender_input = mBinding.layoutContainer.findViewById(R.id.view_gender_input)
        view_name_error = mBinding.layoutContainer.findViewById(R.id.view_name_error)
        view_surname_error = mBinding.layoutContainer.findViewById(R.id.view_surname_error)
        layoutUserProfile = mBinding.layoutContainer.findViewById(R.id.layoutUserProfile)
        view_email_error = mBinding.layoutContainer.findViewById(R.id.view_email_error)
        view_gender_error = mBinding.layoutContainer.findViewById(R.id.view_gender_error)
        view_birthdate_error = mBinding.layoutContainer.findViewById(R.id.view_birthdate_error)
        containerChangeNumber = mBinding.layoutContainer.findViewById(R.id.containerChangeNumber)
        checkbox_1 = mBinding.layoutContainer.findViewById(R.id.checkbox_1)
        checkbox_2 = mBinding.layoutContainer.findViewById(R.id.checkbox_2)
        checkbox_3 = mBinding.layoutContainer.findViewById(R.id.checkbox_3)
        checkbox_4 = mBinding.layoutContainer.findViewById(R.id.checkbox_4)
        checkbox_1_text = mBinding.layoutContainer.findViewById(R.id.checkbox_1_text)
        checkbox_2_text = mBinding.layoutContainer.findViewById(R.id.checkbox_2_text)
        checkbox_3_text = mBinding.layoutContainer.findViewById(R.id.checkbox_3_text)
        checkbox_4_text = mBinding.layoutContainer.findViewById(R.id.checkbox_4_text)
        apply_privacy = mBinding.layoutContainer.findViewById(R.id.apply_privacy)
        apply_kv_politics = mBinding.layoutContainer.findViewById(R.id.apply_kv_politics)
        apply_cookies = mBinding.layoutContainer.findViewById(R.id.apply_cookies)
        resendButton = mBinding.layoutContainer.findViewById(R.id.resendButton)
        timerText = mBinding.layoutContainer.findViewById(R.id.timerText)
        timerProgress = mBinding.layoutContainer.findViewById(R.id.timerProgress)
    }

    /**
     * Picks the starting screen from the stored user. The listener and observer setup must come
     * before the screen is chosen, and mCurrentStatus must be set before initLoginPhoneScreen,
     * which reads it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Show keyboard, if no phone number is stored
        val phoneNumber = mGlobalVM.appUser.msisdn
        if (phoneNumber.isNullOrEmpty())
            // Looks up the same view as phoneEdit1 through the root, so the keyboard opens only
            // for a first-time user with no saved number.
            mBinding.root.findViewById<EditText>(R.id.phoneEdit1).showKeyboard()

        // Define arguments receive
        mVM.mIsRegister = requireArguments().getBoolean(IS_REGISTER)

        // Get info from local
        val appUser = mGlobalVM.appUser

        // The close icon hands control to the activity's back handling; nothing is saved or
        // cleared here.
        mBinding.closeIcon.setOnClickListener {
            activity?.onBackPressed()
        }

        // Init definitions
        initUI()

        // Observers are attached to viewLifecycleOwner, so they stop receiving events once the
        // view is destroyed.
        addObservers()

        setClickListeners()

        addTextChangeListeners()

        // IS_REGISTER picks which phone step is first: true gives REGISTER_GET_NEW_OTP with the
        // policy checkboxes, and false gives LOGIN_GET_NEW_OTP without them.
        mCurrentStatus =
            if (mVM.mIsRegister)
                LoginPageType.REGISTER_GET_NEW_OTP
            else
                LoginPageType.LOGIN_GET_NEW_OTP

        // A verified user who is not a member yet continues at the register step
        if (appUser.token.isNullOrEmpty() || appUser.msisdn.isNullOrEmpty() || appUser.id.isNullOrEmpty() || appUser.isMember == 1) {
            // Reached when any of token, msisdn or id is missing, or when the user is already a
            // member.
            initLoginPhoneScreen()
        } else {
            // The user has a token, number and id but isMember is not 1, so verification already
            // succeeded and only the profile form remains. true adds the change-number link, and
            // the send button is enabled at once.
            initRegisterStep(true)
            arrangeSendButtonUI(true)
        }
    }

    /**
     * Sets up the phone input and the country spinner. The spinner listener keeps mCountryCode,
     * mTempEdition, the city and promo visibility, the policy views and the phone hint in step
     * with the selected prefix.
     */
    private fun initUI() {
        // Down arrow for city and birthdate
        val rightArrow = AppCompatResources.getDrawable(MyApp.context(), R.drawable.edittext_down_arrow)!!
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
        // the intrinsic size first; without that the arrow would not appear.
        rightArrow.setBounds(0, 0, rightArrow.intrinsicWidth, rightArrow.intrinsicHeight)
        view_city_input.setCompoundDrawables(null, null, rightArrow, null)
        view_birthdate_input.setCompoundDrawables(null, null, rightArrow, null)

        // Phone number regex pattern
        val editions = mGlobalVM.editions!!
        // The hint shows the number pattern for the current prefix; it is refreshed on every
        // spinner change.
        phoneEdit1.hint = mVM.getPattern(editions, mCountryCode)
        // Runs for each selection change, including the programmatic setSelection below.
        spinnerCountries.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>?, aView: View?, position: Int, id: Long) {
                // Global degiskeni degistiriyoruz
                mCountryCode = mCountries[position]
                // country code ne ise ona gore mTempEdition u da ayarliyoruz...
                if (mCountryCode == COUNTRY_CODE_TR || mCountryCode == COUNTRY_CODE_DE) {
                    // City and promo code fields exist only for the +90 and +49 prefixes; for any
                    // other prefix they are hidden, together with a city error that may already be
                    // showing.
                    tvCity.visibility = View.VISIBLE
                    view_city_input.visibility = View.VISIBLE
                    container_promo_code.visibility = View.VISIBLE
                    view_promotion_input.visibility = View.VISIBLE
                } else {
                    tvCity.visibility = View.GONE
                    view_city_input.visibility = View.GONE
                    view_city_error.visibility = View.GONE
                    view_promotion_input.visibility = View.GONE
                    container_promo_code.visibility = View.GONE
                }
                val ga = mGlobalVM.editions!!
                // Changing the prefix changes the edition, so the policy checkboxes and links are
                // rebuilt for it right after.
                mTempEdition = mVM.findEditionFromCountryCode(ga, mCountryCode)
                setUrlClicks()

                // Phone number regex pattern
                val editions = mGlobalVM.editions!!
                phoneEdit1.hint = mVM.getPattern(editions, mCountryCode)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
        val editionList = mGlobalVM.editions
        // With no editions the list falls back to the single "+90" entry, so the spinner is never
        // empty.
        if (editionList == null || editionList.size <= 0) {
            mCountries.add(COUNTRY_CODE_TR)
        } else {
            for (i in editionList.indices) {
                // Prefixes are upper-cased with the default locale and kept in edition order, so
                // index i matches editionList[i].
                mCountries.add(editionList[i].phonePrefix.uppercase(Locale.getDefault()))
            }
        }
        // We put our country code list to Spinner
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_layout_country_code,
            R.id.phoneCode,
            mCountries
        )
        // The adapter is backed by mCountries itself, so it shows exactly the entries added above.
        spinnerCountries.adapter = adapter

        // Preselect the country code of the current edition
        if (mGlobalVM.editions != null) {
            // Preselects the entry that matches the app's current edition, so a returning user
            // sees their own prefix.
            spinnerCountries.setSelection(
                mVM.findIndexOfCountryCode(mGlobalVM.editions!!, MyApp.getEdition())
            )
            // mCountryCode is set here as well, so it holds the edition's code without depending
            // on when the spinner reports the selection.
            mCountryCode = mVM.findCountryCode(mGlobalVM.editions!!, MyApp.getEdition())
        }
        // The send button starts disabled; the text watchers enable it once input is present.
        arrangeSendButtonUI(false)
    }

    /**
     * Registers one observer per request: new code, code verification and registration. Each
     * observer first dismisses the progress dialog opened by the click that started the request,
     * then routes to the next step.
     */
    private fun addObservers() {
        // Just get new OTP
        mVM.obsGetNewOTP.observe(viewLifecycleOwner, { event : Event<GetOTPResponse> ->
            mActivity?.dismissProgressDialog()
            // A successful code request stores the server's user id, which verifyOTP needs later,
            // and the membership flag, which decides the next screen.
            if (event.successObj != null) {
                val user = mGlobalVM.appUser.copy(
                    id = event.successObj.id,
                    isMember = event.successObj.isMember
                )
                mGlobalVM.updateLocalAppUser(user)
                // Members, and non-members in register mode, go on to code entry. A non-member in
                // login mode is sent back to the phone screen as LOGIN_RETRY.
                if (user.isMember == 1) {
                    initLoginCodeScreen()
                } else {
                    if (mVM.mIsRegister) {
                        initLoginCodeScreen()
                    } else {
                        // On the next send press, LOGIN_RETRY skips a new code request and opens
                        // code entry directly, because a code was already requested here.
                        mCurrentStatus = LoginPageType.LOGIN_RETRY
                        initLoginPhoneScreen()
                    }
                }

            }
            // Error code 113 also leads to the code entry screen; the error is still passed to
            // snackError below.
            if (event.error != null && event.error?.code == 113) {
                initLoginCodeScreen()
            }
            // Called on success and on failure alike, with whatever error the event carries.
            snackError(event.error)
        })

        // Verify new OTP
        mVM.obsVerifyOTP.observe(viewLifecycleOwner, { event: Event<VerifyOTPResponse> ->
            arrangeSendButtonUI(true)
            mActivity?.dismissProgressDialog()
            // Stores the session token, its type and expiry from the verification on the local
            // user.
            if (event.successObj != null) {
                val user = mGlobalVM.appUser.copy(
                    type = event.successObj.type,
                    token = event.successObj.token,
                    expiresIn = event.successObj.expiresIn
                )
                mGlobalVM.updateLocalAppUser(user)
                // isMember comes from the earlier code request, not from this response. A member
                // with a token fetches the profile and updates the remote side; any other user
                // goes on to the profile form without the change-number link.
                if (user.isMember == 1) {
                    if (mGlobalVM.getToken() != null) {
                        snackSuccess(getString(R.string.login_success))
                        mCurrentStatus = LoginPageType.LAST_REGISTER_STEP
                        getAppUser(true)
                    }
                } else {
                    // false: the number was just verified, so the change-number link is not
                    // offered.
                    initRegisterStep(false)
                }
            }
            snackError(event.error)
        })

        // Register
        mVM.obsRegister.observe(viewLifecycleOwner, { event: Event<OperationResponse> ->
            mActivity?.dismissProgressDialog()
            // After a successful registration an offerwall event is sent, and the user is marked
            // as a member with a completed profile.
            if (event.successObj != null) {
                OfferwallTracker.sendEvent(
                    context    = MyApp.context(),
                    event      = "qp_register",
                    globalVM   = mGlobalVM
                )

                // Built before the Firebase event so that user.id and the name come from the
                // stored user, e.g. name "A" and surname "B" give ITEM_NAME "A B".
                val user = mGlobalVM.appUser.copy(
                    isMember = 1,
                    isProfileCompleted = 1
                )
                mActivity?.setUserProperty(user.birthDate, user.gender)

                // The user_register analytics event is logged only when the screen was opened, or
                // switched by LOGIN_RETRY, into register mode.
                if (mVM.mIsRegister) {
                    val params = Bundle()
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, user.id)
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, user.name + " " + user.surname)
                    AnalyticManager.mFirebaseAnalytics.logEvent("user_register", params)
                }

                mGlobalVM.updateLocalAppUser(user)
                // false, so fetching the member afterwards does not call register again.
                getAppUser(isSentUpdateToRemote = false)
            }
            snackError(event.error)
        })
    }

    /**
     * Fetches the member profile, merges it into the local user, marks the user AUTHORIZED and
     * closes the screen. The observer on obsFetchMember is added only once for the view lifecycle.
     */
    private fun getAppUser(isSentUpdateToRemote : Boolean) {
        // The progress dialog is dismissed inside the observer whether or not the fetch succeeds.
        mActivity?.showProgressDialog()
        mSendUpdateToRemote = isSentUpdateToRemote
        // hasObservers keeps repeated calls from stacking duplicate observers on the same
        // LiveData. Because of that, the lambda reads state from fields at the time the result
        // arrives.
        if (!mVM.obsFetchMember.hasObservers()) mVM.obsFetchMember.observe(viewLifecycleOwner, { event: Event<MemberResponse> ->
            if (event.successObj != null) {
                val user = mGlobalVM.appUser.copy(
                    applicationUserId = event.successObj.applicationUserId,
                    name = event.successObj.name,
                    surname = event.successObj.surname,
                    birthDate = event.successObj.birthDate,
                    email = event.successObj.email,
                    gender = event.successObj.gender,
                    address = event.successObj.address,
                    plate = event.successObj.plate,
                    isMarried = event.successObj.isMarried,
                    isGDPRAccepted = event.successObj.isGDPRAccepted,
                    docPersonalDataAgreementVersion = event.successObj.docPersonalDataAgreementVersion,
                    docKvkkAgreementVersion = event.successObj.docKvkkAgreementVersion,
                    docUserAgreementVersion = event.successObj.docUserAgreementVersion,
                    countyId = event.successObj.countyId,
                    picture = event.successObj.picture,
                    spinRewardCount = event.successObj.spinRewardCount,
                    puzzleRewardCount = event.successObj.puzzleRewardCount,
                    punchRewardCount = event.successObj.punchRewardCount,
                    netmeraId = event.successObj.netmeraId,
                    cityId = event.successObj.cityId,
                    tcIdentity = event.successObj.tcIdentity,
                    distributorId = event.successObj.distributorId,
                    mIsAuthenticated = true
                )
                // The language is derived from the member's edition and stored in Hawk under
                // "LocaleLanguage". If the device's default language differs, a non-cancelable
                // yes/no popup handled by LanguageChangeListener asks about changing it.
                val languageCode = Utility.getLanguageForEdition(event.successObj?.edition, mGlobalVM.editions)
                Hawk.put("LocaleLanguage", languageCode)
                MyApp.setEdition(event.successObj?.edition)
                if (Locale.getDefault().language != languageCode) {
                    showYesNoPopup(
                        title = resources.getString(R.string.language_change),
                        subtitle = resources.getString(R.string.language_change_subtitle),
                        isCancelable = false,
                        type = PopupType.YES_NO,
                        dialogListener = LanguageChangeListener(this)
                            )
                }
                MyApp.setEdition(event.successObj?.edition)
                mGlobalVM.updateLocalAppUser(user)
                // Setting AUTHORIZED on the shared LiveData is what tells the other observers of
                // mGlobalVM that login finished.
                mGlobalVM.obsUserAuthStatusChange.value = UserAuthStatusChange.AUTHORIZED
                // True only on the path from code verification of an existing member. The register
                // call reports back through obsRegister, whose observer calls getAppUser with
                // false.
                if (mSendUpdateToRemote) {
                    mGlobalVM.register(mVM.obsRegister, false)
                }
                // The fragment closes only on success; on failure the current step stays visible.
                activity?.onBackPressed()
            }
            // Runs for success and failure alike: the dialog is dismissed and the app config is
            // fetched again.
            mActivity?.dismissProgressDialog()
            mActivity?.fetchConfig(null, false)
        })
        mGlobalVM.fetchMember(mVM.obsFetchMember)

    }

    // Common duties
    internal fun arrangeSendButtonUI(isEnabled : Boolean) {
        // Enabled state and background drawable are always changed together, so the button's look
        // matches whether it can be pressed.
        if (isEnabled) {
            mBinding.sendButton?.isEnabled = true
            mBinding.sendButton?.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_active)
        } else {
            mBinding.sendButton?.isEnabled = false
            mBinding.sendButton?.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_inactive)
        }
    }

    /**
     * Both watchers drive the same send button: any non-blank text enables it and switches to the
     * bold font, and clearing the field disables it again.
     */
    private fun addTextChangeListeners() {
        val boldFont = ResourcesCompat.getFont(MyApp.context(), R.font.bold)
        val regularFont = ResourcesCompat.getFont(MyApp.context(), R.font.regular)
        // Text change listeners for button active / passive statuses
        phoneEdit1.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrBlank()) {
                    arrangeSendButtonUI(true)
                    phoneEdit1.typeface = boldFont
                    // The keyboard closes once the number reaches the length set in the
                    // phone_char_number resource.
                    if (s.length == resources.getInteger(R.integer.phone_char_number)) {
                        hideKeyboard()
                    }
                } else {
                    arrangeSendButtonUI(false)
                    phoneEdit1.typeface = regularFont
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable?) { }
        })

        codeEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrBlank()) {
                    arrangeSendButtonUI(true)
                    codeEdit.typeface = boldFont
                    // Codes are four characters; the fourth one closes the keyboard, which matches
                    // the length check in the CODE_STEP click branch.
                    if (s.length == 4) {
                        hideKeyboard()
                    }
                } else {
                    arrangeSendButtonUI(false)
                    codeEdit.typeface = regularFont
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable?) { }
        })
    }

    /**
     * The button is disabled while a click is handled and enabled again at the end. The progress
     * dialog covers any request still running after that.
     */
    private fun setClickListeners() {
        mBinding.sendButton?.setOnClickListener {
            arrangeSendButtonUI(false)
            when(mCurrentStatus) {
                // The phone steps run checkboxWarnings first, and it also writes the consent flags
                // to the local user. appUser is read after that call, so the flags just written
                // are the ones kept across clearAppUser.
                LoginPageType.REGISTER_GET_NEW_OTP, LoginPageType.LOGIN_GET_NEW_OTP, LoginPageType.LOGIN_RETRY -> {
                    // Warning message in checbox is present or not
                    val checkBoxWarnings = checkboxWarnings()
                    // Checking phone validation
                    val phoneNumber = validatePhone()
                    // Only blankness is checked here; number format and length are not validated
                    // by this screen.
                    if (phoneNumber.isEmpty()) {
                        showYesNoPopup(
                            getString(R.string.warning),
                            getString(R.string.enter_valid_phone),
                            true,
                            PopupType.ONLY_YES,
                            null
                        )
                    } else {
                        // If login or register, checkbox warning msg must be empty
                        if (checkBoxWarnings.isNotEmpty()) {
                            showYesNoPopup(
                                getString(R.string.apply_required),
                                checkBoxWarnings,
                                true,
                                PopupType.ONLY_YES,
                                null
                            )
                        } else {
                            // Read before any clearing, so its consent flags and offerwall ids can
                            // be copied into the new user.
                            val appUser = mGlobalVM.appUser
                            // A different number discards the stored account before saving the new
                            // number; a guest keeps its user. Only the consent flags and the offerwall
                            // ids are kept from the user read before clearing.
                            if (appUser.msisdn == null || appUser.msisdn != phoneNumber) {
                                // A guest without a stored number is not cleared; a user with a
                                // different stored number is.
                                if (appUser.msisdn != null) mGlobalVM.clearAppUser()
                                mGlobalVM.updateLocalAppUser(
                                    mGlobalVM.appUser.copy(
                                        msisdn = phoneNumber,
                                        isGDPRAccepted = appUser.isGDPRAccepted,
                                        isPoliciesAccepted = appUser.isPoliciesAccepted,
                                        offerwallApplicationId = appUser.offerwallApplicationId,
                                        offerwallCampaignId = appUser.offerwallCampaignId
                                    )
                                )
                            }
                            // LOGIN_RETRY already has a code from the first request, so it goes
                            // straight to code entry. The other phone steps request a code for
                            // prefix plus number.
                            if (mCurrentStatus != LoginPageType.LOGIN_RETRY) {
                                mActivity?.showProgressDialog()
                                mVM.getNewOTP(mCountryCode + phoneNumber)
                            } else {
                                // Just go to code part if login flow fails
                                initLoginCodeScreen()
                            }
                        }
                    }
                }
                // Verifies the code entered against the user id stored by the code request.
                LoginPageType.CODE_STEP -> {
                    val code = codeEdit.text.toString().trim()
                    // Shorter than four characters is rejected, e.g. "123". The early return skips
                    // the re-enable at the end of the handler, so it is done here.
                    if (code.length < 4) {
                        showYesNoPopup(null, getString(R.string.enter_valid_code), true, PopupType.ONLY_YES, null)
                        arrangeSendButtonUI(true)
                        return@setOnClickListener
                    }
                    // With no stored id, nothing is sent and no progress dialog is shown.
                    if (mGlobalVM.appUser.id != null) {
                        mActivity?.showProgressDialog()
                        mVM.verifyOTP(userId = mGlobalVM.appUser.id!!, password = code)
                    }
                }
                // Validation runs first and shows its field errors even when there is no token.
                // Registration is sent only when both the input is valid and a token exists.
                LoginPageType.LAST_REGISTER_STEP -> {
                    // Validate application user fields
                    if (fillAppUserFromInput() && mGlobalVM.getToken() != null) {
                        mActivity?.showProgressDialog()
                        mGlobalVM.register(mVM.obsRegister, isNewRegister = true)
                    } else {
                        hideKeyboard()
                    }
                }
            }
            // Re-enables the button after every branch except the early return above.
            arrangeSendButtonUI(true)
        }
    }

    // Login Step - 1
    internal fun initLoginPhoneScreen() {
        // A failed login by a non-member shows the apply-required popup and switches to register
        // mode, so the consent checks in checkboxWarnings now apply.
        if (mCurrentStatus == LoginPageType.LOGIN_RETRY) {
            showYesNoPopup(null, getString(R.string.apply_required), true, PopupType.ONLY_YES, null)
            mVM.mIsRegister = true
        }

        // The keyboard is hidden as soon as the phone field loses focus.
        phoneEdit1.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) this.hideKeyboard()
        }

        // Prefills the stored number, which also fires the text watcher and so enables the send
        // button.
        mGlobalVM.appUser.msisdn?.let {
            phoneEdit1.setText(it)
        }
        login_step_2.visibility = View.GONE
        view_register_layout.visibility = View.GONE
        login_step_1.visibility = View.VISIBLE
        // Both register mode and LOGIN_RETRY show the register titles and the policy checkboxes;
        // only plain login hides them.
        if (mCurrentStatus != LoginPageType.LOGIN_GET_NEW_OTP) {
            login_step_1.findViewById<TextView>(R.id.topTitle1).text = getString(R.string.register_enter_phone)
            login_step_1.findViewById<TextView>(R.id.codeTitle1).text = getString(R.string.register_we_will_code)
            login_step_1.findViewById<View>(R.id.checkboxGroup).visibility = View.VISIBLE
            setUrlClicks()
        } else {
            login_step_1.findViewById<TextView>(R.id.topTitle1).text = getString(R.string.login_enter_phone)
            login_step_1.findViewById<TextView>(R.id.codeTitle1).text = getString(R.string.login_we_will_code)
            login_step_1.findViewById<View>(R.id.checkboxGroup).visibility = View.GONE
        }
    }

    // Register screen
    private fun fillAppUserFromInput() : Boolean {
        // The promo code is read only when the config says a promotion campaign exists; otherwise
        // it is empty.
        val promotionCode = if (mGlobalVM.getConfig()?.isPromotionCampaignExists == 1) view_promotion_input.text?.trim().toString() else ""
        val name = view_name_input.text?.trim().toString()
        val mail = view_email_input.text?.trim().toString()
        val surname = view_surname_input.text?.trim().toString()
        val birthdate = view_birthdate_input.text?.trim().toString()
        val cityName = view_city_input.text?.trim().toString()
        var gender = view_gender_input.text?.trim().toString()
        // Fields are checked in order: name, surname, email, city, birthdate, gender. The first
        // failure scrolls to its field, shows its error and returns false, so only one error
        // appears at a time.
        if (name.length < 2) {
            view_register_layout.scrollTo(0, view_name_input.top)
            view_name_input.requestFocus()
            // An empty name keeps the error view's current text; a one-letter name such as "A"
            // gets name_error_1.
            if (name.isNotEmpty())
                view_name_error.text = getString(R.string.name_error_1)
            view_name_error.visibility = View.VISIBLE
            return false
        } else {
            view_name_input.clearFocus()
            view_name_error.visibility = View.INVISIBLE
        }
        if (surname.length < 2) {
            view_register_layout.scrollTo(0, view_surname_input.top)
            view_surname_input.requestFocus()
            if (surname.isNotEmpty())
                view_surname_error.text = getString(R.string.surname_error_1)
            view_surname_error.visibility = View.VISIBLE
            return false
        } else {
            view_surname_input.clearFocus()
            view_surname_error.visibility = View.INVISIBLE
        }
        // Both an empty address and one rejected by isValidEmailAddress show the same email error.
        if (mail.isEmpty() || !isValidEmailAddress(mail)) {
            layoutUserProfile.scrollTo(0, view_email_input.top)
            view_email_input.requestFocus()
            view_email_error.text = getString(R.string.email_verify_error)
            view_email_error.visibility = View.VISIBLE
            return false
        } else {
            view_email_input.clearFocus()
            view_email_error.visibility = View.INVISIBLE
        }

        // If TR number, city must be set
        var cityId = -1
        // City is required only for the +90 prefix. For other prefixes the city is neither checked
        // nor sent, and cityId stays -1 and unused.
        if (cityName.isEmpty() && (mCountryCode == COUNTRY_CODE_TR)) {
            view_register_layout.scrollTo(0, view_city_input.top)
            view_city_input.requestFocus()
            view_city_error.visibility = View.VISIBLE
            return false
        } else {
            if (mCountryCode == COUNTRY_CODE_TR) {
                view_city_input.clearFocus()
                // The typed name must exactly match a name in Utility.getCities(); the id of the
                // first match is used.
                cityId = Utility.getCities().first { it.name == cityName }.id
                view_city_error.visibility = View.INVISIBLE
            }
        }

        // The birthdate text is only checked for being non-empty; its value is set by the date
        // picker.
        if (birthdate.isEmpty()) {
            view_register_layout.scrollTo(0, view_birthdate_input.top)
            view_birthdate_input.requestFocus()
            view_birthdate_error.visibility = View.VISIBLE
            return false
        } else {
            view_birthdate_input.clearFocus()
            view_birthdate_error.visibility = View.INVISIBLE
        }

        // Converts the in-app gender text to the value the server expects. Any other text passes
        // through unchanged, and only an empty text fails.
        if (gender == Gender.FEMALE.textInApp)
            gender = Gender.FEMALE.server
        else if (gender == Gender.MALE.textInApp)
            gender = Gender.MALE.server

        // The gender check comes after the mapping, so an empty field still fails here.
        if (gender.isEmpty()) {
            view_register_layout.scrollTo(0, view_gender_input.top)
            view_gender_input.requestFocus()
            view_gender_error.visibility = View.VISIBLE
            return false
        } else {
            view_gender_input.clearFocus()
            view_gender_error.visibility = View.INVISIBLE
        }

        // Only Turkish numbers send cityId, and only Turkish and German numbers send promotionCode.
        // For other prefixes these fields keep their stored values.
        if (mCountryCode == COUNTRY_CODE_TR) {
            mGlobalVM.updateLocalAppUser(mGlobalVM.appUser.copy(
                name = name,
                surname = surname,
                birthDate = birthdate,
                email = mail,
                gender = gender,
                cityId = cityId,
                promoCode = promotionCode)
            )
        } else {
            mGlobalVM.updateLocalAppUser(mGlobalVM.appUser.copy(
                name = name,
                surname = surname,
                birthDate = birthdate,
                email = mail,
                gender = gender,
                promoCode = if (mCountryCode == COUNTRY_CODE_DE) promotionCode else mGlobalVM.appUser.promoCode,
            ))
        }
        // True means the local user now holds the entered profile and may be registered.
        return true
    }

    // Last step, if user has not registered
    private fun initRegisterStep(isFromFirstStep: Boolean) {
        // Switches to the profile form and wires its picker fields. isFromFirstStep is true only
        // when onActivityCreated resumes a verified non-member, and only then is the change-number
        // link shown.
        hideKeyboard()
        // The change-number popup shows the stored number; its result is handled by
        // ChangeNumberListener.
        if (isFromFirstStep) {
            containerChangeNumber.visibility = View.VISIBLE
            containerChangeNumber.setOnClickListener {
                val number = mGlobalVM.appUser.msisdn
                showYesNoPopup(
                    getString(R.string.warning),
                    MyApp.context().getString(R.string.change_number, number),
                    true,
                    PopupType.YES_NO,
                    ChangeNumberListener(this)
                )
            }
        }
        // From here on, send presses validate the form and register.
        mCurrentStatus = LoginPageType.LAST_REGISTER_STEP
        login_step_1.visibility = View.GONE
        login_step_2.visibility = View.GONE
        view_register_layout.visibility = View.VISIBLE

        // Hides the promo field when no campaign exists, even when the spinner listener showed it
        // for +90 or +49.
        if (mGlobalVM.getConfig()?.isPromotionCampaignExists != 1) {
            container_promo_code.visibility = View.GONE
            view_promotion_input.visibility = View.GONE
        }

        mBinding.sendButton.text = getString(R.string.register_capitalized)
        view_birthdate_input.setOnClickListener {
            // Opens at 15 June 1980, since DatePickerDialog months are zero-based; the picked date
            // goes to mDate.
            val dialog = DatePickerDialog(it.context, mDate, 1980, 5, 15)
            // Dates after the current time cannot be picked.
            dialog.datePicker.maxDate = Date().time
            // Clicks the picker's first touchable child before the dialog is shown.
            dialog.datePicker.touchables[0].performClick();
            dialog.show()
        }
        view_city_input.setOnClickListener {
            // The city and gender fields open list dialogs whose picks are handled by CityListener
            // and GenderListener.
            activity.showListDialog(Utility.getCitiesString(), getString(R.string.select_city), true, CityListener(this))
        }
        view_gender_input.setOnClickListener {
            activity.showListDialog(arrayOf(
                Gender.NONE.textInApp,
                Gender.MALE.textInApp,
                Gender.FEMALE.textInApp),
                getString(R.string.gender),
                true,
                GenderListener(this)
            )
        }
    }

    // OTP code entry screen
    private fun initLoginCodeScreen() {
        // Shows code entry: step 1 is hidden and step 2 shown, the button reads as login, and the
        // resend countdown restarts.
        codeEdit.showKeyboard()
        codeEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                this.hideKeyboard()
        }
        // From here on, send presses verify the code.
        mCurrentStatus = LoginPageType.CODE_STEP
        login_step_1.visibility = View.GONE
        login_step_2.visibility = View.VISIBLE
        mBinding.sendButton.text = getString(R.string.login_capitalized)
        // Every time code entry is shown, resend is locked for the full countdown.
        startTimer()
    }

    /**
     * Rebuilds the four policy checkboxes and three policy links for mTempEdition. A checkbox and
     * its text are shown only when the edition has a non-empty text for that policy. Click
     * handlers read mTempEdition when clicked, but the policies object is captured when this runs.
     */
    private fun setUrlClicks() {
        // Field Visibility Definitions
        checkbox_1.visibility = if (mVM.getPolicy1TextForEdition(mTempEdition).isNullOrEmpty()) View.GONE else View.VISIBLE
        checkbox_2.visibility = if (mVM.getPolicy2TextForEdition(mTempEdition).isNullOrEmpty()) View.GONE else View.VISIBLE
        checkbox_3.visibility = if (mVM.getPolicy3TextForEdition(mTempEdition).isNullOrEmpty()) View.GONE else View.VISIBLE
        checkbox_4.visibility = if (mVM.getPolicy4TextForEdition(mTempEdition).isNullOrEmpty()) View.GONE else View.VISIBLE

        checkbox_1_text.visibility = if (mVM.getPolicy1TextForEdition(mTempEdition).isNullOrEmpty()) View.GONE else View.VISIBLE
        checkbox_2_text.visibility = if (mVM.getPolicy2TextForEdition(mTempEdition).isNullOrEmpty()) View.GONE else View.VISIBLE
        checkbox_3_text.visibility = if (mVM.getPolicy3TextForEdition(mTempEdition).isNullOrEmpty()) View.GONE else View.VISIBLE
        checkbox_4_text.visibility = if (mVM.getPolicy4TextForEdition(mTempEdition).isNullOrEmpty()) View.GONE else View.VISIBLE

        apply_kv_politics.visibility = if (mVM.isKVPolicyLinkVisible(mTempEdition)) View.VISIBLE else View.GONE
        apply_cookies.visibility = if (mVM.isCookiePolicyVisible(mTempEdition)) View.VISIBLE else View.GONE
        apply_privacy.visibility = if (mVM.isPrivacyLinkVisible(mTempEdition)) View.VISIBLE else View.GONE

        // Policy texts
        checkbox_1_text.text = mVM.getPolicy1TextForEdition(mTempEdition)
        checkbox_2_text.text = mVM.getPolicy2TextForEdition(mTempEdition)
        checkbox_3_text.text = mVM.getPolicy3TextForEdition(mTempEdition)
        checkbox_4_text.text = mVM.getPolicy4TextForEdition(mTempEdition)

        // Clicks for policies
        val policies = mGlobalVM.getConfig()?.policies
        // Each policy URL comes from the captured config policies, is adjusted by
        // Utility.changePolicyUrlCountry for the edition, and opens in the internal browser.
        checkbox_1_text.setOnClickListener {
            openInInternalBrowser(Utility.changePolicyUrlCountry(mVM.getPolicy1URLForEdition(policies, mTempEdition), mTempEdition), true)
        }
        checkbox_2_text.setOnClickListener {
            openInInternalBrowser(Utility.changePolicyUrlCountry(mVM.getPolicy2URLForEdition(policies, mTempEdition), mTempEdition), true)
        }
        checkbox_3_text.setOnClickListener {
            openInInternalBrowser(Utility.changePolicyUrlCountry(mVM.getPolicy3URLForEdition(policies, mTempEdition), mTempEdition), true)
        }
        checkbox_4_text.setOnClickListener {
            openInInternalBrowser(Utility.changePolicyUrlCountry(mVM.getPolicy4URLForEdition(policies, mTempEdition), mTempEdition), true)
        }
        // The three link buttons read the config again on each click instead of using the captured
        // policies.
        apply_privacy.setOnClickListener {
            openInInternalBrowser(
                    Utility.changePolicyUrlCountry(mGlobalVM.getConfig()?.policies?.privacyCommitment, mTempEdition),
                    true
            )
        }
        apply_kv_politics.setOnClickListener {
            openInInternalBrowser(
                    Utility.changePolicyUrlCountry(mGlobalVM.getConfig()?.policies?.personalData, mTempEdition),
                    true
            )
        }
        apply_cookies.setOnClickListener {
            openInInternalBrowser(
                    Utility.changePolicyUrlCountry(mGlobalVM.getConfig()?.policies?.cookie, mTempEdition),
                    true
            )
        }
    }

    /**
     * Returns the trimmed text of the step-1 phone field, e.g. "  5551234567 " becomes
     * "5551234567". A blank field gives "".
     */
    private fun validatePhone() : String {
        val str = mBinding.loginStep1.findViewById<EditText>(R.id.phoneEdit1).text.toString().trim()
        // After trim, blank text is already empty, so both branches give the trimmed string.
        return if (str.isBlank()) {
            ""
        } else {
            str
        }
    }

    // Also stores the consent state of the checkboxes on the local user
    private fun checkboxWarnings() : String {
        // In login mode, consent is not checked and nothing is written to the local user.
        if (!mVM.mIsRegister)
            return ""
        var message = ""
        // For each policy the edition marks as required, an unchecked box adds that policy's text
        // followed by a blank line. For example, if policies 1 and 3 are required and only 3 is
        // checked, the result is "text1\n\n".
        if (mVM.isPolicy1Required(mTempEdition)) {
            if(mBinding.loginStep1.findViewById<AppCompatCheckBox>(R.id.checkbox_1).isChecked) {

            } else {
                message += "${mBinding.loginStep1.findViewById<TextView>(R.id.checkbox_1_text).text}\n\n"
            }
        }
        if (mVM.isPolicy2Required(mTempEdition)) {
            if(mBinding.loginStep1.findViewById<AppCompatCheckBox>(R.id.checkbox_2).isChecked) {

            } else {
                message += "${mBinding.loginStep1.findViewById<TextView>(R.id.checkbox_2_text).text}\n\n"
            }
        }
        if (mVM.isPolicy3Required(mTempEdition)) {
            if(mBinding.loginStep1.findViewById<AppCompatCheckBox>(R.id.checkbox_3).isChecked) {

            } else {
                message += "${mBinding.loginStep1.findViewById<TextView>(R.id.checkbox_3_text).text}\n\n"
            }
        }
        if (mVM.isPolicy4Required(mTempEdition)) {
            if(mBinding.loginStep1.findViewById<AppCompatCheckBox>(R.id.checkbox_4).isChecked) {

            } else {
                message += "${mBinding.loginStep1.findViewById<TextView>(R.id.checkbox_4_text).text}\n\n"
            }
        }
        // The GDPR flag is worked out by the ViewModel from the edition and all four check states,
        // whether or not those policies are required.
        val gdprChecked = mVM.isGDPRChecked(
                mTempEdition,
                mBinding.loginStep1.findViewById<AppCompatCheckBox>(R.id.checkbox_1).isChecked,
                mBinding.loginStep1.findViewById<AppCompatCheckBox>(R.id.checkbox_2).isChecked,
                mBinding.loginStep1.findViewById<AppCompatCheckBox>(R.id.checkbox_3).isChecked,
                mBinding.loginStep1.findViewById<AppCompatCheckBox>(R.id.checkbox_4).isChecked
        )
        // isPoliciesAccepted is 1 only when no required policy is left unchecked; the stored flags
        // are overwritten on every phone-step send in register mode.
        mGlobalVM.updateLocalAppUser(
                mGlobalVM.appUser.copy(
                        isGDPRAccepted = gdprChecked,
                        isPoliciesAccepted = if (message.isEmpty()) 1 else 0
                )
        )

        return message
    }

    // Countdown until the code can be sent again
    private val mCountDownTimer = object : CountDownTimer(45000, 1000) {
        // Ticks about once a second for 45 seconds. Whole seconds are shown by integer division,
        // e.g. 44999 ms gives "44", and the same number is used as the progress value.
        override fun onTick(leftTimeInMilliseconds: Long) {
            try {
                // Failures are caught and printed, e.g. getString throwing once the fragment is no
                // longer attached.
                val seconds = (leftTimeInMilliseconds / 1000).toString()
                val secondText = getString(R.string.second_short)
                timerText.text = "$seconds $secondText"
                // Animated progress is available only from API 24 on; older versions set the value
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    timerProgress.setProgress(seconds.toInt(), true)
                } else {
                    timerProgress.progress = seconds.toInt()
                }
            } catch (e: Exception) { e.printStackTrace() }
        }

        override fun onFinish() {
            // When the countdown ends, resend becomes available; failures are caught like in
            // onTick.
            try { onFinishedTimer() }
            catch (e: Exception) { e.printStackTrace() }
        }
    }

    /**
     * Enables resend. A press disables it again, requests a new code for prefix plus stored
     * number, and restarts the countdown.
     */
    fun onFinishedTimer() {
        resendButton.isEnabled = true
        resendButton.setOnClickListener {
            resendButton.isEnabled = false
            // With no stored number, no code is requested, but the countdown still restarts.
            if (mGlobalVM.appUser.msisdn != null)
                mVM.getNewOTP(mCountryCode + mGlobalVM.appUser.msisdn!!)
            // The button stays disabled until onFinish enables it again, so codes can be resent at
            // most once per countdown.
            startTimer()
        }
    }

    private fun startTimer() {
        // Cancelling first makes a restart begin again from 45 seconds instead of running two
        // countdowns.
        mCountDownTimer.cancel()
        mCountDownTimer.start()
        resendButton.isEnabled = false
    }

    /**
     * Stops the countdown so that no ticks reach the views after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimer.cancel()
    }

    companion object {
        /**
         * Argument key read with requireArguments, so the fragment must be created with an
         * arguments bundle, as newInstance does; a missing key reads as false, meaning login mode.
         */
        const val IS_REGISTER = "IS_REGISTER"

        /**
         * Only these two prefixes have special handling: +90 requires a city and sends cityId, and
         * both +90 and +49 show and send the promo code.
         */
        private const val COUNTRY_CODE_TR = "+90"
        private const val COUNTRY_CODE_DE = "+49"

        /**
         * Attaches the given bundle, which should carry IS_REGISTER, as the fragment's arguments.
         */
        fun newInstance(args: Bundle) : LoginFragment {
            val fragment = LoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Steps of the flow that the send button dispatches on: the three phone steps request a code,
     * CODE_STEP verifies it and LAST_REGISTER_STEP submits the profile.
     */
    enum class LoginPageType(type : Int) {
        REGISTER_GET_NEW_OTP(0),
        LOGIN_GET_NEW_OTP(1),
        LOGIN_RETRY(2), // A non-member tried to log in; the phone screen is shown again in register mode
        CODE_STEP(3),
        LAST_REGISTER_STEP(4)
    }

}
