/* Stand-in for the ad mediation layer's logger: writes to the Android log under the tag "PRINEREL". */
package prinerel.sdk.base;

import android.util.Log;

public class PrineRelLog {
    private static final String TAG = "PRINEREL";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void allError(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
