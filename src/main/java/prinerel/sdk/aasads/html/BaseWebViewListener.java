/*
 * Listener for web view ad events whose methods are all no-ops except onClicked, which opens the
 * URL with an ACTION_VIEW intent from the SDK context.
 */
package prinerel.sdk.aasads.html;

import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public abstract class BaseWebViewListener {

    public void onSkip() {
    }

    public void onClose() {
    }

    public void onFailed() {
    }

    public void onLoaded(View view) {
    }

    public void onClicked(String url) {
        handleOpen(url);
    }

    public void onFailedToLoad(int errorReason) {
    }

    public void onExpand() {
    }

    public void onResize(boolean closeButtonPosition) {
    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    public void onRenderProcessGone(int rendererPriorityAtExit) {
    }

    public void onVideoDuration(double adDuration, double currentPosition) {
    }

    /**
     * Any failure, such as no activity to handle the URL, is caught and logged, so a bad click URL
     * never throws to the caller.
     */
    private void handleOpen(String url) {
        try {
            Intent resultIntent = new Intent(Intent.ACTION_VIEW);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resultIntent.setData(Uri.parse(url));
            AASSdk.getInstance().getContext().startActivity(resultIntent);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
