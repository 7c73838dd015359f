/*
 * Exercises the ad SDK against a local ad server: PrineRel's init, which starts AASSdk, runs
 * before each test, then banner, interstitial and rewarded ads load their JSON from the server and
 * are shown. WebViews are shadowed by ScriptedWebView, which plays back the calls an ad page would
 * make so the SDK sees its assets as valid and the page as finished. Listener callbacks append to
 * events, which tests poll with waitFor and compare in order. Full-screen ads open
 * AASFullscreenActivity, which loadAndShow builds from the recorded intent because Robolectric
 * only records the launch.
 */
package prinerel.sdk.aasads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prinerel.sdk.aas.R;
import prinerel.sdk.aasads.core.AASAd;
import prinerel.sdk.aasads.core.AASError;
import prinerel.sdk.aasads.core.AASFullScreenAd;
import prinerel.sdk.aasads.core.AASFullscreenActivity;
import prinerel.sdk.aasads.sdk.AASBanner;
import prinerel.sdk.aasads.sdk.AASInterstitial;
import prinerel.sdk.aasads.sdk.AASRewarded;
import prinerel.sdk.aasads.sdk.AASSdk;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelConfiguration;
import prinerel.sdk.listener.PrineRelInitListener;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AASAdsTest.ScriptedWebView.class)
public class AASAdsTest {
    /**
     * A UUID-shaped app id, which the init test shows the SDK requires.
     */
    private static final String APP_ID = "6e1f3c2a-4b7d-4e21-9a3f-0c5d8b2e7f14";
    private static final String LOAD = "/v2/adx/getmobile.ashx";
    private static StandInServer server;
    /**
     * Copy-on-write so callbacks can append while the test thread polls and reads the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Runs, after the page has loaded, the bridge calls that an ad page makes in a browser: the script the SDK appends
     * to an html ad reports its assets valid; a template's image, fetched as a browser would, runs its onload or, with
     * failLoad as its onerror, its onerror.
     */
    @Implements(WebView.class)
    public static class ScriptedWebView extends ShadowWebView {
        /**
         * Captures the image URL and the name of the onerror function of a template's ad image.
         */
        private static final Pattern IMAGE = Pattern.compile("<img id=\"ad\" src=\"([^\"]*)\" onload=\"assetsValid\\(\\)\" onerror=\"(\\w+)\\(\\)\"");
        @RealObject
        private WebView webView;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            // Posting to the main looper lets loadDataWithBaseURL return before the bridge calls
            // run, as with a real page load.
            new Handler(Looper.getMainLooper()).post(() -> {
                Matcher image = IMAGE.matcher(data);
                // An html ad carries the appended script, so its assets are reported valid without
                // any fetch.
                if (data.contains("assetsValid();")) {
                    getWebViewClient().shouldOverrideUrlLoading(webView, "aas://assetsvalid/");
                } else if (image.find()) {
                    boolean loads = isImage(image.group(1));
                    // An image that fails to load reports failLoad only when that is its onerror
                    // handler; with any other handler nothing is reported and only the
                    // page-finished call follows.
                    if (loads || image.group(2).equals("failLoad")) {
                        getWebViewClient().shouldOverrideUrlLoading(webView, loads ? "aas://assetsvalid/" : "aas://failLoad/");
                    }
                }
                // The page is always reported finished, after any asset report.
                getWebViewClient().onPageFinished(webView, "about:blank");
            });
        }

        private static boolean isImage(String url) {
            try {
                // A real HTTP request; only a 200 with an image content type counts as loaded, and
                // an IO error counts as a failed load.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                return connection.getResponseCode() == 200 && connection.getContentType().startsWith("image/");
            } catch (IOException e) {
                return false;
            }
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0);
        // The trailing slash is removed from the server URL before it becomes the
        // prinerel.adServerHost property.
        System.setProperty("prinerel.adServerHost", server.url().replaceAll("/$", ""));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("prinerel.adServerHost");
        server.stop();
    }


    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 seconds, running posted main-thread work between 10 ms sleeps.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** As in the app: the mediation initializes the SDK through the AAS init adapter (once a process, then it updates it). */
    @Before
    public void initSdk() throws Exception {
        server.clearRequests();
        // A resumed Activity serves as the context for the configuration.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrineRel.getInstance().init(new PrineRelConfiguration.Builder(activity, APP_ID).build(), new PrineRelInitListener() {
            @Override
            public void onInitCompleted() {
                events.add("initialized");
            }

            @Override
            public void onInitFailed(int reason) {
                events.add("init failed");
            }
        });
        // Exactly one init callback must arrive and it must be success; events is then cleared so
        // each test starts from an empty list.
        waitFor(() -> !events.isEmpty());
        assertEquals("[initialized]", events.toString());
        events.clear();
    }

    private static String ad(String type, int skippableAt) {
        // The ad page is base64 encoded into the media html field.
        String html = Base64.getEncoder().encodeToString("<html><body>Ad</body></html>".getBytes(StandardCharsets.UTF_8));
        // impTrackingId returns as pbk in the impression tracking query, and skippableAt is how
        // many seconds a rewarded ad runs before completing, as the rewarded test shows with 2.
        return "{\"type\":\"" + type + "\",\"adID\":\"ad-1\",\"impTrackingId\":\"pbk-0123456789\",\"skippableAt\":" + skippableAt
                + ",\"media\":{\"type\":\"html\",\"html\":\"" + html + "\"}}";
    }

    private AASAd.FullScreenAdListener fullScreenListener() {
        return new AASAd.FullScreenAdListener() {
            @Override
            public void onReady() {
                events.add("ready");
            }

            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onFailToLoad(AASError error) {
                events.add("fail " + error.errorCode);
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }

            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        };
    }

    /** Loads the ad from the stand-in, shows it and returns the activity it shows in. */
    private Activity loadAndShow(AASFullScreenAd ad) throws Exception {
        // Ready must arrive before show(); show() starts the activity from the application
        // context, so the launch is read from the application's shadow.
        ad.setAdListener(fullScreenListener());
        ad.load();
        waitFor(() -> events.contains("ready"));
        ad.show();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AASFullscreenActivity.class.getName(), intent.getComponent().getClassName());
        // By the time this returns, onShow has fired, which the interstitial test checks without
        // waiting.
        return Robolectric.buildActivity(AASFullscreenActivity.class, intent).setup().get();
    }

    @Test
    public void initializeSucceedsOnlyForAUuidAppId() throws Exception {
        // The shared instance was initialized through PrineRel in initSdk.
        assertTrue(AASSdk.getInstance().isInitialised());

        AASSdk other = new AASSdk();
        // A fresh instance given a non-UUID app id must report failure and stay uninitialized.
        other.initialize(new AASSdk.AASSettings.Builder().setContext(RuntimeEnvironment.getApplication()).setAppId("evterel-app").Build(),
                new AASSdk.AASSdkListener() {
                    @Override
                    public void onInitialized() {
                        events.add("initialized");
                    }

                    @Override
                    public void onFail() {
                        events.add("fail");
                    }
                });
        waitFor(() -> !events.isEmpty());
        assertEquals("[fail]", events.toString());
        assertFalse(other.isInitialised());
    }

    @Test
    public void mpuBannerLoadsFromTheAdServerAndReportsItsImpression() throws Exception {
        server.answer("GET", LOAD, ad("banner", 0));
        TimeZone zone = TimeZone.getDefault();
        // The zone is fixed so fe_tz is known: Europe/Istanbul is three hours ahead of UTC, giving
        // fe_tz=3; the old zone is restored even when the wait fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
        AASBanner banner = new AASBanner(RuntimeEnvironment.getApplication(), "mpu", "1001");
        banner.setAdListener(new AASAd.BannerAdListener() {
            @Override
            public void onReady() {
                events.add("ready");
            }

            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onFailToLoad(AASError error) {
                events.add("fail " + error.errorCode);
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onClick() {
            }
        });
        try {
            banner.load();
            waitFor(() -> events.contains("ready"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // The placement id goes first, as k.
        assertTrue(server.requests("GET", LOAD).get(0).query.startsWith("k=1001&"));
        assertTrue(server.requests("GET", LOAD).get(0).query.contains("&fe_tz=3&"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attaching the ad view to a resumed activity fires onShow and then the impression track
        // call.
        activity.setContentView(banner.getAdView());
        waitFor(() -> events.contains("show"));
        waitFor(() -> !server.requests("GET", "/adx/track.ashx").isEmpty());
        // The tracking query is exactly the ad's impTrackingId as pbk followed by g=1.
        assertEquals("pbk=pbk-0123456789&g=1", server.requests("GET", "/adx/track.ashx").get(0).query);
    }

    @Test
    public void adServerErrorFailsTheLoad() throws Exception {
        server.answer("GET", LOAD, "{\"err\":{\"code\":1,\"msg\":\"no fill\"}}");
        AASInterstitial interstitial = new AASInterstitial(RuntimeEnvironment.getApplication(), "1003");
        interstitial.setAdListener(fullScreenListener());
        interstitial.load();
        waitFor(() -> !events.isEmpty());
        // The server's error code 1 is not passed through; the only event is a failure with 999,
        // and ready never fires.
        assertEquals("[fail 999]", events.toString());
    }

    @Test
    public void interstitialShowsInItsActivityAndClosesWithDismiss() throws Exception {
        server.answer("GET", LOAD, ad("interstitial", 0));
        Activity activity = loadAndShow(new AASInterstitial(RuntimeEnvironment.getApplication(), "1003"));
        assertTrue(events.contains("show"));

        // Dismiss fires during the click itself, so the order can be checked without waiting.
        activity.findViewById(R.id.aas_close_button).performClick();
        assertEquals("[ready, show, dismiss]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardedReportsCompleteOnceItsTimeHasPassed() throws Exception {
        // an html ad comes with no end card template, so its end card image is not shown
        server.answer("GET", LOAD, ad("rewarded", 2)
                .replace("\"skippableAt\"", "\"rvEndCardImageURL\":\"http://127.0.0.1/end.png\",\"skippableAt\""));
        Activity activity = loadAndShow(new AASRewarded(RuntimeEnvironment.getApplication(), "1004"));
        // idleFor advances the looper's clock, so the two seconds pass without real waiting; after
        // one of them complete has not fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(events.contains("complete"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(events.contains("complete"));
        // Once complete has fired, the close button is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aas_close_button).getVisibility());

        activity.findViewById(R.id.aas_privacy_button).performClick();
        // The privacy button opens a view intent for the fixed privacy page address.
        assertEquals("https://resources.prinerel.com/privacy-policy/",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
