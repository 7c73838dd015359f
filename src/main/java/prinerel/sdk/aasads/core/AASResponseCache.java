/*
 * Wraps a cached API response as JSON together with its expiry time, request name, status and
 * cache duration. One constructor writes these values into the given JSON object so it can be
 * stored as a string. The other parses such a string back and restores the fields; status defaults
 * to 1, and expiry and duration default to 0, when they are absent.
 */
package prinerel.sdk.aasads.core;

import org.json.JSONException;
import org.json.JSONObject;

public class AASResponseCache {
    private JSONObject jsonObject;
    private int status = 1;
    private AASAPIRequest.RequestName requestName;
    private long expireAt;
    private int duration;

    AASResponseCache(String response) {
        try {
            jsonObject = new JSONObject(response);
            expireAt = jsonObject.optLong("expireAt", 0);
            status = jsonObject.optInt("status", 1);
            // A requestName that matches no RequestName constant makes valueOf throw
            // IllegalArgumentException, which the JSONException catch does not handle.
            requestName = AASAPIRequest.RequestName.valueOf(jsonObject.optString("requestName"));
            duration = jsonObject.optInt("cacheDuration", 0);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the metadata into the object passed in; a null requestName throws at name(), the
     * throw is caught, and status and cacheDuration are then not written.
     */
    AASResponseCache(JSONObject jsonObject, long expireAt, AASAPIRequest.RequestName requestName, int cacheDuration) {
        this.jsonObject = jsonObject;
        try {
            this.expireAt = expireAt;
            this.requestName = requestName;
            this.duration = cacheDuration;
            this.jsonObject.put("expireAt", expireAt);
            this.jsonObject.put("requestName", requestName.name());
            this.jsonObject.put("status", 1);
            this.jsonObject.put("cacheDuration", cacheDuration);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    AASAPIRequest.RequestName getRequestName() {
        return requestName;
    }

    long getExpireAt() {
        return expireAt;
    }

    int getCacheDuration() {
        return duration;
    }
}
