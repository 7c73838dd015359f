/*
 * Hosts the notifications screen: a two-page pager with a tab strip, where page 1 is the
 * announcements page. The pager is built 400 ms after the activity is created. Until then the auth
 * and notification-change observers do nothing because the adapter is still null, and once it is
 * built each of those changes rebuilds the pages. When the view model delivers a notification
 * response, the fragment plays a swipe tutorial on the second list row and, if the companion flag
 * asks for it, jumps to the announcements tab.
 */
package com.evterel.notification

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentNotificationsBinding
import com.evterel.model.UserAuthStatusChange
import com.evterel.util.AnalyticManager
import com.evterel.util.openSwipeTutorial

class NotificationsFragment : BaseFragment() {
    private var mViewPagerAdapter: ViewPagerAdapter? = null
    private lateinit var mVM: NotificationsFragmentVM
    private lateinit var mBinding: FragmentNotificationsBinding

    companion object {
        /**
         * One-shot request, set from outside, to open the announcements page; it is cleared as
         * soon as it is honoured.
         */
        var isForwardToAnnouncement = false

        fun newInstance(args: Bundle?): NotificationsFragment {
            val fragment = NotificationsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentNotificationsBinding.inflate(inflater)
        mBinding.lifecycleOwner = this
        mVM = ViewModelProvider(this).get(NotificationsFragmentVM::class.java)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The start is deferred, and the finishing check stops a pager from being attached to an
        // activity that is already closing.
        Handler().postDelayed({
            if (mActivity?.isFinishing == true) return@postDelayed
            initViewPager()
        }, 400)
        mGlobalVM.obsUserAuthStatusChange.observe(viewLifecycleOwner) {
            val isAuthorized = it == UserAuthStatusChange.AUTHORIZED
            mViewPagerAdapter?.initPager(isAuthorized)
        }
        mGlobalVM.obsNotificationChange.observe(viewLifecycleOwner){
            mViewPagerAdapter?.initPager(mGlobalVM.isUserAuthenticated())
        }
        mVM.obsNotificationResponse.observe(viewLifecycleOwner) { onNotificationTabSelected() }
        // Opening this screen clears the waiting-notification flag held in the shared view model.
        mGlobalVM.obsHasWaitingNotification.value = false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeIcon?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    fun onNotificationTabSelected() {
        // Guards against a response arriving after the fragment has left its activity, when the
        // tutorial and the tab switch would act on a detached view.
        if (isAdded && !isRemoving) {
            showcaseTutorial()
            forwardToAnnouncementsIfRequired(true)
        }
    }

    /**
     * Starts a repeating runnable that first runs after 300 ms and then once per second. It slides
     * the second row open and closed for as long as the tutorial dialog is up.
     */
    private fun showcaseTutorial() {
        val handler = Handler()

        handler.postDelayed(object : Runnable {

            // -1: not started, 1: swiped open, 0: swiped closed
            var status = -1
            override fun run() {
                if (activity?.isFinishing == true) return
                var dialog: AppCompatDialog? = null
                try {
                    // Every early return here ends the loop, since the next run is only posted
                    // further down. The list needs at least two items because the demo row is
                    // position 1.
                    val rw = mViewPagerAdapter?.getNotificationRW() ?: return
                    if (rw.layoutManager == null) return
                    val itemCount = (rw.adapter?.itemCount ?: -1)
                    if (itemCount < 2) return
                    // If that row is not laid out, the cast throws and the catch block ends the
                    // loop.
                    val swipeLeftView = rw.layoutManager?.findViewByPosition(1) as EasySwipeMenuLayout

                    // Only the first run creates the dialog. Later runs start with a fresh null
                    // dialog, so the show and dismiss calls below only reach it on that first
                    // pass.
                    if (status == -1) {
                        dialog = mActivity?.openSwipeTutorial(true,swipeLeftView)
                        if(dialog == null) {
                            handler.removeCallbacksAndMessages(null)
                            return
                        }
                        dialog?.findViewById<RelativeLayout>(R.id.containerRoot)?.setOnClickListener {
                            dialog?.dismiss()
                        }
                        // Both dismiss and cancel close the row and drop all pending runs, which
                        // is what stops the loop.
                        dialog?.setOnDismissListener {
                            swipeLeftView.resetStatus()
                            swipeLeftView.scrollTo(0, 0)
                            handler.removeCallbacksAndMessages(null)
                        }
                        dialog?.setOnCancelListener {
                            swipeLeftView.resetStatus()
                            swipeLeftView.scrollTo(0, 0)
                            handler.removeCallbacksAndMessages(null)
                        }
                    }
                    val viewSwipeRight = swipeLeftView.findViewById<ConstraintLayout>(R.id.swipeRight)

                    // Status alternates. From -1 or 0 the row scrolls from 0 to the swipe menu
                    // width over 500 ms and status becomes 1; from 1 it scrolls back and status
                    // becomes 0. With 1000 ms between runs, the row rests open and closed in turn.
                    when (status) {
                        -1, 0 -> {
                            status = 1
                            val animator = ObjectAnimator.ofInt(swipeLeftView, "scrollX", 0, viewSwipeRight.measuredWidth).setDuration(500)
                            animator.start()
                        }
                        1 -> {
                            status = 0
                            val animator = ObjectAnimator.ofInt(swipeLeftView, "scrollX", viewSwipeRight.measuredWidth, 0).setDuration(500)
                            animator.start()
                        }
                    }
                    dialog?.show()
                    handler.postDelayed(this, 1000)
                    swipeLeftView.invalidate()
                } catch (e: Exception) {
                    dialog?.dismiss()
                    e.printStackTrace()
                }
            }
        }, 300)

    }

    private fun initViewPager() {
        mBinding.containerNotificationPager ?: return
        mViewPagerAdapter = ViewPagerAdapter(this, mVM, mBinding.containerNotificationPager)
        mBinding.containerNotificationPager.disableScroll(true)
        mBinding.containerNotificationPager.adapter = mViewPagerAdapter
        // If either font fails to load it stays null, and the tab text keeps its current typeface.
        var boldFont: Typeface? = null
        var regularFont: Typeface? = null
        try {
            boldFont = ResourcesCompat.getFont(MyApp.context(), R.font.bold)
            regularFont = ResourcesCompat.getFont(MyApp.context(), R.font.regular)
        } catch (e: Exception) {
        }
        mBinding.viewTablayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(p0: TabLayout.Tab) {
                // Position 0 logs the notifications page as seen, and position 1 the announcements
                // page.
                if (p0.position == 0)
                    AnalyticManager.logEvent("notifications_seen", "")
                else if (p0.position == 1)
                    AnalyticManager.logEvent("announcements_seen", "")

                // Reaches the tab's text by layout position. The tab layout's first child holds
                // one LinearLayout per tab, and its second child is the TextView; a different tab
                // view structure would make these casts fail.
                val customTab = ((mBinding.viewTablayout.getChildAt(0) as ViewGroup)
                        .getChildAt(p0.position) as LinearLayout)
                        .getChildAt(1) as TextView
                if (boldFont != null)
                    customTab.typeface = boldFont
            }

            override fun onTabReselected(p0: TabLayout.Tab) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab) {
                val customTab = ((mBinding.viewTablayout.getChildAt(0) as ViewGroup)
                        .getChildAt(p0.position) as LinearLayout)
                        .getChildAt(1) as TextView
                if (regularFont != null)
                    customTab.typeface = regularFont
            }
        })

        mBinding.viewTablayout?.setupWithViewPager(mBinding.containerNotificationPager)

        // Honours a pending announcements request once the pager exists, which covers a flag set
        // before the 400 ms delay ended.
        forwardToAnnouncementsIfRequired(false)
    }

    private fun forwardToAnnouncementsIfRequired(refreshPage: Boolean) {
        try {
            // The flag is cleared before the post, so a second call cannot queue another jump. The
            // post lets the tab layout finish attaching to the pager before page 1 is selected
            // without animation.
            if (isForwardToAnnouncement) {
                isForwardToAnnouncement = false
                mBinding.viewTablayout?.post {
                    if (mBinding.containerNotificationPager?.currentItem != 1)
                        mBinding.containerNotificationPager?.setCurrentItem(1, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
