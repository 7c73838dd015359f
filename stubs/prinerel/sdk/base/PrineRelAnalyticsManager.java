/*
 * Stand-in for the ad mediation layer's analytics: it only keeps the mediation user id, a random id
 * made once per install and stored in private preferences.
 */
package prinerel.sdk.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PrineRelAnalyticsManager {
    private static final PrineRelAnalyticsManager instance = new PrineRelAnalyticsManager();

    public static PrineRelAnalyticsManager getInstance() {
        return instance;
    }

    /** Empty until PrineRel.init has given a context. */
    public synchronized String getUserId() {
        Context context = PrineRel.getInstance().getContext();
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("prinerel_standin", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", userId).apply();
        }
        return userId;
    }
}
