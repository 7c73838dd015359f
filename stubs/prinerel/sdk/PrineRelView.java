/*
 * Stand-in for the ad mediation layer's banner view. load() loads the zone through the project's AAS
 * banner adapter (PrineRelAdserverBannerAdapter), always as a "banner" size zone, and puts the ad in
 * the view that getView() returns. No waterfall, no other networks, no refresh.
 */
package prinerel.sdk;

import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelBannerResponseItem;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelViewListener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PrineRelView implements PrineRelBannerInterface.AdapterListener {
    private static final int BANNER_ZONE_SIZE = 50;
    private final Activity mActivity;
    private final String mZoneId;
    private final PrineRelViewListener mListener;
    private final PrineRelViewBinder mBinder;
    private final FrameLayout mView;
    private PrineRelBannerInterface mAdapter;

    public PrineRelView(Activity activity, String zoneId, PrineRelViewListener listener, PrineRelViewBinder binder) {
        mActivity = activity;
        mZoneId = zoneId;
        mListener = listener;
        mBinder = binder;
        mView = new FrameLayout(activity);
    }

    public void load() {
        mAdapter = PrineRelAdNetworkManager.getInstance().createBannerAdapter(PrineRelAdNetworkManager.ADSERVER);
        if (mAdapter == null) {
            mListener.onFail(0);
            return;
        }
        mAdapter.load(new PrineRelBannerResponseItem(PrineRelAdNetworkManager.ADSERVER, mZoneId, BANNER_ZONE_SIZE, null), mActivity, mBinder, this);
    }

    /** The ad's container, empty until the ad is ready. */
    public View getView() {
        return mView;
    }

    public void pause() {
        if (mAdapter != null && mAdapter.mAd != null) mAdapter.pause();
    }

    public void resume() {
        if (mAdapter != null && mAdapter.mAd != null) mAdapter.resume();
    }

    public void destroy() {
        if (mAdapter != null && mAdapter.mAd != null) mAdapter.destroy();
        mView.removeAllViews();
    }

    @Override
    public void onReady(PrineRelBannerInterface adapter) {
        View adView = adapter.getAdView(mView);
        mView.removeAllViews();
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            mView.addView(adView);
        }
        mListener.onReady(adapter.mBannerResponseItem.Network, 0, mView);
    }

    @Override
    public void onFail(int errorCode) {
        mListener.onFail(errorCode);
    }

    @Override
    public void onClick() {
        mListener.onClick(mAdapter.mBannerResponseItem.Network);
    }
}
