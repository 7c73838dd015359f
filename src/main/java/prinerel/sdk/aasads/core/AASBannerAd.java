/*
 * Banner ad that holds size, ad space, listener and custom data, and lets AASAdViewController do
 * the loading and rendering. getAdView fetches the loaded web view and starts viewability tracking
 * on it; when the tracker reports it viewable, onViewViewable calls the controller's onShow, which
 * fires the show callback and impression tracking. destroy stops tracking before cleaning up the
 * controller.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.external.AASViewabilityTracker;
import prinerel.sdk.aasads.model.AASAdLoadResult;

import android.content.Context;
import android.view.View;

import java.util.Hashtable;

public class AASBannerAd extends AASViewabilityTracker implements AASAd {

    private final String mAdSpace;
    private final String mAdSize;
    private AASAd.BannerAdListener mADListener;
    private Hashtable<String, Object> customData;
    protected final AASAdViewController mADViewController;

    public AASBannerAd(Context context, String adSize, String adSpace) {
        mAdSpace = adSpace;
        mAdSize = adSize;
        // The controller keeps this object as its AASAd and reads size, space, custom data and
        // listener from it.
        mADViewController = new AASAdViewController(context, this);
    }

    public boolean isLoaded() {
        return mADViewController.isLoaded();
    }

    public void load() {
        mADViewController.loadAd();
    }

    public void destroy() {
        removeTracking();
        mADViewController.cleanUp();
    }

    public void pause() {
    }

    public void resume() {
    }

    @Override
    public String getAdSpace() {
        return mAdSpace;
    }

    public AASAd.BannerAdListener getAdListener() {
        return mADListener;
    }

    public String getAdId() {
        return mADViewController != null ? mADViewController.getAdId() : "";
    }

    public void setCustomData(Hashtable<String, Object> customData) {
        this.customData = customData;
    }

    public String getAdType() {
        return "banner";
    }


    public String getAdSize() {
        return mAdSize;
    }

    /**
     * Only banner, leaderboard and mpu pass; any other size makes loadAd fail with Invalid
     * parameters.
     */
    public boolean isParametersValid() {
        return mAdSize != null && (mAdSize.equals("banner") || mAdSize.equals("leaderboard") || mAdSize.equals("mpu"));
    }

    public Hashtable<String, Object> getCustomData() {
        return customData;
    }

    public void setAdListener(BannerAdListener bannerAdListener) {
        mADListener = bannerAdListener;
    }

    public View getAdView() {
        // Native subclasses have no banner view and get null.
        if (this instanceof AASNativeAd) {
            return null;
        }
        View view = null;
        if (mADViewController != null) {
            view = mADViewController.getBannerView();
        }
        // Tracking starts only when a view exists; getBannerView gives null for non-web results.
        if (view != null) {
            startViewabilityTracking(view, false);
        }
        return view;
    }

    /**
     * Native ads fetch their assets here; an HTML banner is ready once its web view has loaded.
     */
    protected void cacheFilesAndReturn(AASAdLoadResult result) {
    }

    @Override
    public void onViewViewable() {
        mADViewController.onShow();
    }
}
