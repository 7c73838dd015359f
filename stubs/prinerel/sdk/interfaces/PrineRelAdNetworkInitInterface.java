/*
 * Stand-in for the ad mediation layer's base of a network's init adapter: it keeps the adapter's
 * state and hands the result to the listeners waiting for it (failures on the main thread).
 */
package prinerel.sdk.interfaces;

import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class PrineRelAdNetworkInitInterface {
    public boolean isInitAdNetworkCompletedSuccessfully;
    private boolean mInitialized;
    private final List<PrineRelInitializationListener> mInitListeners = new ArrayList<>();

    /** The adapter's capabilities and ad formats; the stand-in has a single network and keeps none of them. */
    public PrineRelAdNetworkInitInterface(boolean option1, int value1, int value2, boolean option2, String... formats) {
    }

    public abstract void initialize(Activity activity, String[] networkParams);

    public abstract String getVersion();

    public abstract String getAdapterVersion();

    public abstract String getAdapterFullVersion();

    public abstract String getMinSdkVersion();

    /** True once initialize has started, until a failure. */
    public boolean isInitialized() {
        return mInitialized;
    }

    protected void setAsInitialized() {
        mInitialized = true;
    }

    /** Each listener hears the next result once. */
    public synchronized void setInitListener(PrineRelInitializationListener listener) {
        mInitListeners.add(listener);
    }

    protected void sendSuccessToInitListeners() {
        for (PrineRelInitializationListener listener : takeInitListeners()) {
            listener.onInitialized();
        }
    }

    protected void sendFailToInitListeners() {
        mInitialized = false;
        final List<PrineRelInitializationListener> listeners = takeInitListeners();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (PrineRelInitializationListener listener : listeners) {
                listener.onError("initialization failed");
            }
        });
    }

    private synchronized List<PrineRelInitializationListener> takeInitListeners() {
        List<PrineRelInitializationListener> listeners = new ArrayList<>(mInitListeners);
        mInitListeners.clear();
        return listeners;
    }
}
