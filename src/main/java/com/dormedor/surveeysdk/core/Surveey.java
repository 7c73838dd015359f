/*
 * Holds the SDK's process-wide state behind a lazily created singleton: the application context, a
 * Retrofit client, loaded surveys keyed by ID, and the dialogs shown per activity. init must run
 * first, because it stores the context that getAPI and resource lookups read and sets the flag
 * loadSurvey checks. loadSurvey fetches a survey and stores its model, a fresh AnswerRequest and
 * the caller's listener. showSurvey then builds a dialog from that entry and reports back through
 * the same listener. A registered activity lifecycle observer dismisses and forgets each
 * activity's dialogs when that activity is destroyed.
 */
package com.dormedor.surveeysdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dormedor.surveeysdk.R;
import com.dormedor.surveeysdk.data.AnswerRequest;
import com.dormedor.surveeysdk.data.SurveeyResponse;
import com.dormedor.surveeysdk.data.SurveyEntity;
import com.dormedor.surveeysdk.ui.SurveeyDialog;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Surveey {

    private static SurveeyAPI mAPI;
    private static Surveey mInstance;
    /**
     * Stores the application context rather than the context passed to init, so this static field
     * never holds an activity.
     */
    private static Context mContext;

    /**
     * Maps each dialog from showSurvey to the string form of its activity's hashCode;
     * removeDialogsOfActivity matches on that same string.
     */
    private ConcurrentHashMap<SurveeyDialog, String> mActivityDialogMap;
    private boolean mIsInitialized = false;
    /**
     * Maps a survey ID to its loaded entry (model, answer request, listener); it is filled only
     * when a getSurvey response succeeds.
     */
    private ConcurrentHashMap<String, SurveyEntity> mSurveyEntityMap;
    private String mApplicationUserId;

    private Surveey() {
    }

    /**
     * Affects only AnswerRequests built after this call, since loadSurvey copies the ID into each
     * new request.
     */
    public void setApplicationUserId(String userId) {
        Surveey.get().mApplicationUserId = userId;
    }

    public Context getContext() {
        return mContext;
    }

    public AnswerRequest getAnswer(String surveyId) {
        SurveyEntity entity = getSurveyEntityMap().get(surveyId);
        return entity == null ? null : entity.getAnswerRequest();
    }

    /**
     * Filters a clone, not the stored request. Any exception, such as a missing entry making
     * getAnswer return null, falls back to the stored unfiltered request, or to null.
     */
    public AnswerRequest getFilteredAnswerRequest(String surveyId) {
        try {
            AnswerRequest answerRequest = (AnswerRequest) getAnswer(surveyId).clone();
            answerRequest.removeEmptyOptions();
            return answerRequest;
        } catch (Exception e) {
            return getAnswer(surveyId);
        }
    }

    public String getApplicationUserId() {
        return Surveey.get().mApplicationUserId;
    }

    /**
     * Of these callbacks, only onActivityDestroyed changes state, by dismissing and dropping that
     * activity's dialogs; creation is only logged.
     */
    private LifecycleObserver mLifecycleObserver = new LifecycleObserver(new LifecycleObserver.Listener() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            SurveeyLog.d("onActivityCreated: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            SurveeyLog.d("onActivityDestroyed: " + activity.getClass().getSimpleName());
            removeDialogsOfActivity(activity.hashCode());
        }
    });

    /**
     * Locks on the class only while the instance is still null, and rechecks inside the lock so
     * that two racing callers build one instance.
     */
    public static Surveey get() {
        if (mInstance == null) {
            synchronized (Surveey.class) {
                if (mInstance == null) {
                    mInstance = new Surveey();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds the client once, with 15-second connect and read timeouts, retry on connection
     * failure, and Gson for bodies. init must run first, because the default base URL is read from
     * the stored context's resources.
     */
    public static SurveeyAPI getAPI() {
        if (mAPI == null) {
            synchronized (Surveey.class) {

                if (mAPI == null) {

                    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                    httpClient.retryOnConnectionFailure(true);
                    httpClient.connectTimeout(15, TimeUnit.SECONDS);
                    httpClient.readTimeout(15, TimeUnit.SECONDS);
                    OkHttpClient client = httpClient.build();

                    Retrofit retrofit = new Retrofit.Builder()
                            // The system property surveey.api_base points a run at another server.
                            .baseUrl(System.getProperty("surveey.api_base", mContext.getString(R.string.api_base_prod)))
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();

                    mAPI = retrofit.create(SurveeyAPI.class);
                }
            }
        }
        return mAPI;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    /**
     * Unregistering before registering keeps the observer in the list once, even when init runs
     * repeatedly. Any other context type registers nothing, so dialogs are then never removed on
     * destroy.
     */
    public void setLifecycleCallbacks(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getApplication().unregisterActivityLifecycleCallbacks(mLifecycleObserver);
            activity.getApplication().registerActivityLifecycleCallbacks(mLifecycleObserver);
        } else if (context instanceof Application) {
            Application app = (Application) context;
            app.unregisterActivityLifecycleCallbacks(mLifecycleObserver);
            app.registerActivityLifecycleCallbacks(mLifecycleObserver);
        }
    }

    ConcurrentHashMap<String, SurveyEntity> getSurveyEntityMap() {
        if (mSurveyEntityMap == null) {
            synchronized (Surveey.class) {
                if (mSurveyEntityMap == null) {
                    mSurveyEntityMap = new ConcurrentHashMap<>();
                }
            }
        }

        return mSurveyEntityMap;
    }

    void clearSurveyEntityMap() {
        if (mSurveyEntityMap != null) {
            mSurveyEntityMap.clear();
        }
    }

    /**
     * True only once loadSurvey has stored an entry that has both a model and a listener.
     */
    public boolean isReady(String surveyId) {
        SurveyEntity entity = getSurveyEntityMap().get(surveyId);
        return entity != null && entity.getListener() != null && entity.getModel() != null;
    }

    /**
     * The catch turns a NullPointerException, raised when the entry is removed between containsKey
     * and get, into null; getSurveyListener below works the same way.
     */
    public SurveeyResponse getSurveyResponse(String surveyId) {
        if (getSurveyEntityMap().containsKey(surveyId)) {
            try {
                return getSurveyEntityMap().get(surveyId).getModel();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public SurveeyListener getSurveyListener(String surveyId) {
        if (getSurveyEntityMap().containsKey(surveyId)) {
            try {
                return getSurveyEntityMap().get(surveyId).getListener();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public ConcurrentHashMap<SurveeyDialog, String> getActivityDialogMap() {
        if (mActivityDialogMap == null) {
            synchronized (Surveey.class) {
                if (mActivityDialogMap == null) {
                    mActivityDialogMap = new ConcurrentHashMap<>();
                }
            }
        }
        return mActivityDialogMap;
    }

    public static void init(Context context) {
        init(context, null);
    }

    /**
     * A null context returns before the flag is set, so later loadSurvey calls report
     * SURVEY_INIT_ERROR. Each call replaces the user ID, so the one-argument form resets it to
     * null.
     */
    public static void init(Context context, String applicationUserId) {
        if (context == null) return;

        Surveey.get().mApplicationUserId = applicationUserId;

        Surveey.get();
        mContext = context.getApplicationContext();

        Surveey.get().setLifecycleCallbacks(context);

        Surveey.get().mIsInitialized = true;
    }

    /**
     * Records the dialog whether or not it is later shown; a null activity leaves it untracked and
     * returns false.
     */
    private boolean addToActivityDialogMap(Activity activity, SurveeyDialog dialog) {

        if (activity == null) return false;

        SurveeyLog.d(String.format(Locale.ENGLISH, "New Dialog is added to the activity: %s , hashCode: %s", activity.getClass().getSimpleName(), activity.hashCode()));
        getActivityDialogMap().put(dialog, String.valueOf(activity.hashCode()));
        return true;
    }

    /**
     * getKeysByValue returns a separate set, so entries can be removed from the map inside the
     * loop. Example: dialogs A and B stored under "12345" are each dismissed if showing, then both
     * removed.
     */
    private boolean removeDialogsOfActivity(int hashCode) {

        String activityHashCode = String.valueOf(hashCode);
        ConcurrentHashMap<SurveeyDialog, String> map = getActivityDialogMap();
        for (SurveeyDialog dialog : SurveeyUtil.getKeysByValue(map, activityHashCode)) {

            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // a failed dismiss is ignored; the dialog is still removed from the map
            } finally {
                SurveeyLog.d(String.format(Locale.ENGLISH, "Dialogs removed from the activity which has the hashCode %s ", activityHashCode));
                map.remove(dialog);
            }
        }

        return false;
    }

    /**
     * A null listener makes the call a no-op; every other outcome is reported through a listener.
     */
    public void loadSurvey(final String surveyID, final SurveeyListener listener) {

        if (listener == null) {
            return;
        }

        if (!mIsInitialized) {
            listener.didFailToLoadSurvey(surveyID, SurveeyError.SURVEY_INIT_ERROR);
            return;
        }

        // Read before the containsKey check below; if the key appears in between, the caller gets
        // SURVEY_LOAD_WAITING.
        SurveyEntity entity = getSurveyEntityMap().get(surveyID);

        // The map is filled only when a response arrives, so repeated calls for the same ID before
        // then each start their own request.
        if (!getSurveyEntityMap().containsKey(surveyID)) {

            getAPI().getSurvey(surveyID).enqueue(new Callback<SurveeyResponse>() {
                @Override
                public void onResponse(@NonNull Call<SurveeyResponse> call, @NonNull Response<SurveeyResponse> response) {
                    // The entry is stored before didLoadSurvey, so the listener can call
                    // showSurvey at once; the ID passed is the one from the response body, not
                    // surveyID.
                    if (response.isSuccessful()) {
                        try {
                            if (response.isSuccessful()) {
                                SurveeyResponse data = response.body();
                                AnswerRequest answerRequest = new AnswerRequest(surveyID, getApplicationUserId(), data);
                                getSurveyEntityMap().put(surveyID, new SurveyEntity(data, answerRequest, listener));
                                listener.didLoadSurvey(data.getId());
                            } else {
                                getSurveyEntityMap().remove(surveyID, null);
                                listener.didFailToLoadSurvey(surveyID, SurveeyError.SURVEY_LOAD_ERROR);
                            }
                        } catch (Exception e) {
                            getSurveyEntityMap().remove(surveyID);
                            listener.didFailToLoadSurvey(surveyID, SurveeyError.SURVEY_PARSE_ERROR);
                        }
                    } else {
                        getSurveyEntityMap().remove(surveyID, null);
                        listener.didFailToLoadSurvey(surveyID, SurveeyError.SURVEY_GENERIC_ERROR);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SurveeyResponse> call, @NonNull Throwable t) {
                    getSurveyEntityMap().remove(surveyID, null);
                    listener.didFailToLoadSurvey(surveyID, SurveeyError.SURVEY_GENERIC_ERROR);
                }
            });
        } else {

            // Reloading a cached survey replaces its AnswerRequest with a fresh one, so getAnswer
            // returns the new request. It notifies the listener stored at first load, not the one
            // passed in.
            if (entity != null) {
                AnswerRequest answerRequest = new AnswerRequest(surveyID, getApplicationUserId(), entity.getModel());
                entity.setAnswerRequest(answerRequest);
                entity.getListener().didLoadSurvey(entity.getModel().getId());
            } else if (listener != null) {
                listener.didFailToLoadSurvey(surveyID, SurveeyError.SURVEY_LOAD_WAITING);
            }
        }
    }

    /**
     * Requires a loaded entry; without one it only logs SURVEY_SHOW_BEFORE_LOAD_ERROR and no
     * listener is called.
     */
    public void showSurvey(SurveeyDialog.Builder builder) {

        SurveyEntity entity = getSurveyEntityMap().get(builder.getSurveyId());

        if (entity == null || entity.getModel() == null) {
            SurveeyLog.e(SurveeyError.SURVEY_SHOW_BEFORE_LOAD_ERROR.toString());
            return;
        }

        SurveeyDialog dialog = builder.build();
        // Tracked before the visibility check, so the dialog is cleared on activity destroy either
        // way.
        addToActivityDialogMap(dialog.activity(), dialog);

        // Shows the dialog only when the activity's decor view is shown; otherwise it reports
        // SURVEY_FAIL_TO_SHOW_ERROR to the stored listener.
        if (dialog.activity() != null
                && dialog.activity().getWindow() != null
                && dialog.activity().getWindow().getDecorView().isShown()) {

            dialog.show();

            if (entity.getListener() != null) {
                entity.getListener().didShowSurvey(entity.getModel().getId());
            }
        } else if (entity.getListener() != null) {

            entity.getListener().didFailToShowSurvey(entity.getModel().getId(), SurveeyError.SURVEY_FAIL_TO_SHOW_ERROR);
        }
    }
}
