/*
 * Shows the profile tab, which holds either the login and register entry buttons or the signed-in
 * profile options, based on the auth state in the shared mGlobalVM. Each tap is routed to a pushed
 * fragment, a popup or a mail intent. State is split between mGlobalVM (user, logout, notification
 * badge, email verification flags) and a fragment-scoped ProfileFragmentVM whose LiveData carry
 * email-code results. Observers bound to viewLifecycleOwner push those results back into the views
 * and the verification dialog. onActivityCreated must run after onViewCreated, because it creates
 * mVM before addObservers reads it.
 */
package com.evterel.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.core.RootFragmentInterface
import com.evterel.databinding.FragmentProfileBinding
import com.evterel.layout.EmailVerifyDialog
import com.evterel.login.LoginFragment
import com.evterel.model.EditionAPI
import com.evterel.model.PopupType
import com.evterel.model.UserAuthStatusChange
import com.evterel.network.ApiQP
import com.evterel.network.ApiQPInterface
import com.evterel.notification.NotificationsFragment
import com.evterel.util.DialogListener
import com.evterel.util.DialogUtil
import com.evterel.util.EditionListener
import com.evterel.util.hideKeyboard
import com.evterel.util.sendToMailApp
import com.evterel.util.showYesNoPopup
import com.evterel.util.snackError
import com.evterel.util.snackSuccess

class ProfileFragment : BaseFragment(), View.OnClickListener, RootFragmentInterface {

    /**
     * Assigned in onCreateView, and every other method reads it, so nothing here may run before
     * that.
     */
    private lateinit var mBinding: FragmentProfileBinding
    /**
     * Created in onActivityCreated; addObservers and the verification dialog listener both depend
     * on that assignment having happened first.
     */
    lateinit var mVM: ProfileFragmentVM
    /**
     * Holds the dialog most recently opened from verifyNow, or null before the first tap; the
     * send-code and verify observers act on this instance.
     */
    private var mEmailVerifyDialog: EmailVerifyDialog? = null

    override fun showBadge() {
        // The badge is nullable in the binding, so the call is skipped when the view is absent;
        // INVISIBLE keeps its layout space.
        mBinding.imageBadge?.visibility = View.VISIBLE
    }

    override fun hideBadge() {
        mBinding.imageBadge?.visibility = View.INVISIBLE
    }

    override fun addWaitingNotificationObserver() {
        mGlobalVM.obsHasWaitingNotification.observe(viewLifecycleOwner){
            // Only true shows the badge; false or null hides it.
            if(it == true){
                showBadge()
            }else{
                hideBadge()
            }
        }
    }

    override fun onClick(v: View?) {
        // Views not listed here, or a null view, fall through with no action.
        when (v?.id) {
            R.id.registerButton -> {
                // Register and login push the same LoginFragment and differ only in the
                // IS_REGISTER flag.
                mActivity?.pushFragment(
                    LoginFragment.newInstance(Bundle().apply {
                        putBoolean("IS_REGISTER", true)
                    }), mPushSlideBottomAnimation
                )
            }
            R.id.loginButton -> {
                mActivity?.pushFragment(
                    LoginFragment.newInstance(Bundle().apply {
                        putBoolean("IS_REGISTER", false)
                    }), mPushSlideBottomAnimation
                )
            }
            R.id.view_my_profile -> {
                mActivity?.pushFragment(
                    ProfileDetailFragment.newInstance(null), mPushSlideBottomAnimation
                )
            }
            R.id.view_invite -> {
                mActivity?.pushFragment(
                    ShareFragment.newInstance(null), mPushSlideBottomAnimation
                )
            }
            R.id.view_logout -> {
                showYesNoPopup(null, getString(R.string.logout_text), true, PopupType.LOGOUT, object : DialogListener {
                    override fun onYesClicked() {
                        // The progress dialog shown here is dismissed by the obsLogout observer in
                        // addObservers.
                        showProgressDialog()
                        mGlobalVM.logout()
                    }
                    override fun onNoClicked() {
                    }
                })
            }
            R.id.view_support -> {
                // Falls back to the user id when msisdn is null or empty; for example, msisdn ""
                // and id 42 give " ID: 42".
                val info = if((mGlobalVM.appUser.msisdn).isNullOrEmpty()) " ID: ${mGlobalVM.appUser.applicationUserId}"
                else " : ${mGlobalVM.appUser.msisdn}"
                sendToMailApp(
                    getString(R.string.user_info_mail, info, "5.6.7", getString(R.string.app_name)),
                    null,
                    null
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; setting lifecycleOwner lets LiveData expressions in the
        // layout update.
        mBinding = FragmentProfileBinding.inflate(inflater)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.viewLoginLayout.findViewById<View>(R.id.registerButton).background = AppCompatResources.getDrawable(
                MyApp.context(), R.drawable.sign_up_active)

        mBinding.viewLoginLayout.findViewById<View>(R.id.registerButton).setOnClickListener(this)
        mBinding.viewLoginLayout.findViewById<View>(R.id.loginButton).setOnClickListener(this)
        mBinding.viewMyProfile.setOnClickListener(this)

        mBinding.viewInvite?.setOnClickListener(this)
        mBinding.viewLogout.setOnClickListener(this)
        mBinding.viewSupport.setOnClickListener(this)

        mBinding.notifIcon?.setOnClickListener {
            mActivity?.pushFragment(NotificationsFragment.newInstance(null), mPushSlideBottomAnimation
            )
        }
        // Holding the "already member" text for over a second opens the API edition picker
        var start: Long = 0
        // start is captured by the listener and records the time of the latest ACTION_DOWN.
        mBinding.viewLoginLayout.findViewById<View>(R.id.alreadyMember).setOnTouchListener(
            object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            start = System.currentTimeMillis()
                        }
                        MotionEvent.ACTION_UP -> {
                            // The picker opens only if more than 1000 ms passed between down and
                            // up, for example 1500 ms opens it and 800 ms does not.
                            if(System.currentTimeMillis() - start > 1000) {
                                DialogUtil.selectEditionDialog(mActivity!!, object : EditionListener {
                                    override fun editionSelected(edition: EditionAPI) {
                                        // LIVE and TEST run the same sequence, and any other
                                        // edition does nothing. The base is switched and the
                                        // client is rebuilt before the user is cleared and the
                                        // config is refetched, so those later calls use the new
                                        // endpoint. Observers are then told through
                                        // obsEndpointChanged.
                                        if(edition == EditionAPI.LIVE){
                                            this@ProfileFragment.snackSuccess(ApiQPInterface.changeApiBase(EditionAPI.LIVE))
                                            ApiQP.recreateAPI()
                                            mGlobalVM.clearAppUser()
                                            updateVersionTexts()
                                            mActivity?.fetchConfig(null, false)
                                            mGlobalVM.obsEndpointChanged.value  = true
                                        } else if(edition == EditionAPI.TEST){
                                            this@ProfileFragment.snackSuccess(ApiQPInterface.changeApiBase(EditionAPI.TEST))
                                            ApiQP.recreateAPI()
                                            mGlobalVM.clearAppUser()
                                            updateVersionTexts()
                                            mActivity?.fetchConfig(null, false)
                                            mGlobalVM.obsEndpointChanged.value  = true
                                        }
                                    }
                                }, mGlobalVM.editions)
                            }
                            return false
                        }
                    }
                    // Returning true for ACTION_DOWN keeps the gesture's later events, including
                    // ACTION_UP, coming to this listener.
                    return true
                }
            })
        updateVersionTexts()
    }

    internal fun updateVersionTexts(){
        // The test flag only drives the camera icon background; the version text is a fixed
        // string.
        val isTestEnv = ApiQPInterface.isTestAPI()
        mBinding.versionText.text = "v 5.6.7"
        mActivity?.bottomBar?.changeCameraIconBackground(isTestEnv)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        addWaitingNotificationObserver()

        // Scoped to this fragment, and must be created before addObservers below.
        mVM = ViewModelProvider(this).get(ProfileFragmentVM::class.java)

        // Sets the initial layout from the current auth state; the observer below updates it on
        // later changes.
        arrangeViewVisibility(mGlobalVM.isUserAuthenticated())
        mGlobalVM.obsUserAuthStatusChange.observe(viewLifecycleOwner){ authStatus ->
            mActivity?.setUserProperty(mGlobalVM.appUser.birthDate, mGlobalVM.appUser.gender)
            showVerifyEmailLayout()
            arrangeViewVisibility(authStatus == UserAuthStatusChange.AUTHORIZED)
        }

        mGlobalVM.obsUserTesterStatusChange.observe(viewLifecycleOwner){
                arrangeTesterModeVisibility()
        }


        // The verification warning is evaluated here only when a user id exists; otherwise the
        // observers evaluate it later.
        if (mGlobalVM.appUser.id != null) {
            showVerifyEmailLayout()
        }
        addObservers()
    }

    private fun addObservers() {

        // These observers are bound to the view's lifecycle, so they are removed with the view
        // and added again when the view is recreated.
        mGlobalVM.obsLogout.observe(viewLifecycleOwner, {
            dismissProgressDialog()

            // A clientlogout response that carries errorText shows a warning popup and returns
            // early, skipping the success snack.
            if(it.successObj?.operation == "clientlogout" && it.successObj?.errorText != null){
                showYesNoPopup(getString(R.string.warning), it.successObj?.errorText, false, PopupType.ONLY_YES,null)
                return@observe
            }

            if(it.successObj != null){
                snackSuccess(mActivity?.getString(R.string.logout_success))
            }
            snackError(it.error)
        })

        mVM.obsSendMailCode.observe(viewLifecycleOwner, {
            hideKeyboard()
            dismissProgressDialog()
            // On success, send-again is disabled, the countdown starts and the otp id is kept for
            // the verify step. The dialog moves to step 2 only from step 1, so a resend at step 2
            // leaves the UI unchanged.
            if(it.error == null) {
                it.successObj?.let { otpResponse ->
                    mEmailVerifyDialog?.let {
                        it.snackSuccess(resources.getString(R.string.email_sent), mEmailVerifyDialog!!)
                    }
                    mEmailVerifyDialog?.buttonSendAgain?.isEnabled = false
                    mEmailVerifyDialog?.startCountDown()
                    mEmailVerifyDialog?.otpId = otpResponse.id

                    if (mEmailVerifyDialog?.step == 1) {
                        mEmailVerifyDialog?.setStep2UI()
                    }
                }

            } else {
                mEmailVerifyDialog.snackError(it.error?.message, mEmailVerifyDialog)
            }
        })

        mVM.obsVerifyMail.observe(viewLifecycleOwner, {
            hideKeyboard()
            dismissProgressDialog()
            if(it.error == null) {
                it.successObj?.let { response ->
                    try {
                        // The dialog's email is added to verifiedEmails only when that list
                        // exists. The dialog is then closed, and the email is saved as the user's
                        // address and persisted through updateLocalAppUser. Any exception is
                        // printed and skips the remaining steps.
                        mEmailVerifyDialog.snackSuccess(resources.getString(R.string.email_sent), mEmailVerifyDialog)

                        val user = mGlobalVM.appUser
                        mGlobalVM.obsEmailVerified?.value = true
                        if (user.verifiedEmails != null) {
                            user.verifiedEmails?.add(mEmailVerifyDialog?.email!!)
                        }
                        mEmailVerifyDialog?.cancel()
                        user.email = mEmailVerifyDialog?.email
                        mGlobalVM.updateLocalAppUser(user)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                mEmailVerifyDialog.snackError(it.error?.message, mEmailVerifyDialog)
            }
        })

        mVM.obsFetchMember.observe(viewLifecycleOwner){
            dismissProgressDialog()
            showVerifyEmailLayout()
            // Both member-fetch observers clear this stored flag once the member has been loaded.
            Hawk.put("getUser", false)
        }

        mGlobalVM.obsRegisterSuccess.observe(viewLifecycleOwner){
            dismissProgressDialog()
            showVerifyEmailLayout()
        }
        mGlobalVM.obsFetchMemberFromProfile.observe(viewLifecycleOwner){
            mActivity?.setUserProperty(it.successObj?.birthDate, it.successObj?.gender)
            dismissProgressDialog()
            showVerifyEmailLayout()
            Hawk.put("getUser", false)
        }
        mGlobalVM.obsEmailVerified.observe(viewLifecycleOwner){
            // Only hides the warning when the value is true; showing it again is left to
            // showVerifyEmailLayout.
            if(mGlobalVM.obsEmailVerified.value == true) {
                mBinding.verifyMailWarning.visibility = View.GONE
            }
        }
    }

    private fun showVerifyEmailLayout() {
        val verifiedEmails = mGlobalVM.appUser.verifiedEmails
        val email = mGlobalVM.appUser.email

        // The warning is hidden when verifiedEmails is null, the email is empty, or the email is
        // already listed. For example, "a@b" with ["a@b"] hides it, while "a@b" with [] shows it.
        if(verifiedEmails == null || email.isNullOrEmpty() || verifiedEmails.contains(email)){
            mBinding.verifyMailWarning.visibility = View.GONE
            return
        } else {
            mBinding.verifyMailWarning.visibility = View.VISIBLE
        }

        // Attached again on each visible call, replacing the previous listener. Each tap opens a
        // new dialog and overwrites mEmailVerifyDialog.
        mBinding.verifyNow.setOnClickListener {
            mEmailVerifyDialog = DialogUtil.showEmailVerifyDialog(
                mActivity!!,
                mGlobalVM,
                object : EmailVerifyDialog.VerifyMailListener {
                    override fun sendVerifyEmailCode(email: String) {
                        // Both calls pass mVM's LiveData, so the results reach the observers set
                        // up in addObservers.
                        mGlobalVM.getEmailOTP(email, mVM.obsSendMailCode)
                    }

                    override fun verifyEmail(otpId: String, password: String) {
                        mGlobalVM.verifyMail(otpId, password, mVM.obsVerifyMail)
                    }
                })
        }
    }

    /**
     * Exactly one of the login layout and the profile view is visible; the tester switch is then
     * re-evaluated.
     */
    private fun arrangeViewVisibility(isAuthenticated: Boolean) {
        if (!isAuthenticated) {
            mBinding.viewLoginLayout.visibility = View.VISIBLE
            mBinding.viewProfile.visibility = View.GONE
        } else {
            mBinding.viewLoginLayout.visibility = View.GONE
            mBinding.viewProfile.visibility = View.VISIBLE
        }
        arrangeTesterModeVisibility()
    }

    fun arrangeTesterModeVisibility() {
        // The switch is shown only when isTester equals 1. On the first call no listener is
        // attached yet when isChecked is set, so that assignment does not call changeTesterMode.
        if(mGlobalVM.appUser.isTester == 1) {
            mBinding.testerSwitch.visibility = View.VISIBLE
            mBinding.testerSwitch.isChecked = mGlobalVM.appUser.mIsTesterModeEnabled
            mBinding.testerSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                mGlobalVM.changeTesterMode(isChecked)
            }
        } else {
            mBinding.testerSwitch.visibility = View.GONE
        }
    }

    companion object {
        /**
         * A null bundle leaves the fragment's arguments null.
         */
        fun newInstance(bundle: Bundle?): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
