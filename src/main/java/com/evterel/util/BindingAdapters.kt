/*
 * Glue between views and content. Image helpers load URLs through Glide, plain, circular or
 * rounded, with a cross-fade. Two htmlText extensions render HTML: in a WebView, whose client
 * routes every link to in-app handling, Instagram or a browser, and in a TextView, which forwards
 * link and item clicks to a LinkClickListener. Data-binding adapters also set a view's layout
 * width and pick a regular or bold font.
 */
package com.evterel.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.model.CategoryItem
import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * A null or empty URL clears the drawable, so a reused view does not keep showing an earlier
 * image.
 */
@BindingAdapter("imageFromUrl")
fun bindImageFromUrl(view: ImageView, imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty() && view.context != null) {
        Glide.with(view.context).load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade()).into(view)
    } else {
        view.setImageDrawable(null)
    }
}

/**
 * Same loading as the adapter above, but the listener is told when the image is ready. Returning
 * false from both callbacks lets Glide go on with its normal handling, so the drawable is still
 * set into the view.
 */
fun bindImageFromUrl(view: ImageView, imageUrl: String?, listener: GlideImageListener) {
    if (!imageUrl.isNullOrEmpty()) {
        Glide.with(view.context).load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onGlideImageReady()
                    return false
                }

                // A failed load is not reported to the listener. It only ever hears about success.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).into(view)
    } else {
        view.setImageDrawable(null)
    }

}

/**
 * Webview function to apply html file
 */
fun BaseFragment.htmlText(
    webView: WebView,
    textStr: String?,
    lineHeight: Int?,
    paddingBottom: Int?,
    openInExternalBrowser: Boolean? = null,
    listener: WebViewListener? = null
) {
    // Settings and the client are set up before loading, so the first page already uses them. If
    // textStr is null, the view is configured but nothing is loaded.
    webView.apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Serves cached resources when present, even stale ones, and goes to the network only
        // otherwise.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webViewClient = object : WebViewClient() {

            // The page is kept invisible while it loads, so a half-rendered page is never shown.
            // onPageFinished makes it visible again.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (view != null) {
                    view.alpha = 0f
                }
            }

            // onLoaded fires before the alpha is restored, and it fires for every page that
            // finishes, not only the first.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                listener?.onLoaded()

                if (view != null) {
                    view.alpha = 1f
                }
            }

            // Every link is handled here, and the method returns true on each path, so the WebView
            // itself never navigates. Links are checked in this order: deep-link scheme, then
            // Instagram, then browser. An empty or null URL is simply swallowed.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                try {
                    if (!url.isNullOrEmpty()) {
                        val deepLinkSchemeQ = getString(R.string.deeplink_scheme)
                        val isInAppLink = url.startsWith(deepLinkSchemeQ)
                        var openInInstagram = false

                        if (!isInAppLink && (url.startsWith("http://www.instagram.com")
                                    || url.startsWith("https://www.instagram.com"))
                        ) {
                            val c: Context? = this@htmlText.context
                            var launchIntent: Intent? = null
                            if (c != null) {
                                // The context is null when the fragment is detached. The launch
                                // intent is null when the Instagram app is not installed. In both
                                // cases the link falls through to the browser branch.
                                launchIntent = c.packageManager?.getLaunchIntentForPackage(
                                    "com.instagram.android"
                                )
                            }

                            if (launchIntent != null) {
                                // If the openInInstagram helper returns false, openInInstagram
                                // stays false and the link is opened in a browser instead.
                                openInInstagram = openInInstagram(MyApp.context(), url)
                            }
                        }

                        if (isInAppLink) {
                            // Does nothing when mActivity is null.
                            mActivity?.processInAppLink(Uri.parse(url))
                        } else if (openInInstagram) {
                            // do nothing, already opened instagram
                        } else {
                            // open url in external or internal browser according to openInExternalBrowser flag
                            if (openInExternalBrowser == true) {
                                if (view != null) {
                                    view.context.openInBrowser(url)
                                }
                            } else {
                                this@htmlText.openInInternalBrowser(url, false)
                            }
                        }
                    } else {
                        return true
                    }
                } catch (e: ActivityNotFoundException) {
                    logE("No browser installed.")
                }
                return true
            }
        }

        if (textStr != null) {
            // Wraps the HTML in a styled body. For example, lineHeight 150 and paddingBottom 16
            // produce style 'margin:0;padding:0;line-height:150%;padding-bottom:16px;'. A null
            // lineHeight or paddingBottom drops that rule. The base URL resolves relative links,
            // and the last argument is the history URL.
            loadDataWithBaseURL(
                "https://www.site.example", "<body style='" +
                        "margin:0;" +
                        "padding:0;"
                        + (if (lineHeight == null) "" else "line-height:${lineHeight}%;")
                        + (if (paddingBottom != null) "padding-bottom:${paddingBottom}px;" else "") +
                        "'>" + textStr + "</body>",
                "text/html; charset=utf-8",
                "UTF-8",
                "https://www.site.example/index.html"
            )
        }
    }
}

/**
 * Applies html text to a TextView and handles link and item clicks
 */
fun TextView.htmlText(textStr: String?, listener: LinkClickListener) {
    if (textStr != null) {
        // From API 24 on, the compact mode flags are used. Older versions fall back to the
        // single-argument parser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(
                textStr, Html.FROM_HTML_MODE_COMPACT
                        or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                        or Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
            )
        } else {
            @Suppress("DEPRECATION")
            text = Html.fromHtml(textStr)
        }
        // Returning false marks the link click as not handled by this callback, so the library may
        // also apply its default link handling after onLinkClick.
        BetterLinkMovementMethod.linkifyHtml(this)
            .setOnLinkClickListener(object : BetterLinkMovementMethod.OnLinkClickListener {
                override fun onClick(textView: TextView?, url: String): Boolean {
                    listener.onLinkClick(url)
                    return false
                }

            })
        // A click on the text outside a link reports onItemClick. With null text, neither the text
        // nor any listener is set.
        setOnClickListener {
            listener.onItemClick()
        }
    }
}

/**
 * Function to apply round circle image
 *
 */
fun bindCircleImageFromUrl(view: ImageView, dpSize: Int, imageUrl: String?) {
    // A null URL leaves the current image as it is, unlike bindImageFromUrl, which clears it. An
    // empty string is still passed to Glide.
    if (imageUrl != null) {
        // The radius is half the pixel size that getPx returns for dpSize. A square image of that
        // size therefore renders as a circle; larger images only get rounded corners.
        val cornerRadius = getPx(dpSize) / 2
        val requestOptions = RequestOptions()
            .transforms(RoundedCorners(cornerRadius))

        Glide.with(view.context)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(requestOptions)
            .into(view)
    }
}

fun bindCircleImageFromUrl(view: ImageView, imageUrl: String?) {
    if (imageUrl != null) {
        // circleCrop crops to a circle whatever the image or view size, so no dp size is needed.
        val requestOptions = RequestOptions().circleCrop()

        Glide.with(view.context)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(requestOptions)
            .into(view)
    }
}

/**
 * Dynamically generate the category image view
 */
@BindingAdapter("bindCircleCategoryImage")
fun setCircleCategoryImage(view: ImageView, categoryItem: CategoryItem) {
    val image = categoryItem.image
    // Uses a 64 dp size. A null image leaves the view unchanged.
    image?.let { bindCircleImageFromUrl(view, 64, it) }
}

@BindingAdapter("calculatedWidth")
fun setLayoutWidth(view: View, width: Int) {
    // The width is in pixels. Assigning layoutParams back is what makes the view lay itself out
    // again. The view must already have layout params.
    val layoutParams = view.layoutParams
    layoutParams.width = width
    view.layoutParams = layoutParams
}


/**
 * Text boldness
 */
@BindingAdapter("textBoldness")
fun setTextBoldness(view: TextView, isBold: Boolean?) {
    // Both fonts are looked up on every call. A null isBold is treated like false, giving the
    // regular font.
    val regularFont = ResourcesCompat.getFont(MyApp.context(), R.font.regular)
    val boldFont = ResourcesCompat.getFont(MyApp.context(), R.font.bold)

    if (isBold != null) {
        if (isBold) {
            view.typeface = boldFont
        } else {
            view.typeface = regularFont
        }
    } else {
        view.typeface = regularFont
    }
}
