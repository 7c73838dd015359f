package com.evterel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.campaign.CampaignDetailFragment;
import com.evterel.core.MainActivity;
import com.evterel.gift_box.GiftboxFragment;
import com.evterel.profile.ProfileFragment;
import com.evterel.punch.PunchFragment;
import com.evterel.puzzle.PuzzleFragment;
import com.evterel.recycle_game.RecycleGameFragment;
import com.evterel.spin.SpinFragment;
import com.evterel.spin.SpinRewardsFragment;

import org.junit.Test;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** J32-J37: the games as a member reaches them from MainActivity, then the rules and error paths they rest on. */
public class GameJobsTest extends AppTest {

    /**
     * Set by member(), gamesTab() or a direct launch(). top() and view() read it, so they must not
     * run before one of these.
     */
    private MainActivity activity;

    /** A member's later launch, with the member fetched. */
    private MainActivity member() {
        loggedIn();
        activity = launch();
        // Waiting for the users/get request means the member is being loaded. settle() then runs
        // before any tap.
        waitUntil("the member", () -> !server.requests("GET", "/v1.6/users/get").isEmpty());
        settle();
        return activity;
    }

    private MainActivity gamesTab() {
        // The leaderboard menu item opens the games tab. idle() runs the queued navigation before
        // the caller reads any views.
        member().findViewById(R.id.container_menu_leaderboard).performClick();
        idle();
        return activity;
    }

    /**
     * This is always the fragment now on top, so view() looks up ids on whatever screen the last
     * navigation showed, not on a screen held from before.
     */
    private Fragment top() {
        return top(activity);
    }

    private View view(int id) {
        return top().requireView().findViewById(id);
    }

    /**
     * Rows arrive after the list request, so this waits for a first child before clicking it. An
     * empty list keeps waitUntil polling.
     */
    private void openFirstRow(int listId) {
        RecyclerView list = (RecyclerView) view(listId);
        waitUntil("a row", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        idle();
    }

    /**
     * Waits only until the server has recorded the request, then calls settle() before the caller
     * asserts.
     */
    private void waitFor(String verb, String path) {
        waitUntil(verb + " " + path, () -> !server.requests(verb, path).isEmpty());
        settle();
    }

    /** Answers the sample puzzle with its image on this run's port (the sample data names the default one). */
    private void puzzle(String takenPieces, int isCompleted) throws IOException {
        // The path is relative to the test's working directory. Both replace calls need the
        // sample's exact text; if that text changes, the JSON passes through unchanged without
        // failing. For example, puzzle("10", 0) sets the owned pieces to "10" and leaves the
        // puzzle open.
        String json = new String(Files.readAllBytes(Paths.get("stubs/standin/data/GET/v1.6/users/rewards/puzzle/pz1.json")), UTF_8);
        server.answer("GET", "/v1.6/users/rewards/puzzle/pz1", json.replace("http://127.0.0.1:18080/", server.url())
                .replace("\"takenPieces\": \"11\", \"isCompleted\": 0", "\"takenPieces\": \"" + takenPieces + "\", \"isCompleted\": " + isCompleted));
    }

    /**
     * Returns an empty list when no dialog has been shown or the latest one is dismissed, so
     * waitUntil can poll it before any dialog exists.
     */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : Collections.emptyList();
    }

    private static void drop(View target, View dragged) {
        // Sends the target a drag start and then a drop, both carrying the dragged view as local
        // state. idle() then runs whatever the drop posted.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(dragged).build());
        }
        idle();
    }

    private static void fling(View wheel) {
        // Down, move and up at x 1000, travelling 400 pixels downward in 20 ms. That is a fast
        // vertical swipe of 20 pixels per millisecond across the wheel.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 1000, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1000, 700, 0));
    }

    @Test
    public void j32GamesTabShowsLeaderboardAndBadgesAndOpensSpinRewards() {
        gamesTab();
        waitUntil("the weekly leaderboard", () -> texts(top().requireView()).contains("Grace H."));
        // The leaderboard must be fetched exactly once when the tab opens.
        assertEquals(1, server.requests("GET", "/v1.6/games/leaderBoard").size());
        // With the default answers, the spin counter must read 1.
        assertEquals("1", ((TextView) view(R.id.tvSpinCount)).getText().toString());

        view(R.id.clMonthly).performClick();
        settle();
        assertTrue(texts(top().requireView()).contains("Katherine J."));

        view(R.id.cvSpinGame).performClick();
        waitUntil("the won spins", () -> texts(top().requireView()).contains("Spin of Green Market"));
        assertTrue(top() instanceof SpinRewardsFragment);
    }

    @Test
    public void j33SpinFromTheCampaignTabCounterWinsThePrize() {
        member();
        // The campaign tab's spin counter opens the list of won spins, and its first row is spin
        // sp1.
        view(R.id.clSpin).performClick();
        openFirstRow(R.id.rvSpinRewards);
        waitFor("GET", "/v1.6/users/rewards/spins/sp1");
        assertTrue(top() instanceof SpinFragment);

        fling(view(R.id.wheel));
        // A back press during the spin is refused with a toast, and the spin screen stays on top.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.disable_quit), ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof SpinFragment);

        // Moves the main looper clock 16 seconds so the spin and its delayed result run to the
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        waitUntil("the won popup", () -> dialogTexts().contains("50 QUM won"));
        // The won prize is posted back by its id, p1 here.
        assertTrue(server.requests("POST", "/v1.6/users/rewards/spins").get(0).body.contains("\"prize_id\":\"p1\""));

        ShadowDialog.getLatestDialog().findViewById(R.id.backButton).performClick();
        idle();
        assertTrue(top() instanceof SpinRewardsFragment);
        // With the spin used up, the rewards list shows its empty view.
        assertEquals(View.VISIBLE, view(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void j34PuzzleFromTheGamesTabIsSolvedByDraggingPieces() throws IOException {
        // Both pieces are owned and the puzzle is not completed, so the board starts playable with
        // two pieces.
        puzzle("11", 0);
        gamesTab();
        view(R.id.cvPuzzleGame).performClick();
        openFirstRow(R.id.rvRewards);
        assertTrue(top() instanceof PuzzleFragment);
        RecyclerView pieces = (RecyclerView) view(R.id.rvPuzzleChunks);
        waitUntil("the two pieces", () -> pieces.getChildCount() == 2);

        // Two pieces: each swap either solves the board or undoes the shuffle.
        for (int i = 0; i < 2 && server.requests("POST", "/v1.6/users/rewards/puzzle/complete").isEmpty(); i++) {
            // Drops the first piece's image onto the second piece's cell.
            drop(pieces.getChildAt(1).findViewById(R.id.clChunk), pieces.getChildAt(0).findViewById(R.id.ivPuzzleChunk));
        }
        waitUntil("the reward-won dialog", () -> dialogTexts().contains(activity.getString(R.string.puzzle_completed)));
        assertTrue(dialogTexts().contains("Free Coffee"));
        // Completion is posted form-encoded with the puzzle id.
        assertEquals("id=pz1", server.requests("POST", "/v1.6/users/rewards/puzzle/complete").get(0).body);
    }

    @Test
    public void j35PunchCardWithEveryPunchIsCompleted() {
        gamesTab();
        view(R.id.cvPunchGame).performClick();
        openFirstRow(R.id.rvRewards);
        waitFor("GET", "/v1.6/users/rewards/punch/pu1");
        assertTrue(top() instanceof PunchFragment);
        assertTrue(texts(top().requireView()).contains("Bean House Coffee Card"));

        // Every punch is present, so the complete button starts enabled.
        View complete = view(R.id.btnComplete);
        assertTrue(complete.isEnabled());
        complete.performClick();
        waitUntil("the reward-won dialog", () -> dialogTexts().contains(activity.getString(R.string.punch_completed)));
        assertTrue(dialogTexts().contains("Free Coffee"));
        assertEquals("id=pu1", server.requests("POST", "/v1.6/users/rewards/punch/complete").get(0).body);
    }

    @Test
    public void j36GiftboxNotificationRevealsThePrize() {
        member();
        // A tapped giftbox push opens box gb1 directly.
        tapPush("giftbox", "gb1");
        waitFor("GET", "/v1.6/users/rewards/giftbox/gb1");
        assertTrue(top() instanceof GiftboxFragment);
        RecyclerView boxes = (RecyclerView) view(R.id.rvBoxes);
        waitUntil("three boxes", () -> boxes.getChildCount() == 3);

        // Opening the middle box reveals the prize. The post carries the option id and the prize
        // id as JSON.
        boxes.getChildAt(1).findViewById(R.id.ivGb).performClick();
        waitUntil("the reward-won dialog", () -> dialogTexts().contains("Cinema ticket"));
        assertTrue(dialogTexts().contains("1 ticket"));
        assertEquals("{\"id\":\"o7\",\"prize_id\":\"pr4\"}", server.requests("POST", "/v1.6/users/rewards/giftbox").get(0).body);
    }

    @Test
    public void j37RecycleGameFromTheCampaignIntroLogsCompletion() {
        member();
        tapPush("campaign", "c7");
        // The latest dialog counts as the intro only once it holds the start button.
        waitUntil("the mini-game intro", () -> !dialogTexts().isEmpty()
                && ShadowDialog.getLatestDialog().findViewById(R.id.startGameBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.startGameBtn).performClick();
        idle();
        assertTrue(top() instanceof RecycleGameFragment);

        // The trash items sit inside the first child of llTrashes. With the default campaign, item
        // 0 belongs in the glass bin and item 1 in the paper bin.
        ViewGroup items = (ViewGroup) ((ViewGroup) view(R.id.llTrashes)).getChildAt(0);
        drop(view(R.id.ivGlassTaret), items.getChildAt(0));
        drop(view(R.id.ivPaperTarget), items.getChildAt(1));
        waitFor("POST", "/v1.6/minigame/log");
        // Sorting every item logs the game as completed for the member.
        assertEquals("{\"gameId\":\"mg1\",\"applicationUserId\":\"u1\",\"status\":\"completed\"}",
                server.requests("POST", "/v1.6/minigame/log").get(0).body);
        assertTrue(dialogTexts().contains(activity.getString(R.string.thank_you_recycle_game)));
    }

    @Test
    public void gamesTabForAGuestHidesTabsForOneListAndSendsCardsToProfile() {
        // One week entry and an empty month, answered before launch so the first fetch receives
        // it.
        server.answer("GET", "/v1.6/games/leaderBoard", "{\"week\":[{\"name\":\"Grace H.\",\"balance\":420,\"picture\":\"\"}],\"month\":[]}");
        // No loggedIn() here, so the app runs as a guest.
        activity = launch();
        // Waits for the tab controller to exist before tapping the menu.
        waitUntil("the tabs", () -> activity.getFragNavController() != null);
        activity.findViewById(R.id.container_menu_leaderboard).performClick();
        waitUntil("the weekly leaderboard", () -> texts(top().requireView()).contains("Grace H."));
        // With only one list to show, the week and month tabs are hidden.
        assertEquals(View.GONE, view(R.id.llTabs).getVisibility());

        view(R.id.cvPuzzleGame).performClick();
        idle();
        // A guest tapping a game card is sent to the profile screen, and no rewards list is
        // fetched.
        assertTrue(top() instanceof ProfileFragment);
        assertTrue(server.requests("GET", "/v1.6/users/getRewards").isEmpty());
    }

    @Test
    public void leaderboardWithNoWeekListShowsTheMonth() {
        // A null week list with a filled month list: the month is shown and the tabs are hidden.
        server.answer("GET", "/v1.6/games/leaderBoard", "{\"week\":null,\"month\":[{\"name\":\"Katherine J.\",\"balance\":1840,\"picture\":\"\"}]}");
        gamesTab();
        waitUntil("the monthly leaderboard", () -> texts(top().requireView()).contains("Katherine J."));
        assertEquals(View.GONE, view(R.id.llTabs).getVisibility());
    }

    @Test
    public void spinAlreadyWonShowsTheAlreadyWonDialogWhichLeaves() {
        // The spin answer fails with 400 and error code 254. The app must show its reward-taken
        // text, and the dialog's back button must leave the spin screen.
        server.answer("GET", "/v1.6/users/rewards/spins/sp1", 400, "{\"error\":{\"code\":254,\"message\":\"Already won\"}}");
        member();
        tapPush("spin", "sp1");
        waitUntil("the already-won dialog", () -> dialogTexts().contains(activity.getString(R.string.reward_taken)));
        ShadowDialog.getLatestDialog().findViewById(R.id.backButton).performClick();
        idle();
        assertFalse(top() instanceof SpinFragment);
    }

    @Test
    public void spinWhoseWonSliceIsZeroCashShowsTheLostPopup() {
        // The won slice (isWon 1) is a cash prize of amount 0, so the spin counts as lost. The
        // lost and sorry texts show, the won text does not, and the post still names p3.
        server.answer("GET", "/v1.6/users/rewards/spins/sp1", "{\"option\":\"o1\",\"prizes\":["
                + "{\"id\":\"p1\",\"name\":\"50 QUM\",\"headerName\":\"50 QUM\",\"type\":\"cash\",\"amount\":50,\"isWon\":0,"
                + "\"color\":{\"backgound\":\"#E53935\",\"foreground\":\"#FFFFFF\"}},"
                + "{\"id\":\"p3\",\"name\":\"Try again\",\"headerName\":\"Try again\",\"type\":\"cash\",\"amount\":0,\"isWon\":1,"
                + "\"color\":{\"backgound\":\"#FDD835\",\"foreground\":\"#212121\"}}]}");
        member();
        tapPush("spin", "sp1");
        waitFor("GET", "/v1.6/users/rewards/spins/sp1");
        fling(view(R.id.wheel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        waitUntil("the lost popup", () -> dialogTexts().contains(activity.getString(R.string.lost)));
        assertTrue(dialogTexts().contains(activity.getString(R.string.sorry)));
        assertFalse(dialogTexts().contains("Try again won"));
        assertTrue(server.requests("POST", "/v1.6/users/rewards/spins").get(0).body.contains("\"prize_id\":\"p3\""));
    }

    @Test
    public void puzzleAlreadyCompletedOrWithMissingPiecesIsNotCompleted() throws IOException {
        // A completed puzzle shows the already-received dialog and lists no pieces.
        puzzle("11", 1);
        member();
        tapPush("puzzle", "pz1");
        waitUntil("the already-received dialog", () -> dialogTexts().contains(activity.getString(R.string.puzzle_received_text)));
        assertEquals(0, ((RecyclerView) view(R.id.rvPuzzleChunks)).getChildCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.backButton).performClick();
        idle();

        // Re-answered before the second push with only the first piece owned. One piece shows, the
        // score reads 1 / 2, and dropping that piece on itself posts nothing.
        puzzle("10", 0);
        tapPush("puzzle", "pz1");
        RecyclerView pieces = (RecyclerView) view(R.id.rvPuzzleChunks);
        waitUntil("the one owned piece", () -> pieces.getChildCount() == 1);
        assertEquals("1 / 2", ((TextView) view(R.id.scoreText)).getText().toString());
        drop(pieces.getChildAt(0), pieces.getChildAt(0).findViewById(R.id.ivPuzzleChunk));
        settle();
        assertTrue(server.requests("POST", "/v1.6/users/rewards/puzzle/complete").isEmpty());
    }

    @Test
    public void punchCardWithMissingPunchesCannotBeCompleted() {
        // Four of six punches are taken, so four punch marks must show and complete stays
        // disabled. A click on it then posts nothing.
        server.answer("GET", "/v1.6/users/rewards/punch/pu1", "{\"id\":\"pu1\",\"takenPieces\":4,\"isCompleted\":0,\"expirationDate\":1830000000,"
                + "\"punch\":{\"id\":\"pn1\",\"name\":\"Bean House Coffee Card\",\"pieceCount\":6,\"mainColor\":\"#6D4C41\","
                + "\"pieceColor\":\"#FFFFFF\",\"icon\":\"http://127.0.0.1:18080/img/logo.png\"}}");
        gamesTab();
        view(R.id.cvPunchGame).performClick();
        openFirstRow(R.id.rvRewards);
        waitFor("GET", "/v1.6/users/rewards/punch/pu1");
        int punched = 0;
        ViewGroup rows = (ViewGroup) view(R.id.llPunch);
        // The rows of the punch grid hold the cells. A cell counts as punched when its ivPunch is
        // visible.
        for (int r = 0; r < rows.getChildCount(); r++) {
            for (int c = 0; c < ((ViewGroup) rows.getChildAt(r)).getChildCount(); c++) {
                punched += ((ViewGroup) rows.getChildAt(r)).getChildAt(c).findViewById(R.id.ivPunch).getVisibility() == View.VISIBLE ? 1 : 0;
            }
        }
        assertEquals(4, punched);

        View complete = view(R.id.btnComplete);
        assertFalse(complete.isEnabled());
        complete.performClick();
        settle();
        assertTrue(server.requests("POST", "/v1.6/users/rewards/punch/complete").isEmpty());
    }

    @Test
    public void recycleGameRefusesAWrongBinLogsACancelOnLeavingAndCanSkipTheIntro() {
        member();
        tapPush("campaign", "c7");
        waitUntil("the mini-game intro", () -> !dialogTexts().isEmpty()
                && ShadowDialog.getLatestDialog().findViewById(R.id.startGameBtn) != null);
        // The intro's checkbox is ticked before starting, which must keep the intro from showing
        // on the next visit.
        Dialog intro = ShadowDialog.getLatestDialog();
        ((CheckBox) intro.findViewById(R.id.showCheckBox)).setChecked(true);
        intro.findViewById(R.id.startGameBtn).performClick();
        idle();

        ViewGroup items = (ViewGroup) ((ViewGroup) view(R.id.llTrashes)).getChildAt(0);
        // Item 0 belongs in the glass bin, so the paper bin refuses it with an error message.
        drop(view(R.id.ivPaperTarget), items.getChildAt(0));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.error_recyle_game)));
        // Leaving with the close icon logs exactly one cancelled entry and returns to the campaign
        // detail.
        view(R.id.closeIcon).performClick();
        waitFor("POST", "/v1.6/minigame/log");
        assertEquals(1, server.requests("POST", "/v1.6/minigame/log").size());
        assertTrue(server.requests("POST", "/v1.6/minigame/log").get(0).body.contains("\"status\":\"cancelled\""));
        assertTrue(top() instanceof CampaignDetailFragment);

        activity.onBackPressed();
        tapPush("campaign", "c7");
        // The second campaign fetch marks the repeated visit.
        waitUntil("the campaign again", () -> server.requests("GET", "/v1.6/campaigns/c7").size() == 2);
        settle();
        assertEquals(View.VISIBLE, view(R.id.image_open_recycle_game).getVisibility());
        // Across both visits only one intro dialog was ever shown. The campaign offers the game
        // through its image instead.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.startGameBtn) != null).count());
    }
}
