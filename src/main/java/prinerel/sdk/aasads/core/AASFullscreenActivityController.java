/*
 * Drives a single fullscreen ad display. It takes the preloaded AASWebViewController from
 * AASWebViewCache by the ad's callback identifier, places that controller's container in the
 * activity, and relays web view events (show, click, close, failure) to AASFullScreenAdObservable
 * under the same identifier. Rewarded or skippable ads run a once-per-second countdown on the main
 * looper that updates the remaining seconds, fires completion for rewarded ads, and finally
 * reveals the skip or close button. Other ads get the close button immediately. The close-button
 * flag also decides whether AASFullscreenActivity lets the back button through.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.html.BaseWebViewListener;
import prinerel.sdk.aasads.model.AASAdLoadResult;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AASFullscreenActivityController {

    private final Activity mActivity;
    private final AASAdLoadResult mAdData;
    private int mElapsedTimeFromHTML;
    private int mElapsedTimeFromJAVA;
    private boolean mIsCalibrationDone;
    private boolean countDownPaused;
    private int mShowCloseButtonDelayMillis;
    private AASWebViewController aasWebViewController;
    private boolean mShowCloseButtonEventFired, mCompleteCallbackFired;
    private double mVideoDuraiton;
    private final Handler mMainHandler;
    /**
     * Each run adds 1000 ms unless paused and reposts itself until the close button flag is set.
     * With skippableAt 5 the delay is 5000, so the first run shows ceil(5 - 1) = 4 and the fifth
     * run reaches 5000 >= 5000 and shows the skip or close button.
     */
    private Runnable CloseButtonCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Increase the Java elapsed time. If paused, this won't be increased.
            increaseJAVAElapsedTime();
            calculateQuartile();

            // Close button is already shown. Don't need any further calculation. Return.
            if (mShowCloseButtonEventFired)
                return;

            // Close button isn't shown yet
            // If it's time to show the close button
            if (getElapsedTime() >= mShowCloseButtonDelayMillis) {
                // If video duration isn't passed yet
                if (mVideoDuraiton == 0 || mVideoDuraiton > (getElapsedTime() * 1.0) / 1000) {
                    // show skip button and continue to countdown
                    showSkipButton();
                    // Ticking continues after the skip button so the close button appears once the
                    // video duration passes. For example, with duration 30, elapsed 30000 gives 30
                    // > 30 false, which shows the close button. If showSkipButton already showed
                    // the close button, the next run stops at the flag check.
                    mMainHandler.postDelayed(CloseButtonCountdownRunnable, 1000);
                } else {
                    // show close button if video is over and it's time to show it.
                    showCloseButton();
                }
            } else {
                // It's still not time to show close button. Update countdown and keep waiting.
                updateCountDown((int) Math.ceil((mShowCloseButtonDelayMillis * 1.0) / 1000 - (getElapsedTime() * 1.0) / 1000));
                mMainHandler.postDelayed(CloseButtonCountdownRunnable, 1000);
            }
        }
    };

    /**
     * On a cache miss, the constructor reports failure, finishes the activity and returns. The
     * countdown never starts and aasWebViewController stays null, which destroy checks for.
     */
    public AASFullscreenActivityController(Activity activity, Bundle savedInstanceState, Intent intent, AASAdLoadResult adData) {
        this.mMainHandler = new Handler(Looper.getMainLooper());
        mActivity = activity;
        mAdData = adData;

        aasWebViewController = AASWebViewCache.getInstance().getFromCache(adData.getCallBackIdentifier());
        if(aasWebViewController == null) {
            Log.e(AASDefinition.LOG_TAG, "FullscreenActivity not loaded before. Finishing the activity.");
            AASFullScreenAdObservable.getInstance().notifyObservers(adData.getCallBackIdentifier(), AASDefinition.ACTION_AD_FAIL_TO_SHOW, null);
            activity.finish();
            return;
        }
        aasWebViewController.setAASWebViewListener(new BaseWebViewListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                if (isVisible) {
                    Log.v(AASDefinition.LOG_TAG, "Show Success - onVisibilityChanged");
                    AASFullScreenAdObservable.getInstance().notifyObservers(mAdData.getCallBackIdentifier(), AASDefinition.ACTION_AD_SHOW, null);
                }
            }

            @Override
            public void onExpand() {

            }

            @Override
            public void onFailed() {
                Log.e(AASDefinition.LOG_TAG, "FullscreenAdController failed to load. Finishing FullscreenActivity.");
                AASFullScreenAdObservable.getInstance().notifyObservers(mAdData.getCallBackIdentifier(), AASDefinition.ACTION_AD_FAIL_TO_SHOW, null);
                mActivity.finish();
            }

            @Override
            public void onRenderProcessGone(int reason) {
                Log.e(AASDefinition.LOG_TAG, "Finishing the activity due to a problem: " + reason);
                mActivity.finish();
            }

            @Override
            public void onClicked(String uri) {
                super.onClicked(uri);
                Log.i(AASDefinition.LOG_TAG, "AFAFullScreenActivitycontroller onClicked();");
                AASFullScreenAdObservable.getInstance().notifyObservers(mAdData.getCallBackIdentifier(), AASDefinition.ACTION_AD_CLICK, null);
            }

            @Override
            public void onClose() {
                AASFullScreenAdObservable.getInstance().notifyObservers(mAdData.getCallBackIdentifier(), AASDefinition.ACTION_AD_DISMISS, null);
                // Finishing leads to onDestroy and then destroy, which also notifies
                // ACTION_AD_DISMISS under the same identifier.
                aasWebViewController.loadJavascript("webviewDidClose();");
                mActivity.finish();
            }

            @Override
            public void onVideoDuration(double duration, double elapsed) {
                // Durations of zero or less are ignored. The elapsed seconds are stored as
                // milliseconds, so 12.5 becomes 12500.
                if (duration > 0) {
                    mVideoDuraiton = duration;
                    mElapsedTimeFromHTML = (int) (elapsed * 1000);
                }
            }

            @Override
            public void onSkip() {
                aasWebViewController.onSkip();
                showCloseButton();
            }

            @Override
            public void onResize(boolean success) {
            }
        });

        // The container must be attached before sizing. The screen size is converted from pixels
        // to dp before being passed to the web view.
        mActivity.setContentView(aasWebViewController.getAdContainer());
        Point screenDimensions = AASUtil.getScreenDims(activity);
        aasWebViewController.setDimensions(AASUtil.convertPxToDp(activity,screenDimensions.x), AASUtil.convertPxToDp(activity,screenDimensions.y));
        aasWebViewController.onShow();

        // Rewarded ads always count down, even when skippableAt is 0. In that case the first
        // countdown shows 0 and the first tick, one second later, shows the skip or close button.
        if (mAdData.getAdType().equals(AASDefinition.AD_TYPE_REWARDED) || mAdData.getSkippableAt() > 0) {
            mShowCloseButtonDelayMillis = mAdData.getSkippableAt() * 1000;
            mIsCalibrationDone = true;
            mMainHandler.postDelayed(CloseButtonCountdownRunnable, 1000);
            updateCountDown((int) Math.ceil((mShowCloseButtonDelayMillis * 1.0) / 1000 - (getElapsedTime() * 1.0) / 1000));
        } else {
            showCloseButton();
        }
    }

    /**
     * Callbacks are removed first so no tick touches the destroyed web view. Any exception from
     * teardown or notification is only printed.
     */
    public void destroy() {
        try {
            mMainHandler.removeCallbacks(CloseButtonCountdownRunnable);
            if(aasWebViewController != null) {
                aasWebViewController.destroy();
            }
            AASFullScreenAdObservable.getInstance().notifyObservers(mAdData.getCallBackIdentifier(), AASDefinition.ACTION_AD_DISMISS, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumeCountdown() {
        countDownPaused = false;
    }

    private void pauseCountdown() {
        countDownPaused = true;
    }

    private void calculateQuartile() {

        if (mVideoDuraiton <= 0) {
            return;
        }

        double quarterDuration = mVideoDuraiton / 4;
        double quartile = Math.floor((getElapsedTime() * 1.0) / 1000 / (quarterDuration != 0 ? quarterDuration : 1));
    }

    private void increaseJAVAElapsedTime() {
        mElapsedTimeFromJAVA += !countDownPaused ? 1000 : 0;
    }

    /**
     * For video ads, the HTML-reported time is used while the Java count minus 10 seconds does not
     * exceed it. For example, Java 25000 with HTML 18000 gives 18000, but with HTML 12000 it gives
     * 25000.
     */
    private int getElapsedTime() {
        if (!mAdData.isVideoAd()) {
            return mElapsedTimeFromJAVA;
        } else {
            int mElapsedTime = mElapsedTimeFromJAVA;
            if ((mElapsedTimeFromJAVA - 1000 * 10) <= mElapsedTimeFromHTML) {
                mElapsedTime = mElapsedTimeFromHTML;
            }
            return mElapsedTime;
        }
    }

    /**
     * Completion is reported at most once for rewarded ads. Without an end card, the close button
     * is shown directly.
     */
    void showSkipButton() {
        if (!mCompleteCallbackFired && mAdData.getAdType().equals(AASDefinition.AD_TYPE_REWARDED)) {
            AASFullScreenAdObservable.getInstance().notifyObservers(mAdData.getCallBackIdentifier(), AASDefinition.ACTION_AD_COMPLETE, null);
            mCompleteCallbackFired = true;
        }
        if (mAdData.showEndCard()) {
            aasWebViewController.showSkipButton(mAdData);
        } else {
            showCloseButton();
        }
    }

    void updateCountDown(int remainingTime) {
        aasWebViewController.updateCountDown(remainingTime);
    }

    /**
     * Setting the flag stops further countdown work and enables the back button.
     */
    void showCloseButton() {
        mShowCloseButtonEventFired = true;
        aasWebViewController.showCloseButton(mAdData);
    }

    protected boolean backButtonEnabled() {
        return mShowCloseButtonEventFired;
    }

    protected void resume() {

    }

    protected void pause() {

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
