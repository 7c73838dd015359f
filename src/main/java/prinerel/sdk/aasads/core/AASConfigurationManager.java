/*
 * Process-wide holder for the active AASConfiguration, created lazily under a lock, that gives the
 * rest of the SDK its id values and server addresses. Every getter except showPersonalizedAds
 * reads mConfiguration, so setConfiguration must have run first.
 */
package prinerel.sdk.aasads.core;

public class AASConfigurationManager {
    private static AASConfigurationManager instance;
    private static final Object lock = new Object();
    private AASConfiguration mConfiguration;

    /**
     * Double-checked, so the lock is taken only while no instance exists yet.
     */
    protected static AASConfigurationManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AASConfigurationManager();
                }
            }
        }
        return instance;
    }

    protected void setConfiguration(AASConfiguration configuration) {
        mConfiguration = configuration;
    }

    protected String getIdfa() {
        return mConfiguration.getSettings().getIdfa();
    }

    public String getApplicationId() {
        return mConfiguration.getSettings().getAppId();
    }

    public String getPrinerelUserId() {
        return mConfiguration.getSettings().getExternalUserId();
    }

    /**
     * The given ad server address, with its scheme and host replaced by the settings' ad server
     * host when one is set.
     */
    protected String getServerUrl(String url) {
        String host = mConfiguration.getSettings().getAdServerHost();
        return host == null || host.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", host);
    }

    public boolean showPersonalizedAds() {
        return true;
    }
}
