/*
 * Stand-in for the ad mediation layer's entry point. init creates and initializes the project's AAS
 * init adapter (PrineRelAdserverInitAdapter) and reports its result to the app on the main thread;
 * the user ids are only kept. No mediation server, no waterfall, no other networks.
 */
package prinerel.sdk.base;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.listener.PrineRelInitListener;
import prinerel.sdk.listener.PrineRelInitializationListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PrineRel {
    private static final PrineRel instance = new PrineRel();
    private Context mContext;
    private PrineRelConfiguration mConfiguration;
    private String mUserId;
    private String mAdjustUserId;

    public static PrineRel getInstance() {
        return instance;
    }

    public void init(PrineRelConfiguration configuration, final PrineRelInitListener listener) {
        mConfiguration = configuration;
        mContext = configuration.getActivity().getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        PrineRelAdNetworkInitInterface adapter = PrineRelAdNetworkManager.getInstance().getInitAdapter(PrineRelAdNetworkManager.ADSERVER);
        if (adapter == null) {
            mainHandler.post(() -> listener.onInitFailed(0));
            return;
        }
        if (adapter.isInitAdNetworkCompletedSuccessfully) {
            // Initializing again only hands the network this configuration.
            adapter.initialize(configuration.getActivity(), new String[0]);
            mainHandler.post(listener::onInitCompleted);
            return;
        }
        adapter.setInitListener(new PrineRelInitializationListener() {
            @Override
            public void onInitialized() {
                listener.onInitCompleted();
            }

            @Override
            public void onError(String message) {
                listener.onInitFailed(0);
            }
        });
        // A second init while the first is still running only waits for it.
        if (!adapter.isInitialized()) {
            adapter.initialize(configuration.getActivity(), new String[0]);
        }
    }

    /** The application context, null until init. */
    public Context getContext() {
        return mContext;
    }

    public PrineRelConfiguration getConfiguration() {
        return mConfiguration;
    }

    public String getAppId() {
        return mConfiguration != null ? mConfiguration.getAppId() : null;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setAdjustUserId(String adjustUserId) {
        mAdjustUserId = adjustUserId;
    }
}
