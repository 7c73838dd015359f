/*
 * Checks the notification centre, pushes and links end to end against the test server. The centre
 * tests open the bell from the campaign tab and read the rows, tutorial, paging and deletion. The
 * push tests hand bundles to NetmeraPushReceiver, either opening one (which starts MainActivity,
 * then delivered to the running activity as a new intent) or receiving one in the foreground or
 * background. The link tests send view intents into the running activity. Table tests return to a
 * known screen before each row so every route starts from the same place, and reports are counted
 * through the server's request log.
 */
package com.evterel.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.campaign.CampaignDetailFragment;
import com.evterel.campaign.CampaignFragment;
import com.evterel.campaign.ConvertPrizeFragment;
import com.evterel.campaign.SelectPrizeFragment;
import com.evterel.catalog.CatalogDetailsFragment;
import com.evterel.catalog.CatalogsFragment;
import com.evterel.core.BrowserFragment;
import com.evterel.core.MainActivity;
import com.evterel.gift_box.GiftboxFragment;
import com.evterel.leaderboard.LeaderboardFragment;
import com.evterel.model.AdjustInfo;
import com.evterel.model.NotificationItem;
import com.evterel.profile.ProfileDetailFragment;
import com.evterel.profile.ProfileFragment;
import com.evterel.puzzle.PuzzleFragment;
import com.evterel.qumparam.MyEvterelFragment;
import com.evterel.spin.SpinFragment;
import com.evterel.survey.SurveyFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J56-J59: the notification centre, acting on notifications, receiving pushes, deep links. */
@Config(qualifiers = "w411dp-h891dp")
public class NotificationJobsTest extends AppTest {
    /**
     * The page licence_agreement entries carry as their asset id. Both push and list routes must
     * open it in BrowserFragment.
     */
    private static final String AGREEMENT = "http://127.0.0.1:18080/docs/user-agreement.html";

    /** J56: the bell opens both tabs; the swipe tutorial shows once; a swiped notification is deleted. */
    @Test
    public void bellOpensTheCentreWhereASwipedNotificationIsDeleted() {
        loggedIn();
        MainActivity activity = launch();
        NotificationsFragment centre = openCentre(activity);
        // Rows arrive asynchronously, and the swipe tutorial pops up over them the first time the
        // list shows, so both are waited for before anything is tapped.
        waitLater("the notifications", () -> texts(centre.requireView()).contains("Your receipt was approved"));
        waitLater("the swipe tutorial", () -> showing(activity.getString(R.string.swipe_tutorial_notif)) != null);
        // Dismissed so the tutorial does not cover the row taps below.
        showing(activity.getString(R.string.swipe_tutorial_notif)).dismiss();
        // The first page requested is page 0.
        assertEquals("page=0", server.requests("GET", "/v1.6/users/notifications").get(0).query);
        // A logged-in user sees this announcement but not the shaving one, which the guest test
        // shows appears for guests.
        assertTrue(texts(centre.requireView()).contains("New catalogs every Monday"));
        assertFalse(texts(centre.requireView()).contains("Shaving week for men"));

        // The first row in the stub data is n1, "Breakfast Week started". Its delete control
        // removes the row and sends exactly one DELETE for that id.
        rows(centre).getChildAt(0).findViewById(R.id.containerDelete).performClick();
        waitUntil("the row gone", () -> !texts(centre.requireView()).contains("Breakfast Week started"));
        assertEquals(1, server.requests("DELETE", "/v1.6/users/notifications/n1").size());
    }

    @Test
    public void guestIsAskedToLogInAndSeesEveryAnnouncement() {
        MainActivity activity = launch();
        NotificationsFragment centre = openCentre(activity);
        // A guest still gets the announcements, while the personal tab shows a login prompt and no
        // notifications request is made.
        waitLater("the announcements", () -> texts(centre.requireView()).contains("Shaving week for men"));
        assertTrue(texts(centre.requireView()).contains(activity.getString(R.string.empty_notif_login_needed)));
        assertTrue(server.requests("GET", "/v1.6/users/notifications").isEmpty());
        // The prompt's login button switches to the Profile tab.
        centre.requireView().findViewById(R.id.loginButton).performClick();
        idle();
        assertTrue(top(activity) instanceof ProfileFragment);
    }

    @Test
    public void moreNotificationsLoadAtTheEndOfTheListUpToTheTotal() {
        loggedIn();
        // Total 3 with page size 2. The first page holds n1 and n2, so one more page is due.
        server.answer("GET", "/v1.6/users/notifications", page(3, row("n1", "First"), row("n2", "Second")));
        MainActivity activity = launch();
        NotificationsFragment centre = openCentre(activity);
        waitLater("the first page", () -> texts(centre.requireView()).contains("Second"));
        // Replaces the answer so the next request returns only n3.
        server.answer("GET", "/v1.6/users/notifications", page(3, row("n3", "Third")));
        // A drag up at the end of the list asks for page 1.
        dragUp(centre);
        waitUntil("the second page", () -> texts(centre.requireView()).contains("Third"));
        assertEquals("page=1", server.requests("GET", "/v1.6/users/notifications").get(1).query);
        // Now 3 of 3 are loaded. A further drag must not request again, so the count stays at 2:
        // page 0 and page 1.
        dragUp(centre);
        settle();
        assertEquals(2, server.requests("GET", "/v1.6/users/notifications").size());
    }

    /** J57: tapping a notification opens its campaign. */
    @Test
    public void tappingANotificationOpensItsCampaign() {
        loggedIn();
        MainActivity activity = launch();
        NotificationsFragment centre = openCentre(activity);
        waitLater("the notifications", () -> texts(centre.requireView()).contains("Breakfast Week started"));
        // The first row's content area opens the campaign, and its text arrives later from the
        // campaign request.
        rows(centre).getChildAt(0).findViewById(R.id.content).performClick();
        idle();
        assertTrue(top(activity) instanceof CampaignDetailFragment);
        waitUntil("the campaign", () -> texts(top(activity).requireView()).contains("50 QUM for every receipt"));
    }

    @Test
    public void eachTappedPushOpensItsScreenAndIsReported() {
        loggedIn();
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        // Each row gives action, asset id and the screen a tapped push must end on. "none" opens
        // the centre; my_evterel and basic_survey leave the Profile tab on top.
        Object[][] table = {
                {"none", null, NotificationsFragment.class}, {"main", null, CampaignFragment.class},
                {"convert_to_prize", null, ConvertPrizeFragment.class},
                {"receipt", "rc1", ReceiptDetailFragment.class}, {"licence_agreement", AGREEMENT, BrowserFragment.class},
                {"leaderboard", null, LeaderboardFragment.class}, {"register", null, ProfileDetailFragment.class},
                {"reward", "r1", CampaignDetailFragment.class}, {"optional_reward_choice", "or1", SelectPrizeFragment.class},
                {"catalog", "k1", CatalogDetailsFragment.class}, {"spin", "sp1", SpinFragment.class},
                {"giftbox", "gb1", GiftboxFragment.class}, {"puzzle", "pz1", PuzzleFragment.class},
                {"my_evterel", null, ProfileFragment.class}, {"basic_survey", "bs1", ProfileFragment.class}};
        for (Object[] action : table) {
            // Returns to the Profile tab with an empty stack before every push, so each
            // expectation is checked from the same start.
            profileTab(activity);
            openPush(activity, push((String) action[0], (String) action[1]));
            settle();
            assertTrue(action[0] + " opened " + top(activity), ((Class<?>) action[2]).isInstance(top(activity)));
        }
        // An external link is not a screen. It starts an outside activity with the URL as its
        // data.
        openPush(activity, push("external_link", "https://shop.example/summer"));
        assertEquals("https://shop.example/summer", shadowOf(activity).getNextStartedActivity().getDataString());
        // Every opened push is reported once: 15 table rows plus the external link make 16 event
        // posts. The first body is "id=n1" because push always sets that id.
        waitUntil("every push reported", () -> server.requests("POST", "/v1.6/users/notifications/event").size() == table.length + 1);
        assertEquals("id=n1", server.requests("POST", "/v1.6/users/notifications/event").get(0).body);
    }

    @Test
    public void guestMemberPushesDoNothingAndRegisterOpensTheProfileTab() {
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        // For a guest, pushes that need an account leave the campaign tab on top.
        for (String action : new String[]{"receipt", "reward", "optional_reward_choice"}) {
            openPush(activity, push(action, "rc1"));
            assertTrue(action, top(activity) instanceof CampaignFragment);
        }
        // The register push sends a guest to the Profile tab, and a guest's pushes are never
        // reported.
        openPush(activity, push("register", null));
        assertTrue(top(activity) instanceof ProfileFragment);
        assertTrue(server.requests("POST", "/v1.6/users/notifications/event").isEmpty());
    }

    @Test
    public void pushTappedWhileTheAppIsClosedShowsExternalLinksAsAnnouncements() {
        // Stored before MainActivity is built here directly instead of through launch.
        Hawk.put("is_first_time", false);
        Application app = RuntimeEnvironment.getApplication();
        // Opening a push with only the application context, as when no activity runs, records a
        // started activity that is then built from its intent.
        new NetmeraPushReceiver().onPushOpen(app, push("external_link", "https://shop.example/summer"));
        // Assigned to the shared controller so later lifecycle calls reach this activity.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MainActivity activity = controller.get();
        waitUntil("the centre", () -> top(activity) instanceof NotificationsFragment);
        ViewPager pager = top(activity).requireView().findViewById(R.id.container_notification_pager);
        // An external-link push opened this way lands on the centre's second tab (index 1), the
        // announcements.
        waitLater("the announcements tab", () -> pager.getCurrentItem() == 1);
    }

    @Test
    public void surveyPushLoadsTheSurveyUnlessItWasAnswered() {
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        openPush(activity, push("survey", "s1"));
        // The first survey push fetches the survey by its asset id.
        waitUntil("the survey", () -> !server.requests("GET", "/v1/getSurvey/s1").isEmpty());
        // Once s1 is marked finished, the same push only shows the already-completed dialog and
        // the fetch count stays at 1.
        activity.mGlobalVM.addSurveyToFinishedList("s1");
        openPush(activity, push("survey", "s1"));
        dialog(activity.getString(R.string.survey_completed_before));
        assertEquals(1, server.requests("GET", "/v1/getSurvey/s1").size());
    }

    @Test
    public void eachListActionOpensItsScreen() {
        loggedIn();
        MainActivity activity = launch();
        NotificationsFragment centre = openCentre(activity);
        waitLater("the notifications", () -> texts(centre.requireView()).contains("Breakfast Week started"));
        // The centre's pager adapter routes a tapped row through forwardNotif, and the loop calls
        // it directly with built items.
        ViewPagerAdapter list = (ViewPagerAdapter) ((ViewPager) centre.requireView()
                .findViewById(R.id.container_notification_pager)).getAdapter();
        // Differs from the push table: basic_survey opens SurveyFragment, my_evterel opens
        // MyEvterelFragment, and convert_to_prize and survey stay on the centre. main is last
        // because it leaves the campaign tab on top.
        Object[][] table = {
                {"receipt", "rc1", ReceiptDetailFragment.class},
                {"catalog", "k1", CatalogDetailsFragment.class}, {"basic_survey", "bs1", SurveyFragment.class},
                {"spin", "sp1", SpinFragment.class}, {"giftbox", "gb1", GiftboxFragment.class},
                {"puzzle", "pz1", PuzzleFragment.class}, {"my_evterel", null, MyEvterelFragment.class},
                {"register", null, ProfileDetailFragment.class}, {"licence_agreement", AGREEMENT, BrowserFragment.class},
                {"reward", "r1", CampaignDetailFragment.class}, {"optional_reward_choice", "or1", SelectPrizeFragment.class},
                {"none", null, NotificationsFragment.class}, {"convert_to_prize", null, NotificationsFragment.class},
                {"survey", "s1", NotificationsFragment.class}, {"main", null, CampaignFragment.class}};
        for (Object[] action : table) {
            list.forwardNotif(item((String) action[0], (String) action[1]));
            settle();
            assertTrue(action[0] + " opened " + top(activity), ((Class<?>) action[2]).isInstance(top(activity)));
            // Backs out of each opened screen until the centre, or the campaign tab after main, is
            // on top, so the next row starts from there.
            while (!(top(activity) instanceof NotificationsFragment) && !(top(activity) instanceof CampaignFragment)) {
                activity.onBackPressed();
                idle();
            }
        }
        list.forwardNotif(item("external_link", "https://shop.example/summer"));
        assertEquals("https://shop.example/summer", shadowOf(activity).getNextStartedActivity().getDataString());
        // The survey row fetched s1 while the centre stayed on top, and list taps never post
        // events, unlike pushes.
        waitUntil("the survey", () -> !server.requests("GET", "/v1/getSurvey/s1").isEmpty());
        assertTrue(server.requests("POST", "/v1.6/users/notifications/event").isEmpty());
    }

    /** J58: a push in the foreground pops up with its action's button, which opens the campaign. */
    @Test
    public void pushInTheForegroundPopsUpAndOpensItsCampaign() {
        loggedIn();
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        // A push received while the activity runs shows a popup with its header. The button text
        // depends on the action, here a campaign.
        new NetmeraPushReceiver().onPushReceive(activity, push("campaign", "c1"));
        Dialog popup = dialog("Breakfast Week started");
        TextView open = popup.findViewById(R.id.okButton);
        assertEquals(activity.getString(R.string.foreground_notification_campaign), open.getText().toString());
        // The button opens the campaign and the push is then reported.
        open.performClick();
        idle();
        assertTrue(top(activity) instanceof CampaignDetailFragment);
        waitUntil("the push reported", () -> !server.requests("POST", "/v1.6/users/notifications/event").isEmpty());
    }

    @Test
    public void receiptPushesPopUpOnlyWithAFinalStatus() {
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        NetmeraPushReceiver receiver = new NetmeraPushReceiver();
        Bundle pending = push("receipt", "rc1");
        // A receipt push whose status is still pending shows no popup.
        pending.putString("receiptStatus", "pending");
        receiver.onPushReceive(activity, pending);
        settle();
        assertNull(showing("Breakfast Week started"));

        Bundle rejected = push("receipt", "rc1");
        // A final status, here negative, pops up with the receipt button text.
        rejected.putString("receiptStatus", "negative");
        receiver.onPushReceive(activity, rejected);
        TextView open = dialog("Breakfast Week started").findViewById(R.id.okButton);
        assertEquals(activity.getString(R.string.foreground_notification_receipt), open.getText().toString());
    }

    @Test
    public void pushInTheBackgroundBadgesTheBellUntilTheCentreOpens() {
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        // The badge view is taken from the campaign tab, which is on top again after the centre is
        // left below.
        View badge = top(activity).requireView().findViewById(R.id.ivNotifBadge);
        // Pausing makes the activity count as in the background, so the push badges the bell
        // instead of popping up.
        controller.pause();
        new NetmeraPushReceiver().onPushReceive(activity, push("campaign", "c1"));
        controller.resume();
        idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertNull(showing("Breakfast Week started"));

        // Opening the centre clears the badge, and it stays hidden after going back.
        openCentre(activity);
        activity.onBackPressed();
        idle();
        assertNotEquals(View.VISIBLE, badge.getVisibility());
    }

    /** J59: a web link to a campaign page opens that campaign. */
    @Test
    public void webLinkOpensItsCampaign() {
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        // The page's id parameter names the campaign; the extra tracking parameter does not change
        // the route.
        link("https://www.evterel.example/product-list.html?id=c1&utm_source=mail");
        assertTrue(top(activity) instanceof CampaignDetailFragment);
        waitUntil("the campaign", () -> texts(top(activity).requireView()).contains("50 QUM for every receipt"));
    }

    @Test
    public void linksRouteByTheirPageOrAction() {
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        // Each row gives a link and the screen it must open. Web pages route by path, with an id
        // choosing a detail screen. Scheme links route by their action, or by assetId alone to a
        // campaign.
        Object[][] table = {
                {"https://www.evterel.example/catalog-list.html", CatalogsFragment.class},
                {"https://www.evterel.example/catalog-list.html?id=k1", CatalogDetailsFragment.class},
                {"https://www.evterel.example/wallet.html", LeaderboardFragment.class},
                {"https://www.evterel.example/convert_to_prize.html", ConvertPrizeFragment.class},
                {"https://www.evterel.example/about.html", ProfileFragment.class},
                {"evterel://open?action=catalog&id=k1", CatalogDetailsFragment.class},
                {"evterel://open?action=wallet", LeaderboardFragment.class},
                {"evterel://open?action=convert_to_prize", ConvertPrizeFragment.class},
                {"evterel://open?assetId=c1", CampaignDetailFragment.class}};
        for (Object[] route : table) {
            profileTab(activity);
            // Waits past the one-second link debounce, or every link after the first is ignored.
            aSecondLater();
            link((String) route[0]);
            assertTrue(route[0] + " opened " + top(activity), ((Class<?>) route[1]).isInstance(top(activity)));
        }
        profileTab(activity);
        // Called directly with an unknown page. The action parameter alone picks the catalog list,
        // as no id is given.
        activity.processInAppLink(Uri.parse("https://www.evterel.example/page?action=catalog"));
        idle();
        assertTrue(top(activity) instanceof CatalogsFragment);
    }

    @Test
    public void linksWithinASecondOfTheLastOneAreIgnored() {
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        // Both links arrive within a second of each other and the campaign tab stays on top. The
        // same link opens ConvertPrizeFragment once a second has passed.
        link("https://www.evterel.example/about.html");
        link("evterel://open?action=convert_to_prize");
        assertTrue(top(activity) instanceof CampaignFragment);
        aSecondLater();
        link("evterel://open?action=convert_to_prize");
        assertTrue(top(activity) instanceof ConvertPrizeFragment);
    }

    @Test
    public void adjustLinkIsKeptUntilTheFirstRegistrationAsksForItsReward() {
        loggedIn();
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        // Such a link is stored under ADJUST_INFO with its asset id as the campaign list and a
        // reward request marked as waiting.
        link("https://app.adjust.example/x7k2?adjust_reftag=cF3xA&assetId=c4");
        AdjustInfo info = Hawk.get("ADJUST_INFO");
        assertEquals("[c4]", String.valueOf(info.getCampaignIds()));
        assertTrue(info.getRewardRequestWaiting());

        // Registration with its flag set to true posts the stored campaign id for the reward, then
        // clears the waiting flag.
        activity.mGlobalVM.register(new MutableLiveData<>(), true);
        waitUntil("the reward check", () -> !server.requests("POST", "/v1.6/users/adjust_reward").isEmpty());
        assertEquals("campaignId=c4", server.requests("POST", "/v1.6/users/adjust_reward").get(0).body);
        waitUntil("the check done", () -> !((AdjustInfo) Hawk.get("ADJUST_INFO")).getRewardRequestWaiting());
    }

    private NotificationsFragment openCentre(MainActivity activity) {
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        // The bell lives on the campaign tab's view, which is why the wait comes first.
        top(activity).requireView().findViewById(R.id.clNotif).performClick();
        idle();
        return (NotificationsFragment) top(activity);
    }

    private static RecyclerView rows(NotificationsFragment centre) {
        return centre.requireView().findViewById(R.id.notification_rw);
    }

    /** A drag up at the end of the list. */
    private static void dragUp(NotificationsFragment centre) {
        // The pull-to-load layout, not the RecyclerView, is what reacts to the drag.
        View list = centre.requireView().findViewById(R.id.easyNotificationLayout);
        long t = SystemClock.uptimeMillis();
        // Down at y 400, move to y 150, up there: a 250-pixel upward drag over 100 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 150, 0));
    }

    private static String row(String id, String header) {
        // Every built row uses action main and receipt status none, so only id and header vary.
        return "{\"id\":\"" + id + "\",\"action\":\"main\",\"header\":\"" + header + "\",\"detail\":\"Details\","
                + "\"sentAt\":1799990000,\"receiptStatus\":\"none\"}";
    }

    private static String page(int total, String... rows) {
        // pageSize is fixed at 2 while totalCount is given; paging stops once the loaded rows
        // reach the total.
        return "{\"pageSize\":2,\"totalCount\":" + total + ",\"notifications\":[" + String.join(",", rows) + "]}";
    }

    /** A push as the push service hands it over: the fields of the notification. */
    private static Bundle push(String action, String assetId) {
        Bundle push = new Bundle();
        // Always id n1 with the same header, which is why the tests look for "Breakfast Week
        // started" and the first report body is "id=n1".
        push.putString("id", "n1");
        push.putString("action", action);
        push.putString("assetId", assetId);
        push.putString("header", "Breakfast Week started");
        push.putString("detail", "Earn 50 QUM with two breakfast products.");
        return push;
    }

    private static NotificationItem item(String action, String assetId) {
        // Id n9 with the header "Header"; only action and asset id vary between the list routes.
        return new NotificationItem("Details", action, 1799990000L, "Header", "n9", assetId, null, null, null, "none",
                null, null);
    }

    /** The push tapped: the receiver starts MainActivity with it, which is already running. */
    private void openPush(MainActivity activity, Bundle push) {
        // The receiver's start of MainActivity is only recorded, so it is taken and delivered to
        // the running activity as a new intent.
        new NetmeraPushReceiver().onPushOpen(activity, push);
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        idle();
    }

    private void link(String url) {
        // Delivered as a new intent to the activity already running, as a tapped link would be.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        idle();
    }

    /** The link debounce reads the wall clock. */
    private static void aSecondLater() {
        // Advances the test clock and also sleeps for real, as the debounce reads wall time. 1001
        // ms is just past one second, and an interrupt fails the test.
        later(1001);
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void profileTab(MainActivity activity) {
        // Tab index 3 is the Profile tab. Clearing the stack removes whatever the last route
        // opened on top of it.
        activity.selectTab(3);
        activity.clearStack();
        idle();
    }
}
