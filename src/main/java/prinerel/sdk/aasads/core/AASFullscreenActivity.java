/*
 * Shows a fullscreen ad in its own activity. start builds an intent carrying the ad data and its
 * callback identifier, and onCreate reads that data back, hands it to
 * AASFullscreenActivityController and then locks the screen orientation. The pause, resume,
 * activity-result and destroy callbacks are forwarded to the controller only when it exists,
 * because onCreate can finish early without creating one. Back presses pass through until a
 * controller exists, and after that only once the controller reports that its close button was
 * shown.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.model.AASAdLoadResult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

public class AASFullscreenActivity extends Activity {
    private AASFullscreenActivityController mFullscreenAdController;

    /**
     * Any exception from launching, such as the activity not being declared in the manifest, is
     * caught and only logged, so the caller gets no failure callback from here.
     */
    public static void start(Context context, AASAdLoadResult adData){
        final Intent intent = createIntent(context, adData);
        try{
            AASUtil.startActivity(context, intent);
        }catch (Exception e){
            Log.d("AASFullscreenActivity","AASFullscreenActivity.class not found. Did you declare AASFullscreenActivity in your manifest?");
        }
    }

    /**
     * adData must be non-null because its callback identifier is read. The identifier travels both
     * inside the parcelable and as a separate extra. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start the activity.
     */
    protected static Intent createIntent(Context context, AASAdLoadResult adData){
        final Intent intent = new Intent(context, AASFullscreenActivity.class);
        intent.putExtra(AASDefinition.AD_DATA_KEY, adData);
        intent.putExtra(AASDefinition.BROADCAST_IDENTIFIER_KEY, adData.getCallBackIdentifier());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AASAdLoadResult adData = getAdDataFromIntent(getIntent());
        // Null comes from a missing extra or a ClassCastException in getAdDataFromIntent; the
        // activity finishes without notifying any observer.
        if (adData == null) {
            Log.e(AASDefinition.LOG_TAG, "Ad data to show ad is null. Failed to show fullscreen ad.");
            finish();
            return;
        }

        // The identifier is read before construction so the catch block can still report
        // ACTION_AD_FAIL_TO_SHOW if the constructor throws.
        final long broadCastIdentifier = adData.getCallBackIdentifier();
        try {
            mFullscreenAdController = new AASFullscreenActivityController(this, savedInstanceState, getIntent(), adData);
        } catch (IllegalStateException e) {
            Log.e(AASDefinition.LOG_TAG, "FullScreenActivity onCreate", e);
            AASFullScreenAdObservable.getInstance().notifyObservers(broadCastIdentifier, AASDefinition.ACTION_AD_FAIL_TO_SHOW, null);
            finish();
            return;
        }

        //ORIENTATION
        final int orientation = getResources().getConfiguration().orientation;
        Log.w(AASDefinition.LOG_TAG, "getResources().getConfiguration().orientation " + orientation);
        String orientationString = "landscape";
        // ORIENTATION_PORTRAIT or one of the listed raw values selects portrait; every other value
        // keeps the landscape default.
        if ((orientation == Configuration.ORIENTATION_PORTRAIT) || (orientation == 9) || (orientation == 7) || (orientation == 12)) {
            orientationString = "portrait";
        }
        try {
            // A failed lock is only printed, and the ad stays on screen in whatever orientation is
            // current.
            AASUtil.lockOrientation(this, orientationString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AASUtil.hideNavigationBar(this);
    }

    @Override
    protected void onPause() {
        // Each lifecycle forward checks for null because onCreate may have finished before
        // assigning the controller.
        if(mFullscreenAdController != null) {
            mFullscreenAdController.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mFullscreenAdController != null) {
            mFullscreenAdController.resume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mFullscreenAdController != null) {
            mFullscreenAdController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if(mFullscreenAdController != null) {
            mFullscreenAdController.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed only while a controller exists whose close button has not been shown
        // yet.
        if(mFullscreenAdController == null || mFullscreenAdController.backButtonEnabled()) {
            super.onBackPressed();
        }
    }

    /**
     * A missing extra also yields null, so callers treat both cases the same way.
     */
    protected static AASAdLoadResult getAdDataFromIntent(Intent intent) {
        try{
            return intent.getParcelableExtra(AASDefinition.AD_DATA_KEY);
        }catch (ClassCastException e){
            e.printStackTrace();
            return null;
        }
    }
}
