/*
 * One process-wide store of web view controllers keyed by a long identifier.
 */
package prinerel.sdk.aasads.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds each filled web view controller under the callback identifier of its load result until the
 * banner view or the fullscreen activity takes it.
 */
public class AASWebViewCache {
    private static final AASWebViewCache instance = new AASWebViewCache();
    /**
     * A concurrent map, so adding and taking may happen on different threads.
     */
    private final ConcurrentHashMap<Long, AASWebViewController> mControllers = new ConcurrentHashMap<>();

    public static AASWebViewCache getInstance() {
        return instance;
    }

    public void addToCache(long identifier, AASWebViewController controller) {
        // A second add under the same identifier replaces the first controller.
        mControllers.put(identifier, controller);
    }

    /**
     * Taking a controller removes it, so each one is shown once.
     */
    public AASWebViewController getFromCache(long identifier) {
        // An unknown or already taken identifier gives null.
        return mControllers.remove(identifier);
    }
}
