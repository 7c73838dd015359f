/* Stand-in for the Netmera push SDK: its settings, kept and not used. */
package com.netmera;

import android.content.Context;

public class NetmeraConfiguration {
    private NetmeraConfiguration() {
    }

    /**
     * Each setter drops its argument, so build returns an empty configuration, where the SDK's
     * builder keeps these values for init.
     */
    public static class Builder {
        public Builder apiKey(String apiKey) {
            return this;
        }

        public Builder firebaseSenderId(String senderId) {
            return this;
        }

        public Builder logging(boolean logging) {
            return this;
        }

        public Builder nmPushActionCallbacks(NMPushActionCallbacks callbacks) {
            return this;
        }

        public NetmeraConfiguration build(Context context) {
            return new NetmeraConfiguration();
        }
    }
}
