/*
 * A WebView for HTML ads whose touches pass through a gesture detector, which later answers
 * whether the user clicked.
 */
package prinerel.sdk.aasads.html;

import prinerel.sdk.aasads.core.AASBaseWebView;
import prinerel.sdk.aasads.core.AASViewGestureDetector;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * A web view for HTML ads that records the user's taps, so that only a navigation following a real
 * tap counts as a click.
 */
public class AASBaseHtmlWebView extends AASBaseWebView {
    private final AASViewGestureDetector mGestureDetector;

    public AASBaseHtmlWebView(Context context) {
        super(context);
        mGestureDetector = new AASViewGestureDetector(context);
    }

    /**
     * init must run before loadHtmlResponse for the HTML's scripts and DOM storage to work.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setOnTouchListener((view, event) -> {
            mGestureDetector.onTouchEvent(event);
            // Returning false leaves the touch to the WebView, so scrolling and links still work;
            // the detector only observes.
            return false;
        });
    }

    public void loadHtmlResponse(String htmlResponse) {
        loadDataWithBaseURL(null, htmlResponse, "text/html", "UTF-8", null);
    }

    public boolean wasClicked() {
        return mGestureDetector.isClicked();
    }

    /**
     * Forgets the recorded tap, so a later navigation needs a new one to count as a click.
     */
    public void onResetUserClick() {
        mGestureDetector.onResetUserClick();
    }
}
