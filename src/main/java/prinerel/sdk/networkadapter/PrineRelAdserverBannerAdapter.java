/*
 * Connects the ADSERVER ad network to the mediation layer's banner slot, for both banner and
 * native formats. A load first checks that the ADSERVER init adapter has finished; if not, it
 * registers a listener that repeats the same load on success or reports a failure, and returns
 * false. Otherwise it creates an AASBanner or AASNative from the application context and the
 * response item, forwards its callbacks to the mediation hooks, and stores the ad in mAd once it
 * is ready. getBannerAdView and getNativeAdView turn the stored ad into a view, and getAdInfo
 * describes it as a JSON string.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.aasads.core.AASAd;
import prinerel.sdk.aasads.core.AASError;
import prinerel.sdk.aasads.core.AASNativeAdData;
import prinerel.sdk.aasads.core.AASUtil;
import prinerel.sdk.aasads.sdk.AASBanner;
import prinerel.sdk.aasads.sdk.AASNative;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public class PrineRelAdserverBannerAdapter extends PrineRelBannerInterface {

    /**
     * Loads use the context held by PrineRel instead of the passed activity, so no activity is
     * required.
     */
    @Override
    public boolean isActivityRequiredForLoad(Activity activity) {
        return false;
    }

    @Override
    protected boolean loadBanner(final WeakReference<Activity> activity) {
        // isInitAdNetworkCompletedSuccessfully is set only after the ADSERVER SDK reports success,
        // so a load before that point is parked on the init listener instead of creating an ad.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    // Repeats the whole load with the same activity reference once initialization
                    // succeeds.
                    loadBanner(activity);
                }

                @Override
                public void onError(String s) {
                    onAmrFail(mBannerResponseItem, "onError: " + s);
                }
            });
            return false;
        }

        // A ZoneSize of 250 requests the "mpu" format; any other size, such as 50, requests
        // "banner".
        final AASBanner bannerAd = new AASBanner(PrineRel.getInstance().getContext(), mBannerResponseItem.ZoneSize == 250 ? "mpu" : "banner", mBannerResponseItem.AdSpaceId);
        bannerAd.setAdListener(new AASAd.BannerAdListener() {
            @Override
            public void onReady() {
                // mAd is assigned only on success, so getBannerAdView returns null until the first
                // load is ready.
                mAd = bannerAd;
                // hasResponse separates the first successful load, reported as ready, from later
                // loads, reported as a refresh.
                if (!hasResponse) {
                    onAmrReady();
                } else {
                    onAmrAdRefreshed();
                }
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

            }

            @Override
            public void onClick() {
                onAmrClick();
            }
        });

        // NetworkData is attached before load so it is in place when the load starts.
        bannerAd.setCustomData(mBannerResponseItem.NetworkData);
        bannerAd.load();
        return true;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        if (mAd == null)
            return null;
        AASBanner bannerAd = (AASBanner) mAd;
        return bannerAd.getAdView();
    }

    @Override
    protected void destroyBanner() {
        AASBanner bannerAd = (AASBanner) mAd;
        bannerAd.destroy();
    }

    @Override
    protected void pauseBanner() {

    }

    @Override
    protected void resumeBanner() {

    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {
        // Same deferral as loadBanner: the load waits on the ADSERVER init listener and loadNative
        // is called again after success.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadNative(activity);
                }

                @Override
                public void onError(String s) {
                    onAmrFail(mBannerResponseItem, "onError: " + s);
                }
            });
            return false;
        }
        // Uses the same size rule as banners, but creates an AASNative whose data is bound into a
        // layout by getNativeAdView.
        final AASNative prineRelNativeAd = new AASNative(PrineRel.getInstance().getContext(), mBannerResponseItem.ZoneSize == 250 ? "mpu" : "banner", mBannerResponseItem.AdSpaceId);
        prineRelNativeAd.setAdListener(new AASAd.BannerAdListener() {
            @Override
            public void onReady() {
                mAd = prineRelNativeAd;
                if (!hasResponse) {
                    onAmrReady();
                } else {
                    onAmrAdRefreshed();
                }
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

            }

            @Override
            public void onClick() {
                onAmrClick();
            }
        });


        prineRelNativeAd.setCustomData(mBannerResponseItem.NetworkData);
        prineRelNativeAd.load();

        return true;
    }

    @Override
    protected View getNativeAdView(LayoutInflater layoutInflater, PrineRelViewBinder prineRelViewBinder, WeakReference<Activity> activityWeakReference, ViewGroup viewGroup) {
        // The layout is inflated first so that, whatever fails below, the caller still receives an
        // inflated view.
        View adView = layoutInflater.inflate(prineRelViewBinder.layoutId, viewGroup, false);
        try {
            AASNative prineRelNativeAd = (AASNative) mAd;
            AASNativeAdData adData = prineRelNativeAd.getData();
            // With no ad data, the unfilled layout is returned without binding any views.
            if (adData == null) {
                return adView;
            }

            ImageView mainImageView = adView.findViewById(prineRelViewBinder.mainImageId);
            ImageView iconImageView = adView.findViewById(prineRelViewBinder.iconImageId);
            TextView callToActionView = adView.findViewById(prineRelViewBinder.callToActionId);
            TextView titleTextView = adView.findViewById(prineRelViewBinder.titleId);
            TextView descTextView = adView.findViewById(prineRelViewBinder.textId);
            ImageView privacyIconImageView = adView.findViewById(prineRelViewBinder.privacyIconId);
            // The sound icon is looked up by a fixed id from the library's resources, not from the
            // view binder, and may be absent from the layout.
            ImageView soundView = adView.findViewById(R.id.ad_sound);
            VideoView videoView = null;
            // A non-empty videoUrl swaps the main image for a VideoView at the same position; if
            // replaceVideoView returns null, the image branch below is tried instead.
            if (adData.videoUrl != null && !adData.videoUrl.isEmpty()) {
                videoView = replaceVideoView(mainImageView, prineRelViewBinder.mainImageId);
            }

            if (adData.videoUrl != null && !adData.videoUrl.isEmpty() && videoView != null) {
                // The video plays from the File that AASUtil.getFile returns for the URL, and the
                // sound icon is shown only for video media.
                videoView.setVideoURI(Uri.fromFile(AASUtil.getFile(adView.getContext(), adData.videoUrl)));
                prineRelNativeAd.setMediaView(videoView);
                if (soundView != null)
                    soundView.setVisibility(View.VISIBLE);
            } else if (adData.imageUrl != null && !adData.imageUrl.isEmpty() && mainImageView != null) {
                // Image media is used only when there is no usable video; the bitmap is decoded
                // from the file for imageUrl and the sound icon is hidden.
                prineRelNativeAd.setMediaView(mainImageView);
                mainImageView.setImageBitmap(AASUtil.decodeFile(AASUtil.getFile(adView.getContext(), adData.imageUrl)));
                if (soundView != null)
                    soundView.setVisibility(View.GONE);
            } else if (soundView != null)
                soundView.setVisibility(View.GONE);


            if (iconImageView != null) {
                // Icon URLs need at least two characters, unlike the other URL checks, which only
                // reject empty strings; otherwise the icon view is hidden.
                if (adData.iconUrl != null && adData.iconUrl.length() > 1) {
                    iconImageView.setImageBitmap(AASUtil.decodeFile(AASUtil.getFile(adView.getContext(), adData.iconUrl)));
                } else {
                    iconImageView.setVisibility(View.GONE);
                }
            }

            prineRelNativeAd.setIconImageView(iconImageView);

            if (callToActionView != null) {
                callToActionView.setText(adData.callToAction);
            }

            prineRelNativeAd.setCallToAction(callToActionView);

            if (titleTextView != null) {
                titleTextView.setText(adData.header);
            }
            prineRelNativeAd.setTitle(titleTextView);

            if (descTextView != null) {
                descTextView.setText(adData.detail);
            }

            prineRelNativeAd.setDescription(descTextView);

            // The privacy icon is only made visible here; without a privacy URL its visibility
            // stays as the layout defines it.
            if (privacyIconImageView != null && adData.privacyIconUrl != null && !adData.privacyIconUrl.isEmpty()) {
                privacyIconImageView.setVisibility(View.VISIBLE);
            }
            prineRelNativeAd.setPrivacyIcon(privacyIconImageView);

            if (soundView != null) {
                prineRelNativeAd.setSoundIcon(soundView);
            }

            // Click targets are given by id, so a VideoView that took the main image's id is
            // clickable in its place.
            prineRelNativeAd.setClickableViews(new int[]{prineRelViewBinder.privacyIconId, prineRelViewBinder.titleId, prineRelViewBinder.mainImageId, prineRelViewBinder.textId, prineRelViewBinder.callToActionId, prineRelViewBinder.iconImageId, R.id.ad_sound});

            // The view returned by the native ad's render is handed back; any exception during
            // binding falls through to return the plain inflated layout.
            return prineRelNativeAd.render(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adView;
    }

    /**
     * Puts a VideoView at the image's index in the same parent, reusing its layout params and id,
     * then removes the image; returns null on any exception, including a null image or parent.
     */
    private VideoView replaceVideoView(ImageView imgVideo, int id) {
        try {
            ViewGroup.LayoutParams layoutParams = imgVideo.getLayoutParams();

            // Fills in a missing dimension at 16:9: height 360 with width 0 gives width 640, and
            // width 320 with height 0 gives height 180; integer division truncates, so height 100
            // gives width 177. MATCH_PARENT and WRAP_CONTENT are negative, so they count as
            // missing.
            if (layoutParams.height > 0 && layoutParams.width <= 0) {
                layoutParams.width = layoutParams.height * 16 / 9;
            } else if (layoutParams.height <= 0 && layoutParams.width > 0) {
                layoutParams.height = layoutParams.width * 9 / 16;
            }

            VideoView videoView = new VideoView(imgVideo.getContext());
            ((ViewGroup) imgVideo.getParent()).addView(videoView, ((ViewGroup) imgVideo.getParent()).indexOfChild(imgVideo), layoutParams);
            ((ViewGroup) imgVideo.getParent()).removeView(imgVideo);
            // Taking the image's id keeps binder lookups and the clickable id list pointing at the
            // new view.
            videoView.setId(id);

            return videoView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void destroyNative() {
        // The instanceof checks turn these native calls into no-ops when mAd is null or holds a
        // banner.
        if (mAd instanceof AASNative) {
            ((AASNative) mAd).destroy();
        }
    }

    @Override
    protected void resumeNative() {
        if (mAd instanceof AASNative) {
            ((AASNative) mAd).resume();
        }
    }

    @Override
    protected void pauseNative() {
        if (mAd instanceof AASNative) {
            ((AASNative) mAd).pause();
        }
    }

    @Override
    public String getAdInfo() {
        // Returns an empty string until an ad is ready.
        if (mAd == null) return "";
        if (mAd instanceof AASNative) {
            AASNative prineRelNativeAd = (AASNative) mAd;
            // Title, body and call-to-action text are escaped for JSON; the icon, image and click
            // URLs and the ad id are inserted unchanged, and Advertiser is always empty.
            return String.format("{\"Network\":\"%s\",\"Placement\":\"%s\",\"Advertiser\":\"%s\",\"AdId\":\"%s\",\"Title\":\"%s\",\"Body\":\"%s\",\"Icon\":\"%s\",\"Image\":\"%s\",\"CTAText\":\"%s\",\"CTAUrl\":\"%s\"}",
                    mBannerResponseItem.Network,
                    mBannerResponseItem.PlacementId,
                    "",
                    prineRelNativeAd.getAdId(),
                    PrineRelUtil.escapeJSONString(prineRelNativeAd.getData().header),
                    PrineRelUtil.escapeJSONString(prineRelNativeAd.getData().detail),
                    prineRelNativeAd.getData().iconUrl,
                    prineRelNativeAd.getData().imageUrl,
                    PrineRelUtil.escapeJSONString(prineRelNativeAd.getData().callToAction),
                    prineRelNativeAd.getData().clickUrl
            );
        } else {
            if (mAd instanceof AASBanner) {
                AASBanner prineRelBannerAd = (AASBanner) mAd;
                // Banners report only network, placement and ad id; every other field is an empty
                // string.
                return String.format("{\"Network\":\"%s\",\"Placement\":\"%s\",\"Advertiser\":\"%s\",\"AdId\":\"%s\",\"Title\":\"%s\",\"Body\":\"%s\",\"Icon\":\"%s\",\"Image\":\"%s\",\"CTAText\":\"%s\",\"CTAUrl\":\"%s\"}",
                        mBannerResponseItem.Network,
                        mBannerResponseItem.PlacementId,
                        "",
                        prineRelBannerAd.getAdId(),
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                );
            }
        }
        return "";
    }

    /**
     * Returning false marks ads from this adapter as not to be cached.
     */
    @Override
    public boolean isSafeForCache() {
        return false;
    }
}
