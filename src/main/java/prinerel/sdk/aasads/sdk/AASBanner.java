/*
 * A public banner type that passes context, size and ad space unchanged to AASBannerAd, which
 * holds its behaviour.
 */
package prinerel.sdk.aasads.sdk;

import prinerel.sdk.aasads.core.AASBannerAd;

import android.content.Context;

/**
 * A banner ad of size "banner", "leaderboard" or "mpu" for an ad space.
 */
public class AASBanner extends AASBannerAd {
    public AASBanner(Context context, String adSize, String adSpace) {
        super(context, adSize, adSpace);
    }
}
