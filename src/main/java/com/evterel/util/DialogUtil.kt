/*
 * Creates, fills, shows and sizes the app's dialogs from one place so screens do not repeat the
 * setup. Most helpers follow the same order: construct the dialog, call its build with the
 * caller's data, show it, then adjust its window and return it so the caller can dismiss or query
 * it later. Window dialogs are given full width, and many also get a transparent background. The
 * detail, wallet detail and promotion helpers return without calling show, so the caller must show
 * them. The reward and product dialogs are fragment based and are shown through a FragmentManager
 * instead.
 */
package com.evterel.util

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.evterel.core.GlobalVM
import com.evterel.core.MainActivity
import com.evterel.layout.ApplyPromotionDialog
import com.evterel.layout.CashoutDialog
import com.evterel.layout.ConfirmCancelDialog
import com.evterel.layout.EmailVerifyDialog
import com.evterel.layout.ProductsDialog
import com.evterel.layout.RewardAlreadyWonDialog
import com.evterel.layout.RewardWonDialog
import com.evterel.layout.SelectEditionDialog
import com.evterel.layout.SelectPlatformDialog
import com.evterel.layout.SendToWalletDialog
import com.evterel.layout.ShowDetailsDialog
import com.evterel.layout.ShowWalletDetailsDialog
import com.evterel.layout.SipayQrCodeDialog
import com.evterel.layout.SuccessErrorDialog
import com.evterel.layout.WalletCreatedDialog
import com.evterel.layout.WarningDialog
import com.evterel.model.CampaignProductItem
import com.evterel.model.CashoutRangeInfo
import com.evterel.model.PaymentPlatform
import com.evterel.model.PhoneNumberPattern

/**
 * Stateless singleton; each method works on its own and keeps no reference to the dialogs it
 * creates.
 */
object DialogUtil {
    /**
     * Build runs before show so the dialog's views hold their data before it appears; the window
     * is touched after show, and the `!!` throws if the dialog has no window.
     */
    fun showEmailVerifyDialog(activity: MainActivity, mGlobalVM: GlobalVM, verifyMailListener: EmailVerifyDialog.VerifyMailListener): EmailVerifyDialog {
        val dialog = EmailVerifyDialog(activity)
        dialog.build(activity, mGlobalVM, verifyMailListener)
        dialog.show()
        // A fully transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        // Full screen width, with height following the content.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * The two nullable visibility values are passed to build unchanged; this helper does not read
     * them.
     */
    fun selectPlatformDialog(activity: MainActivity, listener: ClickedPlatformListener,
                             paparaVisibility: Int?, iyzicoVisibility: Int?): SelectPlatformDialog {
        val dialog = SelectPlatformDialog(activity)
        dialog.build(activity, listener, paparaVisibility,iyzicoVisibility)
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * The phone patterns go to the constructor rather than to build and may be null.
     */
    fun selectEditionDialog(activity: MainActivity, listener: EditionListener,
                            phoneNumberPattern: ArrayList<PhoneNumberPattern>?): SelectEditionDialog {
        val dialog = SelectEditionDialog(activity,phoneNumberPattern)
        dialog.build(activity, listener)
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Every argument is forwarded to build in the same order; only the window setup happens here.
     */
    fun cashoutDialog(activity: MainActivity, platform: PaymentPlatform,
                      walletId: String, totalValue: Int, username: String,
                      listener: ConfirmedListener, cashOutinfo: CashoutRangeInfo): CashoutDialog {
        val dialog = CashoutDialog(activity)
        dialog.build(activity, platform,
                walletId, totalValue, username,
                listener, cashOutinfo)
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Accepts any Activity, not only MainActivity, and allows a null platform.
     */
    fun confirmCancelDialog(activity: Activity, platform: PaymentPlatform?,
                            amount: Int, walletId: String, confirmedListener: ConfirmedListener): ConfirmCancelDialog {
        val dialog = ConfirmCancelDialog(activity)
        dialog.build(activity, platform,
                amount, walletId, confirmedListener)
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Same WarningDialog as kycThirtyDialog, built with the flag set to false.
     */
    fun warningDialog(activity: Activity, listener: View.OnClickListener): WarningDialog {
        val dialog = WarningDialog(activity)
        dialog.build(activity, listener, false)
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Differs from warningDialog only in passing true to build.
     */
    fun kycThirtyDialog(activity: Activity, listener: View.OnClickListener): WarningDialog {
        val dialog = WarningDialog(activity)
        dialog.build(activity, listener, true)
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Not shown here, so the caller must call show; it is sized to fill the screen in both
     * directions and keeps its default background.
     */
    fun showDetailsDialog(activity: Activity, amount: Int, text: String, url: String?): ShowDetailsDialog {
        val dialog = ShowDetailsDialog(activity)
        dialog.build(activity, amount, text, url)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return dialog
    }

    /**
     * Like showDetailsDialog, this returns an unshown, full-screen dialog with the default
     * background.
     */
    fun showWalletDetailsDialog(activity: Activity, withdrawLimit: Float, paymentLimit: Float,
                                topupLimit: Float, policy: String): ShowWalletDetailsDialog {
        val dialog = ShowWalletDetailsDialog(activity)
        dialog.build(activity, withdrawLimit, paymentLimit,
                topupLimit, policy)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return dialog
    }

    /**
     * Build receives no activity, only the values and listener; the dialog is shown and filled to
     * the whole screen without a transparent background.
     */
    fun sendtoWalletDialog(activity: Activity, totalValue: Int,
                           withDrawableValue: Int, listener: ConfirmedListener,
                           cashOutinfo: CashoutRangeInfo): SendToWalletDialog {
        val dialog = SendToWalletDialog(activity)
        dialog.build(totalValue, withDrawableValue, listener, cashOutinfo)
        dialog.show()
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return dialog
    }

    /**
     * Both the limit and the listener may be null and are forwarded as they are.
     */
    fun showWalletCreatedDialog(activity: Activity, limit: Float?,
                                listener: View.OnClickListener?): WalletCreatedDialog {
        val dialog = WalletCreatedDialog(activity)
        dialog.build(activity, limit, listener)
        dialog.show()
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return dialog
    }

    /**
     * Configured as a transparent full-screen window but not shown; the caller decides when it
     * appears.
     */
    fun applyPromotionDialog(activity: Activity, listener: PromotionListener?): ApplyPromotionDialog {
        val dialog = ApplyPromotionDialog(activity)
        dialog.build(activity, listener)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return dialog
    }

    /**
     * Build takes place before amount, the reverse of this method's parameter order, and the
     * window is set up before show rather than after.
     */
    fun sipayQrCodeDialog(activity: Activity, listener: View.OnClickListener?, amount: Float?, place: String?): SipayQrCodeDialog {
        val dialog = SipayQrCodeDialog(activity)
        dialog.build(activity, listener, place, amount)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.show()
        return dialog
    }

    /**
     * The listener may be null; the title, subtitle and success flag are forwarded unchanged.
     */
    fun successErrorDialog(activity: Activity, title: String, subtitle: String,
                           isSuccess: Boolean, listener: TryAgainListener?): SuccessErrorDialog {
        val dialog = SuccessErrorDialog(activity)
        dialog.build(activity, title, subtitle, isSuccess, listener)
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Fragment dialog added under an empty tag; the texts are set after the show call, and nothing
     * is returned, so the caller cannot dismiss it through this helper.
     */
    fun rewardPrizeWonDialog(childFragmentManager: FragmentManager,
                             headerText: String?, giftText: String?,
                             giftAmountText: String?,
                             listener: OnItemClickedListener
    ) {
        val dialog = RewardWonDialog(listener)
        dialog.show(childFragmentManager, "")
        dialog.setTexts(headerText, giftText, giftAmountText)
    }

    fun rewardAlreadyWonDialog(childFragmentManager: FragmentManager,
                               headerText: String?,
                               listener: OnItemClickedListener
    ) {
        // A null header becomes an empty string before it reaches setTexts.
        val dialog = RewardAlreadyWonDialog(listener)
        dialog.show(childFragmentManager, "")
        dialog.setTexts(headerText ?: "")
    }

    /**
     * The product list goes to the constructor; the dialog is returned so the caller can dismiss
     * it.
     */
    fun productsDialog(childFragmentManager: FragmentManager,
                       mProducts: ArrayList<CampaignProductItem>): ProductsDialog {
        val dialog = ProductsDialog(mProducts)
        dialog.show(childFragmentManager, "")
        return dialog
    }

}
