/*
 * Robolectric tests for the story viewer that opens from the campaign tab's strip, covering
 * automatic advance, swipe-up links, tap navigation, holding to pause and a video page. openStory
 * launches the activity, opens the first story and returns the view that receives touches. The
 * touch helpers build MotionEvents, and later moves the main looper's virtual clock so story
 * timers fire without real waiting. openStory sets the shared activity field, so each test must
 * call it before top() or header().
 */
package com.evterel.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.campaign.CampaignFragment;
import com.evterel.core.BrowserFragment;
import com.evterel.core.MainActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** J66: brand stories from the campaign tab's strip. */
public class StoryJobTest extends AppTest {

    /**
     * Set only by openStory; top() and header() read it, so they fail if called before a story has
     * been opened.
     */
    private MainActivity activity;

    private Fragment top() {
        return top(activity);
    }

    private String header() {
        // Reads the header of whatever fragment is on top, so it throws if that fragment has no
        // view yet.
        return ((TextView) top().requireView().findViewById(R.id.tvHeader)).getText().toString();
    }

    private static void later(int seconds) {
        // Advances the main looper's clock by whole seconds and runs every task that falls due,
        // including scheduled story timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the first story of the strip and waits for its picture. */
    private View openStory() {
        activity = launch();
        waitUntil("the tabs", () -> top() instanceof CampaignFragment);
        ViewGroup strip = top().requireView().findViewById(R.id.rvStories);
        waitUntil("the stories", () -> texts(strip).contains("Bean House"));
        // The strip's first entry opens "Green Market", and "Bean House" follows it as the next
        // story.
        strip.getChildAt(0).performClick();
        idle();
        assertTrue(top() instanceof StoryFragment);
        View story = top().requireView();
        // The picture counts as loaded only once the page image has a background set.
        waitUntil("the picture", () -> story.findViewById(R.id.pageImage).getBackground() != null);
        assertEquals("Green Market", header());
        // Touches are dispatched to clStory rather than to the fragment's root view.
        return story.findViewById(R.id.clStory);
    }

    private static void touch(View view, int action, long down, float x, float y) {
        // Each gesture's events share one down time so the view treats them as one gesture, and
        // each event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x) {
        long down = SystemClock.uptimeMillis();
        // Both events sit at mid-height, so only x decides which side of the story is tapped.
        touch(view, MotionEvent.ACTION_DOWN, down, x, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, down, x, view.getHeight() / 2f);
        idle();
    }

    @Test
    public void storyAdvancesByItselfSwipingUpOpensItsLinkAndBackResumesIt() {
        View story = openStory();
        later(6);
        waitUntil("the next story", () -> "Bean House".equals(header()));

        // Swipes upward from 80% to 20% of the height with pauses between events, so the gesture
        // has elapsed time as well as distance.
        long down = SystemClock.uptimeMillis();
        float x = story.getWidth() / 2f;
        touch(story, MotionEvent.ACTION_DOWN, down, x, story.getHeight() * 0.8f);
        SystemClock.sleep(10);
        touch(story, MotionEvent.ACTION_MOVE, down, x, story.getHeight() * 0.5f);
        SystemClock.sleep(10);
        touch(story, MotionEvent.ACTION_UP, down, x, story.getHeight() * 0.2f);
        idle();
        assertTrue(top() instanceof BrowserFragment);
        assertEquals("http://127.0.0.1:18080/docs/coffee.html",
                shadowOf((android.webkit.WebView) top().requireView().findViewById(R.id.webBrowser)).getLastLoadedUrl());
        // After returning from the browser, the story resumes its timer and later closes back to
        // the campaign tab.
        activity.onBackPressed();
        idle();
        later(6);
        waitUntil("the story's end", () -> top() instanceof CampaignFragment);
    }

    @Test
    public void tapsStepBetweenStoriesHoldingPausesAndTappingPastTheLastCloses() {
        View story = openStory();
        // A quarter and three quarters of the width fall in the left and right halves.
        float left = story.getWidth() / 4f;
        float right = story.getWidth() * 3 / 4f;
        tap(story, right);
        assertEquals("Bean House", header());
        tap(story, left);
        assertEquals("Green Market", header());

        long down = SystemClock.uptimeMillis();
        touch(story, MotionEvent.ACTION_DOWN, down, left, story.getHeight() / 2f);
        // The finger stays down through seven seconds, yet the header is unchanged, which shows
        // that holding pauses the timer.
        later(1);
        later(6);
        assertEquals("Green Market", header());
        touch(story, MotionEvent.ACTION_UP, down, left, story.getHeight() / 2f);
        later(6);
        waitUntil("the next story", () -> "Bean House".equals(header()));

        // "Bean House" is the last story, so tapping forward from it closes the viewer.
        tap(story, right);
        assertTrue(top() instanceof CampaignFragment);
    }

    @Test
    public void aPictureStoryMovesOnToAVideoStoryWhosePlayerAsksForItsVideo() throws Exception {
        JsonObject data = new JsonParser().parse(Files.readString(Paths.get("stubs/standin/data/GET/v1.6/campaigns.json")))
                .getAsJsonObject();
        // Appends a five-second video page after the first story's picture page, and the stub
        // server then serves the changed campaign list.
        data.getAsJsonArray("stories").get(0).getAsJsonObject().getAsJsonArray("contents").add(new JsonParser().parse(
                "{\"meta\":{\"assetType\":\"video\",\"asset\":\"" + server.url() + "video/story.mp4\",\"duration\":5}}"));
        server.answer("GET", "/v1.6/campaigns", data.toString());
        View story = openStory();
        later(6);
        PlayerView view = story.findViewById(R.id.playerView);
        assertEquals(View.VISIBLE, view.getVisibility());
        ExoPlayer player = (ExoPlayer) view.getPlayer();
        assertTrue(player.getRendererCount() > 0);
        waitUntil("the video asked for", () -> !server.requests("GET", "/video/story.mp4").isEmpty());
        // Bar index 1 belongs to the second page, which is the added video.
        ProgressBar bar = (ProgressBar) ((ViewGroup) story.findViewById(R.id.llProgressBars)).getChildAt(1);
        waitLater("the video's progress", () -> bar.getProgress() > 0);
        // the video track is found, but no decoder plays it here: no frame is drawn
        Tracks tracks = player.getCurrentTracks();
        assertTrue(tracks.containsType(C.TRACK_TYPE_VIDEO) && !tracks.isTypeSupported(C.TRACK_TYPE_VIDEO));
        later(6);
        // Once the video page ends, the viewer moves on to the next story.
        waitUntil("the next story", () -> "Bean House".equals(header()));
    }
}
