/*
 * Drives the Map tab in tests where the map itself never becomes ready, so openMap does the map's
 * first step by hand: it asks the global view model to fetch locations and waits until the map's
 * own view model lists stores. Each test then works on those stores. It searches and filters by
 * chain, fills the bottom sheet with a store and a campaign, opens a store's catalog, or falls
 * back to cached locations when the server fails. Server answers are set before launch, and
 * requests are read back from the test server.
 */
package com.evterel.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.campaign.CampaignDetailFragment;
import com.evterel.campaign.CampaignFragment;
import com.evterel.catalog.CatalogDetailsFragment;
import com.evterel.core.MainActivity;
import com.evterel.core.MyApp;
import com.evterel.model.CampaignItem;
import com.evterel.model.LocationResponse;
import com.evterel.model.MapLocationItemCore;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The store map (J55): the Map tab of the bottom menu. Google Play services are absent, so SupportMapFragment
 * never calls onMapReady; a test does what onMapReady does first (fetch the locations) and goes on from there.
 */
public class MapJobsTest extends AppTest {

    /** Taps the Map tab and lets the map's start load the store locations. */
    private static MapFragment openMap(MainActivity a) {
        // The app opens on the campaign tab. Waiting for it ensures the bottom menu is live before
        // the Map tab is clicked.
        waitUntil("the campaign tab", () -> top(a) instanceof CampaignFragment);
        a.findViewById(R.id.container_menu_map).performClick();
        waitUntil("the map tab", () -> top(a) instanceof MapFragment);
        MapFragment map = (MapFragment) top(a);
        // Stands in for onMapReady. The fetch runs on the global view model, and the wait below
        // shows its result reaching the map fragment's view model.
        MyApp.Companion.getGlobalVM().fetchMapLocations();
        waitUntil("the stores", () -> !map.mVM.getLocationStores().isEmpty());
        return map;
    }

    @Test
    public void j55StoresAreSearchedAndFilteredByChain() {
        MainActivity a = launch();
        MapFragment map = openMap(a);
        // Without map services the fragment shows this message instead of the map, and the store
        // list and search still work under it.
        waitUntil("the no-maps message", () -> texts(a.getWindow().getDecorView()).contains(a.getString(R.string.maps_service_unavailable)));
        // The first locations request must carry only the edition parameter.
        assertEquals("edition=tr", server.requests("GET", "/v1.6/locations").get(0).query);
        View search = map.getView().findViewById(R.id.search_dialog);
        map.getView().findViewById(R.id.search_icon).performClick();
        idle();
        // With no query the search lists every store name in server order.
        assertEquals(List.of("Green Market", "Tech Store", "Corner Shop"), texts(search));
        map.getView().<EditText>findViewById(R.id.search_edittext).setText("gre");
        idle();
        // The texts now start with the typed query from the edit box. "gre" keeps only "Green
        // Market", so matching ignores case.
        assertEquals(List.of("gre", "Green Market"), texts(search));
        RecyclerView results = map.getView().findViewById(R.id.rw_map_search);
        // Picking a result closes the search and shows the chosen chain name as a chip over the
        // map.
        results.getChildAt(0).performClick();
        TextView chip = map.getView().findViewById(R.id.filtered_location);
        assertEquals(View.GONE, search.getVisibility());
        assertEquals("Green Market", chip.getText().toString());
        // Tapping the chip removes the filter and hides the chip.
        chip.performClick();
        assertEquals(View.GONE, chip.getVisibility());
    }

    @Test
    public void storeSheetShowsAddressDirectionsAndCampaigns() {
        MainActivity a = launch();
        MapFragment map = openMap(a);
        // First location of the first store group from the stub data, paired with the first
        // campaign the global view model loaded.
        MapLocationItemCore store = map.mVM.getLocationStores().get(0).getLocations().get(0);
        CampaignItem campaign = MyApp.Companion.getGlobalVM().getCampaignList().get(0);
        // Fills the sheet the way a marker tap does, with the store's campaigns and the store
        // itself.
        map.updateList(new ArrayList<>(List.of(campaign)), store);
        idle();
        ViewGroup sheet = map.getView().findViewById(R.id.bottom_sheet_rw);
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(List.of("Moda Street 5", "50 QUM for every receipt")));
        // The directions row starts an outside activity with a route URL built from an origin and
        // the store's coordinates, checked in full below.
        sheet.findViewById(R.id.get_direcions_layout).performClick();
        Intent directions = shadowOf(a).getNextStartedActivity();
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=41.0082,28.9784&destination=41.0,29.0",
                directions.getData().toString());
        // Tapping the campaign row in the sheet opens its detail screen.
        sheet.findViewById(R.id.content).performClick();
        waitUntil("the campaign", () -> top(a) instanceof CampaignDetailFragment);
    }

    @Test
    public void storeCatalogWithoutStartDateOrPageCountOpens() {
        // Neither catalog has both fields: k4 has a page count and no start date, k1 has a start
        // date and no page count. The button must still appear, and it opens k1.
        server.answer("GET", "/v1.6/catalogs", "{\"catalogs\": [{\"id\": \"k4\", \"channel\": {\"name\": \"Green Market\"}, \"pageCount\": 1},"
                + "{\"id\": \"k1\", \"channel\": {\"name\": \"Green Market\"}, \"startDate\": 1765000000}]}");
        MainActivity a = launch();
        MapFragment map = openMap(a);
        // what a tap on the Green Market marker does
        map.fetchCatalogList$evterel("Green Market");
        // An empty campaign list leaves only the store and catalog parts in the sheet.
        map.updateList(new ArrayList<>(), map.mVM.getLocationStores().get(0).getLocations().get(0));
        idle();
        View open = map.getView().findViewById(R.id.bottom_sheet_rw).findViewById(R.id.open_catalog_layout);
        // The catalog fetch answers asynchronously, so the button becomes visible only after it
        // returns.
        waitUntil("the catalog button", () -> open.getVisibility() == View.VISIBLE);
        open.performClick();
        waitUntil("the catalog", () -> top(a) instanceof CatalogDetailsFragment);
        // The catalog screen gets the chosen catalog's id in its arguments.
        assertEquals("k1", top(a).requireArguments().getString("id"));
    }

    @Test
    public void storesComeFromTheCacheWhenTheServerFails() throws Exception {
        // Puts the stub locations into the cache under the key the app reads, parsed into the same
        // response type the server answer is parsed into.
        Hawk.put("MAP_LOCATIONS", new Gson().fromJson(
                Files.readString(Paths.get("stubs/standin/data/GET/v1.6/locations.json")), LocationResponse.class));
        // With the server failing, the stores can only come from that cache.
        server.answer("GET", "/v1.6/locations", 500, "{}");
        MainActivity a = launch();
        MapFragment map = openMap(a);
        // The second store's name matches the cached data, so the list was filled from the cache,
        // not left empty.
        assertEquals("Tech Store", map.mVM.getLocationStores().get(1).getMeta().getName());
    }
}
