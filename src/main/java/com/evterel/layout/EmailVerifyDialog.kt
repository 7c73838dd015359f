/*
 * A two-step email verification dialog: step 1 takes and checks an address, and step 2 takes a
 * six-digit code sent to it. build must run before the dialog is first shown, because onCreate
 * runs on first show and attaches the text watcher to a view that build looks up. All buttons
 * route through onClick. Sending and verifying are handed to the VerifyMailListener. setStep2UI,
 * startCountDown and the public otpId let outside code move the dialog forward after a send, and
 * verification does nothing until otpId is set.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.goodiebag.pinview.Pinview
import com.evterel.R
import com.evterel.core.GlobalVM
import com.evterel.core.MainActivity
import com.evterel.util.isValidEmailAddress

/**
 * The non-null assertion on activity makes construction throw if it is null. The later
 * MainActivity passed to build is kept separately for resources and progress dialogs.
 */
class EmailVerifyDialog(activity: Activity?) : Dialog(activity!!), View.OnClickListener {
    private var mActivity: MainActivity? = null
    private var mGlobalVM: GlobalVM? = null
    /**
     * Holds the address last submitted by sendPasswordToMail, or the one prefilled from the user.
     * Step 2 displays it and the email getter exposes it.
     */
    private var mEmail = ""
    private var closeBtn: TextView? = null
    private var btnSend: Button? = null
    var buttonSendAgain: Button? = null

    private var emailInputText: AppCompatEditText? = null
    private var emailInputError: TextView? = null
    /**
     * Stays null throughout step 1, and setStep1UI clears it again. The verify button is ignored
     * until outside code assigns it.
     */
    var otpId: String? = null
    private var layoutStep1: ConstraintLayout? = null

    private var layoutStep2: ConstraintLayout? = null
    private var closeBtnStep2: TextView? = null
    var step = 1
    private var mPassword: Pinview? = null
    private var emailStep2: TextView? = null
    private var buttonVerifyMail: Button? = null
    private var buttonChangeMail: Button? = null
    private var tvTimer: TextView? = null
    private var waitTimer: CountDownTimer? = null
    private var mVerifyMailListener: VerifyMailListener? = null

    fun build(activity: MainActivity?, mVM: GlobalVM?, verifyMailListener: VerifyMailListener) {
        setContentView(R.layout.dialog_verify_email_step_1)
        mActivity = activity
        mGlobalVM = mVM
        btnSend = findViewById(R.id.button_send_code)
        layoutStep1 = findViewById(R.id.layout_step_1)
        emailInputText = findViewById(R.id.view_email_input)
        closeBtn = findViewById(R.id.text_view_close)
        emailInputError = findViewById(R.id.view_email_error)
        layoutStep2 = findViewById(R.id.layout_step_2)
        closeBtnStep2 = findViewById(R.id.tv_close_step2)
        mPassword = findViewById(R.id.pv_password)
        buttonChangeMail = findViewById(R.id.button_change_mail)
        buttonSendAgain = findViewById(R.id.btn_send_code_again)
        buttonVerifyMail = findViewById(R.id.btn_verify_email)
        emailStep2 = findViewById(R.id.tv_email)
        tvTimer = findViewById(R.id.tv_timer)
        if (mGlobalVM != null) {
            // Prefills only a non-empty stored address, so an empty one leaves both mEmail and the
            // field untouched.
            mGlobalVM!!.appUser?.email?.let {
                if (it.isNotEmpty()) {
                    mEmail = it
                    emailInputText?.setText(it)
                }
            }
        }

        mVerifyMailListener = verifyMailListener
        setStep1UI()
        // Resending stays disabled until the countdown's onFinish enables it.
        buttonSendAgain?.isEnabled = false
        setListeners()
    }

    private fun setListeners() {
        btnSend?.setOnClickListener(this)
        closeBtn?.setOnClickListener(this)
        closeBtnStep2?.setOnClickListener(this)
        buttonChangeMail?.setOnClickListener(this)
        buttonSendAgain?.setOnClickListener(this)
        buttonVerifyMail?.setOnClickListener(this)
    }

    val email: String
        get() = mEmail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEmailTextWatcher()
    }

    private fun setEmailTextWatcher() {
        emailInputText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The watcher only hides the error once the text is a valid address. Showing the
                // error is left to sendPasswordToMail.
                if (s.isNotEmpty()) {
                    if (isValidEmailAddress(s.toString())) {
                        emailInputError?.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    override fun onClick(v: View) {
        if (v == btnSend) {
            sendPasswordToMail()
        } else if (v == buttonChangeMail) {
            setStep1UI()
        } else if (v == buttonSendAgain) {
            sendPasswordToMail()
        } else if (v == buttonVerifyMail) {
            // Verification needs an otpId and at least six entered characters. The progress dialog
            // is shown before the listener call, and nothing here hides it.
            otpId?.let {
                if (mPassword!!.value!!.length < 6)
                    return@onClick
                if (tvTimer!!.text!!.equals("0"))
                    return@onClick
                mActivity?.showProgressDialog()
                mVerifyMailListener?.verifyEmail(it, mPassword?.value.toString())
            }
        } else if (v == closeBtn || v == closeBtnStep2) {
            close()
        }
    }

    private fun sendPasswordToMail() {
        mEmail = emailInputText?.text?.trim().toString()
        val isValidEmail = isValidEmailAddress(mEmail)
        // Empty input does nothing. A non-empty invalid address shows the error. A valid one shows
        // progress and asks the listener to send a code, without changing step.
        if (mEmail.isNotEmpty() && !isValidEmail) emailInputError?.visibility =
            View.VISIBLE else if (mEmail.isNotEmpty()) {
            mActivity?.showProgressDialog()
            if(mVerifyMailListener != null) mVerifyMailListener!!.sendVerifyEmailCode(mEmail)

        }
    }

    /**
     * Only switches layouts and shows the address. It neither sets otpId nor starts the timer.
     */
    fun setStep2UI() {
        step = 2
        emailStep2?.text = mEmail
        layoutStep1?.visibility = View.GONE
        layoutStep2?.visibility = View.VISIBLE
    }

    /**
     * Clears any half-typed code and cancels a running timer, so only one countdown updates
     * tvTimer. With ticks every 1000 ms, 179400 ms left is displayed as 179 by integer division.
     */
    fun startCountDown() {
        if (mPassword?.value.isNullOrEmpty().not()) {
            mPassword?.clearValue()
        }
        waitTimer?.cancel()
        // Resending is allowed again once the three-minute countdown ends
        waitTimer = object : CountDownTimer(180000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setText((millisUntilFinished / 1000).toString())
            }

            override fun onFinish() {
                buttonSendAgain?.isEnabled = true
            }
        }.start()
    }

    fun setText(time: String) {
        // Puts the localized label before the remaining seconds, which are rendered in bold
        // through the HTML markup.
        val ret = mActivity?.resources?.getString(R.string.count_down_left_time)
        tvTimer?.text = Html.fromHtml("$ret<b>$time</b>")
    }

    /**
     * Dropping otpId means a code issued for the previous address cannot be verified after
     * changing it. The countdown is left running.
     */
    fun setStep1UI() {
        otpId = null
        step = 1
        layoutStep1?.visibility = View.VISIBLE
        layoutStep2?.visibility = View.GONE
    }

    /**
     * cancel() runs any cancel listener and then dismisses the dialog.
     */
    fun close() {
        cancel()
    }

    /**
     * The dialog relies on these callbacks to request a code for an address and to check an
     * entered code against the otpId.
     */
    interface VerifyMailListener {
        fun sendVerifyEmailCode(email: String)
        fun verifyEmail(otpId: String, password: String)
    }
}
