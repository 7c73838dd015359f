/* Stand-in for Huawei's advertising id client: this device has no such service, so no id is ever available. */
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // Throws on every call, where the HMS client returns an Info holding the id when its
        // service is present.
        throw new IOException("Advertising id is not available");
    }

    public static class Info {
        public String getId() {
            return null;
        }
    }
}
