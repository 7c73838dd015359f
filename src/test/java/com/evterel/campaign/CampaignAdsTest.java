/*
 * Tests the app's ads from the prinerel ad SDK against the shared server. Each test sets what the
 * ad load path returns, drives the app's screens, and then checks the SDK's views, its AASLOG log
 * lines and the requests it made. The ScriptedWebView shadow from AASAdsTest applies to every test
 * here. Full-screen ads arrive as started AASFullscreenActivity intents, which adActivity takes
 * from the queue and builds by hand.
 */
package com.evterel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evterel.R;
import com.evterel.core.MainActivity;
import com.evterel.model.CampaignItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import prinerel.sdk.PrineRelView;
import prinerel.sdk.aasads.AASAdsTest;
import prinerel.sdk.aasads.core.AASFullscreenActivity;

/** The app's ads from the ad stand-in: the campaign list's banner, the interstitial before a detail and J17's rewarded ad. */
@Config(shadows = AASAdsTest.ScriptedWebView.class)
public class CampaignAdsTest extends CampaignTest {
    private static final String LOAD = "/v2/adx/getmobile.ashx";

    /**
     * Builds the JSON for an HTML ad: the markup is Base64-encoded into media.html, and
     * skippableAt is written as given.
     */
    private static String ad(String type, int skippableAt) {
        String html = Base64.getEncoder().encodeToString("<html><body>Ad</body></html>".getBytes(StandardCharsets.UTF_8));
        return "{\"type\":\"" + type + "\",\"adID\":\"ad-1\",\"impTrackingId\":\"pbk-0123456789\",\"skippableAt\":" + skippableAt
                + ",\"media\":{\"type\":\"html\",\"html\":\"" + html + "\"}}";
    }

    /** An ad whose media is an image, which the SDK shows in its template for the ad's type. */
    private String imageAd(String type, String image) {
        // Both ctaURL and the image url are built from server.url(), so the checks on the loaded
        // ad page compare against the same prefix.
        return "{\"type\":\"" + type + "\",\"adID\":\"ad-2\",\"impTrackingId\":\"pbk-0123456789\",\"skippableAt\":2,\"ctaURL\":\""
                + server.url() + "docs/summer.html\",\"media\":{\"type\":\"image\",\"url\":\"" + server.url() + image + "\"}}";
    }

    /** The ad activity that the app started, brought up as the system would. */
    private static Activity adActivity(MainActivity activity) {
        // Peeks first so the wait does not consume the intent, then takes it. Calling setup brings
        // the ad activity through its start-up callbacks, so its views exist.
        waitUntil("the ad", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AASFullscreenActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AASFullscreenActivity.class, intent).setup().get();
    }

    /** Whether the ad SDK has handed this action to an ad's listener. */
    private static boolean aasFired(String action) {
        // Matches log lines under the AASLOG tag that end with "** " followed by the action name,
        // for example ACTION_AD_READY.
        return ShadowLog.getLogsForTag("AASLOG").stream().anyMatch(l -> l.msg.endsWith("** " + action));
    }

    /**
     * Depth-first search for the first WebView at or below view; returns null if there is none.
     * For a view that is not a ViewGroup, the loop condition fails at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void campaignListShowsAnImageBannerAd() {
        server.answer("GET", LOAD, imageAd("banner", "img/advertorial.png"));
        MainActivity activity = launchList();
        List<CampaignItem> data = ((CampaignAdapter) list(activity).getAdapter()).getData();
        // Index 2 of the adapter's data is the ad slot, and its PrineRelView holds the banner that
        // the wait below watches fill.
        PrineRelView banner = (PrineRelView) data.get(2).getPrineRelView();
        waitUntil("the banner", () -> ((ViewGroup) banner.getView()).getChildCount() > 0);
        assertTrue(server.requests("GET", LOAD).stream().anyMatch(r -> r.query.startsWith("k=1001&")));

        View row = row(list(activity), 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.banner_ad).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.campaignItem).getVisibility());
        // every ad slot shows the one banner view, in the slot bound last
        assertEquals(R.id.banner_ad, ((View) banner.getView().getParent()).getId());
        // Reads the page the SDK handed to the banner's WebView through loadDataWithBaseURL. The
        // page must show the image in its template and wire the click to the ctaURL.
        String page = shadowOf(webView(banner.getView())).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<img id=\"ad\" src=\"" + server.url() + "img/advertorial.png\"")
                && page.contains("adClicked('" + server.url() + "docs/summer.html')"));
    }

    @Test
    public void interstitialShowsBeforeACampaignDetailAndCloses() {
        server.answer("GET", LOAD, ad("interstitial", 0));
        MainActivity activity = launchList();
        // The interstitial is preloaded with the list, so the card is tapped only after the SDK
        // logs ACTION_AD_READY.
        waitUntil("the preloaded interstitial", () -> aasFired("ACTION_AD_READY"));
        tapCard(activity, "50 QUM for every receipt");
        Activity ad = adActivity(activity);
        // Right after the ad starts, the list is still on top; the detail appears only once 300 ms
        // of main-looper time have passed.
        assertTrue(top(activity) instanceof CampaignFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(top(activity) instanceof CampaignDetailFragment);

        // Closing the ad finishes its activity, and the SDK then requests the next interstitial;
        // this shows up as the load count rising above the count taken before the close.
        int loads = server.requests("GET", LOAD).size();
        ad.findViewById(prinerel.sdk.aas.R.id.aas_close_button).performClick();
        assertTrue(ad.isFinishing());
        waitUntil("the next interstitial", () -> server.requests("GET", LOAD).size() > loads);
    }

    @Test
    public void j17RewardedAdPlaysForTheCampaignAndCompletes() {
        loggedIn();
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "10 QUM for a video");
        // The rewarded answer is set only after the detail is open, so it applies to the load that
        // the action button triggers.
        server.answer("GET", LOAD, imageAd("rewarded", "img/video.png"));
        detail.mBinding.buttonAction.performClick();

        Activity ad = adActivity(activity);
        // The rewarded load's query must start with k=1004& and end with c5, the campaign id of
        // the video card.
        assertTrue(server.requests("GET", LOAD).stream().anyMatch(r -> r.query.startsWith("k=1004&") && r.query.endsWith("&campaign=c5")));
        View close = ad.findViewById(prinerel.sdk.aas.R.id.aas_close_button);
        // The close button stays hidden at first and becomes visible after two seconds of
        // main-looper time, matching skippableAt 2; at that point the SDK has logged
        // ACTION_AD_COMPLETE.
        assertNotEquals(View.VISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertTrue(aasFired("ACTION_AD_COMPLETE"));
        // An impression is a GET to /adx/track.ashx, and the wait ends at the first one.
        waitUntil("the impression", () -> !server.requests("GET", "/adx/track.ashx").isEmpty());
        close.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void rewardedAdWhoseImageFailsShowsVideoFailed() {
        loggedIn();
        MainActivity activity = launchList();
        CampaignDetailFragment detail = openDetail(activity, "10 QUM for a video");
        server.answer("GET", LOAD, imageAd("rewarded", "img/missing.png"));
        detail.mBinding.buttonAction.performClick();
        // An image that cannot be loaded makes the ad fail: the video_onfail snackbar shows, the
        // image is requested exactly once, and no ad activity is started.
        waitUntil("the failure", () -> activity.getString(R.string.video_onfail).equals(snack(activity)));
        assertEquals(1, server.requests("GET", "/img/missing.png").size());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
