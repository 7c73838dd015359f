/*
 * Shows a dialog for entering a one-time code, with a resend button that stays disabled during a
 * 180-second countdown. startCountDown runs from onStart and after each resend. It clears any
 * typed code, cancels the timer held in waitTimer and starts a new one. Each tick writes the
 * remaining seconds into tvTimer, and the finish re-enables the resend button. Verify and resend
 * requests go out through the PasswordOTPListener set before showing.
 */
package com.evterel.layout

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.evterel.R
import com.evterel.databinding.DialogPinCodeRecoverBinding
import com.evterel.util.PasswordOTPListener

class PinCodeRecoverDiaog() : DialogFragment(), View.OnClickListener{

    private lateinit var binding : DialogPinCodeRecoverBinding
    private var mListener : PasswordOTPListener? = null
    private var waitTimer: CountDownTimer? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogPinCodeRecoverBinding.inflate(LayoutInflater.from(context))
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setView(binding.root)
        return alertDialog.create()
    }

    fun setRecoverListener(lis : PasswordOTPListener?){
        mListener = lis
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        startCountDown()
        binding.btnPinForgot.isEnabled = false
        binding.tvClose.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.btnVerify.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only a value of exactly 6 characters reaches verify. Other lengths are ignored
                // and give no feedback.
                if (binding.pvPassword.value.length == 6) {
                    mListener?.let {
                        it.verify(binding.pvPassword.value)
                    }
                }
            }
        })

        binding.btnPinForgot.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (binding.tvTimer.text!!.equals("0")){

                }else{
                    // This requests a new code and then restarts the countdown. The restart clears
                    // the entry and disables this button again.
                    mListener?.passwordOTP()
                    startCountDown()
                }
            }

        })

    }

    override fun onClick(v: View?) {

    }

    fun startCountDown() {
        binding.btnPinForgot.isEnabled = false
        if (binding.pvPassword.value.isNullOrEmpty()){
        }else if (binding.pvPassword.value?.length!! >0) {
            binding.pvPassword.clearValue()
        }
        // The timer runs 180000 ms with ticks every 1000 ms. onTick truncates when dividing by
        // 1000, so 179500 ms remaining displays as 179.
        val time : Long = 180000
        // The previous timer is cancelled first so only one stays alive. Otherwise an older
        // timer's onFinish could re-enable the button in the middle of a new countdown.
        if (waitTimer != null) {
            waitTimer?.cancel()
        }

        waitTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setText((millisUntilFinished / 1000).toString())

            }

            override fun onFinish() {
                binding.btnPinForgot.isEnabled = true
            }
        }.start()
    }

    fun setText(time : String){
        val countDown = context?.resources?.getString(R.string.count_down_left_time)
        // The seconds are wrapped in <b> so Html.fromHtml renders them in bold after the text from
        // the string resource.
        val second = countDown + "<b>" + time + "</b>"
        binding.tvTimer.setText(Html.fromHtml(second))
    }

}
