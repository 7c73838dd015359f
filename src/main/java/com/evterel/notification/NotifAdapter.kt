/*
 * Binds each NotificationItem into a list row in one of two modes fixed at construction.
 * Announcement rows cannot be swiped open and show their detail as HTML in a WebView. Ordinary
 * notification rows expose a delete action, show plain text and carry a small status icon. Every
 * tap, delete or web-view tap is forwarded to the NotificationItemClickListener with the bound
 * item, and the host fragment is used only to render the HTML.
 */
package com.evterel.notification

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.model.NotificationItem
import com.evterel.util.DATE_TYPE
import com.evterel.util.NotificationItemClickListener
import com.evterel.util.bindCircleImageFromUrl
import com.evterel.util.getTimeAsFormatted
import com.evterel.util.htmlText
import com.evterel.util.px

/**
 * The row layout comes from layoutResId and must contain every view id looked up in convert,
 * including both the text and the web subtitle views.
 */
class NotifAdapter(layoutResId: Int,
                   data: MutableList<NotificationItem>,
                   isAnnouncement: Boolean,
                   notifListener: NotificationItemClickListener,
                   val mFragment: BaseFragment)
    : BaseQuickAdapter<NotificationItem, BaseViewHolder>(layoutResId, data) {
    private var mNotifClickListener: NotificationItemClickListener = notifListener
    private var mIsAnnouncement: Boolean = isAnnouncement

    override fun convert(helper: BaseViewHolder, item: NotificationItem) {
        // Listeners are set again on every bind so that recycled rows report the item currently
        // shown, not an earlier one.
        if (mIsAnnouncement) {
            val menu = helper.getView<EasySwipeMenuLayout>(R.id.containerSwipeMenu)
            menu.setCanLeftSwipe(false)
        } else
            helper.getView<ViewGroup>(R.id.containerDelete).setOnClickListener {
                mNotifClickListener.onNotificationDelete(item)
            }
        helper.setText(R.id.notif_date, getTimeAsFormatted(item.sentAt, DATE_TYPE.PRECISE))
        helper.setText(R.id.notif_title, item.header)
        // Carriage returns become newlines, so "a\r\nb" turns into "a\n\nb" with an empty line
        // between.
        var subTitle = item.detail ?: ""
        subTitle = subTitle.replace("\r", "\n")
        helper.setGone(R.id.notif_subtitle, true)

        val tvSubtitle = helper.getView<TextView>(R.id.notif_subtitle)
        val webView = helper.getView<WebView>(R.id.webview_subtitle)

        if (mIsAnnouncement) {
            // An empty announcement still gets a blank paragraph so the web view always has markup
            // to render.
            subTitle = subTitle.ifEmpty { "<p>&nbsp;</p>" }
            tvSubtitle.visibility = View.GONE
            webView.visibility = View.VISIBLE
            // Returning false leaves the event to the web view, so its own scrolling and link
            // handling keep working. A finger lift that is not on a link anchor counts as a click
            // on the whole item.
            webView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event != null && event.action == MotionEvent.ACTION_UP) {
                        val hitTestResult: WebView.HitTestResult = (v as WebView).hitTestResult
                        // Taps on links are handled by the web view itself
                        if (hitTestResult.type != WebView.HitTestResult.SRC_ANCHOR_TYPE){
                            mNotifClickListener.onNotificationClick(item)
                        }
                    }

                    return false
                }

            })
            mFragment.htmlText(webView, subTitle, 120, 0.px, true)
        } else {
            tvSubtitle.text = subTitle
            tvSubtitle.visibility = View.VISIBLE
            webView.visibility = View.GONE
        }

        val ivLogo = helper.getView<ImageView>(R.id.notif_icon)
        bindCircleImageFromUrl(ivLogo, item.logo)

        // A receipt status other than "none" takes precedence over an info type. Rows matching
        // neither hide the small icon, which has to be reset here because the row view may be
        // reused.
        if (!mIsAnnouncement) {
            if (item.receiptStatus != "none") {
                helper.setVisible(R.id.notif_small_icon, true)
                helper.setImageDrawable(R.id.notif_small_icon,
                        AppCompatResources.getDrawable(MyApp.context(), R.drawable.small_receipt_icon))
            } else if (item.type == "info") {
                helper.setVisible(R.id.notif_small_icon, true)
                helper.setImageDrawable(R.id.notif_small_icon,
                        AppCompatResources.getDrawable(MyApp.context(), R.drawable.small_info_icon))
            } else {
                helper.setVisible(R.id.notif_small_icon, false)
            }
        }
        val content = helper.getView<RelativeLayout>(R.id.content)
        content.setOnClickListener {
            mNotifClickListener.onNotificationClick(item)
        }
    }
}
