/*
 * Exercises the profile tab of a logged-in member through helpers inherited from AccountTest:
 * profileTab(), click(), type(), pick(), view() and screen() drive the fragment on top of
 * activity. The e-mail tests first store an unverified address both in the saved user and in the
 * server's member answer. They then walk the verification dialog from sending the code to entering
 * it. Other tests fill the edit form, return a picked photo through the activity result, and
 * inspect the share and support intents the activity starts. Requests are checked afterwards by
 * verb and path.
 */
package com.evterel.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evterel.R;
import com.evterel.login.AccountTest;
import com.evterel.model.AppUser;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class ProfileJobsTest extends AccountTest {

    @Test
    public void j60_verifyEmailFromTheProfileWarning() throws Exception {
        unverifiedEmail();
        profileTab();
        // The warning shows because the stored address is missing from the member's verified
        // addresses.
        assertEquals(View.VISIBLE, view(R.id.verifyMailWarning).getVisibility());
        click(R.id.verifyNow);
        Dialog verify = ShadowDialog.getLatestDialog();
        // The dialog opens prefilled with the stored, unverified address.
        assertEquals("ada@new.example", ((TextView) verify.findViewById(R.id.view_email_input)).getText().toString());
        verify.findViewById(R.id.button_send_code).performClick();
        waitUntil("the code step", () -> verify.findViewById(R.id.layout_step_2).getVisibility() == View.VISIBLE);
        enterCode(verify, "123456");
        verify.findViewById(R.id.btn_verify_email).performClick();
        waitUntil("the dialog to close", () -> !verify.isShowing());

        // Both bodies are URL-encoded, so the plus of the phone number and the at sign appear as
        // %2B and %40. The OTP id from getOTP is sent back with the typed code.
        assertEquals("msisdn=%2B905321234567&email=ada%40new.example", server.requests("POST", "/v1.6/auth/getOTP").get(0).body);
        assertEquals("OtpId=otp-51&Password=123456", server.requests("POST", "/v1.6/users/verifyEmail").get(0).body);
        // A successful verification hides the warning and adds the address to the user held by the
        // global view model.
        assertEquals(View.GONE, view(R.id.verifyMailWarning).getVisibility());
        assertTrue(activity.mGlobalVM.getAppUser().getVerifiedEmails().contains("ada@new.example"));
    }

    @Test
    public void emailVerifyFromEditProfileRejectsBadInputAndShowsTheServerError() throws Exception {
        unverifiedEmail();
        profileTab();
        click(R.id.view_my_profile);
        click(R.id.view_email_error);
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.view_email_input)).setText("ada@new");
        // An address without a dot in its domain is rejected on the client: the error shows and no
        // OTP is requested.
        verify.findViewById(R.id.button_send_code).performClick();
        assertEquals(View.VISIBLE, verify.findViewById(R.id.view_email_error).getVisibility());
        assertTrue(server.requests("POST", "/v1.6/auth/getOTP").isEmpty());

        ((EditText) verify.findViewById(R.id.view_email_input)).setText("ada@new.example");
        verify.findViewById(R.id.button_send_code).performClick();
        waitUntil("the code step", () -> verify.findViewById(R.id.layout_step_2).getVisibility() == View.VISIBLE);
        // Three digits leave the remaining cells empty, and the dialog refuses to send an
        // incomplete code.
        enterCode(verify, "123");
        verify.findViewById(R.id.btn_verify_email).performClick();
        settle();
        assertTrue(server.requests("POST", "/v1.6/users/verifyEmail").isEmpty());

        // From here on, verification fails with error 131, whose message string is named after the
        // code.
        server.answer("POST", "/v1.6/users/verifyEmail", 400, "{\"error\": {\"code\": 131, \"message\": \"Wrong code\"}}");
        enterCode(verify, "654321");
        verify.findViewById(R.id.btn_verify_email).performClick();
        waitUntil("the error", () -> texts(verify.getWindow().getDecorView()).contains(activity.getString(R.string._131)));
        // On a server error the dialog stays open and the address is not added to the verified
        // list.
        assertTrue(verify.isShowing());
        assertFalse(activity.mGlobalVM.getAppUser().getVerifiedEmails().contains("ada@new.example"));
    }

    @Test
    public void j61_profileMenuOfAMember() {
        loggedIn();
        profileTab();
        List<String> screen = screen();
        // Passing the screen as the message prints every text when the menu check fails.
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList(activity.getString(R.string.profile_info),
                activity.getString(R.string.share), activity.getString(R.string.support), activity.getString(R.string.logout), "v 5.6.7")));
        assertEquals(View.GONE, view(R.id.view_login_layout).getVisibility());
        // The login block, tester switch and e-mail warning are all hidden for an ordinary
        // verified member.
        assertEquals(View.GONE, view(R.id.testerSwitch).getVisibility());
        assertEquals(View.GONE, view(R.id.verifyMailWarning).getVisibility());
    }

    @Test
    public void j62_editProfileWithCountyAndNeighbourhoodFromTheLists() {
        loggedIn();
        profileTab();
        click(R.id.view_my_profile);
        assertTrue(top() instanceof ProfileDetailFragment);
        assertTrue(screen().toString(), screen().containsAll(Arrays.asList("Ada", "Lovelace", "İstanbul", "Kadıköy", "Moda")));
        type(R.id.view_surname_input, "King");
        click(R.id.view_county_input);
        // pick() chooses an entry from the list opened by the previous click. The neighbourhood
        // list is reached only after a county is chosen.
        pick("Beşiktaş");
        click(R.id.view_neighborhood_input);
        pick("Levent");
        click(R.id.sendButton);
        waitUntil("the profile menu", () -> top() instanceof ProfileFragment);

        List<standin.StandInServer.Request> sent = server.requests("POST", "/v1.6/users/register");
        // The newest register request is the one sent by this save.
        String body = sent.get(sent.size() - 1).body;
        // The county goes out as a number while the neighbourhood id goes out as a string. Both
        // come from the picked list entries.
        assertTrue(body, body.contains("\"surname\":\"King\"") && body.contains("\"cityId\":34")
                && body.contains("\"countyId\":2") && body.contains("\"neighborhoodId\":\"103\""));
        waitUntil("the update message", () -> screen().contains(activity.getString(R.string.profile_updated)));
    }

    @Test
    public void j62_addAndRemoveTheProfilePhoto() throws Exception {
        loggedIn();
        profileTab();
        click(R.id.view_my_profile);
        click(R.id.ivUploadPhoto);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // The member answer is changed before the picker result arrives, so the reload after the
        // upload reports a picture and the wait below can end.
        server.answer("GET", "/v1.6/users/get", member().replace("\"picture\": \"\"", "\"picture\": \"http://127.0.0.1:18080/img/logo.png\""));
        Uri photo = Uri.fromFile(new File("stubs/standin/data/GET/img/logo.png").getAbsoluteFile());
        // Delivers the local file as the picker's result. The app then uploads it as a multipart
        // part named image.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        waitUntil("the reloaded profile with the photo", () -> !activity.mGlobalVM.getAppUser().getPicture().isEmpty());

        assertTrue(server.requests("POST", "/v1.6/users/picture").get(0).body.contains("name=\"image\""));
        // With a picture present, the same control removes it, sending a DELETE instead of opening
        // the picker.
        click(R.id.ivUploadPhoto);
        waitUntil("the photo removal", () -> !server.requests("DELETE", "/v1.6/users/picture").isEmpty());
    }

    @Test
    public void editProfileChecksNameEmailAndTcIdentity() {
        loggedIn();
        profileTab();
        click(R.id.view_my_profile);
        // Counts earlier register requests, so the final check proves none of the failed saves
        // below reached the server.
        int sent = server.requests("POST", "/v1.6/users/register").size();
        type(R.id.view_name_input, "A");
        // A one-letter name fails the first check. Each later save fixes one field, so the next
        // rule is reached in turn.
        click(R.id.sendButton);
        assertEquals(activity.getString(R.string.name_error_1), ((TextView) view(R.id.view_name_error)).getText().toString());
        type(R.id.view_name_input, "Ada");
        type(R.id.view_email_input, "ada@mail");
        click(R.id.sendButton);
        assertEquals(activity.getString(R.string.email_verify_error), ((TextView) view(R.id.view_email_error)).getText().toString());
        type(R.id.view_email_input, "ada@mail.example");
        // A four-digit identity number is rejected before anything is sent.
        type(R.id.view_tc_input, "1234");
        click(R.id.sendButton);
        assertEquals(View.VISIBLE, view(R.id.view_tc_error).getVisibility());
        assertEquals(sent, server.requests("POST", "/v1.6/users/register").size());
        assertTrue(top() instanceof ProfileDetailFragment);
    }

    @Test
    public void j63_inviteAFriendSharesTheReferenceCode() {
        loggedIn();
        profileTab();
        click(R.id.view_invite);
        assertTrue(top() instanceof ShareFragment);
        assertTrue(screen().contains("ADA123"));
        click(R.id.buttonShare);

        // The share button starts a chooser wrapping an ACTION_SEND intent. Its text carries the
        // link and the member's reference code, and a stream extra carries an attachment.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://evterel.example") && text.contains("ADA123"));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void j64_contactSupportByEmail() {
        loggedIn();
        profileTab();
        click(R.id.view_support);

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto URI holds no address. The recipient goes in EXTRA_EMAIL, and the body names
        // the member's number, the app version and the app name.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@evterel.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("User : 5321234567, version 5.6.7, Evterel", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The sample member as GET users/get answers it. */
    private static String member() throws Exception {
        // Read as UTF-8 so non-ASCII member data stays intact when tests edit it with
        // String.replace.
        return new String(Files.readAllBytes(new File("stubs/standin/data/GET/v1.6/users/get.json").toPath()), "UTF-8");
    }

    /** A member whose e-mail address is not verified yet, stored and as the server tells. */
    private void unverifiedEmail() throws Exception {
        loggedIn();
        // Must run after loggedIn(), which stores the user under this key. The edited copy is
        // stored back so the app reads the new address at launch.
        AppUser user = Hawk.get("mAppUser");
        user.setEmail("ada@new.example");
        Hawk.put("mAppUser", user);
        // The server answer is edited to match, so the reloaded member keeps the new address. The
        // replacement happens only if the sample holds this exact text.
        server.answer("GET", "/v1.6/users/get", member().replace("\"Email\": \"ada@mail.example\"", "\"Email\": \"ada@new.example\""));
    }

    private static void enterCode(Dialog dialog, String code) {
        ViewGroup cells = dialog.findViewById(R.id.pv_password);
        // Writes one character per cell and clears the rest, so a shorter code also wipes digits
        // left from an earlier attempt.
        for (int i = 0; i < cells.getChildCount(); i++) {
            ((EditText) cells.getChildAt(i)).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
    }
}
