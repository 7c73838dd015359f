/*
 * Intercepts navigation in an HTML ad web view and turns aas: URLs set by the page into listener
 * callbacks. Recognised aas: URLs report clicks, load failure, asset readiness, end-card display
 * and video progress, and no aas: URL is ever loaded. Other URLs count as ad clicks only right
 * after a user click, and the web view's click flag is reset after each reported click. onLoaded
 * fires once the page has finished and assets were reported valid, in either order.
 */
package prinerel.sdk.aasads.html;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AASHtmlWebViewClient extends WebViewClient {

    private final AASBaseHtmlWebView mHtmlWebView;
    private final Context mContext;
    private final BaseWebViewListener mBaseWebViewListener;

    private boolean assetsValid;
    private boolean onPageFinished;

    AASHtmlWebViewClient(AASBaseHtmlWebView adHtmlWebView, BaseWebViewListener baseWebViewListener) {
        this.mHtmlWebView = adHtmlWebView;
        this.mContext = adHtmlWebView.getContext();
        this.mBaseWebViewListener = baseWebViewListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            if (url.startsWith("aas:")) {
                // A click counts only if the web view registered a user click; the flag is reset
                // after reporting, so each user click yields at most one report.
                if (url.contains("//clicked")) {
                    if (mHtmlWebView.wasClicked()) {
                        if (mBaseWebViewListener != null) {
                            mBaseWebViewListener.onClicked(url.replace("aas://clicked//", ""));
                        }
                        mHtmlWebView.onResetUserClick();
                    }
                } else if (url.contains("//failLoad")) {
                    // A failLoad from the page stops loading and reports error 101.
                    mHtmlWebView.stopLoading();
                    if (mBaseWebViewListener != null) {
                        mBaseWebViewListener.onFailedToLoad(101);
                    }
                } else if (url.contains("//assetsvalid")) {
                    assetsValid = true;
                    sendLoadedCallBack();
                } else if (url.contains("//complete")) {
                    Log.i("AASLOG", "Complete Callback from browser");
                } else if (url.contains("//log/")) {
                    Log.w("AASLOG", "Log event : " + url);
                } else if (url.contains("//endcardinview")){
                    // Reaching the end card stops loading and is reported to the listener as a
                    // skip.
                    mHtmlWebView.stopLoading();
                    if(mBaseWebViewListener != null) {
                        mBaseWebViewListener.onSkip();
                    }
                }
                else if (url.contains("//videoevent")) {
                    try {
                        if (mBaseWebViewListener != null) {
                            // Removing the scheme and splitting on slashes puts the values at
                            // params[2] and params[4]; for example
                            // videoevent/duration/30/position/12 splits into five parts, giving
                            // adDuration 30 and currentPosition 12. Fewer than five parts are
                            // ignored, and a non-numeric value is caught and logged.
                            String[] params = url.replace("aas://", "").split("/");
                            if (params.length >= 5) {
                                double adDuration = Double.parseDouble(params[2]);
                                double currentPosition = Double.parseDouble(params[4]);
                                mBaseWebViewListener.onVideoDuration(currentPosition, adDuration);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every aas: URL is consumed, recognised or not, so the web view never navigates
                // to it.
                return true;
            } else if (mHtmlWebView.wasClicked()) {
                if (mBaseWebViewListener != null) {
                    mBaseWebViewListener.onClicked(url);
                }
                mHtmlWebView.onResetUserClick();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("AASLOG", "onPageFinished");
        onPageFinished = true;
        sendLoadedCallBack();
    }

    /**
     * Calls onLoaded only when both flags are set, so it works whichever of page finish and
     * assetsvalid comes last.
     */
    private void sendLoadedCallBack() {
        if (assetsValid && onPageFinished) {
            if (mBaseWebViewListener != null) {
                mBaseWebViewListener.onLoaded(mHtmlWebView);
            }
        }
    }
}
