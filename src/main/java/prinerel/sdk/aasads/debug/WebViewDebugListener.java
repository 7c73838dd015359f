/*
 * Callback contract for JavaScript console messages and alerts raised by a web view.
 */
package prinerel.sdk.aasads.debug;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;

@SuppressWarnings("unused")
public interface WebViewDebugListener {
    public boolean onConsoleMessage(ConsoleMessage consoleMessage);

    public boolean onJsAlert(String url, JsResult result);
}
