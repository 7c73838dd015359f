/*
 * Turns a loaded ad result into a native ad. It caches the icon and main asset files, then reports
 * ready or failure through mADViewController.returnCallback. The host app first passes in its own
 * views through the setters and setMediaView. It then calls setClickableViews, which needs the
 * title and call-to-action views already set, and render wraps the root view in an
 * AASNativeAdView. Taps go through onClick, which toggles the video, opens the privacy or click
 * URL, or flips sound. The playWithSound, isPausedByUser and videoPausePosition fields carry state
 * between pause, resume and the sound toggle.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aas.R;
import prinerel.sdk.aasads.model.AASAdLoadResult;
import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class AASNativeAd extends AASBannerAd implements View.OnClickListener {

    /**
     * Captured in the VideoView's onPrepared callback, so it stays null until the video is
     * prepared and setVolume does nothing before then.
     */
    private MediaPlayer mMediaPlayer;

    private AASNativeAdData nativeAdData;
    private ImageView iconImageView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView callToActionView;
    private ImageView privacyIconImageView;
    private ImageView soundIconView;
    private View mediaView;
    private View mRootView;

    /**
     * Only views whose ids appear here react in onClick, even though setClickableViews attaches
     * the listener to every known view.
     */
    private int[] clickableViewIds;
    /**
     * Playback position saved by pause and passed to seekTo by resume; destroy resets it to 0.
     */
    private int videoPausePosition = 0;
    /**
     * When true, render does not call resume, so the host must start playback itself.
     */
    private boolean isVideoAutoStartDisabled;
    private boolean playWithSound;
    /**
     * Set when the user taps a playing video; while true, resume does nothing until another tap
     * clears it.
     */
    private boolean isPausedByUser = false;

    public AASNativeAd(Context context, String zoneId, String adSize) {
        super(context, zoneId, adSize);
    }

    @Override
    protected void cacheFilesAndReturn(final AASAdLoadResult result) {

        // Create nativeData from result
        convertResultToNativeData(result);

        // A banner needs only its icon, so it is ready at once when there is no icon URL; a URL of
        // a single character counts as no icon because of the length check.
        if (getAdSize().equals("banner")) {
            if (nativeAdData.iconUrl != null && nativeAdData.iconUrl.length() > 1) {
                AASUtil.downloadFile(AASSdk.getInstance().getContext(), nativeAdData.iconUrl, new AASResponseListener<Integer>() {
                    @Override
                    public void onResponse(Integer statusCode) {
                        // A status code of 0 is the only success; any other code is reported as a
                        // load failure with error 111.
                        if (statusCode == 0) {
                            mADViewController.returnCallback("ACTION_AD_READY", null);
                        } else {
                            Log.d("PRINEREL", "icon downloadFile error. Response:" + statusCode);
                            mADViewController.returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(111, "downloadFile error!"));
                        }
                    }

                    @Override
                    public void onError(String response, Exception e) {
                        Log.e("PRINEREL", "downloadFile error! message : " + response);
                        mADViewController.returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(111, "downloadFile error!"));
                    }
                });
            } else {
                mADViewController.returnCallback("ACTION_AD_READY", null);
            }
            return;
        } else {
            // A host-side disable always wins; otherwise the server's autoPlay decides, e.g. host
            // false and autoPlay false gives true.
            isVideoAutoStartDisabled = isVideoAutoStartDisabled || !nativeAdData.autoPlay;
            // Sound is on if either the host or the server enables it; this also sets the sound
            // icon if it is already attached.
            playWithSound(playWithSound || nativeAdData.sound);

            String url = null;
            // Setup first main file url
            if (nativeAdData.videoUrl != null && !nativeAdData.videoUrl.isEmpty()) {
                url = nativeAdData.videoUrl;
            } else {
                url = nativeAdData.imageUrl;
            }

            // The main asset URL must be non-empty and contain a '/' to be used at all; otherwise
            // the load fails with the "main asset" error.
            if (url != null && url.length() > 0 && url.contains("/")) {
                final String finalUrl = url;
                // A main asset already on disk makes the ad ready with no download, and the icon
                // is not fetched in this case.
                if (AASUtil.getFile(AASSdk.getInstance().getContext(), url).exists()) {
                    mADViewController.returnCallback("ACTION_AD_READY", null);
                } else if (nativeAdData.iconUrl != null && nativeAdData.iconUrl.length() > 1) {
                    // Icon first, then the main asset: the main download starts from the icon's
                    // onResponse whatever its status code, and only the icon's onError stops the
                    // chain.
                    AASUtil.downloadFile(AASSdk.getInstance().getContext(), nativeAdData.iconUrl, new AASResponseListener<Integer>() {
                        @Override
                        public void onResponse(Integer statusCode) {
                            AASUtil.downloadFile(AASSdk.getInstance().getContext(), finalUrl, new AASResponseListener<Integer>() {
                                @Override
                                public void onResponse(Integer statusCode) {
                                    if (statusCode == 0) {
                                        mADViewController.returnCallback("ACTION_AD_READY", null);
                                    } else {
                                        Log.d("PRINEREL", "downloadFile error. Response:" + statusCode);
                                        mADViewController.returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(111, "downloadFile error response : " + statusCode));
                                    }
                                }

                                @Override
                                public void onError(String response, Exception e) {
                                    Log.e("PRINEREL", "downloadFile error! message : " + response + " , ex:" + e);
                                    mADViewController.returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(111, "downloadFile error main asset!"));
                                }
                            });
                        }

                        @Override
                        public void onError(String response, Exception e) {
                            mADViewController.returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(111, "downloadFile error iconURL!"));
                        }
                    });
                } else {
                    AASUtil.downloadFile(AASSdk.getInstance().getContext(), url, new AASResponseListener<Integer>() {
                        @Override
                        public void onResponse(Integer statusCode) {
                            if (statusCode == 0) {
                                mADViewController.returnCallback("ACTION_AD_READY", null);
                            } else {
                                Log.d("PRINEREL", "downloadFile error. Response:" + statusCode);
                                mADViewController.returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(111, "downloadFile error response : " + statusCode));
                            }
                        }

                        @Override
                        public void onError(String response, Exception e) {
                            Log.e("PRINEREL", "downloadFile error! message : " + response + " , ex:" + e);
                            mADViewController.returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(111, "downloadFile error main asset!"));
                        }
                    });
                }
            } else {
                // Reached when both video and image URLs are missing, empty or lack a '/'.
                mADViewController.returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(111, "MPU doesn't have main asset!"));
            }
        }
    }

    /**
     * Replaces nativeAdData on every call; sound is the inverse of the result's muted flag.
     */
    private AASNativeAdData convertResultToNativeData(AASAdLoadResult result) {
        nativeAdData = new AASNativeAdData();

        nativeAdData.callToAction = result.getCtaText();
        nativeAdData.clickUrl = result.getCtaURL();
        nativeAdData.detail = result.getDesc();
        nativeAdData.header = result.getTitle();
        nativeAdData.iconUrl = result.getIconURL();
        nativeAdData.imageUrl = result.getImageURL();
        nativeAdData.videoUrl = result.getVideoURL();
        nativeAdData.autoPlay = result.isAutoPlay();
        nativeAdData.sound = !result.isMuted();
        nativeAdData.privacyIconUrl = result.getPrivacyURL();
        return nativeAdData;
    }

    /**
     * setMediaView must run before this, because both the auto-start and the video flag passed to
     * viewability tracking depend on mediaView being a VideoView.
     */
    public AASNativeAdView render(View rootView) {
        this.mRootView = rootView;
        if (!isVideoAutoStartDisabled) {
            resume();
        }
        startViewabilityTracking(mRootView, mediaView instanceof VideoView);
        return new AASNativeAdView(mADViewController.getContext(), rootView, this);
    }

    public AASNativeAdData getData() {
        return nativeAdData;
    }

    /**
     * The MediaPlayer only exists once the VideoView is prepared, so the listener stores it, makes
     * it loop and reapplies the current sound choice to it.
     */
    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
        if (mediaView instanceof VideoView) {
            ((VideoView) mediaView).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (mediaPlayer != null) {
                        mMediaPlayer = mediaPlayer;
                        mediaPlayer.setLooping(true);
                        playWithSound(playWithSound);
                    }
                }
            });
        }
    }

    /**
     * The volume is either full or zero on both channels, following isVideoSoundMuted.
     */
    private void setVolume() {
        if (mMediaPlayer == null) {
            return;
        }
        if (isVideoSoundMuted()) {
            mMediaPlayer.setVolume(0, 0);
        } else {
            mMediaPlayer.setVolume(1, 1);
        }
    }

    public void setIconImageView(ImageView iconImageView) {
        this.iconImageView = iconImageView;
    }

    public void setTitle(TextView titleView) {
        this.titleView = titleView;
    }

    public void setCallToAction(TextView callToActionView) {
        this.callToActionView = callToActionView;
    }

    public void setPrivacyIcon(ImageView privacyIconView) {
        this.privacyIconImageView = privacyIconView;
    }

    public void setSoundIcon(ImageView soundIconView) {
        this.soundIconView = soundIconView;
    }

    public void setDescription(TextView descriptionView) {
        this.descriptionView = descriptionView;
    }

    /**
     * titleView and callToActionView are used without a null check, so setTitle and
     * setCallToAction must be called first; the other views are optional.
     */
    public void setClickableViews(int[] viewIds) {
        this.clickableViewIds = viewIds;
        if (mediaView != null) {
            mediaView.setOnClickListener(this);
        }
        titleView.setOnClickListener(this);
        if (descriptionView != null) {
            descriptionView.setOnClickListener(this);
        }
        callToActionView.setOnClickListener(this);
        if (iconImageView != null) {
            iconImageView.setOnClickListener(this);
        }
        if (privacyIconImageView != null) {
            privacyIconImageView.setOnClickListener(this);
        }
        if (soundIconView != null) {
            soundIconView.setOnClickListener(this);
        }
    }

    /**
     * The click callback is sent even when clickUrl is null or empty, because openWebPage then
     * just returns.
     */
    public void goToContentUrl() {
        if (getData() == null) {
            return;
        }
        openWebPage(AASSdk.getInstance().getContext(), getData().clickUrl);
        mADViewController.returnCallback("ACTION_AD_CLICK", null);
    }

    /**
     * Playback starts only if not already playing, so repeated calls do not restart the video.
     */
    public void startVideo() {
        if (mediaView instanceof VideoView) {
            VideoView videoView = (VideoView) mediaView;
            if (!videoView.isPlaying()) {
                videoView.start();
            }
        }
    }

    public void isAutoVideoStartDisabled(boolean disabled) {
        isVideoAutoStartDisabled = disabled;
    }

    /**
     * Stores the choice, then updates the sound icon and the player volume. Either of these is
     * skipped while its target is not yet available.
     */
    public void playWithSound(final boolean sound) {
        playWithSound = sound;
        if (soundIconView != null) {
            soundIconView.setImageResource(sound ? R.drawable.icon_soundon : R.drawable.icon_soundoff);
        }
        setVolume();
    }

    public boolean isVideoSoundMuted() {
        return !playWithSound;
    }

    @Override
    public void onClick(View view) {
        // Views without the listener's id in clickableViewIds are ignored, as is any tap before
        // data is loaded.
        if (clickableViewIds == null) return;
        if (getData() == null) return;
        int viewId = view.getId();
        for (int i = 0; i < clickableViewIds.length; i++) {
            if (viewId == clickableViewIds[i]) {
                try {
                    // The video check comes first, so tapping a VideoView toggles play/pause;
                    // mediaView in the content-URL list below only applies to non-video media
                    // views.
                    if (mediaView != null && viewId == mediaView.getId() && mediaView instanceof VideoView) {
                        if (((VideoView) mediaView).isPlaying()) {
                            isPausedByUser = true;
                            pause();
                        } else {
                            isPausedByUser = false;
                            resume();
                        }
                        return;
                    }
                    if (privacyIconImageView != null && viewId == privacyIconImageView.getId()) {
                        openWebPage(view.getContext(), getData().privacyIconUrl);
                        return;
                    }

                    // Any null titleView or callToActionView, e.g. after destroy, throws here and
                    // is caught by the handler below.
                    if ((descriptionView != null && viewId == descriptionView.getId())
                            || (viewId == titleView.getId())
                            || (viewId == callToActionView.getId())
                            || (iconImageView != null && viewId == iconImageView.getId())
                            || (mediaView != null && viewId == mediaView.getId())) {
                        goToContentUrl();
                        return;

                    }
                    // Toggling flips the stored choice; with a player ready, the volume switches
                    // immediately between 0 and 1.
                    if (soundIconView != null && viewId == soundIconView.getId()) {
                        playWithSound(!playWithSound);
                        return;
                    }
                }
                catch (Exception e) {
                    // Catches failures from views that are missing or already cleared, so a bad
                    // layout only logs instead of crashing the click.
                    Log.w("PRINEREL", "Error: please check your native layout. There are some missing assets!");
                }
                return;
            }
        }
    }

    @Override
    public void destroy() {
        // Playback is stopped before the player is released, and mediaView and the text views are
        // nulled so later clicks fail into the catch in onClick.
        super.destroy();
        videoPausePosition = 0;
        if (mediaView instanceof VideoView) {
            ((VideoView) mediaView).stopPlayback();
        }
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer = null;
        mediaView = null;
        titleView = null;
        descriptionView = null;
        callToActionView = null;
        privacyIconImageView = null;
        iconImageView = null;
    }

    /**
     * Saves the current position before pausing, so resume can seek back to it.
     */
    public void pause() {
        if (mediaView instanceof VideoView) {
            if (((VideoView) mediaView).isPlaying()) {

                Log.i("PRINEREL", "video pasue");
                VideoView videoView = (VideoView) mediaView;

                videoPausePosition = videoView.getCurrentPosition();
                videoView.pause();
            }
        }
    }

    /**
     * A pause chosen by the user blocks this, e.g. render after a user tap will not restart the
     * video.
     */
    public void resume() {
        if (mediaView instanceof VideoView) {
            if (!((VideoView) mediaView).isPlaying() && !isPausedByUser) {

                Log.i("PRINEREL", "video resume");
                final VideoView videoView = (VideoView) mediaView;
                if (videoView.isPlaying()) {
                    return;
                }

                videoView.seekTo(videoPausePosition);

                startVideo();
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the caller may pass a non-Activity context such as
     * the SDK's application context. Exceptions and Errors, e.g. no app able to handle the URL,
     * are only printed.
     */
    public void openWebPage(Context context, String url) {
        if (url == null || url.isEmpty()) return;
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
        }
    }
}
