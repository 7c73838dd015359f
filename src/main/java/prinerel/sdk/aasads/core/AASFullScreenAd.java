package prinerel.sdk.aasads.core;

import android.content.Context;

import java.util.Hashtable;

/**
 * AASFullScreenAd class controls the interstitial and rewarded ad instances.
 * With this class integrator can load, show, destroy and add the listeners for interstitial ads.
 */
public class AASFullScreenAd implements AASAd {
    private final String mAdSpace;
    private final boolean isRewarded;
    private final AASAdViewController mADViewController;
    private FullScreenAdListener mADListener;
    private Hashtable<String, Object> customData;

    /**
     * AASFullScreenAd constructor.
     *
     * @param context the current activity that instance being used.
     * @param adSpace ad unit id of this ad.
     * @param rewarded is this the instance for rewarded ads or not.
     */
    public AASFullScreenAd(Context context, String adSpace, boolean rewarded) {
        this.mAdSpace = adSpace;
        this.isRewarded = rewarded;
        // The controller receives this ad, so it can read the ad space, type and listener back
        // through the AASAd interface.
        this.mADViewController = new AASAdViewController(context, this);
    }

    @Override
    public boolean isLoaded() {
        return mADViewController.isLoaded();
    }

    @Override
    public void load() {
        mADViewController.loadAd();
    }

    /**
     * Shows through the interstitial path for rewarded ads as well.
     */
    public void show() {
        mADViewController.showInterstitial();
    }

    @Override
    public void destroy() {
        mADViewController.cleanUp();
    }

    /**
     * Returns ad space.
     *
     * @return Returns the ad unit id of this ad.
     */
    @Override
    public String getAdSpace() {
        return this.mAdSpace;
    }

    @Override
    public String getAdType() {
        return isRewarded ? AASDefinition.AD_TYPE_REWARDED : AASDefinition.AD_TYPE_INTERSTITIAL;
    }

    /**
     * Fullscreen ads have no size, so an empty string is returned rather than null.
     */
    @Override
    public String getAdSize() {
        return "";
    }

    public String getAdId() {
        // Returns an empty string instead of null when there is no controller.
        return mADViewController != null ? mADViewController.getAdId() : "";
    }

    @Override
    public boolean isParametersValid() {
        // Only the ad space is checked; a null context or a null listener still counts as valid.
        return this.mAdSpace != null;
    }

    @Override
    public Hashtable<String, Object> getCustomData() {
        return customData;
    }

    /**
     * Listener for ad events.
     *
     * @return FullScreenAdListener that receives the ad events.
     */
    @Override
    public FullScreenAdListener getAdListener() {
        return mADListener;
    }

    @Override
    public void setCustomData(Hashtable<String, Object> data) {
        this.customData = data;
    }

    /**
     * Sets the listener for ad events.
     *
     * @param listener AASAd.FullscreenAdListener is the structure to catch the ad events.
     */
    public void setAdListener(FullScreenAdListener listener) {
        this.mADListener = listener;
    }
}
