/*
 * Stand-in for the ad mediation layer's base of a network's banner and native adapter: PrineRelView
 * loads, shows, pauses and destroys through it, and hears the adapter's results as an AdapterListener.
 */
package prinerel.sdk.interfaces;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRelBannerResponseItem;
import prinerel.sdk.base.PrineRelLog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class PrineRelBannerInterface {
    public PrineRelBannerResponseItem mBannerResponseItem;
    public Object mAd;
    public boolean hasResponse;
    private WeakReference<Activity> mActivity;
    private PrineRelViewBinder mBinder;
    private AdapterListener mListener;

    public interface AdapterListener {
        void onReady(PrineRelBannerInterface adapter);

        void onFail(int errorCode);

        void onClick();
    }

    public abstract boolean isActivityRequiredForLoad(Activity activity);

    protected abstract boolean loadBanner(WeakReference<Activity> activity);

    protected abstract View getBannerAdView(WeakReference<Activity> activity);

    protected abstract void destroyBanner();

    protected abstract void pauseBanner();

    protected abstract void resumeBanner();

    protected abstract boolean loadNative(WeakReference<Activity> activity);

    protected abstract View getNativeAdView(LayoutInflater layoutInflater, PrineRelViewBinder binder, WeakReference<Activity> activity, ViewGroup parent);

    protected abstract void destroyNative();

    protected abstract void resumeNative();

    protected abstract void pauseNative();

    public abstract String getAdInfo();

    public abstract boolean isSafeForCache();

    /** A binder asks for a native ad laid out by it, no binder for a banner. */
    public void load(PrineRelBannerResponseItem item, Activity activity, PrineRelViewBinder binder, AdapterListener listener) {
        mBannerResponseItem = item;
        mActivity = new WeakReference<>(activity);
        mBinder = binder;
        mListener = listener;
        if (binder == null) {
            loadBanner(mActivity);
        } else {
            loadNative(mActivity);
        }
    }

    public View getAdView(ViewGroup parent) {
        return mBinder == null ? getBannerAdView(mActivity)
                : getNativeAdView(LayoutInflater.from(parent.getContext()), mBinder, mActivity, parent);
    }

    public void pause() {
        if (mBinder == null) pauseBanner(); else pauseNative();
    }

    public void resume() {
        if (mBinder == null) resumeBanner(); else resumeNative();
    }

    public void destroy() {
        if (mBinder == null) destroyBanner(); else destroyNative();
    }

    protected void onAmrReady() {
        hasResponse = true;
        mListener.onReady(this);
    }

    protected void onAmrAdRefreshed() {
        mListener.onReady(this);
    }

    protected void onAdNetworkImpression() {
        PrineRelLog.i("Impression: " + mBannerResponseItem.Network + " " + mBannerResponseItem.PlacementId);
    }

    protected void onAmrClick() {
        mListener.onClick();
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, String message) {
        onAmrFail(item, 0, message);
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, int errorCode, String message) {
        PrineRelLog.e("Load failed: " + item.Network + " " + item.PlacementId + " " + errorCode + " " + message);
        mListener.onFail(errorCode);
    }
}
