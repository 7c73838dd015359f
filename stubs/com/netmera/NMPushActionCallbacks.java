/* Stand-in for the Netmera push SDK: the app's push callbacks. This stand-in never delivers a push by itself; a test
   hands one in by calling these on the app's receiver, with the push's data in the bundle. */
package com.netmera;

import android.content.Context;
import android.os.Bundle;

public interface NMPushActionCallbacks {
    default void onPushReceive(Context context, Bundle bundle) {
    }

    default void onPushOpen(Context context, Bundle bundle) {
    }
}
