/*
 * Wraps the host's native layout in a FrameLayout tagged with TAG and keeps its AASNativeAd, so
 * that taps and clickable-view setup are forwarded to it; AASNativeAd.render builds it.
 */
package prinerel.sdk.aasads.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AASNativeAdView extends FrameLayout {

    public static final String TAG = "PRINEREL_NATIVE_TAG";
    AASNativeAd nativeAd;

    private AASNativeAdView(Context context) {
        super(context);
    }

    private AASNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AASNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The only public constructor: it adds the content view as the single child and sets the tag
     * used to find this wrapper.
     */
    public AASNativeAdView(Context context, View contentView, AASNativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
        addView(contentView);
        setTag(TAG);
    }

    public void goToContentUrl() {
        if (nativeAd == null) return;
        nativeAd.goToContentUrl();
    }

    /**
     * Unlike goToContentUrl, there is no null check on nativeAd here.
     */
    public void setClickableViews(int[] viewIds) {
        nativeAd.setClickableViews(viewIds);
    }

    public AASNativeAd getNativeAd() {
        return nativeAd;
    }
}
