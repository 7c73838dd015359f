/*
 * Stand-in for the ad mediation layer's base of a network's interstitial and rewarded adapter:
 * PrineRelInterstitial loads, shows and destroys through it, and hears the adapter's results as an
 * AdapterListener.
 */
package prinerel.sdk.interfaces;

import prinerel.sdk.base.PrineRelBannerResponseItem;
import prinerel.sdk.base.PrineRelLog;

public abstract class PrineRelFullScreenInterface {
    public PrineRelBannerResponseItem mBannerResponseItem;
    public Object mAd1;
    private boolean mVideo;
    private AdapterListener mListener;

    public interface AdapterListener {
        void onReady();

        void onFail(int errorCode);

        void onShown();

        void onClick();

        void onComplete();

        void onDismiss();
    }

    public abstract void loadInterstitial();

    public abstract void loadVideo();

    public abstract void showInterstitial();

    protected abstract void showVideo();

    public abstract void destroyInterstitial();

    public abstract void destroyVideo();

    public abstract String getAdInfo();

    /** A video is a rewarded ad. */
    public void load(PrineRelBannerResponseItem item, boolean video, AdapterListener listener) {
        mBannerResponseItem = item;
        mVideo = video;
        mListener = listener;
        if (video) {
            loadVideo();
        } else {
            loadInterstitial();
        }
    }

    public void show() {
        if (mVideo) showVideo(); else showInterstitial();
    }

    public void destroy() {
        if (mVideo) destroyVideo(); else destroyInterstitial();
    }

    protected void onAmrReady() {
        mListener.onReady();
    }

    protected void onAdNetworkImpression() {
        mListener.onShown();
    }

    protected void onAmrClick() {
        mListener.onClick();
    }

    protected void onAmrComplete() {
        mListener.onComplete();
    }

    protected void onAmrDismiss() {
        mListener.onDismiss();
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, String message) {
        onAmrFail(item, 0, message);
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, int errorCode, String message) {
        PrineRelLog.e("Load failed: " + item.Network + " " + item.PlacementId + " " + errorCode + " " + message);
        mListener.onFail(errorCode);
    }

    protected void onAmrFailToShow(PrineRelBannerResponseItem item, String message) {
        onAmrFail(item, 0, message);
    }
}
