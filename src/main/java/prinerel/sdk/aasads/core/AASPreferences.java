/*
 * Keeps SDK state in one SharedPreferences file behind a lazily created singleton. It stores a
 * generated GUID, user and app ids, a log flag, a server time delta, versioned templates, response
 * caches, visibility stats and a tracked-campaign value. All writes go through one shared editor,
 * and each setter applies immediately.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import org.json.JSONObject;

public class AASPreferences {
    /**
     * Default "{}" so that reading a missing stats entry parses to an empty JSONObject.
     */
    private final String EMPTY_JSON_STRING = new JSONObject().toString();
    private final String KEY_PRINEREL_ID = "KEY_ID";
    private final String KEY_IS_LOG_ENABLED = "KEY_IS_LOG_ENABLED";
    private final String KEY_USER_ID = "KEY_USER_ID";
    private final String KEY_APP_ID = "KEY_APP_ID";
    private final String KEY_USER_REGISTER_DATA = "KEY_USER_REGISTER_DATA";

    private final String KEY_SERVER_DELTA_TIME = "KEY_SERVER_DELTA_TIME";

    private final String KEY_TEMPLATE_PREFIX = "KEY_TEMPLATE_PREFIX";
    private final String KEY_TEMPLATE_VERSIONS = "KEY_TEMPLATE_VERSIONS";

    private final String KEY_AD_FCAP_VALUES = "KEY_AD_FCAP_VALUES";
    private final String KEY_CAMPAIGN_TRACKED = "KEY_CAMPAIGN_TRACKED";

    private final String KEY_AD_CACHE_COUNTRY = "KEY_AD_CACHE_COUNTRY";
    private final String KEY_AD_CACHE_STATE = "KEY_AD_CACHE_STATE";
    private final String KEY_AD_CACHE_IDFA = "KEY_AD_CACHE_IDFA";
    private final String KEY_AD_CACHE_CONSENT = "KEY_AD_CACHE_CONSENT";
    private final String KEY_VISIBILITY_STATS_DATA = "KEY_AD_NETWORK_DATA";
    private static final Object lock = new Object();
    private static AASPreferences instance;
    private SharedPreferences preferences;
    /**
     * Created on first write and reused for all later writes, so a remove is only saved by the
     * next apply.
     */
    private SharedPreferences.Editor editor;

    private String userId;

    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    private AASPreferences(Context context) {
        preferences = context.getSharedPreferences("AFAPREFS", Context.MODE_PRIVATE);
    }

    /**
     * Returns null only when no instance exists yet and the context is null; once created, the
     * context argument is ignored.
     */
    public static AASPreferences getInstance(Context context) {
        if (instance != null) {
        } else if (context != null) {
            instance = newInstance(context);
        } else {
            return null;
        }
        return instance;
    }

    /**
     * Double-checked creation under the shared lock; an existing instance is returned unchanged.
     */
    public static AASPreferences newInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AASPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each overload uses apply, which saves to disk in the background instead of blocking.
     */
    private void set(String key, String val) {
        getEditor().putString(key, val);
        getEditor().apply();
    }

    private void set(String key, int val) {
        getEditor().putInt(key, val);
        getEditor().apply();
    }

    private void set(String key, long val) {
        getEditor().putLong(key, val);
        getEditor().apply();
    }

    private void set(String key, boolean val) {
        getEditor().putBoolean(key, val);
        getEditor().apply();
    }

    private void remove(String key) {
        getEditor().remove(key);
    }

    public void clearPreferences() {
        getEditor().clear();
        getEditor().apply();
    }

    /**
     * Generated once and then read back: abs of a random long mod 10^10 is below 10^10, so the hex
     * string is at most 9 digits, e.g. 9999999999 gives "2540be3ff".
     */
    public String getGUID() {
        String guid = preferences.getString(KEY_PRINEREL_ID, "");
        if (guid.length() < 1) {
            guid = Long.toHexString(Math.abs(new Random().nextLong() % 10000000000L));
            set(KEY_PRINEREL_ID, guid);
        }
        return guid;
    }

    void setLogEnabled(Boolean isEnabled) {
        set(KEY_IS_LOG_ENABLED, isEnabled);
    }

    boolean isLogEnabled() {
        return preferences.getBoolean(KEY_IS_LOG_ENABLED, false);
    }

    /**
     * Also keeps the id in the userId field besides storing it.
     */
    void setUserRegistered(String userId, String userRegisterData) {
        set(KEY_USER_ID, (this.userId = userId));
        set(KEY_USER_REGISTER_DATA, userRegisterData);
    }

    String getUserRegisterData() {
        return preferences.getString(KEY_USER_REGISTER_DATA, "");
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, "");
    }

    void setAppId(String appId) {
        set(KEY_APP_ID, appId);
    }

    public String getAppId() {
        return preferences.getString(KEY_APP_ID, "");
    }

    void storeVisibilityStatsData(String stats) throws Exception {
        set(KEY_VISIBILITY_STATS_DATA, stats);
    }

    /**
     * Throws if the stored string is not valid JSON.
     */
    JSONObject getVisibilityStatsData() throws Exception {
        return new JSONObject(preferences.getString(KEY_VISIBILITY_STATS_DATA, EMPTY_JSON_STRING));
    }

    void removeVisibilityStatsData() {
        try {
            set(KEY_VISIBILITY_STATS_DATA, new JSONObject().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setDeltaTime(long time) {
        set(KEY_SERVER_DELTA_TIME, time);
    }

    /**
     * 0 when no delta has been stored.
     */
    long getDeltaTime() {
        return preferences.getLong(KEY_SERVER_DELTA_TIME, 0);
    }

    /**
     * Versions are kept as a JSON map of templateId to version. For example, "t1" at version 2
     * updated to 3 removes the "-t1-2" key, records {"t1":3} and stores under
     * "KEY_TEMPLATE_PREFIX-t1-3". With no prior version, optInt gives 0, and the template is saved
     * even if the JSON step fails.
     */
    void setTemplate(String templateId, int version, String template) {
        try {
            JSONObject baseJson = new JSONObject(preferences.getString(KEY_TEMPLATE_VERSIONS, EMPTY_JSON_STRING));
            remove(KEY_TEMPLATE_PREFIX + '-' + templateId + '-' + baseJson.optInt(templateId));
            baseJson.put(templateId, version);
            set(KEY_TEMPLATE_VERSIONS, baseJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        set(KEY_TEMPLATE_PREFIX + '-' + templateId + '-' + version, template);
    }

    String getTemplate(String templateId, int version) {
        return preferences.getString(KEY_TEMPLATE_PREFIX + '-' + templateId + '-' + version, "");
    }

    /**
     * Returns null both when the key is absent and when the stored string fails to build a cache.
     */
    AASResponseCache getResponseCacheFromPrefs(String prefsKey) {
        try {
            String jsonStr = preferences.getString(prefsKey, "");
            if (jsonStr.length() > 0) {
                return new AASResponseCache(jsonStr);
            } else return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Skips the write when the cache or its JSON is null, leaving any earlier value in place.
     */
    void setResponseCache(String prefsKey, AASResponseCache cache) {
        if (getEditor() == null || cache == null || cache.getJsonObject() == null)
            return;
        String jsonVal = cache.getJsonObject().toString();
        getEditor().putString(prefsKey, jsonVal);
        getEditor().apply();
    }

    void setCampaignTracked(String jsStr) {
        set(KEY_CAMPAIGN_TRACKED, jsStr);
    }

    /**
     * "-1" when no campaign has been recorded.
     */
    String getPlanForTrackedCampaign() {
        return preferences.getString(KEY_CAMPAIGN_TRACKED, "-1");
    }

    void setConsentValues(AASSdk.AASSettings aaSettings) {

    }
}
