/* Stand-in for the ad mediation layer's helpers: the two that the app and the network adapters call. */
package prinerel.sdk.base;

import org.json.JSONObject;

public class PrineRelUtil {

    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** The text escaped for use inside a JSON string, without the surrounding quotes; null gives "". */
    public static String escapeJSONString(String text) {
        if (text == null) {
            return "";
        }
        String quoted = JSONObject.quote(text);
        return quoted.substring(1, quoted.length() - 1);
    }
}
