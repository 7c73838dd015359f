/*
 * Runs the SDK's phone verification flow the way a calling app does: CallerActivity starts
 * VerificationActivity for a result, the flow's fragments talk to a local server, and the finished
 * activity's result is handed back through EvteTra.onActivityResult to the onResult callback.
 * startAsCaller launches the flow, screen waits for a given fragment's view, and returnToCaller
 * delivers the result, so tests use them in that order. The callback writes into handedToCaller,
 * and request bodies recorded by the server are checked afterwards. The server and its country and
 * result answers live for the whole class, while answers for each flow are set inside each test.
 */
package com.evtetra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtetra.sdk.base.EvteTraError;
import com.evtetra.sdk.ui.VerificationActivity;
import com.evtetra.sdk.ui.custom.OtpCodeView;
import com.evtetra.sdk.ui.fragment.OtpFragment;
import com.evtetra.sdk.ui.fragment.PhoneNumberFragment;
import com.evtetra.sdk.ui.fragment.ProviderFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import standin.StandInServer;

/**
 * The verification flow as a calling app runs it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerificationActivityTest {

    /**
     * Forwards every result it receives to EvteTra, which is how the SDK learns the outcome and
     * calls the onResult callback set in setUp.
     */
    public static class CallerActivity extends Activity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            EvteTra.INSTANCE.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static StandInServer server;
    /**
     * A one-slot array so the callback lambda can store the last outcome as "sessionId status
     * message".
     */
    private final String[] handedToCaller = new String[1];
    private CallerActivity caller;
    /**
     * The for-result launch captured by startAsCaller; returnToCaller replays its intent when
     * handing the result back.
     */
    private ShadowActivity.IntentForResult started;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port; its URL goes into the evtetra.base_url
        // property, which is cleared again after the class.
        server = new StandInServer(0);
        System.setProperty("evtetra.base_url", server.url());
        // Country and result answers are shared by all tests; TR is the only country served, so
        // the phone screen's spinner gets one entry.
        server.answer("POST", "country", "{\"result\":[{\"code\":\"TR\",\"name\":\"Turkey\",\"dialCode\":\"+90\"}]}")
                .answer("POST", "result", "{\"result\":{\"sessionId\":\"session-1\",\"validationStatus\":true}}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("evtetra.base_url");
        server.stop();
    }

    @Before
    public void setUp() {
        // Recorded requests are cleared per test so body() reads requests of the current test
        // only.
        server.clearRequests();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        EvteTra.INSTANCE.setOnResult((sessionId, status, error) -> {
            // A null error is written as "null", so a successful flow reads "session-1 true null".
            handedToCaller[0] = sessionId + " " + status + " " + (error == null ? null : error.getMessage());
            return Unit.INSTANCE;
        });
        // A fresh resumed caller per test, so each launch and its result belong to that test
        // alone.
        caller = Robolectric.buildActivity(CallerActivity.class).setup().get();
    }

    /**
     * Builds the init answer: providers is the JSON array of validation apps and flashCall turns
     * the call option on; the SMS tests pass an empty array and false and wait for the phone
     * number screen straight away.
     */
    private static String init(String providers, boolean flashCall) {
        return "{\"result\":{\"countryFlagOptions\":{\"countryFlagsBaseUrl\":\"http://127.0.0.1/flags/\",\"imageExtension\":\".png\"},"
                + "\"localizationList\":[{\"key\":\"android.validation.3rdparty.title\",\"value\":\"Verify with an app\"}],"
                + "\"appPackageList\":" + providers + ",\"flashCallEnabled\":" + flashCall + "}}";
    }

    private ActivityController<VerificationActivity> startAsCaller() {
        // start(caller) launches for a result, and the recorded request code must be
        // VerificationActivity.REQ_CODE.
        VerificationActivity.Companion.start(caller);
        started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(VerificationActivity.REQ_CODE, started.requestCode);
        // The same launch is also queued as a plain started activity; taking it here keeps it from
        // turning up later as a new launch.
        shadowOf(caller).getNextStartedActivity();
        // Robolectric only records the launch, so the activity is built from the captured intent
        // and driven to resumed here.
        return Robolectric.buildActivity(VerificationActivity.class, started.intent).setup();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls for up to 20 seconds, running posted main-thread work and sleeping 10 ms each turn
        // so network threads can answer; the deadline or an interrupt fails the test.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static View screen(VerificationActivity activity, Class<? extends Fragment> type) {
        waitFor(() -> {
            // A screen counts as ready only when the container holds a fragment of the wanted type
            // whose view exists; the fragment is looked up again after the wait.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.verification_container);
            return type.isInstance(fragment) && fragment.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentById(R.id.verification_container).requireView();
    }

    private void returnToCaller(VerificationActivity activity) {
        // The result code is RESULT_OK on failure as well, as the failed-init test shows; the
        // outcome travels in the result intent.
        waitFor(activity::isFinishing);
        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Delivering the result calls CallerActivity.onActivityResult, which passes it to EvteTra
        // and so fills handedToCaller.
        shadowOf(caller).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
    }

    private static String body(String path) {
        // Only the first POST to a path is read, which suits tests that expect one request there.
        return server.requests("POST", path).get(0).body;
    }

    /** Starts the SMS flow as the caller and sends 5321234567; the server answers the code with a session. */
    private VerificationActivity sendNumberForSmsCode() {
        // codeLength 4 in the send-otp answer sets how many digits the code screen expects.
        server.answer("POST", "init", init("[]", false))
                .answer("POST", "send-otp", "{\"result\":{\"reference\":\"ref-1\",\"codeLength\":4}}")
                .answer("POST", "check-otp", "{\"result\":{\"sessionId\":\"session-1\",\"validationStatus\":true}}");
        VerificationActivity activity = startAsCaller().get();

        View phone = screen(activity, PhoneNumberFragment.class);
        // the country list comes after the screen; without it the device's country is sent
        waitFor(() -> ((Spinner) phone.findViewById(R.id.sp_country)).getCount() > 0);
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("5321234567");
        // Continue posts send-otp with TR and the number, after which the flow moves to
        // OtpFragment.
        phone.findViewById(R.id.btn_continue).performClick();
        return activity;
    }

    @Test
    public void smsCodeVerifiesTheNumberAndTheSessionGoesBackToTheCaller() {
        VerificationActivity activity = sendNumberForSmsCode();
        OtpCodeView code = screen(activity, OtpFragment.class).findViewById(R.id.otp_code_view);
        // The code view has five children for a four-digit code; the loop fills children 1 to 4
        // with "1" to "4", giving 1234 once the last one is set.
        assertEquals(5, code.getChildCount());
        for (int i = 1; i < code.getChildCount(); i++) {
            ((EditText) code.getChildAt(i)).setText(String.valueOf(i));
        }
        // Setting the last digit checks the code with ref-1, and the session from check-otp is
        // then posted to result, as the assertions below check.
        returnToCaller(activity);

        assertEquals("session-1 true null", handedToCaller[0]);
        assertTrue(body("send-otp").contains("\"countryCode\":\"TR\",\"phoneNumber\":\"5321234567\""));
        assertTrue(body("check-otp").contains("\"refId\":\"ref-1\",\"otpCode\":\"1234\""));
        assertTrue(body("result").contains("\"sessionId\":\"session-1\""));
    }

    @Test
    public void twoDigitsTypedIntoTheThirdInputCheckTheCodeOnce() {
        VerificationActivity activity = sendNumberForSmsCode();
        OtpCodeView code = screen(activity, OtpFragment.class).findViewById(R.id.otp_code_view);
        ((EditText) code.getChildAt(1)).setText("1");
        ((EditText) code.getChildAt(2)).setText("2");
        ((EditText) code.getChildAt(3)).setText("34");
        // "34" typed into the third input still ends in a single check of 1234, so the extra digit
        // lands in the next input without a second check-otp request.
        returnToCaller(activity);

        assertEquals(1, server.requests("POST", "check-otp").size());
        assertTrue(body("check-otp").contains("\"otpCode\":\"1234\""));
    }

    @Test
    public void flashCallChecksTheCallingNumberWithTheServer() {
        server.answer("POST", "init", init("[]", true))
                .answer("POST", "send-call", "{\"result\":{\"reference\":\"ref-2\"}}")
                .answer("POST", "check-call", "{\"result\":{\"sessionId\":\"session-1\",\"validationStatus\":true}}");
        VerificationActivity activity = startAsCaller().get();

        // With flashCall on, the provider screen comes first and btn_call picks the call option
        // before the phone screen.
        screen(activity, ProviderFragment.class).findViewById(R.id.btn_call).performClick();
        View phone = screen(activity, PhoneNumberFragment.class);
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("5321234567");
        phone.findViewById(R.id.btn_continue).performClick();
        // Waits until send-call was posted once and the info text was filled, so the broadcast
        // below arrives after the flow waits for a call.
        waitFor(() -> server.requests("POST", "send-call").size() == 1
                && ((TextView) phone.findViewById(R.id.tv_info)).length() > 0);

        // A ringing phone-state broadcast carries the incoming number, which the flow posts to
        // check-call together with ref-2.
        activity.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+902124440042"));
        returnToCaller(activity);

        assertTrue(body("check-call").contains("\"phoneNumber\":\"+902124440042\",\"refId\":\"ref-2\""));
        assertEquals("session-1 true null", handedToCaller[0]);
    }

    @Test
    public void validationAppIsOpenedAndCheckedOnReturn() {
        // An installed package named like the init answer's validation app, so the SDK finds it on
        // the device and btn_provider becomes visible.
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.example.messenger";
        messenger.applicationInfo = new ApplicationInfo();
        messenger.applicationInfo.packageName = messenger.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(messenger);
        server.answer("POST", "init", init("[{\"name\":\"Messenger\",\"packageName\":\"com.example.messenger\"}]", false))
                .answer("POST", "start", "{\"result\":{\"reference\":\"ref-3\",\"deeplink\":\"messenger://verify/ref-3\"}}")
                .answer("POST", "check", "{\"result\":{\"sessionId\":\"session-1\",\"validationStatus\":true}}");
        ActivityController<VerificationActivity> controller = startAsCaller();
        VerificationActivity activity = controller.get();

        View provider = screen(activity, ProviderFragment.class);
        waitFor(() -> provider.findViewById(R.id.btn_provider).getVisibility() == View.VISIBLE);
        provider.findViewById(R.id.btn_provider).performClick();
        // The provider button posts start and then opens the deeplink from its answer, aimed at
        // that app's package.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("messenger://verify/ref-3", opened.getDataString());
        assertEquals("com.example.messenger", opened.getPackage());

        // Pausing and resuming acts as the user coming back from the other app, which is when the
        // flow posts check with ref-3.
        controller.pause().resume();
        returnToCaller(activity);

        // The start body holds isInstalled inside an escaped JSON string, hence the backslashes,
        // next to the chosen package name.
        assertTrue(body("start").contains("\\\"isInstalled\\\":true"));
        assertTrue(body("start").contains("\"selectedValidationApp\":\"com.example.messenger\""));
        assertTrue(body("check").contains("\"referenceId\":\"ref-3\""));
        assertEquals("session-1 true null", handedToCaller[0]);
    }

    @Test
    public void failedInitGoesBackToTheCallerWithTheServersMessage() {
        // A 503 on init ends the flow; no screen is waited for before the result comes back.
        server.answer("POST", "init", 503, "{\"message\":\"Verification is closed\"}");
        VerificationActivity activity = startAsCaller().get();

        returnToCaller(activity);

        // The session id comes back as an empty string rather than null, since null would print as
        // "null", with status false and the server's message.
        assertEquals(" false Verification is closed", handedToCaller[0]);
        // The same error also travels as a parcelable extra of the result intent under
        // VALIDATION_EXCEPTION.
        EvteTraError error = shadowOf(activity).getResultIntent().getParcelableExtra(VerificationActivity.VALIDATION_EXCEPTION);
        assertEquals("Verification is closed", error.getMessage());
    }
}
