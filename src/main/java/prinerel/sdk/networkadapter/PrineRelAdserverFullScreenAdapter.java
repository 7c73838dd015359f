/*
 * Connects the ADSERVER network to the mediation layer's full-screen slot, loading an
 * AASInterstitial for interstitials and an AASRewarded for videos. Both loads wait for the
 * ADSERVER init adapter in the same way: if it has not succeeded, they register an init listener
 * that retries the load or reports failure. Callbacks are forwarded to the mediation hooks. The
 * ready ad is kept in mAd1, which the show, destroy and info methods use through the
 * AASFullScreenAd type.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.aasads.core.AASAd;
import prinerel.sdk.aasads.core.AASError;
import prinerel.sdk.aasads.core.AASFullScreenAd;
import prinerel.sdk.aasads.sdk.AASInterstitial;
import prinerel.sdk.aasads.sdk.AASRewarded;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

public class PrineRelAdserverFullScreenAdapter extends PrineRelFullScreenInterface {

    @Override
    public void loadInterstitial() {

        // Until ADSERVER initialization has succeeded, the load is parked on the init listener and
        // repeated by it.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadInterstitial();
                }

                @Override
                public void onError(String s) {
                    onAmrFail(mBannerResponseItem, "onError: " + s);
                }
            });
            return;
        }

        // Interstitials take only the ad space id, with no size format.
        final AASInterstitial fullScreenAd = new AASInterstitial(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId);
        fullScreenAd.setAdListener(new AASAd.FullScreenAdListener() {
            @Override
            public void onReady() {
                // mAd1 is set only when the ad is ready, so a show before then reports a failure
                // to show.
                mAd1 = fullScreenAd;
                onAmrReady();
            }

            @Override
            public void onShow() {
                onAdNetworkImpression();
            }

            @Override
            public void onFailToLoad(AASError error) {
                onAmrFail(mBannerResponseItem, error.errorCode, "onFail");
            }

            @Override
            public void onDismiss() {
                onAmrDismiss();
            }

            @Override
            public void onClick() {
                onAmrClick();
            }
        });


        fullScreenAd.setCustomData(mBannerResponseItem.NetworkData);
        fullScreenAd.load();
    }

    @Override
    public void loadVideo() {
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadVideo();
                }

                @Override
                public void onError(String s) {
                    onAmrFail(mBannerResponseItem, "onError: " + s);
                }
            });
            return;
        }

        // The rewarded ad is built from the same application context and ad space id.
        final AASRewarded fullScreenAd = new AASRewarded(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId);
        fullScreenAd.setAdListener(new AASAd.FullScreenAdListener() {
            @Override
            public void onReady() {
                mAd1 = fullScreenAd;
                onAmrReady();
            }

            @Override
            public void onShow() {
                onAdNetworkImpression();
            }

            @Override
            public void onFailToLoad(AASError error) {
                onAmrFail(mBannerResponseItem, error.errorCode, "onFail");
            }

            @Override
            public void onDismiss() {
                onAmrDismiss();
            }

            @Override
            public void onClick() {
                onAmrClick();
            }

            // Only the rewarded listener has onComplete, which is forwarded so the mediation layer
            // receives the completion callback.
            @Override
            public void onComplete() {
                onAmrComplete();
            }
        });


        fullScreenAd.setCustomData(mBannerResponseItem.NetworkData);
        fullScreenAd.load();
    }

    @Override
    public void showInterstitial() {
        // Both ad types are shown through the AASFullScreenAd cast, which is why showVideo just
        // delegates here.
        if (mAd1 != null) {
            ((AASFullScreenAd) mAd1).show();
        } else {
            onAmrFailToShow(mBannerResponseItem, "showInterstitial");
        }

    }

    @Override
    protected void showVideo() {
        showInterstitial();
    }

    @Override
    public void destroyInterstitial() {
        // Both destroy methods act on the same mAd1, whichever type was loaded.
        if (mAd1 != null) {
            ((AASFullScreenAd) mAd1).destroy();
        }
    }

    @Override
    public void destroyVideo() {
        if (mAd1 != null) {
            ((AASFullScreenAd) mAd1).destroy();
        }
    }

    @Override
    public String getAdInfo() {
        try {
            if (mAd1 != null) {
                // Unlike the banner adapter, only the ad id is returned, not a JSON description;
                // anything else yields an empty string.
                return mAd1 instanceof AASFullScreenAd ? ((AASFullScreenAd) mAd1).getAdId() : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
