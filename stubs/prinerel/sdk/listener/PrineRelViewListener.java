/* Stand-in for the ad mediation layer's banner listener (no real mediation here). */
package prinerel.sdk.listener;

import android.view.View;

public interface PrineRelViewListener {
    void onReady(String network, int ecpm, View adView);

    void onFail(int errorCode);

    void onClick(String network);
}
