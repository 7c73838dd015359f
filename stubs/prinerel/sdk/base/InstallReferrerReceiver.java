/* Stand-in for the ad mediation layer's install referrer receiver: it only logs the referrer (no attribution here). */
package prinerel.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PrineRelLog.i("Install referrer: " + intent.getStringExtra("referrer"));
    }
}
