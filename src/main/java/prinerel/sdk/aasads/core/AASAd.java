/*
 * Declares the contract shared by the SDK's banner, native and fullscreen ads, and the listener
 * hierarchy their events go to.
 */
package prinerel.sdk.aasads.core;

import java.util.Hashtable;

/**
 * The ad that an AASAdViewController loads and reports on: its space, type and size, and the
 * listener that receives the controller's callbacks.
 */
public interface AASAd {

    boolean isLoaded();

    void load();

    void destroy();

    String getAdSpace();

    String getAdType();

    String getAdSize();

    boolean isParametersValid();

    Hashtable<String, Object> getCustomData();

    void setCustomData(Hashtable<String, Object> customData);

    AASAdListener getAdListener();

    interface AASAdListener {
        void onReady();

        void onShow();

        void onFailToLoad(AASError error);

        void onDismiss();

        void onClick();
    }

    /**
     * Adds no methods; it only marks a listener as meant for banners.
     */
    interface BannerAdListener extends AASAdListener {
    }

    /**
     * onComplete is reported for rewarded ads only.
     */
    interface FullScreenAdListener extends AASAdListener {
        /**
         * Both extra callbacks are no-op defaults, so a listener overrides only those it needs.
         */
        default void onComplete() {
        }

        default void onFailToShow() {
        }
    }
}
