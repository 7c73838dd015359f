/*
 * Shows the signed-in user's reward list, point balance and two account tabs: a TL wallet and a
 * gold/silver accumulation account. fetchData asks the activity-scoped view model for the reward
 * list. The observers set up in addObservers react to LiveData from both view models by rebuilding
 * the list (formatData, then addHeader, then setWalletUI), switching tabs, opening dialogs and
 * showing snackbars. The three tab methods toggle one shared set of views, and mIsGoldTabSelected
 * records whether the gold tab is showing. Most requests need mGlobalVM.token and are skipped when
 * it is null.
 */
package com.evterel.qumparam

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evterel.util.BottomMenuView
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.evterel.R
import com.evterel.campaign.CampaignDetailFragment
import com.evterel.campaign.ConvertPrizeFragment
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentMyEvterelBinding
import com.evterel.layout.ApplyPromotionDialog
import com.evterel.layout.DeliveryDialog
import com.evterel.layout.EmailVerifyDialog
import com.evterel.layout.GoldInfoDialog
import com.evterel.layout.SendToWalletDialog
import com.evterel.layout.ShowDetailsDialog
import com.evterel.layout.WarningStepsDialog
import com.evterel.model.Accumulation
import com.evterel.model.MarkItem
import com.evterel.model.Reward
import com.evterel.model.RewardListResponse
import com.evterel.model.Wallet
import com.evterel.notification.NotificationsFragment
import com.evterel.util.DATE_TYPE
import com.evterel.util.DialogUtil
import com.evterel.util.PromotionListener
import com.evterel.util.RefreshHeaderView
import com.evterel.util.RewardClickListener
import com.evterel.util.Utility
import com.evterel.util.getPx
import com.evterel.util.getTimeAsFormatted
import com.evterel.util.openSwipeTutorial
import com.evterel.util.shareActionWithImageUrl
import com.evterel.util.snackError
import com.evterel.util.snackSuccess
import com.evterel.util.hideKeyboard
import com.evterel.util.openInInternalBrowser

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The list, header views and dialogs are rebuilt from view model replies. Fields here cache the
 * latest wallet and accumulation replies between those rebuilds.
 */
class MyEvterelFragment : BaseFragment() {
    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity
     * share this instance. It is nulled in onDestroyView, and every later `mVM?.` call then does
     * nothing.
     */
    var mVM: MyEvterelFragmentVM? = null
    private lateinit var mBinding: FragmentMyEvterelBinding
    /**
     * Only goldTabUI sets this to true; walletTabUI and walletTLBalanceUI set it to false. The
     * obsGetWallet observer reads it so that a wallet reply does not pull the screen away from the
     * gold tab.
     */
    private var mIsGoldTabSelected = false
    /**
     * Last successful wallet reply. It is null until getWallet succeeds, and the logout observer
     * clears it. The clWallet click handler fetches the wallet while this is null.
     */
    var mWallet: Wallet? = null
    /**
     * Read when the send-to-wallet success dialog builds its message. It is reset to 0 after every
     * send-to-wallet reply, whether it succeeded or failed.
     */
    var mAmountToSendWallet = 0
    /**
     * Last successful accumulation reply, which drives goldTabUI. It is null until getAccumulation
     * succeeds and is cleared on logout, which makes the clGold click handler fetch it again.
     */
    private var mAccumulation: Accumulation? = null
    /**
     * Backing list handed to ExpandableItemAdapter in initScreen. formatData refills it and logout
     * or a signed-out fetchData empties it. Each change is followed by notifyDataSetChanged so the
     * adapter sees it.
     */
    private val list = ArrayList<MultiItemEntity>()
    /**
     * Captured in onCreateView and dereferenced with !! in addHeader. addHeader must therefore not
     * run before onCreateView.
     */
    private var mLayoutInflater: LayoutInflater? = null
    private var adapter: ExpandableItemAdapter? = null
    /**
     * Keeps the last non-null balance from appUser as text, so a reply without a balance keeps
     * showing the previous value. While it is empty, addHeader leaves the send-to-wallet click
     * handler unchanged.
     */
    private var balanceStr: String = ""
    /**
     * Rebuilt by setWalletUI on every list format and shown from the ivLoadCode click. Dropped in
     * onDestroyView.
     */
    private var mPromotionDialog: ApplyPromotionDialog? = null
    /**
     * Rebuilt with the withdrawable balance and expiry text on every setWalletUI call, and shown
     * from the ivDetails click.
     */
    private var mDetailsDialog: ShowDetailsDialog? = null
    private var mAmountToCashout: Int = 0
    /**
     * Set when the user taps verifyNow. The send-mail-code and verify-mail observers drive its
     * steps, countdown and messages through this reference.
     */
    private var mEmailVerifyDialog: EmailVerifyDialog? = null
    /**
     * Created by the btnSendToWallet click. The obsSendToWallet observer dismisses it on success
     * and re-enables its button after every reply.
     */
    var sendToWalletDialog : SendToWalletDialog? = null

    /**
     * Inflates the binding without attaching it to the container. The lifecycle owner is set so
     * that LiveData used in the layout's binding expressions follows this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mLayoutInflater = inflater
        mBinding = FragmentMyEvterelBinding.inflate(inflater)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    /**
     * The guard means the screen, the observers and the first fetch are set up only when the
     * fragment is attached and visible at this point; otherwise none of the three steps runs. They
     * run in this order: the adapter exists before any observer can format a reply, and observers
     * are in place before the request is made.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mVM = ViewModelProvider(requireActivity()).get(MyEvterelFragmentVM::class.java)
        if (activity != null && context != null && isAdded && !isDetached && isVisible) {
            initScreen()
            addObservers()
            fetchData(false)
        }
    }

    /**
     * Signed in: the empty state is hidden, the wallet tab is shown and the reward list is
     * requested, and the obsRewardList observer handles the result. Signed out: the empty state is
     * shown, and the header, footer and list are cleared so that no previous user's rewards stay
     * on screen.
     */
    override fun fetchData(isRefresh: Boolean) {
        if (mGlobalVM.isUserAuthenticated()) {
            mBinding.containerEmptyEvterel.visibility = View.GONE
            mBinding.llWalletTab.visibility = View.VISIBLE
            if (mGlobalVM.token != null) {
                // A pull-to-refresh shows its own header, so the full-screen animation is started
                // only on a first load. The obsRewardList observer dismisses it.
                if (!isRefresh) Utility.showQumLoadingAnimation(mBinding.loadingIconMain)
                mVM?.fetchRewardList(
                    mGlobalVM.token!!
                )
            }
        } else {
            mBinding.clBalance.visibility = View.GONE
            mBinding.llWalletTab.visibility = View.GONE
            mBinding.containerEmptyEvterel.visibility = View.VISIBLE
            // The login button goes back and then switches the bottom menu to the profile tab.
            mBinding.loginButton.setOnClickListener {
                mActivity?.onBackPressed()
                mActivity?.switchTab(BottomMenuView.TAB_PROFILE)
            }
            adapter?.removeAllFooterView()
            adapter?.removeAllHeaderView()
            list.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    // Swings the swipe menu of the row open and closed every second while the tutorial dialog is shown
    private fun showcaseTutorial(position: Int) {
        // The runnable first runs after 400 ms and then re-posts itself every 1000 ms. Each swing
        // animates for 500 ms. The loop ends when the dialog is dismissed or cancelled (both call
        // removeCallbacksAndMessages), when an early return happens, or when an exception skips
        // the re-post.
        val h = Handler()
        h.postDelayed(object : Runnable {
            // Starts at -1 for the first pass, which also opens the dialog. After that it is 1
            // while the row is swung open and 0 while it is closed, so the passes go -1 → open (1)
            // → close (0) → open (1) and so on.
            var status = -1
            override fun run() {
                if (activity == null || !requireActivity().isFinishing) {
                    var dialog: AppCompatDialog? = null
                    try {
                        // Works on the row after position. Example: with 5 items and position 4, 5
                        // <= 5, so it returns. A missing adapter gives -1, which always returns.
                        if ((mBinding.rwRewardList.adapter?.itemCount ?: -1) <= position + 1) {
                            return
                        }
                        // If that row is not laid out or is not a swipe layout, the cast throws.
                        // The catch block then runs, and because nothing is re-posted the loop
                        // stops.
                        val easySwipeMenuLayout = mBinding.rwRewardList.layoutManager?.findViewByPosition(position + 1) as EasySwipeMenuLayout
                        val locationLayout = Rect()
                        easySwipeMenuLayout.getGlobalVisibleRect(locationLayout)
                        // Skips the tutorial when too little room is left below the row. Example:
                        // screen height 1920, top offset 60 and row bottom 1800 give 1920 - 1740 =
                        // 180, which is compared with 90.getPx().
                        if (Utility.SCREEN_HEIGHT_PIXEL - (locationLayout.bottom - Utility.SCREEN_TOP_OFFSET) < (90).getPx()) {
                            return
                        }
                        // Only the first pass creates the dialog, so on later passes the local
                        // dialog is null and the show and dismiss calls below do nothing.
                        if (status == -1) {
                            // If no dialog can be opened, pending callbacks are cleared and the
                            // tutorial stops before any animation.
                            dialog = if (mActivity != null) mActivity!!.openSwipeTutorial(false, easySwipeMenuLayout) as AppCompatDialog? else null
                            if (dialog != null) dialog.findViewById<RelativeLayout>(R.id.containerRoot)?.setOnClickListener { dialog?.dismiss() }
                            else {
                                h.removeCallbacksAndMessages(null)
                                return
                            }
                            // Dismiss and cancel both scroll the row back to 0 and clear the
                            // handler, so the row never stays half-open after the tutorial.
                            dialog?.setOnDismissListener {
                                easySwipeMenuLayout.resetStatus()
                                easySwipeMenuLayout.scrollTo(0, 0)
                                h.removeCallbacksAndMessages(null)
                            }
                            dialog?.setOnCancelListener {
                                easySwipeMenuLayout.resetStatus()
                                easySwipeMenuLayout.scrollTo(0, 0)
                                h.removeCallbacksAndMessages(null)
                            }
                        }
                        // The measured width of the right-hand menu is the distance the row
                        // scrolls to reveal it.
                        val swipeRight: ConstraintLayout = easySwipeMenuLayout.findViewById(R.id.swipeRight)
                        if (status == -1 || status == 0) {
                            status = 1
                            ObjectAnimator.ofInt(easySwipeMenuLayout, "scrollX", 0, swipeRight.measuredWidth).setDuration(500).start()
                        } else {
                            status = 0
                            ObjectAnimator.ofInt(easySwipeMenuLayout, "scrollX", swipeRight.measuredWidth, 0).setDuration(500).start()
                        }
                        // Shown only on the first pass, after the first swing has started.
                        dialog?.show()
                        h.postDelayed(this, 1000)
                        easySwipeMenuLayout.invalidate()
                    } catch (e: Exception) {
                        dialog?.dismiss()
                        e.printStackTrace()
                    }
                }
            }
        }, 400)
    }

    /**
     * Wires the notification icon and builds the adapter over the shared list. Its callbacks
     * either open screens or call markItem, whose reply refetches the list. The refresh layout is
     * configured before the adapter and layout manager are attached.
     */
    private fun initScreen() {
        mBinding.notifIcon?.setOnClickListener {
            if (mActivity != null) mActivity!!.pushFragment(NotificationsFragment.newInstance(null), mPushSlideBottomAnimation)
        }
        adapter = ExpandableItemAdapter(list, object : RewardClickListener {
            override fun onBrandClick(subItemPosition: Int) {
                // Starts the swipe tutorial for the row after the tapped brand entry.
                showcaseTutorial(subItemPosition)
            }

            override fun onRewardClick(item: Reward) {
                // CampaignDetailFragment receives the reward id under the "REWARD_ID" key, and the
                // "TYPE" entry names which key to read.
                val bundle = Bundle()
                bundle.putString("TYPE", "REWARD_ID")
                bundle.putString("REWARD_ID", item.id)
                if (mActivity != null) mActivity!!.pushFragment(
                    CampaignDetailFragment.newInstance(bundle),
                    mPushSlideRightAnimation
                )
            }

            // Marks the reward with flag 0. The progress dialog is closed by obsMarkItem on error,
            // or by obsRewardList once the refetched list arrives.
            override fun onRewardUnusedClick(item: Reward) {
                showProgressDialog()
                if (mGlobalVM.token != null) mVM?.markItem(mGlobalVM.token!!, MarkItem(item.id, item.type, 0))
            }

            // Builds the share text from prize header and name, joined by " / " when both are
            // present and by a space otherwise. A coupon expiry date is added when there is one.
            // Nothing is shared without a campaign or prize image.
            override fun onRewardShareClick(item: Reward) {
                if (item.prize == null) return
                try {
                    var description = ""
                    val brand = item.prize?.headerName ?: ""
                    val tag = item.prize?.name ?: ""
                    description = if (brand.isNotEmpty() && tag.isNotEmpty()) "$brand / $tag" else "$brand $tag"
                    val endDate = if (item.coupon?.expiresAt != null) {
                        // The DD_MMMM text is split on its space and a leading zero is removed
                        // from the day. Example: "05 March" becomes day "5" and month "March". If
                        // there is no space, indexing [1] throws, the catch prints the error and
                        // nothing is shared.
                        val splitTime = getTimeAsFormatted(item.coupon!!.expiresAt, DATE_TYPE.DD_MMMM).split(" ")
                        val day = if (splitTime[0].startsWith("0")) splitTime[0].substring(1) else splitTime[0]
                        "\uD83D\uDCCD $description\n\uD83C\uDF81 $day ${splitTime[1]}"
                    } else "\uD83D\uDCCD $description\n"
                    val imageURL = item.campaign?.image ?: item.prize?.image
                    if (imageURL != null && imageURL.isNotEmpty()) {
                        // The link is the deeplink resource with "?id=" and the campaign id, or
                        // with nothing after "=" when there is no campaign.
                        val inviteLink = getString(R.string.url_deeplink) + "?id=" + (item.campaign?.id ?: "")
                        this@MyEvterelFragment.shareActionWithImageUrl(endDate, null, inviteLink, imageURL)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Same as the unused case, but with flag 1 in MarkItem.
            override fun onRewardUsedClick(item: Reward) {
                showProgressDialog()
                if (mGlobalVM.token != null) mVM?.markItem(mGlobalVM.token!!, MarkItem(item.id, item.type, 1))
            }
        })
        setRefreshLayout()
        mBinding.rwRewardList?.adapter = adapter
        mBinding.rwRewardList?.layoutManager = LinearLayoutManager(MyApp.context())
    }

    /**
     * Repeats the attached-and-visible guard. Every observer is bound to viewLifecycleOwner, so
     * callbacks stop when this view is destroyed and are set up again for a new view.
     */
    private fun addObservers() {
        if (activity != null && context != null && isAdded && !isDetached && isVisible) {
            // Any true value reloads the wallet. The obsGetWallet observer then redraws the wallet
            // tab.
            mGlobalVM.obsSendBank.observe(viewLifecycleOwner, Observer {
                if(it == true){
                    mVM?.getWallet(mGlobalVM.token)
                }
            })
            // Reloads both accounts and then resets the value to null. Without the reset, LiveData
            // would hand the stored true to the next observer, for example after the view is
            // recreated, and trigger the reloads again.
            mGlobalVM.obsMintedWalletCreated?.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    mVM?.getAccumulation(mGlobalVM.token)
                    mVM?.getWallet(mGlobalVM.token)
                    mGlobalVM.obsMintedWalletCreated.value = null
                }
            })
            // On success, marks the payment type as QR and opens the QR prompter, which is also
            // what btnPayQrCode does directly when a virtual card already exists. Errors 403 and
            // 111 map to their own string resources.
            mVM?.obsCreateVirtualCode?.observe(viewLifecycleOwner, Observer { qrCode->
                dismissProgressDialog()
                qrCode.successObj?.let { snackSuccess("Sanal Kartınız başarıyla oluşturuldu.")
                    mGlobalVM.qrCodePaymentType = true
                    mActivity?.openQrCodePrompter()
                }
                if(qrCode.error?.code == 403) snackError(MyApp.context().resources.getString(R.string._403))
                else if(qrCode.error?.code == 111) snackError(MyApp.context().resources.getString(R.string._111))
                else snackError(qrCode.error)
            })

            // The payment dialog opens only when there is no error, the merchant name is not empty
            // and the amount is above 0.
            mGlobalVM.obsSipayReadQrCodeResponse.observe(viewLifecycleOwner, Observer {
                dismissProgressDialog()
                if(it.error == null && it.successObj != null && !it.successObj!!.merchantName.isNullOrEmpty()){
                    if(it.successObj!!.amount != null && it.successObj!!.amount!! > 0f) DialogUtil.sipayQrCodeDialog(mActivity!!, SipayPaymentClickListener(this), it.successObj!!.amount, it.successObj!!.merchantName)
                }
                snackError(it.error)
            })
            // A success reply reloads the wallet. The operation value then chooses one of four
            // fixed status messages, and any other value falls through to the reply's error.
            mVM?.obsSipayPayment?.observe(viewLifecycleOwner,  Observer {
                dismissProgressDialog()
                if(it.successObj != null){
                    snackSuccess(getString(R.string.successfull_transfer))
                    mVM?.getWallet(mGlobalVM.token)
                }

                if(it.successObj?.operation == "WaitForPayment"){
                    snackError("Ödeme bekleniyor.")
                }
                else if(it.successObj?.operation == "Approved"){
                    snackError("Ödeme onaylandı.")
                }
                else if(it.successObj?.operation == "Canceled"){
                    snackError("Ödeme iptal edildi.")
                }
                else if(it.successObj?.operation == "Expire"){
                    snackError("Kare Kodun geçerlilik süresi dolmuştur.")
                }
                else snackError(it.error)


            })

            // Error code 161 has its own message; any other error is passed to snackError as is.
            mVM?.obsCodeApply?.observe(viewLifecycleOwner,  Observer {
                dismissProgressDialog()
                if(it.successObj != null){
                    snackSuccess(getString(R.string.coupon_used))
                }
                if(it.error?.code == 161) snackError(MyApp.context().resources.getString(R.string._161))
                else snackError(it.error)
            })

            // An operation of "success" opens the withdraw warning dialog, the same dialog
            // btnSendCard opens for users who already passed KYC. Error 142 opens the KYC dialog.
            // Any other reply only closes the progress dialog.
            mVM?.obsKyc?.observe(viewLifecycleOwner, Observer {
                dismissProgressDialog()
                if(it.successObj?.operation == "success"){
                    DialogUtil.warningDialog(requireActivity(), AddHeaderWithdrawMoneyListener(this))
                }
                else if(it.error?.code == 142){
                    DialogUtil.kycThirtyDialog(requireActivity(), WarningStepsClickListener(this))
                }
            })
            mGlobalVM.obsWalletCreated.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    mVM?.getWallet(mGlobalVM.token)
                }
            })

            mGlobalVM.obsPasswordCreated.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    mVM?.getWallet(mGlobalVM.token)
                }
            })

            // Main list observer. The global user's balance is updated before formatData because
            // addHeader reads the balance from appUser. Pull-to-refresh is enabled here, so
            // refreshing becomes possible only after the first reply arrives.
            mVM?.obsRewardList?.observe(viewLifecycleOwner, Observer {
                Utility.dismissQumLoadingAnimation(mBinding.loadingIconMain)
                if(it?.successObj?.balance != null) mGlobalVM.updateLocalAppUser(mGlobalVM.appUser.copy(balance = it.successObj!!.balance!!.toInt()))
                mBinding.refreshLayout.setEnablePullToRefresh(true)
                dismissProgressDialog()
                if (mBinding.refreshLayout.isRefreshing) mBinding.refreshLayout.refreshComplete()

                // The gold tab, the wallet tab and the send-to-wallet button are shown only when
                // isWalletActive is true. A null value hides them like false does.
                if(it?.successObj?.isWalletActive != null && it.successObj!!.isWalletActive == true) {
                    mBinding.clGold.visibility = View.VISIBLE
                    mBinding.btnSendToWallet.visibility = View.VISIBLE
                    mBinding.clWallet.visibility = View.VISIBLE
                }else{
                    mBinding.clWallet.visibility = View.GONE
                    mBinding.clGold.visibility = View.GONE
                    mBinding.btnSendToWallet.visibility = View.GONE

                }

                if (it?.successObj != null) formatData(it.successObj!!)


                // Runs after formatData so that its rules decide the final visibility of
                // btnSendCard and btnPayQrCode, even though addHeader also changes btnSendCard.
                controlEditionVisibilities()

                snackError(it?.error)
            })

            mGlobalVM.obsConfigChange.observe(viewLifecycleOwner, Observer {
               controlEditionVisibilities()
            })

            // On success the list is refetched and the progress dialog stays open until
            // obsRewardList closes it. On error it is closed here.
            mVM?.obsMarkItem?.observe(viewLifecycleOwner, Observer {
                if (it.error == null) {
                    if (mGlobalVM.token != null) mVM?.fetchRewardList(mGlobalVM.token!!)
                } else dismissProgressDialog()
                snackError(it.error)
            })
            mGlobalVM.obsBalanceChange.observe(viewLifecycleOwner, Observer {
                if (mGlobalVM.token != null) mVM?.fetchRewardList(mGlobalVM.token!!)
            })

            // Only a logout with a success object clears the list and both cached accounts. After
            // that the clGold and clWallet clicks refetch the accounts.
            mGlobalVM.obsLogout.observe(viewLifecycleOwner, Observer {
                if (it.successObj != null) {
                    adapter?.removeAllFooterView()
                    adapter?.removeAllHeaderView()
                    list.clear()
                    mAccumulation = null
                    mWallet = null
                    adapter?.notifyDataSetChanged()
                }
            })

            // Success dismisses the dialog, reloads the list and the wallet, and shows a message
            // built from mAmountToSendWallet. Error codes 121, 122, 124 and 133 each map to their
            // own resource, and any other error gets the generic transfer message.
            mVM?.obsSendToWallet?.observe(viewLifecycleOwner, Observer {
                dismissProgressDialog()
                if (it.error == null) {
                    sendToWalletDialog?.dismiss()
                    if (mGlobalVM.token != null) mVM?.fetchRewardList(mGlobalVM.token!!)
                    mVM?.getWallet(mGlobalVM.token)
                    DialogUtil.successErrorDialog(requireActivity(), mAmountToSendWallet.toString()+" QumPuan'ı TL Hesabına Gönderme Talebin Alındı!", "Talebinin sonuçlanması biraz sürebilir. Anlayışın için teşekkür ederiz.", true, DismissSendToWalletListener(this))

                } else {
                    if(it.error != null && it.error!!.code == 121) DialogUtil.successErrorDialog(requireActivity(), MyApp.context().resources.getString(R.string._121),"",false, NoOpTryAgainListener3())
                    else if(it.error != null && it.error!!.code == 122) DialogUtil.successErrorDialog(requireActivity(), MyApp.context().resources.getString(R.string._122), "",false, NoOpTryAgainListener3())
                    else if(it.error != null && it.error!!.code == 124) DialogUtil.successErrorDialog(requireActivity(), MyApp.context().resources.getString(R.string._124), "",false, NoOpTryAgainListener3())
                    else if(it.error != null && it.error!!.code == 133) DialogUtil.successErrorDialog(requireActivity(), MyApp.context().resources.getString(R.string._133),"",false, NoOpTryAgainListener3())
                    else DialogUtil.successErrorDialog(requireActivity(), MyApp.context().resources.getString(R.string.an_error_occurred_during_transfer), "", false, NoOpTryAgainListener3())
                }
                // Runs on success and on error, so the dialog's button is enabled again and the
                // amount is cleared after every reply.
                sendToWalletDialog?.buttonEnable(true)
                mAmountToSendWallet = 0
            })

            // The wallet's transaction limits are stored on the global view model for other
            // screens. Unless the gold tab is selected, the TL wallet tab is redrawn, and this
            // also switches away from the rewards tab.
            mVM?.obsGetWallet?.observe(viewLifecycleOwner, Observer {
                if (it.error == null) {
                    mWallet = it.successObj
                    mGlobalVM.transactionLimits = mWallet?.walletDetail?.transactionLimits
                    if (!mIsGoldTabSelected) walletTLBalanceUI()
                }
                dismissProgressDialog()
                snackError(it.error)
            })
            // A successful reply always calls goldTabUI, so a clGold tap with no cached data opens
            // the gold tab once the data arrives.
            mVM?.obsAccumulation?.observe(viewLifecycleOwner, Observer {
                if (it.error == null) {
                    mAccumulation = it.successObj
                    goldTabUI()
                }
                dismissProgressDialog()
                snackError(it.error)
            })

            // On success the dialog shows a message and its resend button is disabled. Its
            // countdown starts, and the returned id is stored as otpId for the verification step.
            // A dialog still on step 1 moves to step 2.
            mVM?.obsSendMailCode?.observe(viewLifecycleOwner, Observer {
                hideKeyboard()
                dismissProgressDialog()
                if (it.error == null) {
                    it.successObj?.let { response ->
                        mEmailVerifyDialog?.let { dialog ->
                            dialog.snackSuccess(
                                MyApp.context().resources.getString(R.string.email_sent),
                                mEmailVerifyDialog!!
                            )
                        }
                        mEmailVerifyDialog?.buttonSendAgain?.isEnabled = false
                        mEmailVerifyDialog?.startCountDown()
                        mEmailVerifyDialog?.otpId = response.id
                        if (mEmailVerifyDialog != null && mEmailVerifyDialog?.step == 1) mEmailVerifyDialog?.setStep2UI()
                    }
                } else mEmailVerifyDialog.snackError(
                    it.error?.message,
                    mEmailVerifyDialog
                )
            })

            // On success the email is flagged as verified globally and added to verifiedEmails
            // when that list exists. The dialog is cancelled, the user's email is saved locally
            // and the wallet is reloaded. An exception, such as a null dialog email hitting !!, is
            // caught and only printed.
            mVM?.obsVerifyMail?.observe(viewLifecycleOwner, Observer {
                hideKeyboard()
                dismissProgressDialog()
                if (it.error == null) {
                    if (it.successObj != null) {
                        try {
                            mEmailVerifyDialog.snackSuccess(
                                MyApp.context().resources.getString(R.string.email_sent),
                                mEmailVerifyDialog
                            )
                            val appUser = mGlobalVM.appUser
                            mGlobalVM.obsEmailVerified?.value = true
                            if (appUser.verifiedEmails != null) appUser.verifiedEmails?.add(mEmailVerifyDialog?.email!!)

                            mEmailVerifyDialog?.cancel()
                            appUser.email = mEmailVerifyDialog?.email
                            mGlobalVM.updateLocalAppUser(appUser)
                            mVM?.getWallet(mGlobalVM.token)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else mEmailVerifyDialog.snackError(
                    it.error?.message,
                    mEmailVerifyDialog
                )
            })
        }
    }

    /**
     * Rules applied in order. A cashout flag of exactly 0 hides both buttons, and a null flag
     * counts as active. A non-empty distributorId hides both. Status "passive" hides only
     * btnSendCard. Example: flag 1, no distributor and status "passive" leaves btnPayQrCode
     * visible and btnSendCard gone.
     */
    private fun controlEditionVisibilities(){
        if(mGlobalVM.config?.isCashoutButtonActive !=  null && mGlobalVM.config?.isCashoutButtonActive == 0){
            mBinding.btnSendCard.visibility = View.GONE
            mBinding.btnPayQrCode.visibility = View.GONE
        }else{
            mBinding.btnSendCard.visibility = View.VISIBLE
            mBinding.btnPayQrCode.visibility = View.VISIBLE
        }

        if(mGlobalVM.appUser.distributorId?.isNotEmpty() == true){
            mBinding.btnSendCard.visibility = View.GONE
            mBinding.btnPayQrCode.visibility = View.GONE
        }

        if(mGlobalVM.appUser.status == "passive") mBinding.btnSendCard.visibility = View.GONE
    }

    /**
     * Pull-to-refresh starts disabled, and the first obsRewardList reply enables it. There is no
     * load-more. A refresh re-requests the list, and the same observer calls refreshComplete.
     */
    private fun setRefreshLayout() {
        mBinding.refreshLayout.setEnablePullToRefresh(false)
        mBinding.refreshLayout.setLoadMoreModel(LoadModel.NONE)
        mBinding.refreshLayout.setRefreshHeadView(RefreshHeaderView(MyApp.context()))
        mBinding.refreshLayout.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onLoadMore() {}
            override fun onRefreshing() {
                if (mGlobalVM.token != null) mVM?.fetchRewardList(mGlobalVM.token!!)
            }
        })
    }

    /**
     * Rebuilds the list: unused sections first, then used sections. Each section is a Level0Item
     * with one Level1Item per reward. Null groups are replaced by empty lists on the response
     * itself. The flat positions of sections marked expanded are collected, and those sections are
     * expanded once the whole list is in place.
     */
    private fun formatData(response: RewardListResponse) {
        list.clear()
        addHeader()
        if (response.used == null) response.used = ArrayList()
        if (response.unused == null) response.unused = ArrayList()

        // Each section in a group stores its group's total reward count. Example: unused sections
        // with 2 and 3 rewards each get mTotalRewardCount 5.
        var totalRewardCountUsed = 0
        for (usedItem in response.used!!) totalRewardCountUsed += usedItem.rewards?.size ?: 0


        var totalRewardCountUnused = 0
        for (unusedItem in response.unused!!) totalRewardCountUnused += unusedItem.rewards?.size ?: 0

        val mExpandArrayIds = ArrayList<Int>()
        // Counting starts at 0, so the first section is recorded at position 0. Example: unused A
        // is expanded with 2 rewards and unused B is expanded with 3. A is recorded at 0, count
        // becomes 0 + 2 + 1 = 3, B is recorded at 3, and count becomes 7 for the first used
        // section.
        var count = 0
        val unusedItems = ArrayList<Level0Item>()

        // mIsFirstItem marks only the first section of each group, unused and used alike.
        for (i in 0 until response.unused!!.size) {
            val item = response.unused!![i]
            if (item.mIsSectionExpanded == true) {
                mExpandArrayIds.add(count)
                count += item.rewards?.size ?: 0
            }
            // Counts the section row itself, so collapsed sections move later positions by one.
            count++
            item.mTotalRewardCount = totalRewardCountUnused
            item.mIsUsed = false
            item.mIsFirstItem = i == 0
            val items = item.rewards ?: ArrayList()
            val entityItem = Level0Item(item)
            for (j in 0 until items.size) {
                val prize = Level1Item(
                    items[j]
                )
                entityItem.addSubItem(prize)
            }
            unusedItems.add(entityItem)
        }
        list.addAll(unusedItems)

        val usedItems = ArrayList<Level0Item>()
        for (i in 0 until response.used!!.size) {
            val item = response.used!![i]
            if (item.mIsSectionExpanded == true) {
                mExpandArrayIds.add(count)
                count += item.rewards?.size ?: 0
            }
            count++
            item.mTotalRewardCount = totalRewardCountUsed
            item.mIsUsed = true
            item.mIsFirstItem = i == 0
            val items = item.rewards ?: ArrayList()
            val entityItem = Level0Item(item)
            for (j in 0 until items.size) {
                entityItem.addSubItem(
                    Level1Item(
                        items[j]
                    )
                )
            }
            usedItems.add(entityItem)
        }
        list.addAll(usedItems)

        // Sections are expanded from the top down, and each recorded position already includes the
        // children of earlier expanded sections, so every index points at its section row after
        // the earlier expansions.
        for (postion in mExpandArrayIds) adapter?.expandAll(postion, true)

        // Gold and wallet taps show cached data directly. When the cache is empty, they first
        // request it, and the matching observer then draws the tab.
        mBinding.clQumBalance?.setOnClickListener { walletTabUI() }
        mBinding.clGold?.setOnClickListener {
            if (mAccumulation == null) {
                showProgressDialog()
                mVM?.getAccumulation(mGlobalVM.token)
            } else goldTabUI()
        }
        mBinding.clWallet.setOnClickListener {
            if (mWallet == null) {
                showProgressDialog()
                mVM?.getWallet(mGlobalVM.token)
            } else walletTLBalanceUI()
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Drops the view model and promotion dialog references and removes this view's observers from
     * the global view model's LiveData before the base class tears the view down.
     */
    override fun onDestroyView() {
        mVM = null
        mPromotionDialog = null
        mGlobalVM.obsSendBank.removeObservers(viewLifecycleOwner)
        mGlobalVM.obsMintedWalletCreated?.removeObservers(viewLifecycleOwner)
        mGlobalVM.obsSipayReadQrCodeResponse?.removeObservers(viewLifecycleOwner)
        mGlobalVM.obsWalletCreated?.removeObservers(viewLifecycleOwner)
        mGlobalVM.obsPasswordCreated?.removeObservers(viewLifecycleOwner)
        mGlobalVM.obsBalanceChange?.removeObservers(viewLifecycleOwner)
        mGlobalVM.obsLogout?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Draws the TL wallet tab in one of three states. If the email is unverified, a verify warning
     * is shown. If there is no wallet, the create-wallet view is shown. Otherwise the balances and
     * history are shown. It then sets the tab underline and label colours.
     */
    private fun walletTLBalanceUI() {
        mIsGoldTabSelected = false
        mBinding.rvTransactionHistory.layoutManager = LinearLayoutManager(context)
        mBinding.rvTransactionHistory.adapter = mWallet?.walletDetail?.transactionHistory?.let { TransactionAdapter(it) }
        mBinding.btnVirtualCard.visibility = if(mWallet?.walletDetail?.hasVirtualCard == true) View.VISIBLE else View.GONE

        // A null hasVerifiedEmail takes the same path as a verified email.
        if (mWallet?.info?.hasVerifiedEmail != null && mWallet?.info?.hasVerifiedEmail == false) {
            mBinding.verifyNow.setOnClickListener {
                mEmailVerifyDialog = DialogUtil.showEmailVerifyDialog(mActivity!!, mGlobalVM, WalletTLEmailVerifyListener(this))
            }
            mBinding.verifyMailWarning.visibility = View.VISIBLE
        } else {
            mBinding.verifyMailWarning.visibility = View.GONE
            if (mWallet?.info?.hasWallet != null && mWallet?.info?.hasWallet == false) {
                mBinding.createWallet.visibility = View.VISIBLE
                mBinding.clViewPager.visibility = View.VISIBLE
                mBinding.btnCreateWallet.setOnClickListener {
                    // Re-reads mWallet when tapped, since a later wallet reply may have replaced
                    // it. Without a wallet it opens CreateWalletFragment with the wallet object;
                    // if a wallet now exists, it reveals the wallet views instead.
                    if(mWallet?.info != null && !mWallet!!.info!!.hasWallet){
                        val bundle = Bundle()
                        bundle.putParcelable("wallet",  mWallet!!)
                        mActivity?.pushFragment(
                            CreateWalletFragment.newInstance(bundle),
                            mPushSlideRightAnimation
                        )
                    }else if(mWallet?.info != null){
                        mBinding.clWalletBalance.visibility = View.VISIBLE
                        mBinding.clWalletExistsViewPager.visibility = View.VISIBLE
                        mBinding.clTransactionHistory.visibility = View.VISIBLE
                    }
                }
            } else {
                mBinding.tvBalanceWallet?.text = mWallet?.walletDetail?.balance.toString()
                mBinding.tvSpendableAmountBalance?.text = mWallet?.walletDetail?.cashoutBalance.toString()
                mBinding.createWallet.visibility = View.GONE
                mBinding.clViewPager.visibility = View.GONE
                mBinding.clWalletBalance.visibility = View.VISIBLE
                mBinding.clWalletExistsViewPager.visibility = View.VISIBLE
                mBinding.clTransactionHistory.visibility = View.VISIBLE
            }
        }

        mBinding.hrTabBalance.visibility = View.GONE
        mBinding.hrTabDetails.visibility = View.VISIBLE
        mBinding.hrGold.visibility = View.GONE
        mBinding.clGoldTabUI.visibility = View.GONE
        mBinding.refreshLayout.visibility = View.GONE
        mBinding.clBalance.visibility = View.GONE
        mBinding.tvTabBalance.setTextColor(MyApp.context().resources.getColor(R.color.black))
        mBinding.tvGold.setTextColor(MyApp.context().resources.getColor(R.color.black))
        mBinding.tvTabTLBalance.setTextColor(MyApp.context().resources.getColor(R.color.soft_red))
    }

    /**
     * Selects the rewards/balance tab. The refresh layout and balance container are shown, and all
     * wallet and gold containers are hidden.
     */
    private fun walletTabUI() {
        mIsGoldTabSelected = false
        mBinding.hrTabBalance.visibility = View.VISIBLE
        mBinding.hrTabDetails.visibility = View.GONE
        mBinding.refreshLayout.visibility = View.VISIBLE
        mBinding.clBalance.visibility = View.VISIBLE
        mBinding.hrGold.visibility = View.GONE
        mBinding.clGoldTabUI.visibility = View.GONE
        mBinding.clWalletBalance.visibility = View.GONE
        mBinding.clWalletExistsViewPager.visibility = View.GONE
        mBinding.clTransactionHistory.visibility = View.GONE
        mBinding.createWallet.visibility = View.GONE
        mBinding.clViewPager.visibility = View.GONE
        mBinding.tvTabTLBalance.setTextColor(MyApp.context().resources.getColor(R.color.black))
        mBinding.tvTabBalance.setTextColor(MyApp.context().resources.getColor(R.color.soft_red))
        mBinding.tvGold.setTextColor(MyApp.context().resources.getColor(R.color.black))
    }

    /**
     * Binds the gold tab's dialogs and buttons and selects the tab. When info reports no account,
     * the create-account view is shown. In every other case, including a null mAccumulation or
     * null info, the account-exists view is shown.
     */
    private fun goldTabUI() {
        mIsGoldTabSelected = true

        mBinding.ivGeneralInfo.setOnClickListener  {
            openInInternalBrowser(mAccumulation?.info?.policies?.infoDocument, true)
        }

        mBinding.clDelivery.setOnClickListener {
            // Each tap creates a new dialog. It is shown before its window is changed, so the
            // transparent background and full-width layout apply to the window that is already
            // showing.
            val dialog = DeliveryDialog(activity as Context)
            dialog.build(GoldTabConfirmedListener(this))
            dialog.show()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        mBinding.ivGoldInfo.setOnClickListener {
            // The same dialog class is used for gold (true) and silver (false, below).
            val dialog = GoldInfoDialog(activity as Activity)
            dialog.build(activity as Activity, true)
            dialog.show()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        mBinding.ivSilverInfo.setOnClickListener {
            val dialog = GoldInfoDialog(activity as Activity)
            dialog.build(activity as Activity, false)
            dialog.show()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        mBinding.hrGold.visibility = View.VISIBLE

        mBinding.tvTabTLBalance.setTextColor(MyApp.context().resources.getColor(R.color.soft_red))
        mBinding.hrTabBalance.visibility = View.GONE
        mBinding.hrTabDetails.visibility = View.GONE
        mBinding.clBalance.visibility = View.GONE
        mBinding.refreshLayout.visibility = View.GONE
        mBinding.clGoldTabUI.visibility = View.VISIBLE
        mBinding.clWalletBalance.visibility = View.GONE
        mBinding.clWalletExistsViewPager.visibility = View.GONE
        mBinding.clTransactionHistory.visibility = View.GONE
        mBinding.createWallet.visibility = View.GONE
        mBinding.clViewPager.visibility = View.GONE
        mBinding.tvTabBalance.setTextColor(MyApp.context().resources.getColor(R.color.black))
        mBinding.tvTabTLBalance.setTextColor(MyApp.context().resources.getColor(R.color.black))
        mBinding.clCreateGoldAccount.visibility = View.VISIBLE


        if (mAccumulation?.info != null && !mAccumulation!!.info!!.hasAccount) {
            mBinding.clGoldAccountExists.visibility = View.GONE
            mBinding.clCreateGoldAccount.visibility = View.VISIBLE
            // CreateMintedFragment opens only when the account info allows it; otherwise a toast
            // is shown. With null info, a tap does nothing.
            mBinding.btnCreateMintedAccount.setOnClickListener {
                if(mAccumulation?.info != null && mAccumulation?.info != null && mAccumulation!!.info!!.hasSipayAccount) {
                    val bundle = Bundle()
                    bundle.putParcelable("accumulation", mAccumulation)
                    mActivity?.pushFragment(CreateMintedFragment.newInstance(bundle), mPushSlideRightAnimation)
                } else if(mAccumulation?.info != null  && !mAccumulation!!.info!!.hasSipayAccount) {
                    Toast.makeText(context, "Birikim hesabı açabilmek için, öncelikle TL Bakiye hesabı açmalısınız", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            mBinding.clGoldAccountExists.visibility = View.VISIBLE
            mBinding.clCreateGoldAccount.visibility = View.GONE

            mBinding.tvTLGoldUsagableAmount.text = "${mAccumulation?.detail?.tlBalance} ₺"
            mBinding.tvQumGoldUsegableAmount.text = "${mAccumulation?.detail?.qumBalance} QUM"

            // Rows of type "gold" and "silver" fill their own rows, and other types are ignored.
            // If a type appears twice, the later row's values stay on screen.
            if (mAccumulation?.detail?.wallets != null && mAccumulation?.detail?.wallets!!.isNotEmpty()) {
                for (i in 0 until mAccumulation?.detail?.wallets!!.size) {
                    val item = mAccumulation?.detail?.wallets?.get(i)
                    if (item?.type == "gold") {
                        mBinding.tvGoldAccumulationBalance.text = "${item.gram} Gr - ${item.gramEquivalent} ₺"
                        mBinding.tvGoldBuyPrice.text = "${item.priceInfo?.buyPrice}"
                        mBinding.tvGoldSellPrice.text = "${item.priceInfo?.sellPrice}"
                    } else if (item?.type == "silver") {
                        mBinding.tvSilverAccumulationBalance.text = "${item.gram} Gr - ${item.gramEquivalent} ₺"
                        mBinding.tvSilverBuyPrice.text = "${item.priceInfo?.buyPrice}"
                        mBinding.tvSilverSellPrice.text = "${item.priceInfo?.sellPrice}"
                    }
                }
            }

            // The four buy and sell buttons pass the same accumulation, and the "type" string
            // selects the mode of AccumulationBuySellFragment.
            mBinding.btnBuyGold.setOnClickListener {
                val bundle = Bundle()
                bundle.putParcelable("accumulation", mAccumulation)
                bundle.putString("type", "goldBuy")
                mActivity?.pushFragment(AccumulationBuySellFragment.newInstance(bundle), mPushSlideRightAnimation)
            }

            mBinding.btnBuySilver.setOnClickListener {
                val bundle = Bundle()
                bundle.putParcelable("accumulation", mAccumulation)
                bundle.putString("type", "silverBuy")
                mActivity?.pushFragment(AccumulationBuySellFragment.newInstance(bundle), mPushSlideRightAnimation)
            }

            mBinding.btnSellGold.setOnClickListener {
                val bundle = Bundle()
                bundle.putParcelable("accumulation", mAccumulation)
                bundle.putString("type", "goldSell")
                mActivity?.pushFragment(AccumulationBuySellFragment.newInstance(bundle), mPushSlideRightAnimation)
            }

            mBinding.btnSellSilver.setOnClickListener {
                val bundle = Bundle()
                bundle.putParcelable("accumulation", mAccumulation)
                bundle.putString("type", "silverSell")
                mActivity?.pushFragment(AccumulationBuySellFragment.newInstance(bundle), mPushSlideRightAnimation)
            }

            mBinding.rvAccumulationTransactionHistory.layoutManager = LinearLayoutManager(context)
            mBinding.rvAccumulationTransactionHistory.adapter = mAccumulation?.detail?.transactionHistory?.let { AccumulationTransactionAdapter(it) }
        }

    }

    /**
     * Inflates item_footer_row and sets it as the adapter's only footer. It also fills the
     * balance, binds the info pagers and the send-to-wallet, pay-QR, virtual-card and send-card
     * buttons, and calls setWalletUI. Distributor users have the gold views hidden.
     */
    private fun addHeader() {
        val view = mLayoutInflater!!.inflate(R.layout.item_footer_row, mBinding.rootContainer, false)
        if (mGlobalVM.appUser.balance != null) balanceStr = mGlobalVM.appUser.balance.toString()
        mBinding.tvBalance.text = balanceStr

        // Passive users lose the convert and send-card buttons. controlEditionVisibilities runs
        // after this in the list observer and applies its own rules to btnSendCard.
        if (mGlobalVM.appUser.status == "passive") {
            mBinding.btnConvertPrize.visibility = View.GONE
            mBinding.btnSendCard.visibility = View.GONE
        } else {
            mBinding.btnConvertPrize.setOnClickListener {
                if (mActivity != null) mActivity!!.pushFragment(
                    ConvertPrizeFragment.newInstance(Bundle()),
                    mPushSlideRightAnimation
                )
            }
        }
        mBinding.viewPagerInfo.adapter = WalletInfoAdapter()
        mBinding.indicator.setViewPager(mBinding.viewPagerInfo)
        mBinding.viewPagerInfo.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        val walletExistsAdapter = WalletExistsInfoAdapter()
        walletExistsAdapter.setListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Tapping the existing-wallet info pager opens goldTabUI directly. That shows
                // whatever mAccumulation holds, including null.
                goldTabUI()
            }
        })
        mBinding.viewPagerWalletExists.adapter = walletExistsAdapter
        mBinding.indicator2.setViewPager(mBinding.viewPagerWalletExists)
        mBinding.viewPagerWalletExists.orientation = ViewPager2.ORIENTATION_HORIZONTAL


        // The send-to-wallet handler is chosen from the current list reply. With cashout granted
        // and a wallet, the transfer dialog opens. Without a wallet, the user is told to create
        // one. Otherwise the service-unavailable message is shown.
        if(balanceStr?.isNotEmpty() == true){
            if(mVM?.obsRewardList?.value?.successObj?.is_cashout_granted == true && mVM?.obsRewardList?.value?.successObj?.hasWallet == true) {
                mBinding.btnSendToWallet.setOnClickListener {
                    sendToWalletDialog = DialogUtil.sendtoWalletDialog(requireActivity(), mVM?.obsRewardList?.value?.successObj?.balance!!, mVM?.obsRewardList?.value?.successObj?.withdrawableBalance!!, SendToWalletConfirmedListener(this), mVM?.obsRewardList?.value?.successObj?.cashoutRangeInfo!!)
                }
                // This replaces the handler set just above. Example: balance 40 with lower range
                // 50 shows the not-enough-balance message ending in "50 QUM" instead of opening
                // the dialog.
                if(balanceStr?.toInt()!! < mVM?.obsRewardList?.value?.successObj?.cashoutRangeInfo?.cashout_lower_range!!) mBinding.btnSendToWallet.setOnClickListener {
                    snackError(MyApp.context().resources.getString(R.string.not_enough_balance)+ " "+mVM?.obsRewardList?.value?.successObj?.cashoutRangeInfo?.cashout_lower_range+" QUM")
                }

            }else if(mVM?.obsRewardList?.value?.successObj != null && mVM?.obsRewardList?.value?.successObj?.hasWallet == false){
                mBinding.btnSendToWallet.setOnClickListener {
                    snackError("Bu işlemi yapabilmeniz için TL Bakiye hesabı oluşturmalısınız!")
                }
            }else  mBinding.btnSendToWallet.setOnClickListener {
                snackError(MyApp.context().resources.getString(R.string.not_avaliable_service))
            }
        }

        // Without a virtual card, one is created first, and the obsCreateVirtualCode observer then
        // opens the QR prompter.
        mBinding.btnPayQrCode.setOnClickListener {
            if(mWallet?.walletDetail?.hasVirtualCard != true){
                showProgressDialog()
                mVM?.createVirtualCard(mGlobalVM.token)
            }else{
                mGlobalVM.qrCodePaymentType = true
                mActivity?.openQrCodePrompter()
            }
        }

        mBinding.btnVirtualCard.setOnClickListener {
            val bundle = bundleOf()
            bundle.putParcelable("virtualCard", mWallet?.walletDetail?.virtualCard)
            // The wallet balance goes along as the usable amount, or 0f when there is no wallet.
            bundle.putFloat("usableAmount", mWallet?.walletDetail?.balance ?: 0f)
            if (mActivity != null) mActivity!!.pushFragment(
                VirtualCardDetailFragment.newInstance(bundle),
                mPushSlideRightAnimation
            )
        }

        mBinding.btnSendCard.setOnClickListener {
            // With a password set, users without KYC start a KYC check whose reply opens the next
            // dialog; users with KYC get the withdraw warning directly. Without a password, or
            // without wallet info, CreatePINFragment opens.
            if (mWallet?.info != null && mWallet?.info!!.hasPassword) {
                if (mWallet?.walletDetail?.kyc != true) {
                    showProgressDialog()
                    mVM?.kyc(token = mGlobalVM.token)
                }else DialogUtil.warningDialog(requireActivity(), AddHeaderWithdrawMoneyListener(this))
            } else {
                val bundle = bundleOf()
                bundle.putParcelable("wallet",  mWallet)
                mActivity?.pushFragment(CreatePINFragment.newInstance(bundle), mPushSlideRightAnimation)
            }
        }

        // setWalletUI calls walletTabUI, so every list reply returns the screen to the rewards
        // tab.
        setWalletUI()

        if (mGlobalVM.config?.policies?.distributorWalletDetail?.isNotEmpty() == true && mGlobalVM.appUser.distributorId?.isNotEmpty() == true) {
            mBinding.clGoldTabUI.visibility = View.GONE
            mBinding.clGold.visibility = View.GONE

        }

        // The old footer is removed first so that repeated list replies do not stack footers.
        adapter?.removeAllFooterView()
        adapter?.addFooterView(view)
    }

    /**
     * Selects the rewards tab and rebuilds the details and promotion dialogs. The details dialog
     * gets the expiry notice and policy URL, and the remaining click handlers are bound.
     */
    private fun setWalletUI(){
        walletTabUI()
        // The country-adjusted wallet policy URL is used unless the config has a distributor URL
        // and the user has a distributorId.
        var policyUrl = Utility.changePolicyUrlCountry(mGlobalVM.config?.policies?.walletDetail, MyApp.edition)

        if(mGlobalVM.config?.policies?.distributorWalletDetail?.isNotEmpty() == true && mGlobalVM.appUser.distributorId?.isNotEmpty() == true) policyUrl = mGlobalVM.config?.policies?.distributorWalletDetail!!
        var detailsText = ""

        // The expiry notice is built only when expireAmount is above 0. expireAt is in seconds and
        // is multiplied by 1000 because Date takes milliseconds. It is printed as dd/MM/yy in GMT
        // with Locale.ROOT, so the result does not depend on the device's zone or language.
        if(mVM != null && mVM?.obsRewardList?.value?.successObj?.balanceExpireInfo != null && mVM?.obsRewardList?.value?.successObj?.balanceExpireInfo?.expireAmount != null && mVM?.obsRewardList?.value?.successObj?.balanceExpireInfo?.expireAmount!! > 0){
            val date = Date(mVM?.obsRewardList?.value?.successObj?.balanceExpireInfo?.expireAt!! * 1000L)
            val format = SimpleDateFormat("dd/MM/yy", Locale.ROOT)
            format.timeZone = TimeZone.getTimeZone("GMT")
            val formatted = format.format(date)
            if(mVM?.obsRewardList?.value?.successObj?.balanceExpireInfo?.expireAmount != null) {
                detailsText = "${mVM?.obsRewardList?.value?.successObj?.balanceExpireInfo?.expireAmount} QUM'unuz $formatted tarihinde silinecektir"
            }
        }

        // A new dialog is built on each call, replacing the previous reference. The withdrawable
        // balance falls back to 0.
        mDetailsDialog = DialogUtil.showDetailsDialog(
            mActivity!!,
            mVM?.obsRewardList?.value?.successObj?.withdrawableBalance ?: 0,
            detailsText,
            policyUrl
        )
        mPromotionDialog = DialogUtil.applyPromotionDialog(mActivity!!, object : PromotionListener {
                override fun onPromotion(code: String) {
                    // The code reply is handled by the obsCodeApply observer.
                    mVM?.codeApply(mGlobalVM.token.toString(), code)
                }
            }
        )





        mBinding.ivLoadCode.setOnClickListener {
            mPromotionDialog?.show()
        }

        mBinding.ivDetails.setOnClickListener{
            mDetailsDialog?.show()
        }

        mBinding.btnAddMoneyToCard.setOnClickListener {
            // The dialog's window is styled before show here. Its listener takes the user into the
            // bank-card flow.
            val dialog = WarningStepsDialog(requireActivity())
            dialog.build(requireActivity(), SetWalletBankCardClickListener(this))
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            dialog.show()
        }

         // The limits dialog opens only when withdraw, payment and topup limits are all present;
         // otherwise the tap does nothing. A missing policy text becomes "".
         mBinding.clDetailsWallet.setOnClickListener{

             if(mWallet?.walletDetail?.transactionLimits?.withdrawLimit != null && mWallet?.walletDetail?.transactionLimits?.paymentLimit != null && mWallet?.walletDetail?.transactionLimits?.topupLimit != null) {
                 DialogUtil.showWalletDetailsDialog(
                     mActivity!!,
                     mWallet?.walletDetail?.transactionLimits?.withdrawLimit!!,
                     mWallet?.walletDetail?.transactionLimits?.paymentLimit!!,
                     mWallet?.walletDetail?.transactionLimits?.topupLimit!!,
                     mWallet?.info?.policies?.detail ?: ""
                 ).show()
             }


         }

        // Same rules as the clDetailsWallet handler above.
        mBinding.clDetailsWalletBalance.setOnClickListener{


            if(mWallet?.walletDetail?.transactionLimits?.withdrawLimit != null && mWallet?.walletDetail?.transactionLimits?.paymentLimit != null && mWallet?.walletDetail?.transactionLimits?.topupLimit != null) {
                DialogUtil.showWalletDetailsDialog(
                    mActivity!!,
                    mWallet?.walletDetail?.transactionLimits?.withdrawLimit!!,
                    mWallet?.walletDetail?.transactionLimits?.paymentLimit!!,
                    mWallet?.walletDetail?.transactionLimits?.topupLimit!!,
                    mWallet?.info?.policies?.detail ?: ""
                ).show()
            }


        }
        // Shown last because the rewards tab selected at the start of this method needs the
        // balance container visible.
        mBinding.clBalance.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The arguments bundle is attached unchanged; null leaves the fragment without arguments.
         */
        fun newInstance(args: Bundle?): MyEvterelFragment {
            val fragment = MyEvterelFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
