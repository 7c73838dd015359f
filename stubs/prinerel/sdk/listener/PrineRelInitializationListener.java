/* Stand-in for the ad mediation layer's listener for one network's initialization (no real mediation here). */
package prinerel.sdk.listener;

public interface PrineRelInitializationListener {
    void onInitialized();

    void onError(String message);
}
