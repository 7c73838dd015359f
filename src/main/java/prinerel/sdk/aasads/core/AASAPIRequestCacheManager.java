/*
 * Holds API responses by cache key in a process-wide map backed by AASPreferences, and derives how
 * long to keep them from the Cache-Control header. putToCache writes to both the map and
 * preferences. getFromCache reads the map first, falls back to preferences and copies any hit into
 * the map, then sets each entry's status from its expiry time. AASAPIRequest calls
 * getCacheDuration after a successful GET, passes the result to putToCache, and skips the network
 * when getFromCache returns an entry whose status is not -1.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.sdk.AASSdk;

import java.net.HttpURLConnection;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AASAPIRequestCacheManager {
    private static final AASAPIRequestCacheManager instance = new AASAPIRequestCacheManager();
    private final ConcurrentHashMap<String, AASResponseCache> httpResponseCacheMap;
    private final Object cacheLock;

    public static AASAPIRequestCacheManager getInstance() {
        return instance;
    }

    public AASAPIRequestCacheManager() {
        cacheLock = new Object();
        httpResponseCacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Returns seconds; the first matching directive decides, so "max-age=60, no-cache" gives 60
     * while "no-cache, max-age=60" gives 0, and a missing header makes equals throw on null, which
     * the catch turns into 0.
     */
    public int getCacheDuration(HttpURLConnection httpURLConnection) {
        try {
            String cacheControl = httpURLConnection.getHeaderField("Cache-Control");
            if (cacheControl.equals("")) return 0;

            String[] cacheDirectives = cacheControl.split(",");
            for (int i = 0; i < cacheDirectives.length; i++) {
                String directive = cacheDirectives[i].trim();
                if (directive.equals("no-cache") || directive.equals("no-store")) {
                    return 0;
                } else if (directive.startsWith("max-age=")) {
                    try {
                        // The text after "max-age=" must be a bare integer; "max-age=abc" gives 0.
                        return Integer.parseInt(directive.substring(8));
                    } catch (Exception ex) {
                        return 0;
                    }
                } else if (directive.equals("must-revalidate") || directive.equals("proxy-revalidate")) {
                    return 0;
                }
            }
        } catch (Exception ex) {
            // missing or unreadable header: no caching
        }

        return 0;
    }


    public boolean putToCache(String cacheKey, JSONObject jsonObject, int cacheDuration, AASAPIRequest.RequestType requestType, AASAPIRequest.RequestName requestName) {
        if (cacheKey == null || cacheKey.equals("") || jsonObject == null || jsonObject.length() <= 0)
            return false;

        long cacheTimeStamp = System.currentTimeMillis();
        if (cacheKey != null) {
            AASResponseCache responseCache = new AASResponseCache(
                    jsonObject,
                    cacheTimeStamp + (cacheDuration * 1000),
                    requestName,
                    cacheDuration
            );

            synchronized (cacheLock) {
                httpResponseCacheMap.put(cacheKey, responseCache);
            }
            AASPreferences.getInstance(AASSdk.getInstance().getContext()).setResponseCache(cacheKey, responseCache);
            return true;
        }

        return false;
    }


    public AASResponseCache getFromCache(AASAPIRequest.RequestName apiRequest, String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        try {
            AASResponseCache responseCache = null;
            synchronized (cacheLock) {
                if (httpResponseCacheMap.containsKey(cacheKey)) {
                    responseCache = httpResponseCacheMap.get(cacheKey);
                } else {
                    // Preferences are created from the application context when missing, so the
                    // fallback lookup below can run before anything else has set them up.
                    if(AASPreferences.getInstance(AASSdk.getInstance().getContext()) == null)
                        AASPreferences.newInstance(AASSdk.getInstance().getContext().getApplicationContext());
                    responseCache = AASPreferences.getInstance(AASSdk.getInstance().getContext()).getResponseCacheFromPrefs(cacheKey);
                    if (responseCache != null) {
                        httpResponseCacheMap.put(cacheKey, responseCache);
                    }
                }
            }
            long currentTime = System.currentTimeMillis();
            if (responseCache != null) {
                // status: -1 expired, 1 good, 0 needs revalidation
                if (responseCache.getExpireAt() < currentTime) {
                    // The status is written onto the shared entry held in the map, so the last
                    // lookup decides what any other holder of the same object sees.
                    responseCache.setStatus(-1);
                    return responseCache;
                }

                responseCache.setStatus(1);
                if (apiRequest == AASAPIRequest.RequestName.AAS_POST_REQUEST) {
                    if (responseCache.getExpireAt() - currentTime < (60 * 1000))
                        responseCache.setStatus(0);
                }
                return responseCache;
            } else {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }
}
