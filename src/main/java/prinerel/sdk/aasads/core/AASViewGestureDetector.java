/*
 * Tells whether the user tapped a view, separate from scrolls or flings. Touch events passed to
 * the inherited onTouchEvent reach the nested listener, whose onSingleTapUp sets a flag. The flag
 * stays set until onResetUserClick or setClicked clears it.
 */
package prinerel.sdk.aasads.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class AASViewGestureDetector extends GestureDetector {

    private GestureListener mGestureListener;

    public AASViewGestureDetector(Context context) {
        this(context, new GestureListener());
    }

    private AASViewGestureDetector(Context context, GestureListener gestureListener) {
        super(context, gestureListener);
        mGestureListener = gestureListener;
        // With long press enabled, a finger held past the long-press timeout would produce no
        // onSingleTapUp, and that click would not be recorded.
        setIsLongpressEnabled(false);
    }

    public void onResetUserClick() {
        mGestureListener.onResetUserClick();
    }

    public boolean isClicked() {
        return mGestureListener.isClicked();
    }

    public void setClicked(boolean mIsClicked) {
        this.mGestureListener.mIsClicked = mIsClicked;
    }

    /**
     * Nested static listener that holds the click flag; the field is package-visible so setClicked
     * can write it directly.
     */
    static class GestureListener extends SimpleOnGestureListener {
        boolean mIsClicked = false;

        GestureListener() {
        }

        void onResetUserClick() {
            mIsClicked = false;
        }

        boolean isClicked() {
            return mIsClicked;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            mIsClicked = true;
            // Returns the superclass result, which is false, so this listener does not claim to
            // consume the event.
            return super.onSingleTapUp(motionEvent);
        }
    }
}
