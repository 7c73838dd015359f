/*
 * Start-up tests on top of AppTest: each launches MainActivity against the local server's sample
 * data, sometimes after storing a logged-in user or replacing config fields, and checks what the
 * start does. They cover onboarding, edition and config requests, the service-unavailable and
 * agreement popups, push-prompt launch counting, id sync through users/register, and offerwall
 * attribution. config() merges fields into the sample config read from disk and registers the
 * result, offline() points the API at an unused loopback port, and advertisingId() calls
 * MainActivity's private callback as the id lookup would. Launches within one test share Hawk
 * storage, so a second launch sees what the first one stored.
 */
package com.evterel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.campaign.CampaignDetailFragment;
import com.evterel.campaign.CampaignFragment;
import com.evterel.network.ApiQP;
import com.evterel.network.ApiQPInterface;
import com.evterel.util.Utility;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;

import prinerel.sdk.base.PrineRelAnalyticsManager;
import standin.StandInServer.Request;
import unnamed.OnboardingFragment;

/** J1-J5: onboarding, edition and config at start, agreement re-approval, id sync, offerwall attribution. */
public class StartJobsTest extends AppTest {

    /** J1: the last onboarding button builds the tabs from edition and config, over the onboarding. */
    @Test
    public void onboardingEndsInTheCampaignTab() {
        // With nothing stored this is a first launch, which launchFresh returns without idling, so
        // settle lets the start requests finish.
        MainActivity activity = launchFresh();
        settle();
        View skip = activity.findViewById(R.id.tvSkip);
        // Four skip taps with a settle after each, so any request started by the last tap has
        // answered before waiting on the list.
        for (int page = 0; page < 4; page++) {
            skip.performClick();
            settle();
        }
        waitUntil("the campaign list", () -> texts(activity.findViewById(R.id.container)).contains("50 QUM for every receipt"));
        assertTrue(top(activity) instanceof CampaignFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomMenuView).getVisibility());
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OnboardingFragment));
        // Edition is fetched only once, even though the tabs are built after onboarding.
        assertEquals(1, server.requests("GET", "/v1.6/edition").size());
    }

    /** J2: edition, then config with the client's versions; the tabs, then the prompt to turn pushes on. */
    @Test
    public void startFetchesEditionAndConfigThenAsksToTurnPushesOn() {
        MainActivity activity = launch();
        // The push prompt only appears after the tabs, so waiting for it also waits for the start
        // to finish.
        Dialog prompt = dialog(activity.getString(R.string.notification_request_title));
        assertTrue(top(activity) instanceof CampaignFragment);
        assertEquals("tr", Hawk.get("edition"));
        Request config = server.requests("GET", "/v1.6/config").get(0);
        // The query is compared as one string, so parameter order matters as much as the values.
        assertEquals("operatingSystem=android&clientVersion=5.6.7&userAgreement=1&personalDataAgreement=1&kvkkAgreement=1"
                + "&edition=tr", config.query);
        prompt.findViewById(R.id.okButton).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** J2: the age set as a user property at start counts the completed years, also after February of a leap year. */
    @Test
    public void ageOfTheUserPropertyCountsCompletedYears() {
        Calendar today = Calendar.getInstance();
        // Expected age is the current year minus 2000; both January 1st and a birthday falling
        // today must count this year as completed.
        String age = String.valueOf(today.get(Calendar.YEAR) - 2000);
        assertEquals(age, Utility.INSTANCE.calculateAgeFromBirthDate(2000, Calendar.JANUARY, 1));
        assertEquals(age, Utility.INSTANCE.calculateAgeFromBirthDate(
                2000, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void unavailableServiceBlocksTheStartAlsoFromTheCachedConfigWhenOffline() {
        Hawk.put("edition", "tr");
        server.answer("GET", "/v1.6/config", "{\"isServiceAvailable\":false,\"serviceAvailableButtonText\":\"Close\","
                + "\"serviceAvailableMessage\":\"We are renewing the service. See you at 9:00.\"}");
        MainActivity first = launch();
        // Confirming the popup finishes the activity before any tabs are built.
        dialog("We are renewing the service. See you at 9:00.").findViewById(R.id.onlyOneOkButton).performClick();
        assertTrue(first.isFinishing());
        assertNull(first.getFragNavController());
        // Torn down here because controller is about to be replaced; the After hook destroys only
        // the latest one.
        controller.pause().stop().destroy();

        offline();
        MainActivity second = launch();
        // The second launch cannot reach the server, so the popup and the not-available text must
        // come from the config stored by the first launch.
        dialog("We are renewing the service. See you at 9:00.");
        assertNull(second.getFragNavController());
        assertTrue(texts(second.getWindow().getDecorView()).contains(second.getString(R.string.not_avaliable_service)));
    }

    @Test
    public void offlineStartWithoutCachedConfigBuildsTheTabsOnADefaultConfig() {
        Hawk.put("edition", "tr");
        offline();
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        // This contact phone marks the built-in default config, since no config was ever stored.
        assertEquals("000 00 00", activity.mGlobalVM.getConfig().getContactPhone());
    }

    @Test
    public void keepUpdatedPopupCountsLaunchesAndSkipsTheSlotBetweenRequests() throws Exception {
        // Allows at most 3 prompt launches with a slot of one launch between requests.
        config("{\"maxPopupLaunchCountBeforeDismiss\":3,\"minPopupLaunchedSlotBetweenRequests\":1}");
        MainActivity first = launch();
        dialog(first.getString(R.string.notification_age_info));
        assertEquals(1, (int) Hawk.get("userPushPermissionLaunchCount"));
        controller.pause().stop().destroy();

        // The dialog count is recorded so the second launch can be shown to add none, while the
        // launch counter drops back to 0.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity second = launch();
        waitUntil("the tabs", () -> top(second) instanceof CampaignFragment);
        assertEquals(0, (int) Hawk.get("userPushPermissionLaunchCount"));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** J3: a forced agreement update is read from the popup's link and approved; the new version is sent. */
    @Test
    public void memberReadsAndApprovesTheUpdatedUserAgreement() throws Exception {
        loggedIn();
        config("{\"documentVersionControl\":[{\"name\":\"userAgreement\",\"status\":\"force\",\"lastVersion\":2}]}");
        MainActivity activity = launch();
        // The popup text is the document's name followed by the re-approval sentence, joined with
        // a space.
        String text = activity.getString(R.string.userAgreement) + " " + activity.getString(R.string.reapprove_document);
        TextView links = dialog(text).findViewById(R.id.textSubtitle);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[0].onClick(links);
        idle();
        assertTrue(top(activity) instanceof BrowserFragment);
        assertEquals("http://127.0.0.1:18080/docs/user-agreement.html", top(activity).requireArguments().getString("URL"));

        // Back from the browser must leave the forced popup in place; only its OK button sends the
        // new version.
        activity.onBackPressed();
        dialog(text).findViewById(R.id.onlyOneOkButton).performClick();
        waitUntil("the update", () -> server.requests("POST", "/v1.6/users/register").stream()
                .anyMatch(r -> r.body.contains("\"docUserAgreementVersion\":2")));
        // The stored user takes the approved version, not just the request.
        assertEquals(2, (int) activity.mGlobalVM.getAppUser().getDocUserAgreementVersion());
    }

    @Test
    public void onlyMembersAreAskedAndOnlyForForcedNewerDocuments() throws Exception {
        // Run as a guest first: a forced newer document must not prompt anyone who is not a
        // member.
        config("{\"documentVersionControl\":[{\"name\":\"kvkkAgreement\",\"status\":\"force\",\"lastVersion\":2}]}");
        MainActivity guest = launch();
        waitUntil("the tabs", () -> top(guest) instanceof CampaignFragment);
        settle();
        assertNull(showing(guest.getString(R.string.kvkkAgreement)));
        controller.pause().stop().destroy();

        loggedIn();
        // For the member, one document is newer but optional and the forced one is not newer, so
        // neither prompts.
        config("{\"documentVersionControl\":[{\"name\":\"kvkkAgreement\",\"status\":\"optional\",\"lastVersion\":2},"
                + "{\"name\":\"userAgreement\",\"status\":\"force\",\"lastVersion\":1}]}");
        MainActivity member = launch();
        waitUntil("the tabs", () -> top(member) instanceof CampaignFragment);
        // Settling before asserting gives a late popup the chance to appear.
        settle();
        assertNull(showing(member.getString(R.string.reapprove_document)));
    }

    /** J4: after config a member's new Netmera and PrineRel ids are sent as a profile update, then no longer waiting. */
    @Test
    public void memberStartSendsItsNewIdsToTheServer() {
        loggedIn();
        MainActivity activity = launch();
        // The clock is moved on while waiting because the update is sent only after the config and
        // the ids are ready.
        waitLater("an update with the PrineRel id", () -> server.requests("POST", "/v1.6/users/register").stream()
                .anyMatch(r -> r.body.contains("prinerelId")));
        JsonObject sent = lastBody("/v1.6/users/register");
        assertEquals(Hawk.get("netmeraExternalId"), sent.get("netmeraId").getAsString());
        assertEquals(PrineRelAnalyticsManager.getInstance().getUserId(), sent.get("prinerelId").getAsString());
        // Both flags turning false marks the ids as sent, so they are not sent again.
        waitUntil("the ids sent", () -> Boolean.FALSE.equals(Hawk.get("PRINEREL_ID")) && Boolean.FALSE.equals(Hawk.get("NETMERA_ID")));
        assertEquals(Hawk.get("netmeraExternalId"), activity.mGlobalVM.getAppUser().getNetmeraId());
    }

    @Test
    public void guestIdsWaitUntilThereIsAMember() {
        MainActivity activity = launch();
        // A guest's id is only marked as pending (true); a further second of clock and settling
        // must still produce no register call.
        waitLater("the PrineRel id", () -> Boolean.TRUE.equals(Hawk.get("PRINEREL_ID")));
        later(1000);
        settle();
        assertTrue(server.requests("POST", "/v1.6/users/register").isEmpty());
        assertNotNull(activity.mGlobalVM.getAppUser().getPrinerelId());
    }

    /**
     * J5: the advertising id comes from Google Play services, which Robolectric lacks (GoogleIDFATask reports an
     * error); from a known id on, the offerwall campaign opens and the id goes to the server.
     */
    @Test
    public void offerwallInstallOpensItsCampaign() throws Exception {
        loggedIn();
        // The check answers with both an application and a campaign, which is what opens the
        // campaign detail.
        server.answer("GET", "/v1.6/ow/engage/check/38400000-8cf0-11bd-b23e-10b96e40000d",
                "{\"application\":\"ow-shop-7\",\"campaign\":\"c1\"}");
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        advertisingId(activity, "38400000-8cf0-11bd-b23e-10b96e40000d");
        waitUntil("the campaign detail", () -> top(activity) instanceof CampaignDetailFragment);
        assertEquals("c1", top(activity).requireArguments().getString("CAMPAIGN_ID"));
        assertEquals("ow-shop-7", top(activity).requireArguments().getString("OFFERWALL_APP_ID"));
        // The install is also recorded among the stored analytics events.
        assertTrue(Hawk.get("EVTEREL_ANALYTICS_EVENTS").toString().contains("qp_install"));
        waitLater("the id update", () -> server.requests("POST", "/v1.6/users/register").stream()
                .anyMatch(r -> r.body.contains("38400000-8cf0-11bd-b23e-10b96e40000d")));
    }

    @Test
    public void engagementIsCheckedForTheFirstIdOnlyAndOpensNothingWithoutACampaign() throws Exception {
        // This check answers with an application but no campaign, so nothing opens and no
        // offerwall id is stored.
        server.answer("GET", "/v1.6/ow/engage/check/idfa-1", "{\"application\":\"ow-shop-7\"}");
        MainActivity activity = launch();
        waitUntil("the tabs", () -> top(activity) instanceof CampaignFragment);
        advertisingId(activity, "idfa-1");
        waitUntil("the check", () -> !server.requests("GET", "/v1.6/ow/engage/check/idfa-1").isEmpty());
        settle();
        assertTrue(top(activity) instanceof CampaignFragment);
        assertNull(activity.mGlobalVM.getAppUser().getOfferwallApplicationId());

        advertisingId(activity, "idfa-2");
        settle();
        // Only the first id is checked; a later id is just stored on the user.
        assertTrue(server.requests("GET", "/v1.6/ow/engage/check/idfa-2").isEmpty());
        assertEquals("idfa-2", activity.mGlobalVM.getAppUser().getIDFA());
    }

    /** The id as the advertising id lookup hands it to MainActivity. */
    private static void advertisingId(MainActivity activity, String id) throws Exception {
        // Reflection because the callback is private.
        java.lang.reflect.Method ready = MainActivity.class.getDeclaredMethod("advertisingIdReadyResponse", String.class);
        ready.setAccessible(true);
        ready.invoke(activity, id);
    }

    /** The sample config with some fields replaced. */
    private void config(String fields) throws Exception {
        // Only top-level keys are replaced; a nested value such as documentVersionControl is
        // swapped whole, not merged.
        JsonObject config = new JsonParser().parse(new String(Files.readAllBytes(
                Paths.get("stubs/standin/data/GET/v1.6/config.json")))).getAsJsonObject();
        new JsonParser().parse(fields).getAsJsonObject().entrySet().forEach(e -> config.add(e.getKey(), e.getValue()));
        server.answer("GET", "/v1.6/config", config.toString());
    }

    private static void offline() {
        // A loopback port the local server does not use; recreateAPI is needed because the client
        // keeps the endpoint it was built with.
        Hawk.put(ApiQPInterface.API_ENDPOINT, "http://127.0.0.1:9/");
        ApiQP.INSTANCE.recreateAPI();
    }

    private JsonObject lastBody(String path) {
        List<Request> sent = server.requests("POST", path);
        // Parses the most recent POST to the path; an empty list fails with an index error.
        return new JsonParser().parse(sent.get(sent.size() - 1).body).getAsJsonObject();
    }
}
