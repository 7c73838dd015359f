/* Stand-in for the ad mediation layer's listener for PrineRel.init (no real mediation here). */
package prinerel.sdk.listener;

public interface PrineRelInitListener {
    void onInitCompleted();

    void onInitFailed(int reason);
}
