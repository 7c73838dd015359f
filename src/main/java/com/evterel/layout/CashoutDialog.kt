/*
 * Cashout dialog that lets the user step a transfer amount between limits and then hand it to a
 * confirmation dialog. build must run first: it stores the platform, wallet, balance, username and
 * listener, loads the range through setcashoutRangeInfo, wires the views, renders an HTML greeting
 * naming the wallet and platform, and shows the starting amount. The plus and minus controls move
 * mAmount in fixed steps and redraw it through setCashoutAmount. The complete button passes the
 * amount to DialogUtil.confirmCancelDialog and closes this dialog.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evterel.R
import com.evterel.core.MainActivity
import com.evterel.model.CashoutRangeInfo
import com.evterel.model.PaymentPlatform
import com.evterel.util.ConfirmedListener
import com.evterel.util.DialogUtil

class CashoutDialog(activity: Activity?) : Dialog(activity!!), View.OnClickListener {
    private var mActivity: Activity? = null
    private var tvClose: TextView? = null
    private var btnComplete: Button? = null
    private var mPlatform: PaymentPlatform? = null
    private var tvInfo: TextView? = null
    private var tvBalance: TextView? = null
    private var tvCashoutAmount: TextView? = null
    private var clDecreaseAmount: ConstraintLayout? = null
    private var clIncreaseAmount: ConstraintLayout? = null
    private var totalBalance = 0
    private var mLowerRange = 0
    private var mUpperRange = 0
    private var mIncreaseAmount = 0
    private var mWalletId: String = ""
    private var mUsername: String = ""
    private var mListener: ConfirmedListener? = null

    private var mAmount = 0

    /**
     * HTML suffix appended to the amount; it goes through Html.fromHtml, so the unit shows in its
     * own font colour.
     */
    private val qum = "<font color='#BBBBBB'>" + " QUM" + "</font>"

    fun build(activity: MainActivity?, platform: PaymentPlatform, walletId: String,balance: Int, username: String, confirmedListener: ConfirmedListener, cashoutRangeInfo: CashoutRangeInfo) {
        setContentView(R.layout.dialog_cashout)
        mPlatform = platform
        mWalletId = walletId
        mActivity = activity
        totalBalance = balance
        mListener = confirmedListener
        mUsername = username

        // Runs before the views are found, so it only sets numbers; the first render of the amount
        // happens in setCashoutAmount at the end of build.
        setcashoutRangeInfo(cashoutRangeInfo)

        tvBalance = findViewById(R.id.tvBalance)
        tvInfo = findViewById(R.id.tvInfo)
        tvCashoutAmount = findViewById(R.id.tvCashoutAmount)

        clDecreaseAmount = findViewById(R.id.clDecreaseAmount)
        clIncreaseAmount = findViewById(R.id.clIncreaseAmount)
        btnComplete = findViewById(R.id.btnComplete)
        tvCashoutAmount = findViewById(R.id.tvCashoutAmount)
        tvClose = findViewById(R.id.tvClose)
        tvClose?.setOnClickListener(this)
        clIncreaseAmount?.setOnClickListener(this)
        clDecreaseAmount?.setOnClickListener(this)
        btnComplete?.setOnClickListener(this)
        tvBalance?.setText(totalBalance.toString())
        try {
            var text = "<p>Merhaba $mUsername,</p><br>" +
                    "<p>"+"<strong>" + mWalletId + "</strong> numaralı" +" <strong>"+ mPlatform + "</strong>"+ " hesabına transfer yapmak üzeresin." + "</p>"
            // Html.fromHtml with a mode flag exists only from API 24 (N); older versions use the
            // single-argument form.
            tvInfo?.setText(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                text,
                Html.FROM_HTML_MODE_COMPACT
            ) else Html.fromHtml(text))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setCashoutAmount()
    }

    /**
     * All three range fields must be non-null, otherwise the !! throws. The amount is reset to the
     * lower bound, so a later call discards the user's current choice.
     */
    fun setcashoutRangeInfo(info: CashoutRangeInfo) {
        mIncreaseAmount = info.cashout_increase_amount!!
        mLowerRange = info.cashout_lower_range!!
        mUpperRange = info.cashout_upper_range!!

        mAmount = mLowerRange
    }

    override fun onClick(v: View?) {
        if (v == tvClose) {
            dismiss()
        } else if (v == clIncreaseAmount) {
            // A step up must stay within both the balance and the upper range, and a step down
            // within the lower range; otherwise the tap is ignored. With lower 10, step 5, upper
            // 30 and balance 22, the amount goes 10, 15, 20 and stops, since 25 exceeds the
            // balance.
            if (mAmount + mIncreaseAmount <= totalBalance && mAmount + mIncreaseAmount <= mUpperRange) {
                mAmount += mIncreaseAmount
                setCashoutAmount()
            }
        } else if (v == clDecreaseAmount) {
            if (mAmount - mIncreaseAmount >= mLowerRange) {
                mAmount -= mIncreaseAmount
                setCashoutAmount()
            }
        } else if (v == btnComplete) {
            // Without a listener the button does nothing and the dialog stays open.
            if (mListener != null) {
                DialogUtil.confirmCancelDialog(
                    mActivity!!,
                    mPlatform,
                    mAmount,
                    mWalletId,
                    mListener!!
                )
                dismiss()
            }
        }
    }

    private fun setCashoutAmount() {
        try {
            tvCashoutAmount?.setText(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                mAmount.toString() + qum,
                Html.FROM_HTML_MODE_COMPACT
            ) else Html.fromHtml(mAmount.toString() + qum))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
