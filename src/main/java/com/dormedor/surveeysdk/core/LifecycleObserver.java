/*
 * Relays Android activity lifecycle events to exactly one listener. The application calls this
 * observer for each activity, and each of the seven callbacks is passed on unchanged with the same
 * activity and bundle. Because Listener is the platform callback interface itself, the listener
 * sees exactly what the platform sent, in the platform's order.
 */
package com.dormedor.surveeysdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered with the application; passes every activity lifecycle callback on to its listener.
 */
class LifecycleObserver implements Application.ActivityLifecycleCallbacks {

    interface Listener extends Application.ActivityLifecycleCallbacks {
    }

    /**
     * Must be non-null: every callback calls it without a check, so a null listener throws on the
     * first lifecycle event.
     */
    private final Listener mListener;

    LifecycleObserver(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mListener.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mListener.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mListener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mListener.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mListener.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        mListener.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mListener.onActivityDestroyed(activity);
    }
}
