package com.evterel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evterel.R;
import com.evterel.model.AppUser;
import com.evterel.network.ApiQPInterface;
import com.evterel.util.Utility;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import standin.StandInServer;

public class AccountJobsTest extends AccountTest {

    @Test
    public void j6_logInWithPhoneNumberAndSmsCode() {
        profileTab();
        click(R.id.loginButton);
        assertTrue(top() instanceof LoginFragment);
        // The number is typed without a country prefix. getOTP must send it with +90 and
        // URL-encoded, so 5321234567 goes out as %2B905321234567.
        type(R.id.phoneEdit1, "5321234567");
        click(R.id.sendButton);
        waitUntil("the code step", () -> view(R.id.login_step_2).getVisibility() == View.VISIBLE);
        type(R.id.codeEdit, "1234");
        click(R.id.sendButton);
        waitUntil("the login screen to close", () -> !(top() instanceof LoginFragment));
        settle();

        assertTrue(activity.mGlobalVM.isUserAuthenticated());
        assertEquals("Ada", activity.mGlobalVM.getAppUser().getName());
        // Sign-in stores the locale language, and a language-change dialog is then offered.
        assertEquals("tr", Hawk.get("LocaleLanguage"));
        waitUntil("the success message", () -> screen().contains("You have logged in."));
        assertTrue(dialog().contains(activity.getString(R.string.language_change)));
        assertEquals("msisdn=%2B905321234567", server.requests("POST", "/v1.6/auth/getOTP").get(0).body);
        // verifyOTP is a password grant: the username is the id from the getOTP answer and the
        // password is the typed code.
        assertEquals("grant_type=password&username=otp-51&password=1234",
                server.requests("POST", "/v1.6/auth/verifyOTP").get(0).body);
        assertFalse(server.requests("GET", "/v1.6/users/get").isEmpty());
        // Sign-in fetches the member and also posts users/register.
        assertFalse(server.requests("POST", "/v1.6/users/register").isEmpty());
    }

    @Test
    public void j7_registerAsNewMember() {
        // With isMember 0, a verified number leads to the register form instead of finishing the
        // sign-in.
        server.answer("POST", "/v1.6/auth/getOTP", "{\"isMember\": 0, \"id\": \"otp-77\"}");
        server.answer("POST", "/v1.6/auth/verifyOTP", "{\"token\": \"n3w\", \"type\": \"bearer\", \"expiresIn\": 86400}");
        profileTab();
        click(R.id.registerButton);
        // All three policy boxes must be ticked before the phone can be sent in register mode.
        click(R.id.checkbox_1);
        click(R.id.checkbox_2);
        click(R.id.checkbox_3);
        type(R.id.phoneEdit1, "5557654321");
        click(R.id.sendButton);
        waitUntil("the code step", () -> view(R.id.login_step_2).getVisibility() == View.VISIBLE);
        type(R.id.codeEdit, "4321");
        click(R.id.sendButton);
        waitUntil("the register form", () -> view(R.id.view_register_layout).getVisibility() == View.VISIBLE);

        type(R.id.view_name_input, "Grace");
        type(R.id.view_surname_input, "Hopper");
        type(R.id.view_email_input, "grace@mail.example");
        type(R.id.view_birthdate_input, "1992-12-09");
        click(R.id.view_city_input);
        // The chosen city is sent as its id: İzmir must appear as cityId 35 in the body.
        pick("İzmir");
        click(R.id.view_gender_input);
        pick(activity.getString(R.string.female));
        click(R.id.sendButton);
        waitUntil("the login screen to close", () -> !(top() instanceof LoginFragment));

        String body = server.requests("POST", "/v1.6/users/register").get(0).body;
        assertTrue(body, body.contains("\"name\":\"Grace\"") && body.contains("\"cityId\":35")
                && body.contains("\"gender\":\"female\"") && body.contains("\"email\":\"grace@mail.example\""));
        assertEquals("msisdn=%2B905557654321", server.requests("POST", "/v1.6/auth/getOTP").get(0).body);
        assertTrue(activity.mGlobalVM.isUserAuthenticated());
        // After registering, the stored user is a member.
        assertEquals(Integer.valueOf(1), activity.mGlobalVM.getAppUser().isMember());
    }

    @Test
    public void j8_logOut() {
        loggedIn();
        profileTab();
        click(R.id.view_logout);
        // Logout asks for confirmation first, and okButton confirms it.
        assertTrue(dialog().contains(activity.getString(R.string.logout_text)));
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        waitUntil("the logout", () -> !activity.mGlobalVM.isUserAuthenticated());
        settle();

        assertEquals(1, server.requests("POST", "/v1.6/users/logout").size());
        waitUntil("the logout message", () -> screen().contains("You have logged out."));
        assertEquals(View.VISIBLE, view(R.id.view_login_layout).getVisibility());
        // The token is cleared once the user has logged out.
        assertEquals(null, activity.mGlobalVM.getAppUser().getToken());
    }

    @Test
    public void j9_switchTesterMode() {
        // Tester rights make the tester switch visible on the profile.
        tester();
        profileTab();
        assertEquals(View.VISIBLE, view(R.id.testerSwitch).getVisibility());
        click(R.id.testerSwitch);
        // Turning the switch on fetches the tester campaigns. The main looper then advances one
        // second before the message is checked.
        waitUntil("the tester campaigns", () -> !server.requests("GET", "/v1.6/campaigns/tester").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();

        waitUntil("the tester message", () -> screen().contains("Tester Campaigns updated"));
        click(R.id.container_menu_campaign);
        waitUntil("the tester preview", () -> screen().contains("Preview: 5 QUM per receipt"));
    }

    @Test
    public void j10_holdAlreadyMemberToSwitchToTestApi() throws Exception {
        StandInServer testApi = new StandInServer(0).load(new File("stubs/standin/data"));
        String live = Utility.INSTANCE.getApiTest();
        Utility.INSTANCE.setApiTest(testApi.url());
        try {
            profileTab();
            // A 300 ms hold opens nothing, while a 1100 ms hold opens the API chooser showing
            // LIVE. After that, spinner index 1 picks the test API.
            hold(R.id.alreadyMember, 300);
            assertFalse(dialog().contains("TEST"));
            hold(R.id.alreadyMember, 1100);
            assertTrue(dialog().toString(), dialog().contains("LIVE"));
            ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinnerAPI)).setSelection(1);
            settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
            idle();
            assertTrue(screen().toString(), screen().contains("The API address was changed to " + testApi.url()));
            assertTrue(ApiQPInterface.Companion.isTestAPI());
            waitUntil("campaigns from the test API", () -> !testApi.requests("GET", "/v1.6/campaigns").isEmpty());

            // After the switch, config and campaigns are loaded from the test API, and the menu
            // background uses the test-API drawable.
            assertFalse(testApi.requests("GET", "/v1.6/config").isEmpty());
            assertEquals(R.drawable.menu_photo_bg_test_api,
                    shadowOf(activity.findViewById(R.id.clMenu).getBackground()).getCreatedFromResId());
        } finally {
            Utility.INSTANCE.setApiTest(live);
            testApi.stop();
        }
    }

    @Test
    public void nonMemberLoginIsSentBackToRegisterModeAndMustAcceptThePolicies() {
        server.answer("POST", "/v1.6/auth/getOTP", "{\"isMember\": 0, \"id\": \"otp-77\"}");
        profileTab();
        click(R.id.loginButton);
        // In login mode the policy boxes are hidden.
        assertEquals(View.GONE, view(R.id.checkboxGroup).getVisibility());
        type(R.id.phoneEdit1, "5557654321");
        click(R.id.sendButton);

        // A non-member number switches the screen to register mode, showing the boxes and the
        // register title.
        assertTrue(dialog().contains(activity.getString(R.string.apply_required)));
        assertEquals(View.VISIBLE, view(R.id.checkboxGroup).getVisibility());
        assertEquals(activity.getString(R.string.register_enter_phone), ((TextView) view(R.id.topTitle1)).getText().toString());
        click(R.id.sendButton);
        // Sending without ticking the boxes is refused, and the code step stays hidden.
        assertTrue(dialog().toString().contains(activity.getString(R.string.register_check_1)));
        assertEquals(View.GONE, view(R.id.login_step_2).getVisibility());
        click(R.id.checkbox_1);
        click(R.id.checkbox_2);
        click(R.id.checkbox_3);
        click(R.id.sendButton);
        assertEquals(View.VISIBLE, view(R.id.login_step_2).getVisibility());
        // Only the first send reached getOTP. The send after ticking the boxes moves to the code
        // step without a second request.
        assertEquals(1, server.requests("POST", "/v1.6/auth/getOTP").size());
    }

    @Test
    public void codeStepRejectsShortAndWrongCodesAndOffersResendAfter45Seconds() {
        profileTab();
        click(R.id.loginButton);
        type(R.id.phoneEdit1, "5321234567");
        click(R.id.sendButton);
        waitUntil("the code step", () -> view(R.id.login_step_2).getVisibility() == View.VISIBLE);
        // A two-digit code is refused locally, before any request is sent.
        type(R.id.codeEdit, "12");
        click(R.id.sendButton);
        assertTrue(dialog().contains(activity.getString(R.string.enter_valid_code)));
        assertTrue(server.requests("POST", "/v1.6/auth/verifyOTP").isEmpty());

        // Error code 112 is shown through its string resource, and the user stays signed out on
        // the login screen.
        server.answer("POST", "/v1.6/auth/verifyOTP", 400, "{\"error\": {\"code\": 112, \"message\": \"Wrong code\"}}");
        type(R.id.codeEdit, "9999");
        click(R.id.sendButton);
        waitUntil("the error", () -> screen().contains(activity.getString(R.string._112)));
        assertFalse(activity.mGlobalVM.isUserAuthenticated());
        assertTrue(top() instanceof LoginFragment);

        // Resend stays disabled until 45 seconds of main-looper time have passed.
        assertFalse(view(R.id.resendButton).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(view(R.id.resendButton).isEnabled());
        // A failed resend (code 113) still counts as a second getOTP and leaves the code step
        // open.
        server.answer("POST", "/v1.6/auth/getOTP", 400, "{\"error\": {\"code\": 113, \"message\": \"Code already sent\"}}");
        click(R.id.resendButton);
        waitUntil("the resend error", () -> screen().contains(activity.getString(R.string._113)));
        assertEquals(2, server.requests("POST", "/v1.6/auth/getOTP").size());
        assertEquals(View.VISIBLE, view(R.id.login_step_2).getVisibility());
    }

    @Test
    public void registerFormOfAVerifiedNonMemberChecksItsFields() {
        // A stored user with a token but isMember 0 is a verified non-member, so the login button
        // opens the register form directly.
        Hawk.put("mAppUser", new Gson().fromJson("{\"id\": \"otp-77\", \"token\": \"n3w\", \"msisdn\": \"5557654321\", "
                + "\"isMember\": 0, \"type\": \"bearer\", \"grant_type\": \"password\", \"operatingSystem\": \"android\"}", AppUser.class));
        profileTab();
        click(R.id.loginButton);
        assertEquals(View.VISIBLE, view(R.id.view_register_layout).getVisibility());
        // The form rejects a one-letter name, then an address without a domain suffix, then a
        // missing city, each before any register request.
        type(R.id.view_name_input, "G");
        click(R.id.sendButton);
        assertEquals(activity.getString(R.string.name_error_1), ((TextView) view(R.id.view_name_error)).getText().toString());
        type(R.id.view_name_input, "Grace");
        type(R.id.view_surname_input, "Hopper");
        type(R.id.view_email_input, "grace@mail");
        click(R.id.sendButton);
        assertEquals(View.VISIBLE, view(R.id.view_email_error).getVisibility());
        type(R.id.view_email_input, "grace@mail.example");
        click(R.id.sendButton);
        assertEquals(View.VISIBLE, view(R.id.view_city_error).getVisibility());
        assertTrue(server.requests("POST", "/v1.6/users/register").isEmpty());

        // Changing the number, once confirmed, returns to the phone step. Sending a new number
        // stores it and drops the old token.
        click(R.id.containerChangeNumber);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        settle();
        assertEquals(View.VISIBLE, view(R.id.login_step_1).getVisibility());
        click(R.id.checkbox_1);
        click(R.id.checkbox_2);
        click(R.id.checkbox_3);
        type(R.id.phoneEdit1, "5321234567");
        click(R.id.sendButton);
        assertEquals("5321234567", activity.mGlobalVM.getAppUser().getMsisdn());
        assertEquals(null, activity.mGlobalVM.getAppUser().getToken());
    }

    @Test
    public void failedLogoutKeepsTheMemberSignedIn() {
        loggedIn();
        // A 500 on logout shows error 101 and keeps the member signed in with the profile in view.
        server.answer("POST", "/v1.6/users/logout", 500, "{\"error\": {\"code\": 101, \"message\": \"Try again later\"}}");
        profileTab();
        click(R.id.view_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        waitUntil("the error", () -> screen().contains(activity.getString(R.string._101)));
        assertTrue(activity.mGlobalVM.isUserAuthenticated());
        assertEquals(View.VISIBLE, view(R.id.view_profile).getVisibility());
    }

    /** A member with tester rights, stored and as the server tells. */
    private void tester() {
        // The tester flag is set both in the stored user and in the users/get answer, so the app
        // sees a tester from either source.
        loggedIn();
        AppUser user = Hawk.get("mAppUser");
        user.setTester(1);
        Hawk.put("mAppUser", user);
        server.answer("GET", "/v1.6/users/get", "{\"Name\": \"Ada\", \"Msisdn\": \"5321234567\", \"IsTester\": 1, \"Edition\": \"tr\"}");
    }

    /** Presses the view and releases it after the given time. */
    private void hold(int id, long millis) throws InterruptedException {
        View target = view(id);
        // Down at event time 0, then a real sleep, then up at event time millis, so both the wall
        // clock and the event times span the hold.
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(millis);
        target.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
    }
}
