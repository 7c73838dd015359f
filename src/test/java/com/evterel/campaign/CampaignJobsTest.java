/*
 * Drives the campaign tab through a launched MainActivity and checks each job by what appears on
 * screen and by the requests the local server recorded. Each test reaches the list through
 * launchList from CampaignTest, sometimes after loggedIn or after replacing a server answer. It
 * then taps cards, buttons or dialogs and uses waitUntil for results that arrive asynchronously.
 * Dialogs are found through dialogShowing, which only inspects the newest dialog. Survey tests
 * first run freshSurveey so that static survey state from earlier tests does not carry over.
 */
package com.evterel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.surveeysdk.core.Surveey;
import com.evterel.R;
import com.evterel.core.BrowserFragment;
import com.evterel.core.MainActivity;
import com.evterel.layout.SearchEditText;
import com.evterel.model.CampaignItem;
import com.evterel.login.LoginFragment;
import com.evterel.map.MapFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

/** The campaign jobs (J11-J23; J17 is in CampaignAdsTest) as a user reaches them from the campaign tab. */
public class CampaignJobsTest extends CampaignTest {

    /** The newest dialog, once it shows these texts. */
    private static Dialog dialogShowing(String... shown) {
        // Matches only when the newest dialog is showing and its decor view texts include every
        // given string. An older dialog that is still open is never inspected. The order of the
        // given texts does not matter because containsAll is used.
        waitUntil("a dialog with " + List.of(shown), () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of(shown)));
        // No second check is made here: the wait has just seen this newest dialog showing the
        // texts.
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog productsDialog() {
        // The three product names tell the products dialog apart and make callers wait until its
        // product list has loaded, not just until some dialog opens.
        return dialogShowing("Whole Milk", "Rye Bread", "Orange Juice");
    }

    private static void search(SearchEditText field, String text) {
        field.setText(text);
        // idle lets the updates caused by the new text run before the caller reads the list.
        idle();
    }

    /** Surveey keeps its API and surveys in statics, which an earlier test may have pointed at another server. */
    private static void freshSurveey() throws Exception {
        // Clearing both statics to null means the next survey request starts without an API or
        // instance left by an earlier test.
        for (String name : new String[]{"mAPI", "mInstance"}) {
            Field field = Surveey.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * For a logged-in user, the special row sits at position 1 and no card is still waiting on its
     * ad view. A pull-down gesture then triggers a second campaign request.
     */
    @Test
    public void j11ListShowsCardsSpecialRowStoriesAndRefreshes() {
        loggedIn();
        MainActivity activity = launchList();
        CampaignFragment campaigns = (CampaignFragment) top(activity);
        List<CampaignItem> data = ((CampaignAdapter) list(activity).getAdapter()).getData();
        // The special row and the ad views resolve after the list first shows, so texts read
        // before this wait could miss them.
        waitUntil("the special row and no unfilled ad slot", () -> data.get(1).getSpecialForUser() != null
                && data.stream().noneMatch(c -> c.getPrineRelView() != null));
        assertEquals("c4", data.get(1).getSpecialForUser().get(0).getId());
        assertTrue(texts(list(activity)).containsAll(List.of("Campaigns for you", "Enter your code for 100 QUM", "20 QUM for your answers")));
        assertTrue(texts(campaigns.mBinding.rvStories).contains("Green Market"));
        assertEquals(View.VISIBLE, campaigns.mBinding.ivCatalogBadge.getVisibility());
        // Exactly one users/campaigns request shows the launch asks for the user's campaigns only
        // once.
        assertEquals(1, server.requests("GET", "/v1.6/users/campaigns").size());

        // All events are built at x 200 and share time t. Down is at y 100, a small move goes to
        // 140, then a move to 700 and up there. That is a 600-pixel downward drag, which the
        // refresh layout takes as a pull to refresh.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 140}, {MotionEvent.ACTION_MOVE, 700},
                {MotionEvent.ACTION_UP, 700}}) {
            campaigns.mBinding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 200, e[1], 0));
        }
        // Two campaign requests in total: one from the launch and one from the refresh.
        waitUntil("the refresh", () -> server.requests("GET", "/v1.6/campaigns").size() == 2);
    }

    /**
     * A stored login from the previous year makes this launch count as the first of the year. The
     * app then reports the login date and fetches the user's campaigns again.
     */
    @Test
    public void firstLaunchOfTheYearSendsTheLastLoginAndRefetchesTheUsersCampaigns() {
        // "12/31/<last year>" sorts after today's "MM/dd/yyyy" as text (except on 31 December)
        String lastYear = "12/31/" + (Calendar.getInstance().get(Calendar.YEAR) - 1);
        Hawk.put("userLastLoginDate", lastYear);
        // Both keys get the same old value, so the last-login check and the user-campaigns check
        // each see a stale date.
        Hawk.put("campaignsForUserRequestTime", lastYear);
        loggedIn();
        launchList();
        waitUntil("the last login", () -> !server.requests("GET", "/v1.6/users/updateUserLastLoginDate").isEmpty());
        waitUntil("the user's campaigns", () -> !server.requests("GET", "/v1.6/users/campaigns").isEmpty());
    }

    /**
     * A guest searches "bean" and two texts remain; tapping close restores the row count taken
     * before the search.
     */
    @Test
    public void j12SearchNarrowsTheListAndCloseRestoresIt() {
        MainActivity activity = launchList();
        SearchEditText field = ((CampaignFragment) top(activity)).mBinding.searchET;
        int all = list(activity).getAdapter().getItemCount();
        search(field, "bean");
        // Comparing the whole text list checks both which cards remain and their order.
        assertEquals(List.of("20 QUM for your answers", "Answer five questions"), texts(list(activity)));
        // The close icon belongs to the SearchEditText itself, so it is looked up from the field.
        field.findViewById(R.id.ivClose).performClick();
        idle();
        assertEquals(all, list(activity).getAdapter().getItemCount());
    }

    /**
     * "ÇAY" and "KAHVALTILIK" only match if Turkish letters and case are folded. Neither word is
     * in the shown prize text, so the match must come from other campaign data.
     */
    @Test
    public void searchIgnoresTurkishLettersAndCaseInProductsAndKeywords() {
        MainActivity activity = launchList();
        SearchEditText field = ((CampaignFragment) top(activity)).mBinding.searchET;
        search(field, "ÇAY");
        assertEquals("50 QUM for every receipt", texts(list(activity)).get(0));
        assertEquals(1, list(activity).getAdapter().getItemCount());
        search(field, "KAHVALTILIK");
        assertEquals(1, list(activity).getAdapter().getItemCount());
        // A query that matches nothing leaves an empty adapter instead of falling back to the full
        // list.
        search(field, "nothing like this");
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    /** On a device set to another language, the dates are in the language of the app's texts. */
    @Test
    @Config(qualifiers = "tr")
    public void j13DetailShowsTheCampaign() {
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "50 QUM for every receipt");
        assertTrue(texts(detail.mBinding.getRoot()).containsAll(List.of("50 QUM for every receipt", "Green Market", "See products")));
        // The pattern requires two day numbers with English month names. Dates formatted in the
        // device's Turkish locale would not match it.
        assertTrue(detail.mBinding.viewDate.getText().toString().matches("\\d+ December - \\d+ May"));
        // The app bar must get a positive height, not zero.
        assertTrue(detail.mBinding.mainAppbar.getLayoutParams().height > 0);
        // Opening the detail fetches campaign c1 once by its id.
        assertEquals(1, server.requests("GET", "/v1.6/campaigns/c1").size());
    }

    /**
     * A logged-in user takes the survey. The answers are posted with the survey and user ids, and
     * the survey is added to the user's completed ids. A second tap shows the already-completed
     * dialog without fetching the survey again.
     */
    @Test
    public void j14SurveyIsTakenAndNotOfferedAgain() throws Exception {
        freshSurveey();
        loggedIn();
        MainActivity activity = launchList();
        tapCard(activity, "20 QUM for your answers");
        Dialog survey = dialogShowing("How do you drink your coffee?");
        TextView next = survey.findViewById(com.dormedor.surveeysdk.R.id.txt_next_question);
        // Two taps on next move through the survey to submission; the success toast is the sign
        // that the answers were sent.
        next.performClick();
        next.performClick();
        waitUntil("the answers", () -> activity.getString(R.string.survey_completed_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests("POST", "/v1/postAnswers").get(0).body.contains("\"surveyId\":\"s1\",\"applicationUserId\":\"u1\""));
        assertEquals(List.of("s1"), activity.mGlobalVM.getAppUser().getCompletedSurveyIds());

        tapCard(activity, "20 QUM for your answers");
        dialogShowing(activity.getString(R.string.survey_completed_before));
        // A single fetch of s1 in total shows the second tap was answered from the completed ids.
        assertEquals(1, server.requests("GET", "/v1/getSurvey/s1").size());
    }

    /**
     * For a guest, every action that needs an account stops before any request. The survey, the
     * promotion code and the video show the login snackbar, while click-and-win opens
     * LoginFragment.
     */
    @Test
    public void guestIsAskedToLogInForSurveyPromotionVideoAndClickAndWin() throws Exception {
        freshSurveey();
        MainActivity activity = launchList();
        String login = activity.getString(R.string.login_needed);
        tapCard(activity, "20 QUM for your answers");
        assertEquals(login, snack(activity));

        CampaignDetailFragment promotion = openDetail(activity, "Enter your code for 100 QUM");
        // A code is entered so that the guest check, not the empty-code check, produces the
        // snackbar.
        promotion.mBinding.viewPromocodeInput.setText("TECH-2024");
        promotion.mBinding.buttonAction.performClick();
        idle();
        assertEquals(login, snack(activity));
        // Back returns to the list before the next card's detail is opened.
        activity.onBackPressed();
        openDetail(activity, "10 QUM for a video").mBinding.buttonAction.performClick();
        idle();
        assertEquals(login, snack(activity));
        activity.onBackPressed();
        openDetail(activity, "A weekend for two").mBinding.buttonAction.performClick();
        idle();
        assertTrue(top(activity) instanceof LoginFragment);
        // Neither a survey fetch nor a promotion post happened while no user was logged in.
        assertTrue(server.requests("GET", "/v1/getSurvey/s1").isEmpty());
        assertTrue(server.requests("POST", "/v1.6/campaigns/promotions").isEmpty());
    }

    /**
     * An advertorial card opens BrowserFragment with its link in the URL argument instead of a
     * campaign detail.
     */
    @Test
    public void j15AdvertorialOpensInTheInternalBrowser() {
        MainActivity activity = launchList();
        tapCard(activity, "Read about sun care");
        assertTrue(top(activity) instanceof BrowserFragment);
        assertEquals("http://127.0.0.1:18080/docs/summer.html", top(activity).getArguments().getString("URL"));
    }

    /**
     * While no app handles the social link, it opens in the internal browser. Once a launcher
     * activity is registered for that package, the same tap leaves the list on top and starts an
     * outside activity with the link.
     */
    @Test
    public void instagramLinkOpensInstagramOnlyWhenItIsInstalled() throws Exception {
        String link = "https://www.instagram.com/greenmarket";
        // The answer holds a single advertorial campaign, so the list has only this card, carrying
        // this link.
        server.answer("GET", "/v1.6/campaigns", "{\"latestCreatedCatalogDate\":1,\"campaigns\":[{\"id\":\"c9\",\"type\":\"advertorial\","
                + "\"prizeText\":\"50 QUM for every receipt\",\"advertorialLink\":\"" + link + "\"}]}");
        MainActivity activity = launchList();
        tapCard(activity, "50 QUM for every receipt");
        assertEquals(link, top(activity).getArguments().getString("URL"));
        // Back closes the browser so the second tap starts from the list again.
        activity.onBackPressed();

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both the activity and a MAIN/LAUNCHER filter are registered, so a query for the
        // package's launch activity finds it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(instagram);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        tapCard(activity, "50 QUM for every receipt");
        assertTrue(top(activity) instanceof CampaignFragment);
        // The started intent carries the link as its data.
        assertEquals(Uri.parse(link), shadowOf(activity.getApplication()).getNextStartedActivity().getData());
    }

    /**
     * A logged-in user enters a code; the button posts it with the campaign id and the coupon-used
     * snackbar appears.
     */
    @Test
    public void j16PromotionCodeIsApplied() {
        loggedIn();
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "Enter your code for 100 QUM");
        assertEquals("Use code", detail.mBinding.buttonAction.getText().toString());
        detail.mBinding.viewPromocodeInput.setText("TECH-2024");
        detail.mBinding.buttonAction.performClick();
        waitUntil("the answer", () -> activity.getString(R.string.coupon_used).equals(snack(activity)));
        // The body is form-encoded. c4 is the same promotion campaign that the special row showed.
        assertEquals("campaignId=c4&code=TECH-2024", server.requests("POST", "/v1.6/campaigns/promotions").get(0).body);
    }

    /**
     * The server refuses every promotion with error code 250. An empty code is stopped before any
     * request; a filled code is sent and its refusal shows the app's text for code 250.
     */
    @Test
    public void promotionCodeMustBeGivenAndServerRefusalIsShown() {
        server.answer("POST", "/v1.6/campaigns/promotions", 400, "{\"error\":{\"code\":250,\"message\":\"Code already used\"}}");
        loggedIn();
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "Enter your code for 100 QUM");
        // Tapping with an empty input must show the empty-code message and send nothing.
        detail.mBinding.buttonAction.performClick();
        idle();
        assertEquals(activity.getString(R.string.empty_promotion_code_error), snack(activity));
        assertTrue(server.requests("POST", "/v1.6/campaigns/promotions").isEmpty());

        detail.mBinding.viewPromocodeInput.setText("USED-1");
        detail.mBinding.buttonAction.performClick();
        // R.string._250 is the app's text for error code 250.
        waitUntil("the refusal", () -> activity.getString(R.string._250).equals(snack(activity)));
    }

    /**
     * Click-and-win posts the campaign id, shows the request snackbar and keeps the button
     * enabled. It then starts an outside activity with the campaign's link.
     */
    @Test
    public void j18ClickAndWinSendsTheRequestThenOpensTheLink() {
        loggedIn();
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "A weekend for two");
        assertEquals("Join", detail.mBinding.buttonAction.getText().toString());
        detail.mBinding.buttonAction.performClick();
        waitUntil("the answer", () -> activity.getString(R.string.request_info_title).equals(snack(activity)));
        // Unlike the promotion post, this body is a JSON object rather than form fields.
        assertEquals("{\"campaignId\":\"c6\"}", server.requests("POST", "/v1.6/campaigns/clickandwin").get(0).body);
        assertTrue(detail.mBinding.buttonAction.isEnabled());
        // The link starts after the answer, so it gets its own wait; peek leaves the intent in
        // place for getNextStartedActivity below.
        waitUntil("the link", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Uri.parse("http://127.0.0.1:18080/docs/travel.html"), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * The offerwall detail announces four prizes but lists three until see all is tapped. Tapping
     * a prize row opens its store link.
     */
    @Test
    public void j19OfferwallListsPrizesAndOpensTheStore() {
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "Install a game, win QUM");
        RecyclerView prizes = detail.mBinding.rwOfferwallPrices;
        assertTrue(texts(detail.mBinding.getRoot()).contains("Prizes (4)"));
        assertEquals(3, prizes.getAdapter().getItemCount());
        detail.mBinding.seeAll.performClick();
        assertEquals(4, prizes.getAdapter().getItemCount());
        // row lays the list out so position 3 has a view; the amount shows with a thousands
        // separator, as in 12,500.
        assertTrue(texts(row(prizes, 3)).containsAll(List.of("Chess Club", "12,500")));
        // The click goes to the row's root view.
        row(prizes, 1).findViewById(R.id.root).performClick();
        assertEquals(Uri.parse("http://127.0.0.1:18080/store/roadracer"), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Ticking the brand box posts the grant, disables the box once answered and adds the customer
     * id to the user. The notice text then opens the consent page in the internal browser.
     */
    @Test
    public void j20BrandConsentIsGivenAndItsNoticeOpens() {
        loggedIn();
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "50 QUM for every receipt");
        assertEquals(List.of("Green Market may send me offers"), texts(detail.mBinding.containerNotice));
        detail.mBinding.checkboxNotice.performClick();
        // The box turning disabled marks the finished grant, so the posted body is read only after
        // it.
        waitUntil("the grant", () -> !detail.mBinding.checkboxNotice.isEnabled());
        // The form body grants customer cust1 with isGranted=1.
        assertEquals("customerId=cust1&isGranted=1", server.requests("POST", "/v1.6/users/grant_customer").get(0).body);
        assertTrue(detail.mBinding.checkboxNotice.isChecked());
        assertEquals(List.of("cust1"), activity.mGlobalVM.getAppUser().getCustomerGrants());

        detail.mBinding.textNotice.performClick();
        assertTrue(top(activity) instanceof BrowserFragment);
        assertEquals("http://127.0.0.1:18080/docs/consent.html", top(activity).getArguments().getString("URL"));
    }

    /**
     * With the grant refused under code 251, the box is unticked again and stays enabled for
     * another try. The user gains no cust1 grant.
     */
    @Test
    public void refusedConsentTurnsTheBoxBack() {
        server.answer("POST", "/v1.6/users/grant_customer", 400, "{\"error\":{\"code\":251,\"message\":\"Not allowed\"}}");
        loggedIn();
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "50 QUM for every receipt");
        detail.mBinding.checkboxNotice.performClick();
        waitUntil("the refusal", () -> !detail.mBinding.checkboxNotice.isChecked());
        assertEquals(activity.getString(R.string._251), snack(activity));
        assertTrue(detail.mBinding.checkboxNotice.isEnabled());
        // String.valueOf turns a null grant list into "null", so the check holds whether the list
        // is empty or absent.
        assertFalse(String.valueOf(activity.mGlobalVM.getAppUser().getCustomerGrants()).contains("cust1"));
    }

    /**
     * The products button fetches the campaign's products with campaignId in the query. The
     * dialog's search then narrows the list with "MILK" in upper case to the one matching product.
     */
    @Test
    public void j21ProductsDialogListsAndSearchesProducts() {
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "50 QUM for every receipt");
        detail.mBinding.seeProductsButton.performClick();
        Dialog dialog = productsDialog();
        assertEquals("campaignId=c1", server.requests("GET", "/v1.6/campaignProducts").get(0).query);
        RecyclerView products = dialog.findViewById(R.id.rvProducts);
        ((SearchEditText) dialog.findViewById(R.id.etProducts)).setText("MILK");
        // The count is waited on because the filtered list may update after setText returns.
        waitUntil("the search", () -> products.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(products, 0)).contains("Whole Milk"));
    }

    /**
     * Closing the products dialog dismisses it, and a second tap builds a new dialog. The products
     * request is still made only once.
     */
    @Test
    public void productsAreFetchedOnceThenShownFromCache() {
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "50 QUM for every receipt");
        detail.mBinding.seeProductsButton.performClick();
        Dialog first = productsDialog();
        first.findViewById(R.id.ivCloseProducts).performClick();
        idle();
        assertFalse(first.isShowing());
        detail.mBinding.seeProductsButton.performClick();
        // A reference check: the second dialog is a new instance, not the first one shown again.
        assertTrue(productsDialog() != first);
        assertEquals(1, server.requests("GET", "/v1.6/campaignProducts").size());
    }

    /**
     * The store dialog lists each location. Choosing the second closes the dialog and opens
     * MapFragment titled with that store, with its close icon visible.
     */
    @Test
    public void j22StoreIsChosenAndTheMapShowsIt() {
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "50 QUM for every receipt");
        detail.mBinding.seeLocationsContainer.performClick();
        Dialog stores = dialogShowing("Green Market", "Corner Shop");
        // row lays out the dialog's list so position 1, Corner Shop, has a view to tap.
        row(stores.findViewById(R.id.rw_locations), 1).findViewById(R.id.root).performClick();
        idle();
        assertFalse(stores.isShowing());
        MapFragment map = (MapFragment) top(activity);
        assertEquals("Corner Shop", ((TextView) map.getView().findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.closeIcon).getVisibility());
        // The map's location request comes later, so it is waited for after the title checks.
        waitUntil("the stores", () -> server.requests("GET", "/v1.6/locations").size() == 1);
    }

    /**
     * A campaign with one store skips the dialog and opens the map titled with that store. With
     * several stores, the all-locations button titles the map with every name joined by ", ".
     */
    @Test
    public void oneStoreGoesStraightToTheMapAndSeeAllShowsEveryStore() {
        MainActivity activity = launchList();
        openDetail(activity, "Enter your code for 100 QUM").mBinding.seeLocationsContainer.performClick();
        idle();
        assertEquals("Tech Store", ((TextView) top(activity).getView().findViewById(R.id.toolbar_title)).getText().toString());
        // Two backs: the first leaves the map, the second leaves the detail, so the next card is
        // tapped from the list.
        activity.onBackPressed();
        activity.onBackPressed();
        idle();

        openDetail(activity, "50 QUM for every receipt").mBinding.seeLocationsContainer.performClick();
        dialogShowing("Green Market", "Corner Shop").findViewById(R.id.all_locations_button).performClick();
        idle();
        assertEquals("Green Market, Corner Shop", ((TextView) top(activity).getView().findViewById(R.id.toolbar_title)).getText().toString());
    }

    /**
     * The share icon starts a chooser wrapping a send intent. Its text begins with the evterel
     * link for c1 on its own line, and its stream is a file provider URI.
     */
    @Test
    public void j23ShareSendsTheCampaignTextImageAndLink() {
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "50 QUM for every receipt");
        detail.mBinding.viewShareIcon.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text is also the assertion message, so a failure prints what was shared.
        assertTrue(text, text.startsWith("evterel://open?id=c1\n") && text.contains("Green Market") && text.contains("50 QUM for every receipt"));
        assertEquals("com.evterel.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }
}
