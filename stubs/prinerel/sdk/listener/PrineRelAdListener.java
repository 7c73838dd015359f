/* Stand-in for the ad mediation layer's fullscreen ad listener (no real mediation here). */
package prinerel.sdk.listener;

public interface PrineRelAdListener {
    void onReady(String network, int ecpm);

    void onFail(int errorCode);

    void onDismiss(String message);

    void onComplete(String network);

    void onClicked(String network);

    void onShown(String network);

    void onStatusChanged(int status);
}
