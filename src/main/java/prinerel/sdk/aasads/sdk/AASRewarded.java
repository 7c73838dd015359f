/*
 * A public fullscreen ad that differs from AASInterstitial only in passing true to
 * AASFullScreenAd.
 */
package prinerel.sdk.aasads.sdk;

import prinerel.sdk.aasads.core.AASFullScreenAd;

import android.content.Context;

/**
 * A fullscreen ad that reports onComplete once the user has watched long enough for the reward.
 */
public class AASRewarded extends AASFullScreenAd {
    public AASRewarded(Context context, String adSpace) {
        super(context, adSpace, true);
    }
}
