/*
 * Base for ad controllers that host an AASBaseWebView inside an inflated ConstraintLayout
 * container. fillContent is the fixed entry point: it has the subclass build the web view, hands
 * that view to an optional cache listener, then has the subclass load the ad result. pause, resume
 * and destroy share the mIsPaused flag and reach the web view only once it exists, while the
 * listener and container are exposed through getters.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aas.R;
import prinerel.sdk.aasads.external.AASViewabilityVendor;
import prinerel.sdk.aasads.html.BaseWebViewListener;
import prinerel.sdk.aasads.model.AASAdLoadResult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Set;

public abstract class AASWebViewController {

    protected final Context mContext;
    protected final ConstraintLayout mDefaultAdContainer;

    protected AASBaseWebView mWebView;
    /**
     * Starts true, so destroy before any resume does nothing.
     */
    protected boolean mIsPaused = true;

    protected BaseWebViewListener mBaseWebViewListener;

    public AASWebViewController(Context context) {
        mContext = context;
        // Inflated with no parent and not attached, so the container can be added to any view
        // group later.
        mDefaultAdContainer = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.webview_container_layout, null, false);
    }

    public final void fillContent(AASAdLoadResult adLoadResult, Set<AASViewabilityVendor> aasViewabilityVendors, WebViewCacheListener webViewCacheListener) {
        // Must run first: the cache listener and doFillContent both rely on mWebView, which the
        // subclass sets here.
        createWebView();
        if(webViewCacheListener != null) {
            webViewCacheListener.onReady(mWebView);
        }
        doFillContent(adLoadResult);
    }

    protected abstract void createWebView();

    protected abstract void doFillContent(AASAdLoadResult adLoadResult);

    protected abstract void onSkip();

    protected abstract void updateCountDown(int value);

    protected abstract void onShow();

    protected abstract void showSkipButton(AASAdLoadResult adLoadResult);

    protected abstract void showCloseButton(AASAdLoadResult adLoadResult);

    protected abstract ViewGroup.LayoutParams getLayoutParams();

    protected abstract void setDimensions(int width, int height);

    public void loadJavascript(String url) {
        //do nothing
    }

    protected void pause(boolean isFinished) {
        mIsPaused = true;
        if (mWebView != null) {
            AASUtil.onPause(mWebView, isFinished);
        }
    }

    protected void resume() {
        mIsPaused = false;
        if(mWebView != null) {
            mWebView.onResume();
        }
    }

    protected void destroy() {
        // Skips the call when already paused so the web view is not paused twice.
        if(!mIsPaused) {
            pause(true);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setAASWebViewListener(BaseWebViewListener baseWebViewListener) {
        mBaseWebViewListener = baseWebViewListener;
    }

    public View getAdContainer() {
        return mDefaultAdContainer;
    }

    public BaseWebViewListener getBaseWebViewListener() {
        return mBaseWebViewListener;
    }

    public interface WebViewCacheListener {
        void onReady(AASBaseWebView aasBaseWebView);
    }
}
