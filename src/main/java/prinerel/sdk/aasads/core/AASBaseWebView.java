/*
 * WebView base for ad content built on the application context. It blocks file and content URL
 * access, and answers every JavaScript alert, confirm, prompt and before-unload dialog by logging
 * the message and confirming it, so no dialog is shown. Third-party cookies are set each time the
 * view is attached. destroy runs once and can defer the platform destroy by one second when
 * delayDestroy is set.
 */
package prinerel.sdk.aasads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AASBaseWebView extends WebView {

    /**
     * Bound to the main looper, so the delayed destroy runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected boolean mIsDestroyed;
    protected boolean delayDestroy = false;

    public AASBaseWebView(Context context) {
        super(context.getApplicationContext());
        restrictDeviceContentAccess();
        setDisableJSChromeClient(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        manageThirdPartyCookies(this);
    }

    @Override
    public void destroy() {
        // Makes destroy idempotent; the flag is set before any teardown step runs.
        if (mIsDestroyed) {
            return;
        }
        mIsDestroyed = true;
        AASUtil.removeFromParent(this);
        removeAllViews();
        if (delayDestroy) {
            // The view is detached and emptied at once, while the platform destroy runs 1000 ms
            // later through the handler.
            handler.postDelayed(this::delayedDestroy, 1000);
        } else {
            super.destroy();
        }
    }

    private void delayedDestroy() {
        super.destroy();
    }

    protected void enableJavascriptCaching() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves resources from the cache when present and fetches from the network otherwise.
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    private void restrictDeviceContentAccess() {
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Static so any WebView can be paused; with isAppReview it also stops loading and calls
     * loadUrl with an empty string before onPause.
     */
    public static void onPause(WebView webView, boolean isAppReview) {
        if (isAppReview) {
            webView.stopLoading();
            webView.loadUrl("");
        }
        webView.onPause();
    }

    public void setDisableJSChromeClient(WebView webView) {
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            // Each handler confirms the result itself and returns true, which tells the WebView
            // the dialog is handled, so none appears.
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                Log.i("AASLOG", message);
                result.confirm();
                return true;
            }

            public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {
                Log.i("AASLOG", message);
                result.confirm();
                return true;
            }

            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
                Log.i("AASLOG", message);
                result.confirm();
                return true;
            }

            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                Log.i("AASLOG", message);
                result.confirm();
                return true;
            }
        });
    }

    public void manageThirdPartyCookies(WebView adWebView) {
        // showPersonalizedAds returns true in the manager, so every attached view accepts
        // third-party cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(adWebView, AASConfigurationManager.getInstance().showPersonalizedAds());
    }
}
