/*
 * Shows a fullscreen dialog for choosing a cash-out amount in fixed steps. build stores the
 * balances and the range, then finds the views and wires the clicks. It shows the withdrawable and
 * total balances and renders the starting amount. The increase and decrease controls move mAmount
 * by one step within the range and the total balance, redrawing it each time. The send button
 * disables itself and hands the amount to the listener.
 */
package com.evterel.layout

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evterel.R
import com.evterel.model.CashoutRangeInfo
import com.evterel.util.ConfirmedListener

class SendToWalletDialog(activity: Context?) :
    Dialog(activity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen),
    View.OnClickListener {

    private var mListener: ConfirmedListener? = null


    private var tvClose: TextView? = null
    private var tvTotalBalance: TextView? = null
    private var tvBalance: TextView? = null
    private var tvCashoutAmount: TextView? = null
    private var ivClose: ImageView? = null

    private var clDecreaseAmount: ConstraintLayout? = null
    private var clIncreaseAmount: ConstraintLayout? = null
    private var btnComplete: Button? = null

    private var totalBalance: Int = 0
    private var mWithDrawableBalance: Int = 0
    private var mIncreaseAmount: Int = 0
    private var mLowerRange: Int = 0
    private var mUpperRange: Int = 0
    private var mAmount: Int = 0
    /**
     * HTML suffix added after the amount; fromHtml renders it as a grey " QUM".
     */
    private val qum =  "<font color='#BBBBBB'> QUM</font>"


    fun build(
        balance: Int,
        withDrawableBalance: Int,
        confirmedListener: ConfirmedListener,
        cashoutRangeInfo: CashoutRangeInfo,

        ) {
        setContentView(R.layout.dialog_send_to_wallet)
        totalBalance = balance
        mWithDrawableBalance = withDrawableBalance
        mListener = confirmedListener
        // Runs before the views are found. It only sets numbers, and setCashoutAmount at the end
        // of build draws the result.
        setcashoutRangeInfo(cashoutRangeInfo)

        tvBalance = findViewById(R.id.tvBalance)
        tvTotalBalance = findViewById(R.id.tvTotalBalane)
        tvCashoutAmount = findViewById(R.id.tvCashoutAmount)


        clDecreaseAmount = findViewById(R.id.clDecreaseAmount)
        clIncreaseAmount = findViewById(R.id.clIncreaseAmount)
        btnComplete = findViewById(R.id.btnSend)
        tvCashoutAmount = findViewById(R.id.tvCashoutAmount)

        ivClose = findViewById(R.id.ivClose)

        tvClose?.setOnClickListener(this)
        clIncreaseAmount?.setOnClickListener(this)
        clDecreaseAmount?.setOnClickListener(this)
        btnComplete?.setOnClickListener(this)

        tvBalance?.text = withDrawableBalance.toString()
        tvTotalBalance?.text = "Toplam Bakiye: $totalBalance QUM"


        ivClose?.setOnClickListener { this.dismiss() }
        // Draws the starting amount, which is the lower range.
        setCashoutAmount()

    }
    fun buttonEnable(enable : Boolean) {
        btnComplete?.isEnabled = enable
    }

    /**
     * Each of the three fields is unwrapped with !!, so a null one throws. Calling this resets
     * mAmount to the lower bound but does not redraw the amount text.
     */
    fun setcashoutRangeInfo(info: CashoutRangeInfo){
        mIncreaseAmount = info.cashout_increase_amount!!
        mLowerRange = info.cashout_lower_range!!
        mUpperRange = info.cashout_upper_range!!
        mAmount = mLowerRange
    }

    override fun onClick(view: View?) {


        if (view == tvClose) {
            this.dismiss()
        } else {
            // A step up must stay within both totalBalance and mUpperRange. For example, with
            // lower 100, upper 500, step 50 and total 220, taps give 150, then 200, and the next
            // tap is ignored because 250 exceeds 220. A blocked tap falls through to the later
            // checks, which do not match this view.
            if (view == clIncreaseAmount && mAmount + mIncreaseAmount <= totalBalance && mAmount + mIncreaseAmount <= mUpperRange) {
                mAmount += mIncreaseAmount
                setCashoutAmount()
                return
            }
            // A step down is refused if it would go below mLowerRange, so the amount never drops
            // under the starting value.
            if (view == clDecreaseAmount && mAmount - mIncreaseAmount >= mLowerRange){
                mAmount -= mIncreaseAmount
                setCashoutAmount()
                return
            }
            if(view == btnComplete){
                // The button stays disabled after confirming; only a buttonEnable(true) call turns
                // it back on.
                buttonEnable(false)
                mListener?.onConfirmed(mAmount)
            }

        }
    }

    private fun setCashoutAmount(){
        try {
            // Android N and later take the mode flag; older versions use the one-argument form.
            tvCashoutAmount?.text = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml("$mAmount$qum", Html.FROM_HTML_MODE_COMPACT)
            }
            else{
                Html.fromHtml("$mAmount$qum")
            }

        }catch (e: Exception){
            // On failure the previous amount text stays on screen.
            e.printStackTrace()
        }

    }

}
