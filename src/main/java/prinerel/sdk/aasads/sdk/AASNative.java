/*
 * A public native ad type that passes context, size and ad space unchanged to AASNativeAd.
 */
package prinerel.sdk.aasads.sdk;

import prinerel.sdk.aasads.core.AASNativeAd;

import android.content.Context;

/**
 * A native ad of size "banner" or "mpu" for an ad space, rendered into the publisher's layout.
 */
public class AASNative extends AASNativeAd {
    public AASNative(Context context, String adSize, String adSpace) {
        super(context, adSize, adSpace);
    }
}
