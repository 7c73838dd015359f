/*
 * Shows and edits the signed-in user's profile, backed by mGlobalVM.appUser: photo, name, email,
 * address, gender, marital status, birth date, tc number and consent boxes. onCreateView inflates
 * the binding and looks up the views. onActivityCreated then registers observers, fills the inputs
 * through initFields and wires the click handlers. City, county, neighbourhood, gender and marital
 * status are chosen in list dialogs, and nested listener classes write the picked text back into
 * the inputs. Saving runs fillAppUserFromInput, which validates in a fixed order, stores an edited
 * copy of appUser and then calls register, whose reply is handled in addObservers.
 */
package com.evterel.profile

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentProfileDetailBinding
import com.evterel.layout.EmailVerifyDialog
import com.evterel.model.Gender
import com.evterel.model.MaritalStatus
import com.evterel.util.ArrayItemListener
import com.evterel.util.DialogUtil
import com.evterel.util.SupportDatePickerDialog
import com.evterel.util.Utility
import com.evterel.util.hideKeyboard
import com.evterel.util.isValidEmailAddress
import com.evterel.util.isValidShellCardNumber
import com.evterel.util.openInInternalBrowser
import com.evterel.util.showListDialog
import com.evterel.util.snackError
import com.evterel.util.snackSuccess
import com.evterel.util.updateDate

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfileDetailFragment : BaseFragment() {
    /**
     * Set to true by showVerifiedEmailsLayout when the stored email is in verifiedEmails, and set
     * back to false nowhere in this class. fillAppUserFromInput reads it to restore the verified
     * icon when the email text is unchanged.
     */
    private var mIsEmailVerified = false
    private var mIsFirstTimeOpeningUserChanges = true

    private lateinit var mBinding: FragmentProfileDetailBinding
    /**
     * Holds the most recent email verification dialog so the obsSendMailCode and obsVerifyMail
     * observers can update it. It stays null until the user taps the verify link.
     */
    private var mEmailVerifyDialog: EmailVerifyDialog? = null;

    /**
     * Scoped to this fragment. It carries the register reply and the picture upload and delete
     * calls with their results.
     */
    private lateinit var mVM: ProfileFragmentVM
    /**
     * Supplies obsSendMailCode and obsVerifyMail, the email verification results observed in
     * addObservers.
     */
    lateinit var mProfileFragmentVM: ProfileDetailFragmentVM

    /**
     * Every lateinit view below is assigned in initViews, which onCreateView calls. Reading one
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var check_lay_3: View
    private lateinit var check_lay_consent: View
    private lateinit var checkbox_gdpr: AppCompatCheckBox
    private lateinit var clOthers: ConstraintLayout
    private lateinit var closeIcon: View
    private lateinit var consent_text: View
    private lateinit var county_text: TextView
    private lateinit var gdpr_text: View
    private lateinit var ivUploadPhoto: ImageView
    private lateinit var ivUserProfile: ImageView
    private lateinit var kvkk_text: View
    private lateinit var layoutUserProfile: View
    private lateinit var neighborhood_text: TextView
    private lateinit var privacy_text: View
    private lateinit var shellcard_text: View
    private lateinit var tvAddress: TextView
    private lateinit var tvCity: TextView
    private lateinit var tvIsMarried: TextView
    private lateinit var view_address_error: TextView
    private lateinit var view_address_input: EditText
    private lateinit var view_arrow_down_others: View
    private lateinit var view_birthdate_error: View
    private lateinit var view_birthdate_input: EditText
    private lateinit var view_city_error: TextView
    lateinit var view_city_input: EditText
    private lateinit var view_county_error: TextView
    lateinit var view_county_input: EditText
    private lateinit var view_email_error: TextView
    private lateinit var view_email_input: EditText
    private lateinit var view_gender_error: View
    lateinit var view_gender_input: EditText
    lateinit var view_ismarried_input: EditText
    private lateinit var view_name_error: TextView
    private lateinit var view_name_input: EditText
    private lateinit var view_neighborhood_error: TextView
    lateinit var view_neighborhood_input: EditText
    private lateinit var view_open_others: View
    private lateinit var view_plate_header: View
    private lateinit var view_plate_input: EditText
    private lateinit var view_shellcard_error: TextView
    private lateinit var view_shellcard_input: EditText
    private lateinit var view_surname_error: TextView
    private lateinit var view_surname_input: EditText
    private lateinit var view_tc_error: TextView
    private lateinit var view_tc_input: EditText
    private lateinit var view_tc_text: TextView


    /**
     * Starts at the current time and then holds the date last picked in the birth date dialog.
     */
    private var mCalendar = Calendar.getInstance()
    /**
     * Suffix passed to File.createTempFile in uploadUserPicture.
     */
    private val mImageFileSuffix = ".jpg"
    /**
     * Gates onActivityResult: a returned image is uploaded only once this is false. The photo
     * button click sets it to false before starting the picker.
     */
    private var mIsFirstTimeOpeningUploadFile = true

    /**
     * Looks up each input, label and error view once from layoutContainer and stores it in the
     * lateinit fields. It must run after mBinding is inflated and before initFields,
     * showVerifiedEmailsLayout or any listener reads these fields.
     */
    fun initViews() {
        ivUserProfile = mBinding.layoutContainer.findViewById<ImageView>(R.id.ivUserProfile)
        ivUploadPhoto = mBinding.layoutContainer.findViewById<ImageView>(R.id.ivUploadPhoto)

        tvCity = mBinding.layoutContainer.findViewById<TextView>(R.id.tvCity)
        view_city_input = mBinding.layoutContainer.findViewById<EditText>(R.id.view_city_input)
        view_city_error = mBinding.layoutContainer.findViewById<TextView>(R.id.view_city_error)

        county_text = mBinding.layoutContainer.findViewById<TextView>(R.id.county_text)
        view_county_input = mBinding.layoutContainer.findViewById<EditText>(R.id.view_county_input)
        view_county_error = mBinding.layoutContainer.findViewById<TextView>(R.id.view_county_error)

        tvAddress = mBinding.layoutContainer.findViewById<TextView>(R.id.tvAddress)
        view_address_error = mBinding.layoutContainer.findViewById<TextView>(R.id.view_address_error)
        view_address_input = mBinding.layoutContainer.findViewById<EditText>(R.id.view_address_input)

        tvIsMarried = mBinding.layoutContainer.findViewById<TextView>(R.id.tvIsMarried)
        view_ismarried_input =
            mBinding.layoutContainer.findViewById<EditText>(R.id.view_ismarried_input)

        neighborhood_text = mBinding.layoutContainer.findViewById<TextView>(R.id.neighborhood_text)
        view_neighborhood_input =
            mBinding.layoutContainer.findViewById<EditText>(R.id.view_neighborhood_input)
        view_neighborhood_error =
            mBinding.layoutContainer.findViewById<TextView>(R.id.view_neighborhood_error)

        view_tc_input = mBinding.layoutContainer.findViewById<EditText>(R.id.view_tc_input)
        view_tc_error = mBinding.layoutContainer.findViewById<TextView>(R.id.view_tc_error)
        view_tc_text = mBinding.layoutContainer.findViewById<TextView>(R.id.view_tc_text)

        clOthers = mBinding.layoutContainer.findViewById<ConstraintLayout>(R.id.clOthers)

        check_lay_3 = mBinding.layoutContainer.findViewById<View>(R.id.check_lay_3)

        kvkk_text = mBinding.layoutContainer.findViewById<View>(R.id.kvkk_text)

        check_lay_consent = mBinding.layoutContainer.findViewById<View>(R.id.check_lay_consent)

        consent_text = mBinding.layoutContainer.findViewById<View>(R.id.consent_text)

        gdpr_text = mBinding.layoutContainer.findViewById<View>(R.id.gdpr_text)

        privacy_text = mBinding.layoutContainer.findViewById<View>(R.id.privacy_text)

        closeIcon = mBinding.layoutContainer.findViewById<View>(R.id.closeIcon)

        view_open_others = mBinding.layoutContainer.findViewById<View>(R.id.view_open_others)

        view_arrow_down_others =
            mBinding.layoutContainer.findViewById<View>(R.id.view_arrow_down_others)

        view_shellcard_input =
            mBinding.layoutContainer.findViewById<EditText>(R.id.view_shellcard_input)

        shellcard_text = mBinding.layoutContainer.findViewById<View>(R.id.shellcard_text)

        view_plate_header = mBinding.layoutContainer.findViewById<View>(R.id.view_plate_header)

        view_plate_input = mBinding.layoutContainer.findViewById<EditText>(R.id.view_plate_input)

        view_gender_input = mBinding.layoutContainer.findViewById<EditText>(R.id.view_gender_input)

        view_name_input = mBinding.layoutContainer.findViewById<EditText>(R.id.view_name_input)

        view_surname_input =
            mBinding.layoutContainer.findViewById<EditText>(R.id.view_surname_input)

        view_birthdate_input =
            mBinding.layoutContainer.findViewById<EditText>(R.id.view_birthdate_input)

        view_email_input = mBinding.layoutContainer.findViewById<EditText>(R.id.view_email_input)

        checkbox_gdpr = mBinding.layoutContainer.findViewById<AppCompatCheckBox>(R.id.checkbox_gdpr)

        layoutUserProfile = mBinding.layoutContainer.findViewById<View>(R.id.layoutUserProfile)

        view_name_error = mBinding.layoutContainer.findViewById<TextView>(R.id.view_name_error)

        view_email_error = mBinding.layoutContainer.findViewById<TextView>(R.id.view_email_error)

        view_surname_error =
            mBinding.layoutContainer.findViewById<TextView>(R.id.view_surname_error)

        view_shellcard_error =
            mBinding.layoutContainer.findViewById<TextView>(R.id.view_shellcard_error)

        view_gender_error = mBinding.layoutContainer.findViewById<View>(R.id.view_gender_error)

        view_birthdate_error =
            mBinding.layoutContainer.findViewById<View>(R.id.view_birthdate_error)

    }

    /**
     * Date callback given to SupportDatePickerDialog. It copies the picked year, month and day
     * into mCalendar, leaving its time of day as it was, then the updateDate extension writes the
     * calendar into the birth date input.
     */
    private var mDate =
        DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
            mCalendar[Calendar.YEAR] = year
            mCalendar[Calendar.MONTH] = monthOfYear
            mCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            val view_birthdate_input =
                mBinding.layoutContainer.findViewById<EditText>(R.id.view_birthdate_input)
            view_birthdate_input.updateDate(mCalendar)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflates the binding, creates both view models and binds the view fields. Nothing here
        // depends on the user being logged in.
        mBinding = FragmentProfileDetailBinding.inflate(inflater)
        mBinding.setLifecycleOwner(this)
        // Both view models come from a provider keyed on this fragment, so they are kept for as
        // long as the fragment is.
        mVM = ViewModelProvider(this).get(ProfileFragmentVM::class.java)
        mProfileFragmentVM = ViewModelProvider(this).get(ProfileDetailFragmentVM::class.java)
        // Must follow inflate, because it reads views from mBinding.layoutContainer.
        initViews()

        return mBinding.root
    }

    /**
     * Runs once the host activity exists. Observers come first, then the login check, then filling
     * and wiring the view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are added before the login check, so they are registered even when the
        // fragment backs out right away.
        addObservers()
        if (mGlobalVM.getToken() == null) {
            // if user is not logged in
            activity?.onBackPressed()
            return
        }

        mBinding.layoutContainer.findViewById<View>(R.id.clProfilePhoto).setVisibility(View.VISIBLE)

        // Called before initFields so the email error view shows either the verify link or the
        // verified icon for the stored email.
        showVerifiedEmailsLayout()
        initFields()

        // Enables the send button and gives it its active background.
        arrangeSendButtonUI(true)
        // The photo button toggles. With a stored picture it asks the server to delete it; without
        // one it opens the gallery picker. Either path ends in a profile fetch through the
        // observers below, which redraws the photo and the button icon.
        mBinding.layoutContainer.findViewById<View>(R.id.ivUploadPhoto).setOnClickListener {
            mIsFirstTimeOpeningUserChanges = false
            mIsFirstTimeOpeningUploadFile = false
            if (!mGlobalVM.appUser.picture.isNullOrEmpty()) {
                showProgressDialog()
                mVM.deletePicture(mGlobalVM.getToken())
            } else {
                // The picker crops the image, limits its file size with compress(1024) and caps it
                // at 1080 by 1080 pixels. Its result comes back through onActivityResult.
                ImagePicker.with(this)
                    .crop()
                    .galleryOnly()
                    .compress(1024)
                    .maxResultSize(1080, 1080)
                    .start()

            }
        }

        mBinding.sendButton.setOnClickListener {
            // The button is disabled first so a double tap cannot fire two register calls. It is
            // enabled again when validation fails or the save does not succeed.
            mBinding.sendButton.setEnabled(false)
            // On success the edited user is already stored locally, and register posts its reply
            // to mVM.obsRegister.
            if (fillAppUserFromInput()) {
                showProgressDialog()
                mGlobalVM.register(mVM.obsRegister, false)
            } else {
                mBinding.sendButton.setEnabled(true)
                hideKeyboard()
            }
        }

        // Opens a date dialog preset to a fixed start date. Picking a date runs mDate.
        mBinding.layoutContainer.findViewById<View>(R.id.view_birthdate_input).setOnClickListener {
            val dpd = SupportDatePickerDialog(it.context, mDate, 1980, 5, 15)
            // tell the DPD it must show only past dates!
            dpd.getDatePicker().setMaxDate(Date().time)
            dpd.getDatePicker().getTouchables().get(0).performClick() // show the options for day/month/year (years currently)
            dpd.show()
        }

        // One drawable is shared by all six picker inputs. setCompoundDrawables draws it with the
        // bounds already set on it, so without the setBounds call it would have zero size and not
        // show.
        val img =
            AppCompatResources.getDrawable(MyApp.context(), R.drawable.edittext_down_arrow)
        img!!.setBounds(0, 0, img.intrinsicWidth, img.intrinsicHeight)
        mBinding.layoutContainer.findViewById<AppCompatEditText>(R.id.view_gender_input)
            .setCompoundDrawables(null, null, img, null)

        mBinding.layoutContainer.findViewById<AppCompatEditText>(R.id.view_ismarried_input)
            .setCompoundDrawables(null, null, img, null)

        mBinding.layoutContainer.findViewById<AppCompatEditText>(R.id.view_birthdate_input)
            .setCompoundDrawables(null, null, img, null)

        mBinding.layoutContainer.findViewById<AppCompatEditText>(R.id.view_city_input)
            .setCompoundDrawables(null, null, img, null)

        mBinding.layoutContainer.findViewById<AppCompatEditText>(R.id.view_county_input)
            .setCompoundDrawables(null, null, img, null)

        mBinding.layoutContainer.findViewById<AppCompatEditText>(R.id.view_neighborhood_input)
            .setCompoundDrawables(null, null, img, null)

        // Upload success does not dismiss the progress dialog; the follow-up fetch does that in
        // obsFetchMemberFromProfile. If an event has neither successObj nor error, the dialog
        // stays up.
        mVM.obsUploadPicture.observe(viewLifecycleOwner, Observer { event ->
            if (event.successObj != null) {
                mGlobalVM.fetchMemberProfile()
            } else if (event.error != null) {
                dismissProgressDialog()
                snackError(event.error)
            }
        })

        // Same flow as upload: a successful delete starts a profile fetch, while a failure
        // dismisses the dialog and shows the error.
        mVM.obsDeletePicture.observe(viewLifecycleOwner, Observer { event ->
            if (event.successObj != null) {
                mGlobalVM.fetchMemberProfile()
            } else if (event.error != null) {
                dismissProgressDialog()
                snackError(event.error)
            }
        })

        // Closes the progress dialog opened for a photo upload or delete and redraws the profile
        // and the email status from the fetched user.
        mGlobalVM.obsFetchMemberFromProfile.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            initFields()
            showVerifiedEmailsLayout()
            Hawk.put("getUser", false)


        }

    }

    /**
     * Shows the email status on view_email_error, with three cases. If the list exists, the email
     * is set and the list lacks it, an underlined verify link appears. If the list contains the
     * email, the verified icon appears with no text. If verifiedEmails is null or the email is
     * empty, the view is left as it was.
     */
    private fun showVerifiedEmailsLayout() {
        if ((mGlobalVM.appUser.verifiedEmails!=null)&&(!mGlobalVM.appUser.email.isNullOrEmpty())&&
            (!mGlobalVM.appUser.verifiedEmails!!.contains(mGlobalVM.appUser.email))) {
            mBinding.layoutContainer.findViewById<TextView>(R.id.view_email_error)
                .setVisibility(View.VISIBLE)
            // The span runs from 0 to the string length, so the whole text is underlined.
            val content = SpannableString(resources.getString(R.string.verify_email))
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            mBinding.layoutContainer.findViewById<TextView>(R.id.view_email_error).setText(content)

            // Each tap opens a new dialog and replaces mEmailVerifyDialog, so the observers always
            // update the most recent one.
            mBinding.layoutContainer.findViewById<View>(R.id.view_email_error).setOnClickListener {
                mEmailVerifyDialog = DialogUtil.showEmailVerifyDialog(
                    mActivity!!, mGlobalVM, EmailVerifyListener(this)
                )
            }
        } else {
            if ((mGlobalVM.appUser.verifiedEmails!=null)&&(!mGlobalVM.appUser.email.isNullOrEmpty())&&
                (mGlobalVM.appUser.verifiedEmails!!.contains(mGlobalVM.appUser.email))) {
                mIsEmailVerified = true
                mBinding.layoutContainer.findViewById<TextView>(R.id.view_email_error)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified, 0, 0, 0)
                mBinding.layoutContainer.findViewById<TextView>(R.id.view_email_error)
                    .setVisibility(View.VISIBLE)
                mBinding.layoutContainer.findViewById<TextView>(R.id.view_email_error).setText("")

                // An empty listener replaces the verify link handler, so tapping the verified icon
                // does nothing.
                mBinding.layoutContainer.findViewById<TextView>(R.id.view_email_error)
                    .setOnClickListener {}
            }
        }
    }

    /**
     * Registers the three result observers, tied to viewLifecycleOwner. onActivityCreated calls it
     * once, before the login check.
     */
    private fun addObservers() {
        // Every register reply dismisses the progress dialog. On success the local user is marked
        // with isProfileCompleted = 1, obsRegisterSuccess is set and the fragment backs out.
        // Otherwise the send button is enabled again so the user can retry.
        mVM.obsRegister.observe(viewLifecycleOwner, Observer { response ->
            dismissProgressDialog()
            if (response.successObj != null) {
                val appUser = mGlobalVM.appUser.copy(isProfileCompleted = 1)
                mGlobalVM.updateLocalAppUser(appUser)

                // show success msg
                snackSuccess(getString(R.string.profile_updated))

                mGlobalVM.obsRegisterSuccess.value = true
                mActivity?.onBackPressed()

            } else {
                mBinding.sendButton.setEnabled(true)
            }
            snackError(response.error)
        })
        // Reply to a request for a mail code. A returned otp moves the dialog on: it shows a
        // success message, disables resend while the countdown runs, saves otp.id for the verify
        // call and switches to the step 2 layout if the dialog is still on step 1. Errors are
        // shown inside the dialog.
        mProfileFragmentVM.obsSendMailCode.observe(viewLifecycleOwner, Observer { response ->
            hideKeyboard()
            dismissProgressDialog()
            if (response.error == null) {
                val otp = response.successObj
                if (otp != null) {
                    mEmailVerifyDialog?.let {
                        it.snackSuccess(
                            resources.getString(R.string.email_sent),
                            mEmailVerifyDialog!!
                        )
                    }
                    mEmailVerifyDialog?.buttonSendAgain?.setEnabled(false)
                    mEmailVerifyDialog?.startCountDown()
                    mEmailVerifyDialog?.otpId = otp.id
                    // Checked so that a resend made while already on step 2 does not call
                    // setStep2UI again.
                    if (mEmailVerifyDialog?.step == 1) {
                        mEmailVerifyDialog?.setStep2UI()
                    }
                }
            } else {
                mEmailVerifyDialog.snackError(response.error?.message, mEmailVerifyDialog)
            }
        })

        // Reply to submitting the code. On success it marks the email verified, closes the dialog,
        // adds the address to verifiedEmails and saves the user.
        mProfileFragmentVM.obsVerifyMail.observe(viewLifecycleOwner, Observer { response ->
            hideKeyboard()
            dismissProgressDialog()
            if (response.error == null) {
                if (response.successObj != null) {
                    // Any exception in this block, for example from the !! on a null dialog email,
                    // is printed and the rest of the block is skipped.
                    try {
                        mEmailVerifyDialog.snackSuccess(
                            resources.getString(R.string.email_sent),
                            mEmailVerifyDialog
                        )
                        val int = mGlobalVM.appUser
                        mGlobalVM.obsEmailVerified?.value = true
                        mEmailVerifyDialog?.cancel()
                        // verifiedEmails is the list held by appUser itself, so adding to it
                        // changes the user that updateLocalAppUser saves below.
                        var tempList = int.verifiedEmails
                        if (tempList != null) {
                            tempList.add(mEmailVerifyDialog?.email!!)
                        }
                        showVerifiedEmailsLayout()
                        // The dialog's email becomes the stored address, then the whole user is
                        // saved.
                        int.email = mEmailVerifyDialog?.email
                        mGlobalVM.updateLocalAppUser(int)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                mEmailVerifyDialog.snackError(response.error?.message, mEmailVerifyDialog)
            }
        })
    }

    /**
     * Any result that carries a data URI is read as a bitmap through the content resolver. The
     * upload runs only after the photo button was tapped; otherwise the flag is just cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null && data.data != null) {
            val uri = data.data!!
            val bitmap = MediaStore.Images.Media.getBitmap(mActivity?.contentResolver, uri)

            if (!mIsFirstTimeOpeningUploadFile) {
                uploadUserPicture(bitmap)
            }
            mIsFirstTimeOpeningUploadFile = false
        }
    }

    /**
     * Writes the bitmap as a JPEG to a temporary file in the app cache, wraps it as a multipart
     * part named "image" with type image/jpeg and hands it to mVM.uploadPicture with the token. A
     * null bitmap returns at once. On an exception the trace is printed and no progress dialog
     * appears, because the dialog is shown only after the file is built.
     */
    private fun uploadUserPicture(bmp: Bitmap?) {
        if (bmp == null) {
            return
        }
        try {
            // The prefix joins app_name, an underscore and the current milliseconds, so each
            // upload gets its own file name.
            val file = File.createTempFile(
                getString(R.string.app_name) + "_" + System.currentTimeMillis(),
                mImageFileSuffix, MyApp.getCacheDir()
            )

            val bos = ByteArrayOutputStream()
            // Quality 50 of 100 applies because the format is JPEG.
            bmp.compress(Bitmap.CompressFormat.JPEG, 50 /*ignored for PNG*/, bos)
            val bitmapdata = bos.toByteArray()

            // The bytes are written in one call, then flushed and closed before the request reads
            // the file.
            val fos = BufferedOutputStream(FileOutputStream(file))
            fos.write(bitmapdata)
            fos.flush()
            fos.close()

            val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData("image", file.name, requestFile)
            showProgressDialog()
            mVM.uploadPicture(mGlobalVM.getToken()!!, body)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets both the enabled state and the matching background of the send button.
     */
    private fun arrangeSendButtonUI(enabled: Boolean) {
        if (enabled) {
            mBinding.sendButton.setEnabled(true)
            mBinding.sendButton.setBackground(
                AppCompatResources.getDrawable(
                    MyApp.context(),
                    R.drawable.sign_up_active
                )
            )
        } else {
            mBinding.sendButton.setEnabled(false)
            mBinding.sendButton.setBackground(
                AppCompatResources.getDrawable(
                    MyApp.context(),
                    R.drawable.sign_up_inactive
                )
            )
        }
    }

    /**
     * Fills the inputs from mGlobalVM.appUser and sets the picker and link listeners.
     * obsFetchMemberFromProfile calls it again, so the listeners are reassigned and stored values
     * replace whatever the user has typed.
     */
    private fun initFields() {
        val appUser = mGlobalVM.appUser
        // With a picture, the upload button becomes a remove button. With none, the default avatar
        // and the upload icon show.
        if (!appUser.picture.isNullOrEmpty()) {
            Glide.with(requireContext())
                .load(appUser.picture)
                .into(ivUserProfile)
            ivUploadPhoto.setImageResource(R.drawable.ic_remove)
        } else {
            ivUserProfile.setImageResource(R.drawable.ic_default_profile)
            ivUploadPhoto.setImageResource(R.drawable.ic_upload_photo)
        }

        // Maps the server gender value to Gender. A value that matches none of the three stays
        // NONE.
        var gender = Gender.NONE
        if (appUser.gender == Gender.NONE.server) {
            gender = Gender.NONE
        } else if (appUser.gender == Gender.FEMALE.server) {
            gender = Gender.FEMALE
        } else if (appUser.gender == Gender.MALE.server) {
            gender = Gender.MALE
        }
        // Only isMarried == 1 gives MARRIED. Null or any other value keeps NOT_MARRIED; for
        // example, isMarried = 0 shows the not-married text.
        var maritalStatus = MaritalStatus.NOT_MARRIED
        appUser.isMarried?.let {
            if (it == 1) {
                maritalStatus = MaritalStatus.MARRIED
            }
        }

        // Outside the "tr" edition, the city, county, neighbourhood, address, marital status and
        // tc blocks and clOthers are hidden. fillAppUserFromInput also skips the city, county and
        // tc checks there.
        if (MyApp.getEdition() != "tr") {
            tvCity.setVisibility(View.GONE)
            view_city_input.setVisibility(View.GONE)
            view_city_error.setVisibility(View.GONE)

            county_text.setVisibility(View.GONE)
            view_county_input.setVisibility(View.GONE)
            view_county_error.setVisibility(View.GONE)

            tvAddress.setVisibility(View.GONE)
            view_address_error.setVisibility(View.GONE)
            view_address_input.setVisibility(View.GONE)

            tvIsMarried.setVisibility(View.GONE)
            view_ismarried_input.setVisibility(View.GONE)

            neighborhood_text.setVisibility(View.GONE)
            view_neighborhood_input.setVisibility(View.GONE)
            view_neighborhood_error.setVisibility(View.GONE)

            view_tc_input.setVisibility(View.GONE)
            view_tc_error.setVisibility(View.GONE)
            view_tc_text.setVisibility(View.GONE)

            clOthers.setVisibility(View.GONE)
        }

        // kvkk_text opens the explicitConsent link, and the row check_lay_3 is hidden when that
        // link is null or empty. The config is read again when the link is tapped.
        val url = mGlobalVM.getConfig()?.policies?.explicitConsent
        if (!url.isNullOrEmpty()) {
            kvkk_text.setOnClickListener {
                openInInternalBrowser(
                    mGlobalVM.getConfig()?.policies?.explicitConsent,
                    true
                )
            }
        } else {
            check_lay_3.setVisibility(View.GONE)
        }
        // consent_text opens the kvkk link, and check_lay_consent is hidden when that link is null
        // or empty.
        val url2 = mGlobalVM.getConfig()?.policies?.kvkk
        if (!url2.isNullOrEmpty()) {
            consent_text.setOnClickListener {
                openInInternalBrowser(
                    mGlobalVM.getConfig()?.policies?.kvkk,
                    true
                )
            }
        } else {
            check_lay_consent.setVisibility(View.GONE)
        }

        // The gdpr and privacy links get listeners whether or not their URLs are set.
        gdpr_text.setOnClickListener {
            openInInternalBrowser(
                mGlobalVM.getConfig()?.policies?.gdpr,
                true
            )
        }

        privacy_text.setOnClickListener {
            openInInternalBrowser(
                mGlobalVM.getConfig()?.policies?.userAgreement,
                true
            )
        }

        closeIcon.setOnClickListener {
            activity?.onBackPressed()
        }

        // Expanding clOthers hides the expander and its arrow and shows the card and plate fields.
        // Nothing in this class collapses them again.
        view_open_others.setOnClickListener {
            view_open_others.setVisibility(View.GONE)
            view_arrow_down_others.setVisibility(View.GONE)
            view_shellcard_input.setVisibility(View.VISIBLE)
            shellcard_text.setVisibility(View.VISIBLE)
            view_plate_header.setVisibility(View.VISIBLE)
            view_plate_input.setVisibility(View.VISIBLE)


        }


        // Shows all cities. CityItemListener maps the tapped position back into the same
        // getCitiesString() list.
        view_city_input.setOnClickListener {
            activity.showListDialog(
                Utility.getCitiesString(),
                getString(R.string.city),
                true,
                CityItemListener(this)
            )
        }

        // The county list needs the trimmed city text to match a known city name exactly. When
        // none matches, the tap does nothing.
        view_county_input.setOnClickListener {
            val cityId =
                Utility.getCities().firstOrNull { city -> city.name == view_city_input.getText()?.trim().toString() }?.id
            cityId?.let { id ->
                activity.showListDialog(
                    Utility.getCountiesString(id),
                    getString(R.string.county),
                    true,
                    CountyItemListener(this, id)
                )
            }
        }

        // Both names must resolve: the city to an id, and the county to one whose cityId matches
        // it. For example, a county name that exists only under another city gives a null countyId
        // and no dialog opens.
        view_neighborhood_input.setOnClickListener {
            val cityId =
                Utility.getCities().firstOrNull { city -> city.name == view_city_input.getText()?.trim().toString() }?.id
            val countyId =
                Utility.getCounties().firstOrNull { county -> county.name == view_county_input.getText()?.trim().toString() && county.cityId == cityId }?.id
            countyId?.let { id ->
                activity.showListDialog(
                    Utility.getNeighborhoodsString(id),
                    getString(R.string.neighborhood),
                    true,
                    NeighborhoodItemListener(this, id)
                )
            }
        }

        // The order NONE, MALE, FEMALE must match the array in GenderItemListener, which picks its
        // item by position.
        view_gender_input.setOnClickListener {
            activity.showListDialog(
                arrayOf(
                    Gender.NONE.textInApp,
                    Gender.MALE.textInApp, Gender.FEMALE.textInApp
                ),
                getString(R.string.gender),
                true,
                GenderItemListener(this)
            )
        }
        // Same coupling with MaritalStatusItemListener: index 0 is not married and index 1 is
        // married.
        view_ismarried_input.setOnClickListener {
            activity.showListDialog(
                arrayOf(MaritalStatus.NOT_MARRIED.textInApp, MaritalStatus.MARRIED.textInApp),
                getString(R.string.marital_status),
                true,
                MaritalStatusItemListener(this)
            )
        }

        view_name_input.setText(appUser.name)
        view_surname_input.setText(appUser.surname)
        view_birthdate_input.setText(appUser.birthDate)
        view_email_input.setText(appUser.email)

        // Stored ids are turned back into names. An id with no match shows an empty field.
        val city = Utility.getCities().firstOrNull { it.id == appUser.cityId }
        view_city_input.setText(city?.name ?: "")

        val county = Utility.getCounties().firstOrNull { it.id == appUser.countyId }
        view_county_input.setText(county?.name ?: "")

        // Neighbourhoods are matched on neighborhoodId, not on id.
        val neighborhood =
            Utility.getNeighborhoods().firstOrNull { it.neighborhoodId == appUser.neighborhoodId }
        view_neighborhood_input.setText(neighborhood?.name ?: "")

        view_address_input.setText(appUser.address ?: "")

        view_gender_input.setText(gender.textInApp)

        view_plate_input.setText(appUser.plate ?: "")

        view_shellcard_input.setText(appUser.shellCardNumber ?: "")

        view_ismarried_input.setText(maritalStatus.textInApp)

        // Checked only when isGDPRAccepted is exactly 1; null or 0 leaves the box unchecked.
        checkbox_gdpr.setChecked(appUser.isGDPRAccepted != null && appUser.isGDPRAccepted == 1)

        // A value of 1 enables tc, name, surname and birth date, and 0 disables them. Any other
        // value, null included, leaves their enabled state unchanged.
        when (appUser.isTCIdentityUpdateable) {
            1 -> {
                view_tc_input.setEnabled(true)
                view_name_input.setEnabled(true)
                view_surname_input.setEnabled(true)
                view_birthdate_input.setEnabled(true)
            }
            0 -> {
                view_tc_input.setEnabled(false)
                view_name_input.setEnabled(false)
                view_birthdate_input.setEnabled(false)
                view_surname_input.setEnabled(false)
            }
        }

        view_tc_input.setText(appUser.tcIdentity ?: "")

    }

    /**
     * Validates the inputs in a fixed order and stops at the first failure: it scrolls to the
     * field, focuses it, shows its error and returns false. When all checks pass, it builds a copy
     * of appUser from the inputs, stores it through updateLocalAppUser and returns true. The send
     * handler then calls register.
     */
    private fun fillAppUserFromInput(): Boolean {
        val name = view_name_input.getText()?.trim().toString()
        val surname = view_surname_input.getText()?.trim().toString()
        val dob = view_birthdate_input.getText()?.trim().toString()
        val email = view_email_input.getText()?.trim().toString()
        val city = view_city_input.getText()?.trim().toString()
        val county = view_county_input.getText()?.trim().toString()
        val neighborhood = view_neighborhood_input.getText()?.trim().toString()
        val address = view_address_input.getText()?.trim().toString()
        val gender = view_gender_input.getText()?.trim().toString()
        val maritalStatus = view_ismarried_input.getText()?.trim().toString()
        val plate = view_plate_input.getText()?.trim().toString()
        val shellcard = view_shellcard_input.getText()?.trim().toString()
        val tcIdentity = view_tc_input.getText()?.trim().toString()

        // Names need two or more characters after trimming. "A" sets name_error_1 as the text,
        // while an empty name only makes the error view visible with whatever text it already
        // holds.
        if (name.length < 2) {
            layoutUserProfile.scrollTo(0, view_name_input.getTop())
            view_name_input.requestFocus()
            if (name.length > 0) {
                view_name_error.setText(getString(R.string.name_error_1))
            }
            view_name_error.setVisibility(View.VISIBLE)

            return false
        }
        view_name_input.clearFocus()
        view_name_error.setVisibility(View.INVISIBLE)

        if (surname.length < 2) {
            layoutUserProfile.scrollTo(0, view_surname_input.getTop())
            view_surname_input.requestFocus()
            if (surname.length > 0) {
                view_surname_error.setText(getString(R.string.surname_error_1))
            }
            view_surname_error.setVisibility(View.VISIBLE)

            return false
        }
        view_surname_input.clearFocus()
        view_surname_error.setVisibility(View.INVISIBLE)

        // If the email text still equals the stored one and it was verified, the verified icon is
        // put back. A changed email clears the icon.
        if (email != mGlobalVM.appUser.email) {
            view_email_error.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            if (mIsEmailVerified) {
                view_email_error.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_verified,
                    0,
                    0,
                    0
                )
                view_email_error.setVisibility(View.VISIBLE)
                view_email_error.setText("")
                view_email_error.setOnClickListener {}
            }
        }

        // An empty or malformed email fails with email_verify_error, which replaces any verify
        // link text.
        if (email.length == 0 || !isValidEmailAddress(email)) {
            layoutUserProfile.scrollTo(0, view_email_input.getTop())
            view_email_input.requestFocus()
            view_email_error.setText(getString(R.string.email_verify_error))
            view_email_error.setVisibility(View.VISIBLE)
            return false
        }
        view_email_input.clearFocus()
        view_email_error.setVisibility(View.INVISIBLE)

        // The card field is checked by its validator helper, and a failure shows shellcard_error.
        if (!isValidShellCardNumber(shellcard)) {
            layoutUserProfile.scrollTo(0, view_shellcard_input.getTop())
            view_shellcard_input.requestFocus()
            view_shellcard_error.setText(getString(R.string.shellcard_error))
            view_shellcard_error.setVisibility(View.VISIBLE)
            return false
        }
        view_shellcard_input.clearFocus()
        view_shellcard_error.setVisibility(View.INVISIBLE)

        // City and county are required only in the "tr" edition, and their errors are cleared only
        // there too.
        if (city.length == 0 && MyApp.getEdition().toString() == "tr") {
            layoutUserProfile.scrollTo(0, view_city_input.getTop())
            view_city_input.requestFocus()
            view_city_error.setVisibility(View.VISIBLE)
            return false
        }
        if (MyApp.getEdition().toString() == "tr") {
            view_city_input.clearFocus()
            view_city_error.setVisibility(View.INVISIBLE)
        }

        if (county.length == 0 && MyApp.getEdition().toString() == "tr") {
            layoutUserProfile.scrollTo(0, view_county_input.getTop())
            view_county_input.requestFocus()
            view_county_error.setVisibility(View.VISIBLE)
            return false
        }
        if (MyApp.getEdition().toString() == "tr") {
            view_county_input.clearFocus()
            view_county_error.setVisibility(View.INVISIBLE)
        }

        // Gender and birth date are required in every edition.
        if (gender.length == 0) {
            layoutUserProfile.scrollTo(0, view_gender_input.getTop())
            view_gender_input.requestFocus()
            view_gender_error.setVisibility(View.VISIBLE)

            return false
        }
        view_gender_input.clearFocus()
        view_gender_error.setVisibility(View.INVISIBLE)

        if (dob.length == 0) {
            layoutUserProfile.scrollTo(0, view_birthdate_input.getTop())
            view_birthdate_input.requestFocus()
            view_birthdate_error.setVisibility(View.VISIBLE)
            return false
        }
        view_birthdate_input.clearFocus()
        view_birthdate_error.setVisibility(View.INVISIBLE)

        // The tc number is optional, but when it is given in the "tr" edition it must be exactly
        // 11 characters. For example, a 10 character entry fails and shows view_tc_error. Only the
        // length is checked here.
        if (tcIdentity.length > 0 && MyApp.getEdition().toString() == "tr") {
            if (tcIdentity.length != 11) {
                layoutUserProfile.scrollTo(0, view_tc_input.getTop())
                view_tc_input.requestFocus()
                view_tc_error.setVisibility(View.VISIBLE)
                return false
            }
            view_tc_input.clearFocus()
            view_tc_error.setVisibility(View.INVISIBLE)
        }

        // The displayed text is mapped back to the server value. Anything other than the female or
        // male text becomes NONE.server.
        var genderServer = ""
        if (gender == Gender.FEMALE.textInApp) {
            genderServer = Gender.FEMALE.server
        } else if (gender == Gender.MALE.textInApp) {
            genderServer = Gender.MALE.server
        } else {
            genderServer = Gender.NONE.server
        }

        // 1 only for the married text, otherwise 0.
        var isMarriedServer = 0
        if (maritalStatus == MaritalStatus.MARRIED.textInApp) {
            isMarriedServer = 1
        }

        // The checkbox becomes isGDPRAccepted: 1 when checked, 0 when not.
        val userAggreement = if (checkbox_gdpr.isChecked()) 1 else 0

        // Names resolve to ids in a chain: the county must belong to the city found, and the
        // neighbourhood to the county found. For example, an unknown city name gives a null
        // cityId, so countyId and neighborhoodId are null too and the neighbourhood is sent as an
        // empty string.
        val cityId = Utility.getCities().firstOrNull { it.name == city }?.id
        val countyId = Utility.getCounties().firstOrNull { it.name == county && cityId != null && it.cityId == cityId }?.id
        val neighborhoodId = Utility.getNeighborhoods().firstOrNull { it.name == neighborhood && countyId != null && it.countyId == countyId }?.neighborhoodId

        // password is set to an empty string in the copy. Every field not listed keeps its value
        // from appUser.
        val user = mGlobalVM.appUser.copy(
            name = name, surname = surname,
            birthDate = dob,
            email = email,
            cityId = cityId,
            countyId = countyId,
            neighborhoodId = neighborhoodId ?: "",
            address = address,
            gender = genderServer,
            plate = plate,
            shellCardNumber = shellcard,
            isMarried = isMarriedServer,
            password = "",
            isGDPRAccepted = userAggreement,
            tcIdentity = tcIdentity
        )

        mGlobalVM.updateLocalAppUser(user)


        return true
    }

    companion object {
        /**
         * Creates the fragment with the given bundle set as its arguments.
         */
        fun newInstance(args: Bundle?) = ProfileDetailFragment().apply {
            arguments = args
        }

    }

    /**
     * Receives the tap in the city list. position indexes getCitiesString(), which must be the
     * same list the dialog showed.
     */
    private class CityItemListener(val fragment: ProfileDetailFragment) : ArrayItemListener {
        override fun onItemClicked(position: Int) = onClickItem(Utility.getCitiesString()[position])

        override fun onCancelClicked() {}

        fun onClickItem(item: String) {
            // A different city clears the county, the neighbourhood and the stored ids.
            if (fragment.view_city_input.getText().trim().toString() != item) {
                fragment.mGlobalVM.appUser.countyId = null
                fragment.mGlobalVM.appUser.cityId = null
                fragment.view_county_input.setText(null)
                fragment.view_neighborhood_input.setText(null)
            }
            // The city error is cleared after any pick, even when the same city is chosen again.
            fragment.view_city_input.setText(item)
            fragment.view_city_error.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * cityId is fixed when the county dialog opens, and it selects which county list position
     * indexes.
     */
    private class CountyItemListener(val fragment: ProfileDetailFragment, val cityId: Int) :
        ArrayItemListener {
        override fun onItemClicked(position: Int) = onClickItem(Utility.getCountiesString(cityId)[position])

        override fun onCancelClicked() {}

        fun onClickItem(item: String) {

            // Like the city listener, a different county clears the neighbourhood text and
            // neighborhoodId.
            if (fragment.view_county_input.getText().trim().toString() != item) {

                fragment.mGlobalVM.appUser.neighborhoodId = null
                fragment.view_neighborhood_input.setText(null)
            }
            fragment.view_county_input.setText(item)
            // The city text is rewritten from cityId, so it names the city this county list came
            // from.
            fragment.view_city_input.setText(Utility.getCities().firstOrNull { it.id == cityId }?.name)
            fragment.view_city_error.setVisibility(View.INVISIBLE)
            fragment.view_county_error.setVisibility(View.INVISIBLE)
        }

    }

    /**
     * Writes the neighbourhood, then fills the county and city back from countyId, using the
     * county's cityId to find the city name. A countyId with no match sets both fields to null
     * text.
     */
    private class NeighborhoodItemListener(val fragment: ProfileDetailFragment, val countyId: Int) :
        ArrayItemListener {
        override fun onItemClicked(position: Int) = onClickItem(Utility.getNeighborhoodsString(countyId)[position])

        override fun onCancelClicked() {}

        fun onClickItem(item: String) {

            fragment.view_neighborhood_input.setText(item)
            fragment.view_county_input.setText(Utility.getCounties().firstOrNull { it.id == countyId }?.name)
            val cityId = Utility.getCounties().firstOrNull { it.id == countyId }?.cityId
            fragment.view_city_input.setText(Utility.getCities().firstOrNull { it.id == cityId }?.name)
            fragment.view_city_error.setVisibility(View.INVISIBLE)
            fragment.view_neighborhood_error.setVisibility(View.INVISIBLE)
        }

    }

    /**
     * Writes only the picked text. fillAppUserFromInput converts it to the server value when
     * saving.
     */
    private class GenderItemListener(val fragment: ProfileDetailFragment) : ArrayItemListener {
        override fun onItemClicked(position: Int) =
            onClickItem(arrayOf(Gender.NONE.textInApp, Gender.MALE.textInApp, Gender.FEMALE.textInApp)[position])

        override fun onCancelClicked() {}

        fun onClickItem(item: String) {

            fragment.view_gender_input.setText(item)
        }

    }

    /**
     * Index 0 maps to not married and index 1 to married, matching the array the dialog showed.
     */
    private class MaritalStatusItemListener(val fragment: ProfileDetailFragment) : ArrayItemListener {
        override fun onItemClicked(position: Int) =
            onClickItem(arrayOf(MaritalStatus.NOT_MARRIED.textInApp, MaritalStatus.MARRIED.textInApp)[position])

        override fun onCancelClicked() {}

        fun onClickItem(item: String) {

            fragment.view_ismarried_input.setText(item)
        }

    }

}
