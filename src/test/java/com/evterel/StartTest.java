/*
 * Runs two launches of MainActivity in one test, both against data loaded from a local directory:
 * first a fresh launch, then an ordinary launch once the first activity is torn down. For each
 * launch, the visible texts are collected, printed and saved as a PNG before the assertion runs,
 * so the output is kept even when the assertion fails.
 */
package com.evterel;

import static org.junit.Assert.assertTrue;

import com.evterel.core.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The start: prints what the first launch (onboarding) and a later launch (the campaign tab) show, writes a PNG
 * of each to target/, and lists the requests that reached the stand-in server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsOnboardingAndLaterLaunchShowsCampaigns() throws Exception {
        server.load(new File("stubs/standin/data"));
        MainActivity first = launchFresh();
        settle();
        List<String> onboarding = texts(first.getWindow().getDecorView());
        screenshot(first, "target/start-first-launch.png");
        System.out.println("FIRST LAUNCH SHOWS: " + onboarding);
        assertTrue(onboarding.toString(), onboarding.contains(first.getString(R.string.onboarding_1_header)));
        // The first activity is taken through pause, stop and destroy before the next launch, so
        // the later screen belongs to its own new activity.
        controller.pause().stop().destroy();

        MainActivity later = launch();
        // Waits for one campaign title because the list fills asynchronously; the assertion below
        // then checks a different title from the same list.
        waitUntil("the campaign list", () -> texts(later.getWindow().getDecorView()).contains("50 QUM for every receipt"));
        settle();
        List<String> campaigns = texts(later.getWindow().getDecorView());
        screenshot(later, "target/start.png");
        System.out.println("LATER LAUNCH SHOWS: " + campaigns);
        System.out.println("STAND-IN SERVER GOT: " + server.requests());
        assertTrue(campaigns.toString(), campaigns.contains("20 QUM for your answers"));
    }
}
