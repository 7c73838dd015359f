/*
 * SDK configuration built from AASSettings. Construction clears stored preferences when a
 * different application id was saved before. initialize checks that the id is a valid UUID, then
 * saves it, registers this configuration with AASConfigurationManager and notifies the listener.
 * The manager's id getters read the configuration registered here.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.Context;
import android.util.Log;

public class AASConfiguration {

    private Context mContext;
    private AASSdk.AASSettings mSettings;
    private boolean isInitialised;

    public AASConfiguration(AASSdk.AASSettings settings) {
        String oldAppId = AASPreferences.getInstance(settings.getContext()).getAppId();
        // An empty stored id means none was saved, so nothing is cleared; only a change to a
        // different id wipes preferences.
        if (!oldAppId.equals("") && !oldAppId.equals(settings.getAppId())) {
            Log.w("AASLOG", "Preference data cleared because of application Id change : " + oldAppId + " -> " + settings.getAppId());
            AASPreferences.getInstance(settings.getContext()).clearPreferences();
        }
        updateSettings(settings);
    }

    public void updateSettings(AASSdk.AASSettings settings) {
        mContext = settings.getContext();
        mSettings = settings;
    }

    public void initialize(AASSdk.AASSdkListener listener) {
        // On failure the listener's onFail is called, isInitialised stays false and nothing is
        // registered with the manager.
        if (!AASUtil.isValidUUID(mSettings.getAppId())) {
            isInitialised = false;
            Log.w("AASLOG", "Application id is not a valid UUID");
            if (listener != null)
                listener.onFail();
        } else {
            // Initialization completed
            initCompleted(listener);
        }
    }

    private void initCompleted(AASSdk.AASSdkListener listener) {
        isInitialised = true;
        AASPreferences.getInstance(mContext).setAppId(mSettings.getAppId());
        AASConfigurationManager.getInstance().setConfiguration(this);
        if (listener != null) {
            listener.onInitialized();
        }
    }

    public boolean isInitialised() {
        return isInitialised;
    }

    protected AASSdk.AASSettings getSettings() {
        return mSettings;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only the context is released; settings and the initialised flag stay as they were.
     */
    public void destroy() {
        mContext = null;
    }
}
