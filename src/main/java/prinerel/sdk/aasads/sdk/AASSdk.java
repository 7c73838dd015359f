/*
 * Holds the single ad SDK entry point, which turns an AASSettings value into an AASConfiguration
 * and reports the outcome through AASSdkListener. Callers get the shared object with getInstance
 * and then call initialize. The configuration is created and initialized inside a task handed to
 * the executor of AASRemoteLoader, so isInitialised, getContext and updateSettings see nothing
 * until that task has run. Once a configuration exists, later initialize calls only push the new
 * settings into it. A failed initialization destroys and clears the configuration, so the next
 * initialize call builds a new one.
 */
package prinerel.sdk.aasads.sdk;

import prinerel.sdk.aasads.core.AASConfiguration;
import prinerel.sdk.aasads.core.AASRemoteLoader;

import android.content.Context;
import android.util.Log;

public class AASSdk {
    /**
     * Guards only the creation of the shared instance in getInstance.
     */
    private static final Object lock = new Object();

    /**
     * Stays null until the executor task in initialize runs, and is set back to null when
     * initialization fails; every other method checks it to decide whether there is anything to
     * forward to.
     */
    private AASConfiguration configuration;

    private static AASSdk instance;

    /**
     * Checks instance once without the lock and again inside it, so concurrent first calls create
     * one object while later calls skip the lock.
     */
    public static AASSdk getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AASSdk();
                }
            }
        }
        return instance;
    }

    public void initialize(final AASSettings settings, final AASSdkListener listener) {

        // isReady needs a context and an appId of at least two characters; anything else is logged
        // and ignored without calling the listener, so the caller gets neither onInitialized nor
        // onFail.
        if (settings == null || !settings.isReady()) {
            Log.w("AASLOG", "Check initialization parameters, application id or context is null ..!");
            return;
        }

        // With a configuration already in place, only the settings are replaced and the listener
        // is never called.
        if (configuration != null) {
            configuration.updateSettings(settings);
        } else {
            AASRemoteLoader.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    configuration = new AASConfiguration(settings);
                    configuration.initialize(new AASSdkListener() {
                        @Override
                        public void onInitialized() {
                            if (listener != null) {
                                listener.onInitialized();
                            }
                        }

                        @Override
                        public void onFail() {
                            // Destroying and dropping the configuration on failure lets the next
                            // initialize call take the creation path again instead of only
                            // updating settings.
                            configuration.destroy();
                            configuration = null;
                            if (listener != null) {
                                listener.onFail();
                            }
                        }
                    });
                }
            });

        }

    }

    /**
     * Before the configuration exists the settings passed here are dropped; they are not kept for
     * the later initialization.
     */
    public void updateSettings(AASSettings settings) {
        if (configuration != null) {
            configuration.updateSettings(settings);
        }
    }

    /**
     * True only when the configuration exists and itself reports that initialization is done.
     */
    public boolean isInitialised() {
        return configuration != null && configuration.isInitialised();
    }

    public String getVersion() {
        return "1.1.6";
    }

    public Context getContext() {
        if (configuration != null) {
            return configuration.getContext();
        }
        return null;
    }

    public interface AASSdkListener {
        void onInitialized();

        void onFail();
    }

    public static class AASSettings {

        private final Context context;
        private final String appId;
        private final String idfa;
        private final String consent;
        private final String country;
        private final String state;
        private final String subjectToCCPA;
        private final String subjectToGDPR;
        private final String externalUserId;
        private final String adServerHost;

        public Context getContext() {
            return context;
        }

        public String getAppId() {
            return appId;
        }

        public String getConsent() {
            return consent;
        }

        public String getSubjectToGDPR() {
            return subjectToGDPR;
        }

        public String getSubjectToCCPA() {
            return subjectToCCPA;
        }

        public String getCountry() {
            return country;
        }

        public String getIdfa() {
            return idfa;
        }

        public String getState() {
            return state;
        }

        public String getExternalUserId() {
            // Returns an empty string rather than null when no external user id was given.
            return externalUserId == null ? "" : externalUserId;
        }

        public String getAdServerHost() {
            return adServerHost;
        }

        /**
         * Copies every builder field, then clears the builder's context, so building a second
         * settings object from the same builder yields a null context that isReady rejects.
         */
        public AASSettings(Builder builder) {
            this.context = builder.context;
            this.appId = builder.appId;
            this.idfa = builder.idfa;
            this.consent = builder.consent;
            this.country = builder.country;
            this.state = builder.state;
            this.subjectToCCPA = builder.subjectToCCPA;
            this.subjectToGDPR = builder.subjectToGDPR;
            this.externalUserId = builder.externalUserId;
            this.adServerHost = builder.adServerHost;
            builder.destroy();
        }

        public boolean isReady() {
            // For example, appId "a" gives false and "ab" gives true, because a single character
            // fails the length check.
            return context != null && appId != null && appId.length() > 1;
        }

        /**
         * Collects the settings fields through chained setters; each setter returns the same
         * builder, and fields never set stay null.
         */
        public static class Builder {
            private Context context;
            private String appId;
            private String consent;
            private String subjectToCCPA;
            private String subjectToGDPR;
            private String country;
            private String state;
            private String idfa;
            private String externalUserId;
            private String adServerHost;

            public Builder setContext(Context context) {
                this.context = context;
                return this;
            }

            public Builder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder setConsent(String consent) {
                this.consent = consent;
                return this;
            }

            public Builder setSubjectToGDPR(String subjectToGDPR) {
                this.subjectToGDPR = subjectToGDPR;
                return this;
            }

            public Builder setSubjectToCCPA(String subjectToCCPA) {
                this.subjectToCCPA = subjectToCCPA;
                return this;
            }

            public Builder setCountry(String country) {
                this.country = country;
                return this;
            }

            public Builder setIdfa(String idfa) {
                this.idfa = idfa;
                return this;
            }

            public Builder setState(String state) {
                this.state = state;
                return this;
            }

            public Builder setExternalUserId(String externalUserId) {
                this.externalUserId = externalUserId;
                return this;
            }

            /**
             * Scheme and host (e.g. "http://127.0.0.1:8080") that replace those of the ad server
             * addresses; null keeps the default ones.
             */
            public Builder setAdServerHost(String adServerHost) {
                this.adServerHost = adServerHost;
                return this;
            }

            public AASSettings Build() {
                return new AASSettings(this);
            }

            public void destroy() {
                context = null;
            }
        }
    }

}
