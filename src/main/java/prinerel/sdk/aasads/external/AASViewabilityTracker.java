/*
 * Watches a view through its ViewTreeObserver and, at a throttled rate, decides whether it is on
 * screen, driving the subclass's resume, pause and onViewViewable hooks. startViewabilityTracking
 * registers layout and pre-draw listeners that both call checkVisibility, which rate-limits checks
 * with a timestamp and a single pending main-thread re-check. Non-video ads stop being tracked
 * after their first visible check, while video ads keep switching between resume and pause until
 * removeTracking is called.
 */
package prinerel.sdk.aasads.external;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class AASViewabilityTracker {
    /**
     * Gap between real checks in ms: it is raised to 3000 after a long run of invisible checks and
     * otherwise reset to 1000.
     */
    private long mVisibilityCheckInterval = 1000;
    private View mTrackingView;
    private boolean mIsVisible;
    private final Rect mClipRect = new Rect();
    private long mLastVisibilityCheckedAt;
    private boolean mCheckVisibilityScheduled = false;
    private int mInvisibleCount;
    private boolean mIsVideoAd;

    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    private ViewTreeObserver.OnPreDrawListener mPreDrawListener;

    public abstract void resume();

    public abstract void pause();

    public abstract void onViewViewable();

    public void startViewabilityTracking(View trackingObject, boolean isVideoAd) {
        mIsVisible = false;
        mInvisibleCount = 0;
        mIsVideoAd = isVideoAd;
        mTrackingView = trackingObject;
        if (mTrackingView != null) {
            ViewTreeObserver vto = mTrackingView.getViewTreeObserver();

            vto.addOnGlobalLayoutListener(mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    checkVisibility();
                }
            });
            vto.addOnPreDrawListener(mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    checkVisibility();
                    return true;
                }
            });
        }
    }

    final private synchronized void checkVisibility() {
        if (mTrackingView == null)
            return;

        long now = System.currentTimeMillis();
        // Example: with an interval of 1000 and the last check at t=0, a call at t=400 posts one
        // re-check for t=1400. Further calls before then return without posting, because the flag
        // is already set.
        if (now - mLastVisibilityCheckedAt < mVisibilityCheckInterval) {
            if (!mCheckVisibilityScheduled) {
                mCheckVisibilityScheduled = true;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        checkVisibility();
                    }
                }, mVisibilityCheckInterval);
            }
            return;
        }
        mCheckVisibilityScheduled = false;
        mLastVisibilityCheckedAt = now;

        // With minPixel 10 the percentage is ignored, so 10 or more visible pixels count as
        // visible.
        boolean isVisible = isVisible(mTrackingView.getRootView(), mTrackingView, 10, 10);
        Log.i("AASLOG", "is view visible : " + isVisible + " resource : " + this.getClass().hashCode());
        if (isVisible) {
            resume();
            this.onViewViewable();
            mInvisibleCount = 0;
            mVisibilityCheckInterval = 1000;
        } else {
            mInvisibleCount++;
            // The interval grows to 3000 ms only from the sixth consecutive invisible check on,
            // and a visible check resets the count.
            if (mInvisibleCount > 5) {
                mVisibilityCheckInterval = 3000;
            } else {
                mVisibilityCheckInterval = 1000;
            }
            pause();
        }

        if (isVisible && !mIsVideoAd) {
            removeTracking();
        }
    }

    public void removeTracking() {
        if (mTrackingView != null && mGlobalLayoutListener != null) {
            Log.i("AASLOG", "removeTracking " + this.getClass().hashCode());
            mTrackingView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mTrackingView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
            // Clearing the view makes any pending or later checkVisibility return at once.
            mTrackingView = null;
            mGlobalLayoutListener = null;
            mPreDrawListener = null;
        }
    }

    private boolean isVisible(View rootView, View thisView, int minPercent, Integer minPixel) {
        // The root has a parent only while attached to a window, so a detached view counts as not
        // visible.
        if (rootView == null || thisView == null || thisView.getVisibility() != View.VISIBLE || rootView.getParent() == null) return false;

        if (!thisView.getGlobalVisibleRect(mClipRect)) return false;

        // Areas use long so the product of large dimensions cannot overflow an int.
        long visibleArea = (long) mClipRect.height() * mClipRect.width();
        long totalArea = (long) thisView.getHeight() * thisView.getWidth();

        // A view that has not been laid out has zero area and is never visible.
        if (totalArea <= 0) return false;

        if (minPixel != null && minPixel > 0) { //use minPixel if it is defined
            return visibleArea >= minPixel;
        } else if (visibleArea * 100 >= minPercent * totalArea) { //if it is not defined use percentage
            return true;
        } else {
            return false;
        }
    }
}
