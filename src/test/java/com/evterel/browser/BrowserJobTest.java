/*
 * Tests the in-app browser screen that a licence_agreement push opens. openAgreement launches the
 * activity, waits for the campaign tabs, delivers the push and returns the screen's WebView.
 * Because no real page loads, the tests then call the WebView's client callbacks directly and
 * check which screen fragment is on top. The activity field is shared by the helper and each test,
 * so openAgreement must run before top() is used.
 */
package com.evterel.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.campaign.CampaignFragment;
import com.evterel.core.BrowserFragment;
import com.evterel.core.MainActivity;

import org.junit.Test;

/** J65: pages read inside the app. */
public class BrowserJobTest extends AppTest {

    /**
     * Set only by openAgreement; top() reads it, so it stays null until a test has opened the
     * page.
     */
    private MainActivity activity;

    private Fragment top() {
        return top(activity);
    }

    private WebView openAgreement(String url) {
        activity = launch();
        waitUntil("the tabs", () -> top() instanceof CampaignFragment);
        tapPush("licence_agreement", url);
        assertTrue(top() instanceof BrowserFragment);
        return top().requireView().findViewById(R.id.webBrowser);
    }

    @Test
    public void agreementPushShowsThePageInsideTheAppUntilItIsRead() {
        // Starting and finishing the page load by hand shows that finishing alone leaves the
        // browser on top; only the tap on textIread returns to the campaign tab.
        String agreement = "http://127.0.0.1:18080/docs/user-agreement.html";
        WebView web = openAgreement(agreement);
        View page = top().requireView();
        assertEquals(agreement, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.containerIread).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());

        WebViewClient engine = shadowOf(web).getWebViewClient();
        engine.onPageStarted(web, agreement, null);
        engine.onPageFinished(web, agreement);
        assertTrue(top() instanceof BrowserFragment);
        page.findViewById(R.id.textIread).performClick();
        idle();
        assertTrue(top() instanceof CampaignFragment);
    }

    @Test
    public void pdfGoesThroughTheViewerIntentLinksOpenTheirAppOrFallBackAndAPageThatNeverStartsLeaves() {
        WebView web = openAgreement("http://127.0.0.1:18080/docs/wallet.pdf");
        // A .pdf link is not loaded as it is: its URL, percent-encoded, becomes the url parameter
        // of the embedded gview address.
        assertEquals("https://docs.google.com/gview?embedded=true&url=http%3A%2F%2F127.0.0.1%3A18080%2Fdocs%2Fwallet.pdf",
                shadowOf(web).getLastLoadedUrl());
        WebViewClient engine = shadowOf(web).getWebViewClient();

        ComponentName bank = new ComponentName("com.bank.app", "com.bank.app.PayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("bank");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(bank);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(bank, filter);
        assertTrue(engine.shouldOverrideUrlLoading(web, "intent://pay#Intent;scheme=bank;package=com.bank.app;end"));
        assertEquals("bank://pay", shadowOf(activity).getNextStartedActivity().getDataString());

        // No activity handles the shop scheme, so the client decodes S.browser_fallback_url and
        // loads that page in the same WebView instead.
        assertTrue(engine.shouldOverrideUrlLoading(web, "intent://menu#Intent;scheme=shop;package=com.shop.app;"
                + "S.browser_fallback_url=http%3A%2F%2F127.0.0.1%3A18080%2Fdocs%2Fmenu.html;end"));
        assertEquals("http://127.0.0.1:18080/docs/menu.html", shadowOf(web).getLastLoadedUrl());

        // The fallback page finishes without onPageStarted ever being called for it; the screen
        // then hands the original PDF URL to an outside activity and leaves, returning to the
        // campaign tab.
        engine.onPageFinished(web, "http://127.0.0.1:18080/docs/menu.html");
        idle();
        assertEquals("http://127.0.0.1:18080/docs/wallet.pdf", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(top() instanceof CampaignFragment);
    }
}
