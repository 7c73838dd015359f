/*
 * Stand-in for the ad mediation layer's interstitial and rewarded ad. refreshAd loads the zone through
 * the project's AAS fullscreen adapter (PrineRelAdserverFullScreenAdapter) and show() shows it. A zone
 * given SSV custom data (server-side reward verification) is loaded as a rewarded video, any other as
 * an interstitial. No waterfall, no other networks, no SSV server.
 */
package prinerel.sdk;

import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelBannerResponseItem;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelAdListener;

import android.app.Activity;

import java.util.Hashtable;

public class PrineRelInterstitial implements PrineRelFullScreenInterface.AdapterListener {
    private static final String NETWORK = PrineRelAdNetworkManager.ADSERVER;
    private final String mZoneId;
    private final PrineRelAdListener mListener;
    private PrineRelFullScreenInterface mAdapter;
    private Hashtable<String, Object> mNetworkData;
    private Hashtable<String, Object> mSSVCustomData;
    private boolean mLoading;
    private boolean mLoaded;
    private boolean mShowWhenReady;

    /** The ad shows in its own activity, so the activity is not kept. */
    public PrineRelInterstitial(Activity activity, String zoneId, PrineRelAdListener listener) {
        mZoneId = zoneId;
        mListener = listener;
    }

    /** Loads a new ad unless one is loading; with showWhenReady it is shown as soon as it is ready. */
    public void refreshAd(boolean showWhenReady) {
        mShowWhenReady = showWhenReady;
        if (mLoading) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        mLoaded = false;
        mAdapter = PrineRelAdNetworkManager.getInstance().createFullScreenAdapter(NETWORK);
        if (mAdapter == null) {
            mListener.onFail(0);
            return;
        }
        mLoading = true;
        mAdapter.load(new PrineRelBannerResponseItem(NETWORK, mZoneId, 0, mNetworkData), mSSVCustomData != null, this);
    }

    public void destroy() {
        if (mAdapter != null) {
            mAdapter.destroy();
            mAdapter = null;
        }
        mLoaded = false;
        mLoading = false;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            mAdapter.show();
        }
    }

    public void setSSVCustomData(Hashtable<String, Object> customData) {
        mSSVCustomData = customData;
    }

    public void setNetworkData(Hashtable<String, Object> networkData) {
        mNetworkData = networkData;
    }

    @Override
    public void onReady() {
        mLoading = false;
        mLoaded = true;
        mListener.onReady(NETWORK, 0);
        if (mShowWhenReady) {
            show();
        }
    }

    @Override
    public void onFail(int errorCode) {
        mLoading = false;
        mListener.onFail(errorCode);
    }

    @Override
    public void onShown() {
        mListener.onShown(NETWORK);
    }

    @Override
    public void onClick() {
        mListener.onClicked(NETWORK);
    }

    @Override
    public void onComplete() {
        mListener.onComplete(NETWORK);
    }

    @Override
    public void onDismiss() {
        mListener.onDismiss(NETWORK);
    }
}
