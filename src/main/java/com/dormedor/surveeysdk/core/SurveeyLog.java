/*
 * Sends debug and error messages to the Android log, all under the single tag below.
 */
package com.dormedor.surveeysdk.core;

import android.util.Log;

public final class SurveeyLog {

    private static final String TAG = "Surveey";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
