/*
 * Stand-in for the ad mediation layer's configuration: the app id and the activity given to init.
 * No consent is asked and no privacy law applies here. The ad server host that the AAS adapter gets
 * is read from the system property "prinerel.adServerHost" (null keeps the SDK's own addresses).
 */
package prinerel.sdk.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class PrineRelConfiguration {
    private final WeakReference<Activity> mActivity;
    private final String mAppId;

    private PrineRelConfiguration(Builder builder) {
        mActivity = new WeakReference<>(builder.activity);
        mAppId = builder.appId;
    }

    public Activity getActivity() {
        return mActivity.get();
    }

    public String getAppId() {
        return mAppId;
    }

    public String getUserConsent() {
        return null;
    }

    public boolean isGDPRRequired() {
        return false;
    }

    public boolean isCCPARequired() {
        return false;
    }

    public String getAdServerHost() {
        return System.getProperty("prinerel.adServerHost");
    }

    public static class Builder {
        private final Activity activity;
        private final String appId;

        public Builder(Activity activity, String appId) {
            this.activity = activity;
            this.appId = appId;
        }

        /** The stand-in has no store-specific behaviour. */
        public Builder setAsHuaweiApp() {
            return this;
        }

        public PrineRelConfiguration build() {
            return new PrineRelConfiguration(this);
        }
    }
}
