/*
 * Web view for HTML ads whose init runs the base setup, then installs an AASHtmlWebViewClient
 * reporting to the given listener.
 */
package prinerel.sdk.aasads.html;

import android.content.Context;

public class AASHtmlWebView extends AASBaseHtmlWebView {
    public AASHtmlWebView(Context context) {
        super(context);
    }

    public void init(BaseWebViewListener baseWebViewListener) {
        super.init();
        setWebViewClient(new AASHtmlWebViewClient(this, baseWebViewListener));
    }
}
