/*
 * Drives the reward screens end to end through a launched MainActivity. Each screen is opened from
 * a push tap, and each test checks both what the screen shows and the requests the server
 * recorded. Each test calls start() first, which logs in before launching so the activity opens
 * with a member session. top() and screen() read whatever fragment is currently on top, so they
 * must be read again after every navigation. Tests that need another payload or an error override
 * the server answer before start(), then inspect requests by verb and path afterwards.
 */
package com.evterel.prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.campaign.CampaignDetailFragment;
import com.evterel.campaign.ConvertPrizeFragment;
import com.evterel.campaign.SelectPrizeFragment;
import com.evterel.core.MainActivity;
import com.evterel.profile.ProfileFragment;
import com.evterel.qumparam.MyEvterelFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** J29-J31: a won coupon, choosing an optional prize, converting points into a prize. */
public class PrizeJobsTest extends AppTest {

    /**
     * Reward list payload with one coupon. The %s fills the reward id and the %d the identity
     * flag: 0 gives a coupon whose code is shown and copied, and 1 gives one that asks for
     * identity details instead.
     */
    private static final String COUPON = "{\"rewards\":[{\"type\":\"coupon\",\"id\":\"%s\",\"isUsed\":0,"
            + "\"prize\":{\"headerName\":\"Bean House\",\"name\":\"Free coffee\",\"giftboxPieceCount\":0},"
            + "\"coupon\":{\"expires_at\":1830000000,\"code\":\"BH-1190\",\"tc_identity_needed\":%d,\"presentation_type\":\"text\"}}]}";

    /**
     * Set only by start(). Every helper below reads it, so calling them before start() fails on a
     * null activity.
     */
    private MainActivity activity;

    private Fragment top() {
        return top(activity);
    }

    private View screen() {
        return top().requireView();
    }

    /**
     * Waits for both the fragment type and the text. The push may land on the right screen before
     * its data loads, or leave an earlier screen still on top.
     */
    private void open(String action, String assetId, Class<? extends Fragment> type, String text) {
        tapPush(action, assetId);
        waitUntil(text, () -> type.isInstance(top()) && texts(screen()).contains(text));
    }

    private void start() {
        loggedIn();
        activity = launch();
        // Waits for the navigation controller as well as a top fragment, since top() has nothing
        // to read until the tabs are built.
        waitUntil("the tabs", () -> activity.getFragNavController() != null && top() != null);
    }

    /** The list row that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Returns the first child whose texts include the given text as a whole entry. A brand row
        // and a longer row that starts with the same words are therefore told apart.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Listing every text of the list in the message shows which rows were laid out when the
        // lookup failed.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /**
     * Reads the colour actually applied to the view, which is how the tests check whether a cost
     * is shown as affordable.
     */
    private int colour(View view, int id) {
        return ((TextView) view.findViewById(id)).getCurrentTextColor();
    }

    private boolean snackShows(int text) {
        // Idling first lets posted messages reach the window. The search covers the whole decor
        // view because the message is not part of the fragment's own view.
        idle();
        return texts(activity.getWindow().getDecorView()).contains(activity.getString(text));
    }

    @Test
    public void wonCouponShowsItsQrCodeAndIsMarkedUsed() {
        start();
        open("reward", "r1", CampaignDetailFragment.class, "Green Market / 20 TL voucher");
        View screen = screen();
        // The small QR image appears only after the reward detail arrives, so the action label is
        // checked after it.
        waitUntil("the QR code", () -> screen.findViewById(R.id.barcodeImageSmall).getVisibility() == View.VISIBLE);
        TextView action = screen.findViewById(R.id.buttonAction);
        assertEquals(activity.getString(R.string.enlarge_qrcode), action.getText().toString());

        action.performClick();
        waitUntil("the enlarged code", () -> ShadowDialog.getLatestDialog().findViewById(R.id.code).getVisibility() == View.VISIBLE);
        assertEquals("GM20-7731", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.code)).getText().toString());

        ((CheckBox) screen.findViewById(R.id.checkbox_is_used)).performClick();
        // Only the first recorded mark request is inspected. markType 1 is the value sent when the
        // used box is ticked.
        waitUntil("the mark", () -> !server.requests("POST", "v1.6/users/rewards/mark").isEmpty());
        assertTrue(server.requests("POST", "v1.6/users/rewards/mark").get(0).body.contains("\"markType\":1"));
    }

    @Test
    public void textCouponIsCopiedButACouponNeedingTcIdentitySendsToProfile() {
        // Two ids are answered from the same template: r2 with flag 0 and r3 with flag 1.
        server.answer("GET", "v1.6/users/rewards/r2", String.format(COUPON, "r2", 0))
                .answer("GET", "v1.6/users/rewards/r3", String.format(COUPON, "r3", 1));
        start();
        open("physical_reward", "r2", CampaignDetailFragment.class, "BH-1190");
        screen().findViewById(R.id.buttonAction).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("BH-1190", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(snackShows(R.string.code_copied));

        // The flagged coupon opens on its identity error text, and its code must not appear
        // anywhere on screen.
        open("reward", "r3", CampaignDetailFragment.class, activity.getString(R.string.coupon_code_tc_error));
        assertFalse(texts(screen()).contains("BH-1190"));
        screen().findViewById(R.id.buttonAction).performClick();
        idle();
        // On a coupon that needs identity details, the action navigates to the profile tab instead
        // of copying.
        assertTrue(top() instanceof ProfileFragment);
    }

    @Test
    public void refusedMarkPutsTheUsedBoxBack() {
        // Every mark request fails with error 104 for this test.
        server.answer("POST", "v1.6/users/rewards/mark", 400, "{\"error\":{\"code\":104,\"message\":\"Refused\"}}");
        start();
        open("reward", "r1", CampaignDetailFragment.class, "Green Market / 20 TL voucher");
        CheckBox used = screen().findViewById(R.id.checkbox_is_used);
        used.performClick();
        waitUntil("the box put back", () -> !used.isChecked());
        // settle() lets further work finish, so the count below proves the refused mark was sent
        // once and not retried.
        settle();
        assertEquals(1, server.requests("POST", "v1.6/users/rewards/mark").size());
    }

    @Test
    public void onePrizeOfAnOptionalRewardIsChosen() {
        start();
        open("optional_reward_choice", "or1", SelectPrizeFragment.class, "Cine Star - Cinema ticket");
        View send = screen().findViewById(R.id.sendButton);
        // Sending before any prize is picked must only show the not-selected message.
        send.performClick();
        assertTrue(snackShows(R.string.prize_not_selected_error));

        ViewGroup list = screen().findViewById(R.id.rwSelectPrize);
        row(list, "Bean House - Free coffee").performClick();
        // Clicking a second row moves the single selection to it, so only the last clicked row
        // stays selected.
        row(list, "Cine Star - Cinema ticket").performClick();
        idle();
        assertTrue(row(list, "Cine Star - Cinema ticket").findViewById(R.id.checkboxPrize).isSelected());
        assertFalse(row(list, "Bean House - Free coffee").findViewById(R.id.checkboxPrize).isSelected());
        send.performClick();

        waitUntil("the wallet", () -> top() instanceof MyEvterelFragment);
        // The body names the option set and the id sent for the cinema row picked last.
        assertEquals("id=opt1&prizeId=pz2", server.requests("POST", "v1.6/users/rewards/options").get(0).body);
        // After sending, the wallet sits one level above the root, so popping one fragment returns
        // to the root.
        activity.popFragments(1);
        assertTrue(activity.getFragNavController().isRootFragment());
    }

    @Test
    public void anAlreadyChosenPrizeListIsReadOnly() {
        // The sample is edited as text. String.replace leaves it unchanged if the null field's
        // spacing differs, and then the list would not be marked as chosen.
        server.answer("GET", "v1.6/users/rewards/options/or1", new String(readSample("GET/v1.6/users/rewards/options/or1.json"))
                .replace("\"chosen\": null", "\"chosen\": \"pz1\""));
        start();
        open("optional_reward_choice", "or1", SelectPrizeFragment.class, "Cine Star - Cinema ticket");
        assertTrue(texts(screen()).contains(activity.getString(R.string.already_selected_prize)));
        // A chosen list hides the send controls and ignores clicks, so the selection stays on the
        // prize already recorded.
        assertEquals(View.GONE, screen().findViewById(R.id.sendButtonLayout).getVisibility());
        ViewGroup list = screen().findViewById(R.id.rwSelectPrize);
        assertTrue(row(list, "Bean House - Free coffee").findViewById(R.id.checkboxPrize).isSelected());
        row(list, "Cine Star - Cinema ticket").performClick();
        idle();
        assertFalse(row(list, "Cine Star - Cinema ticket").findViewById(R.id.checkboxPrize).isSelected());
    }

    @Test
    public void pointsAreConvertedIntoAPrizeAndTheCostColourFollowsTheBalance() {
        start();
        // Colours are resolved from resources so the test follows whatever the theme defines.
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        int grey = ContextCompat.getColor(activity, R.color.light_gray);
        open("convert_to_prize", null, ConvertPrizeFragment.class, "Headphones");
        ViewGroup grid = screen().findViewById(R.id.rwConvertPrize);
        // Row costs are coloured against the member's balance of 1250. The headphones cost more
        // and show grey, while the cinema ticket's 500 is covered and shows the accent colour.
        waitUntil("the live balance", () -> texts(grid).contains("1250"));
        assertEquals(grey, colour(row(grid, "Headphones"), R.id.textPrizeAmount));
        assertEquals(accent, colour(row(grid, "Cinema ticket"), R.id.textPrizeAmount));

        row(grid, "Cinema ticket").performClick();
        String cost = "500 " + activity.getString(R.string.evterel_money);
        waitUntil("the prize", () -> top() instanceof CampaignDetailFragment && texts(screen()).contains(cost));
        assertEquals(accent, colour(screen(), R.id.textPrizeAmount));
        // Swapped before the purchase, so the member reload after conversion reports 300. That is
        // below the 500 cost, which turns the cost grey on the same screen.
        server.answer("GET", "v1.6/users/get", new String(readSample("GET/v1.6/users/get.json"))
                .replace("\"Balance\": 1250", "\"Balance\": 300"));
        screen().findViewById(R.id.buttonConvertToPrize).performClick();
        // The conversion request is sent only after the confirmation dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();

        waitUntil("the new balance", () -> texts(screen()).contains("300"));
        assertEquals("campaignId=cash1", server.requests("POST", "v1.6/users/rewards/convert").get(0).body);
        assertTrue(snackShows(R.string.converted_prize));
        assertEquals(grey, colour(screen(), R.id.textPrizeAmount));
    }

    @Test
    public void refusedConversionShowsTheErrorAndKeepsTheBalance() {
        // Every conversion request fails with error 104, whose message string is named after the
        // code.
        server.answer("POST", "v1.6/users/rewards/convert", 400, "{\"error\":{\"code\":104,\"message\":\"Refused\"}}");
        start();
        open("convert_to_prize", null, ConvertPrizeFragment.class, "Cinema ticket");
        row(screen().findViewById(R.id.rwConvertPrize), "Cinema ticket").performClick();
        waitUntil("the prize", () -> top() instanceof CampaignDetailFragment && texts(screen()).contains("1250"));
        screen().findViewById(R.id.buttonConvertToPrize).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        waitUntil("the error", () -> snackShows(R.string._104));
        // settle() lets any late success handling run. The absent success message and the
        // unchanged 1250 then show that the refusal left the balance as it was.
        settle();
        assertFalse(snackShows(R.string.converted_prize));
        assertTrue(texts(screen()).contains("1250"));
    }

    /**
     * Reads a sample payload from a path relative to the working directory. A missing file becomes
     * a test failure rather than a checked exception.
     */
    private static byte[] readSample(String path) {
        try {
            return Files.readAllBytes(Paths.get("stubs/standin/data", path));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
