package com.evterel.core

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evterel.R
import com.evterel.databinding.FragmentBrowserBinding
import com.evterel.util.copyTextToClipboard
import com.evterel.util.logD
import com.evterel.util.logE
import com.evterel.util.openInBrowser
import com.evterel.util.snackSuccess
import java.net.URISyntaxException
import java.net.URLEncoder

class BrowserFragment: BaseFragment() {

    private lateinit var mBinding: FragmentBrowserBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentBrowserBinding.inflate(inflater)

        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.buttonClose.setOnClickListener {
            activity?.onBackPressed()
        }

        // Closes the screen when there is no host activity or no URL argument; the return keeps
        // the !! below from running on null.
        if (mActivity == null || arguments?.getString(URL) == null) {
            activity?.onBackPressed()
            return
        }

        initWebView(mBinding.webBrowser, arguments?.getString(URL)!!, mActivity!!)

        if (arguments?.getBoolean(IS_INTERNAL_URL) == true) {
            mBinding.toolbar?.visibility = View.GONE
            mBinding.containerIread?.visibility = View.VISIBLE

            mBinding.textIread?.setOnClickListener {
                activity?.onBackPressed()
            }

        }
    }

    companion object {
        const val URL = "URL"
        const val IS_INTERNAL_URL = "IS_INTERNAL_URL"

        /**
         * Callers must put URL into args and may set IS_INTERNAL_URL; without URL the fragment
         * closes itself at startup.
         */
        fun newInstance(args: Bundle): BrowserFragment {
            val fragment = BrowserFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initWebView(webView: WebView?, url: String, activity: MainActivity) {

        if (webView == null || context == null) {
            return
        }

        var weburl = url


        if (weburl.endsWith("pdf") || weburl.endsWith("PDF")) {
            val googleDocsLink = "https://docs.google.com/gview?embedded=true&url="
            weburl =googleDocsLink+URLEncoder.encode(weburl, "UTF-8")
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.settings.domStorageEnabled = false
        } else {
            // Other pages use cached content when present, even if expired, and fetch from the
            // network otherwise.
            webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            webView.settings.domStorageEnabled = true
        }

        webView.visibility = View.VISIBLE
        val textTitle = mBinding.textTitle
        val textUrl = mBinding.textUrl
        // The client gets the unwrapped url, so any external fallback opens the original link
        // rather than the viewer address.
        webView.webViewClient = CustomBrowser(textTitle, textUrl, activity, url, arguments?.getBoolean(IS_INTERNAL_URL) == true)
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // The lock icon depends only on the starting url; later navigations do not change it.
        if (url.startsWith("https")) {
            mBinding.imageSecureIcon.visibility = View.VISIBLE
        }

        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Back on key release steps through WebView history; returning false once history
                // is empty lets the activity handle back.
                if (event != null && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
                    webView.goBack()
                    return true
                }
                return false
            }
        })

        webView.loadUrl(weburl)

        // For PDFs this copies the viewer address, not the original link.
        mBinding.containerURL.setOnClickListener {
            MyApp.context().copyTextToClipboard(weburl)
            snackSuccess(getString(R.string.url_copied))
        }

    }

    class CustomBrowser(val textTitle: TextView, val textUrl: TextView,
                        val activity: MainActivity, val actualUrl: String, val isInternalPage: Boolean) : WebViewClient() {

        /**
         * Set by the first onPageStarted; onPageFinished uses it to tell whether any page load
         * began.
         */
        private var isPageStartedCalled = false

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            if (url != null && url.startsWith("intent://")) {
                try {
                    val context = view?.context
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        if (context?.packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            context?.startActivity(intent)
                        } else {
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            if (!fallbackUrl.isNullOrEmpty() && view != null) {
                                view.loadUrl(fallbackUrl)
                            }
                        }
                        return true
                    }
                } catch (e: URISyntaxException) {
                    // A parse error or any other throwable falls through to the return true below,
                    // so the link is dropped without notice.
                    logE("Can't resolve intent://" + e)
                } catch (e: Throwable) {
                }

                // Failed to resolve intent:// URL
                return true
            }

            if (!url.isNullOrEmpty() && view != null) {
                view.loadUrl(url)
            }
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            logD("onPageStarted $url")

            isPageStartedCalled = true
            super.onPageStarted(view, url, favicon)
            if (url != null) {
                // The address field shows url; the scheme is coloured only when url starts with
                // http, and then startText is 0.
                val title: String = url

                val spannableString = SpannableString(title);
                var startText = title.indexOf("http")
                var lengthToColor = 0
                if (title.startsWith("https")) {
                    lengthToColor = 5
                } else if (title.startsWith("http")) {
                    lengthToColor = 4
                }
                if (lengthToColor > 0) {
                    activity?.let {
                        ContextCompat.getColor(MyApp.context(), R.color.soft_green).let {
                            spannableString.setSpan(
                                    ForegroundColorSpan(it),
                                    startText, startText + lengthToColor,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                textUrl.text = spannableString
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            logD("onPageFinished $url")

            // Both conditions are needed: on an internal page this branch is skipped once
            // onPageStarted has run.
            if (!isPageStartedCalled && isInternalPage) {
                // If the original url is an iread one, open it in external browser
                // and go back to the app
                if (activity != null)
                    activity.openInBrowser(actualUrl)
                activity?.onBackPressed()
            } else if (url != null && url.startsWith("http")) {
                // Only http(s) pages update the title; a null view title shows as empty.
                super.onPageFinished(view, url)
                val title: String = view?.title ?: ""
                textTitle.text = title
            } else {
                // Other schemes or a null url go to the system as ACTION_VIEW. If that throws, a
                // web search for the url opens instead, and finally closes the fragment either
                // way.
                if (activity != null) {
                    try {
                        val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url))
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://www.google.com/search?q="+url))
                        activity.startActivity(intent)
                    } finally {
                        activity.onBackPressed()
                    }
                }
            }
        }
    }
}
