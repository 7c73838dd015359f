/*
 * Opens the catalogs from the campaign tab's catalog button. Checks the catalog list, its city
 * chips and search, a catalog's pages, the chain's campaigns and opening a catalog from a
 * notification. Helpers find a view by its text inside the top fragment and tap its enclosing
 * container. screen and rows read back texts so assertions compare what is shown.
 */
package com.evterel.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.campaign.CampaignFragment;
import com.evterel.campaign.CampaignFragmentForCatalog;
import com.evterel.core.MainActivity;
import com.evterel.layout.SearchEditText;
import com.evterel.model.NotificationItem;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** Catalogs (J52-J54): from the catalog button of the campaign tab. */
@Config(qualifiers = "w411dp-h891dp")
public class CatalogJobsTest extends AppTest {

    private static List<String> screen(MainActivity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Waits for the campaign list, then taps the catalog button of the campaign tab. */
    private static void openCatalogs(MainActivity a) {
        // The wait for a known campaign ensures the button is tapped on a loaded list. The wait
        // for a catalog name ensures callers start with the catalogs shown.
        waitUntil("the campaign list", () -> top(a) instanceof CampaignFragment && screen(a).contains("50 QUM for every receipt"));
        top(a).getView().findViewById(R.id.clCatalog).performClick();
        waitUntil("the catalogs", () -> top(a) instanceof CatalogsFragment && screen(a).contains("Green market"));
    }

    /** Taps the row or chip whose text is given. */
    private static void tap(MainActivity a, String text, int clickable) {
        View v = find(top(a).getView(), text);
        // Climbs from the text's view to the nearest ancestor with the given id and taps that. The
        // text must lie inside such a view.
        while (v.getId() != clickable) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static List<String> rows(MainActivity a) {
        // Texts containing " - " are dropped, leaving one text per catalog row, in list order.
        return texts(top(a).getView().findViewById(R.id.rwCatalogList)).stream().filter(t -> !t.contains(" - ")).toList();
    }

    /**
     * The catalogs come newest first: Tech, Green, Corner. The request carries edition tr in its
     * query, and the city chips include Adana.
     */
    @Test
    public void j52CatalogsAreListedNewestFirst() {
        MainActivity a = launch();
        openCatalogs(a);
        assertEquals(List.of("Tech store", "Green market", "Corner shop"), rows(a));
        assertEquals("edition=tr", server.requests("GET", "/v1.6/catalogs").get(0).query);
        assertTrue(texts(top(a).getView().findViewById(R.id.cities_rv)).contains("Adana"));
    }

    /**
     * Tapping Green market opens CatalogDetailsFragment with a page counter. Its pager holds two
     * pages, and catalog k1 is fetched once.
     */
    @Test
    public void j53CatalogPagesAreShown() {
        MainActivity a = launch();
        openCatalogs(a);
        tap(a, "Green market", R.id.catalog_card_view);
        waitUntil("the catalog pages", () -> top(a) instanceof CatalogDetailsFragment && screen(a).contains("Page 1 / 2"));
        assertEquals(2, top(a).getView().<androidx.viewpager2.widget.ViewPager2>findViewById(R.id.view_pager2).getAdapter().getItemCount());
        assertEquals(1, server.requests("GET", "/v1.6/catalogs/k1").size());
    }

    /**
     * See campaigns opens CampaignFragmentForCatalog showing only this chain's campaigns: the
     * receipt campaign appears and the survey campaign does not.
     */
    @Test
    public void j54SeeCampaignsListsTheChainsCampaigns() {
        MainActivity a = launch();
        openCatalogs(a);
        tap(a, "Green market", R.id.catalog_card_view);
        waitUntil("the catalog pages", () -> screen(a).contains("Page 1 / 2"));
        top(a).getView().findViewById(R.id.button_see_campaigns).performClick();
        waitUntil("the chain's campaigns", () -> top(a) instanceof CampaignFragmentForCatalog
                && screen(a).contains("50 QUM for every receipt"));
        assertTrue(screen(a).contains("Green Market campaigns"));
        assertFalse(screen(a).contains("20 QUM for your answers"));
    }

    /**
     * For a logged-in user the first city chip is İstanbul. Choosing it leaves two catalogs, and
     * the upper-case search "SHOP" narrows them to Corner shop.
     */
    @Test
    public void cityChipAndSearchFilterTheCatalogs() {
        loggedIn();
        MainActivity a = launch();
        openCatalogs(a);
        assertEquals("İstanbul", texts(top(a).getView().findViewById(R.id.cities_rv)).get(0));
        tap(a, "İstanbul", R.id.rootCity);
        assertEquals(List.of("Green market", "Corner shop"), rows(a));
        top(a).getView().<SearchEditText>findViewById(R.id.searchET).setText("SHOP");
        idle();
        assertEquals(List.of("Corner shop"), rows(a));
    }

    /**
     * Corner shop has a single page. Its see campaigns button stays on the catalog pages and shows
     * the chain name followed by the no-campaigns text.
     */
    @Test
    public void aChainWithoutCampaignsGoesBackWithAnError() {
        MainActivity a = launch();
        openCatalogs(a);
        tap(a, "Corner shop", R.id.catalog_card_view);
        waitUntil("the catalog pages", () -> screen(a).contains("Page 1 / 1"));
        top(a).getView().findViewById(R.id.button_see_campaigns).performClick();
        waitUntil("the error", () -> screen(a).contains("Corner Shop " + a.getString(R.string.no_campaigns_for_market)));
        assertTrue(top(a) instanceof CatalogDetailsFragment);
    }

    /**
     * A catalog notification for k1 arrives through newIntent and opens that catalog's two pages.
     * The first wait makes sure the tabs exist before the intent is delivered.
     */
    @Test
    public void aCatalogNotificationOpensThatCatalog() {
        MainActivity a = launch();
        waitUntil("the tabs", () -> top(a) != null);
        NotificationItem catalog = new NotificationItem("New catalog", "catalog", 1765000000L, "Green Market",
                "n2", "k1", null, null, "catalog", null, null, null);
        controller.newIntent(new Intent(a, MainActivity.class).putExtra("mParcelableNotification", catalog));
        waitUntil("the catalog pages", () -> top(a) instanceof CatalogDetailsFragment && screen(a).contains("Page 1 / 2"));
    }
}
