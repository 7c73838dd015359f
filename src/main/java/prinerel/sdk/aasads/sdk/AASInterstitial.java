/*
 * A public fullscreen ad: AASFullScreenAd built with false, where AASRewarded passes true.
 */
package prinerel.sdk.aasads.sdk;

import prinerel.sdk.aasads.core.AASFullScreenAd;

import android.content.Context;

public class AASInterstitial extends AASFullScreenAd {
    public AASInterstitial(Context context, String adSpace) {
        super(context, adSpace, false);
    }
}
