/*
 * Stand-in for the ad mediation layer's stored values. It reads no advertising id and knows no
 * location, so each value is empty and the app falls back to its own advertising id lookup.
 */
package prinerel.sdk.base;

public class PrineRelPreferences {
    private static final PrineRelPreferences instance = new PrineRelPreferences();

    public static PrineRelPreferences getInstance() {
        return instance;
    }

    public String getAdvId() {
        return "";
    }

    public String getCountry() {
        return "";
    }

    public String getState() {
        return "";
    }
}
