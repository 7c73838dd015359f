/* Stand-in for the EasyRefreshLayout library: the view shown above the list while it is pulled down. */
package com.ajguan.library;

public interface IRefreshHeader {
    void reset();

    void pull();

    void refreshing();

    void complete();

    /** Positions are the pull distance in pixels; refreshPos is the distance that starts a refresh. */
    void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, State state);
}
