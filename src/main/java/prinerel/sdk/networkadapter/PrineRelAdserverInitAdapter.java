/*
 * Starts the ADSERVER SDK with settings gathered from the host library's configuration, stored
 * preferences and analytics user id, and reports the result to registered init listeners. The
 * banner and full-screen adapters read isInitAdNetworkCompletedSuccessfully, which is set only on
 * success, to decide whether to load now or wait.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.aasads.sdk.AASSdk;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAnalyticsManager;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.base.PrineRelPreferences;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PrineRelAdserverInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelAdserverInitAdapter() {
        super(true, 0, 21, true, "fullscreen_banner", "fullscreen_video", "banner_banner", "banner_native");
    }

    @Override
    public void initialize(Activity activity, String[] networkParams) {
        // The adapter is marked initialized before the SDK answers; success is signalled
        // separately through the flag set below.
        setAsInitialized();

        // GDPR and CCPA requirements are sent as the strings "1" or "0".
        final AASSdk.AASSettings settings = new AASSdk.AASSettings.Builder()
                .setContext(PrineRel.getInstance().getContext())
                .setAppId(PrineRel.getInstance().getAppId())
                .setIdfa(PrineRelPreferences.getInstance().getAdvId())
                .setConsent(PrineRel.getInstance().getConfiguration().getUserConsent())
                .setSubjectToGDPR(PrineRel.getInstance().getConfiguration().isGDPRRequired() ? "1" : "0")
                .setSubjectToCCPA(PrineRel.getInstance().getConfiguration().isCCPARequired() ? "1" : "0")
                .setCountry(PrineRelPreferences.getInstance().getCountry())
                .setState(PrineRelPreferences.getInstance().getState())
                .setExternalUserId(PrineRelAnalyticsManager.getInstance().getUserId())
                .setAdServerHost(PrineRel.getInstance().getConfiguration().getAdServerHost())
                .Build();

        AASSdk.getInstance().initialize(settings, new AASSdk.AASSdkListener() {
            @Override
            public void onInitialized() {
                PrineRelLog.i("ADSERVER initialized");
                // The flag is set before the success notice is posted, so listeners that retry a
                // load find it already true.
                isInitAdNetworkCompletedSuccessfully = true;
                // Success listeners run on the main thread, while failure listeners are called
                // directly on whatever thread delivers onFail.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sendSuccessToInitListeners();
                    }
                });
            }

            @Override
            public void onFail() {
                sendFailToInitListeners();
            }
        });


    }

    @Override
    public String getVersion() {
        return AASSdk.getInstance().getVersion();
    }

    @Override
    public String getAdapterVersion() {
        return ".a47";
    }

    @Override
    public String getAdapterFullVersion() {
        // Equals the SDK version followed by the adapter version.
        return "1.1.6.a47";
    }

    @Override
    public String getMinSdkVersion() {
        return "3.0.9";
    }
}
