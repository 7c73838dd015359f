/*
 * Drives the app's two survey entry points end to end: a push tap that opens a survey dialog from
 * the survey SDK, and a notification in the bell's list that opens SurveyFragment. Each test first
 * calls start() to log in, launch MainActivity and wait for the tab host, then steers the UI and
 * checks what reached the server, the toasts and the texts shown. Views inside the survey dialog
 * are found by type and shown text through a depth-first walk of its window, and next() advances
 * the dialog a page at a time.
 */
package com.evterel.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.surveeysdk.core.SurveeyError;
import com.dormedor.surveeysdk.ui.SurveeyDialog;
import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.core.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J67 a Surveey survey from a push, J68 the basic survey from the notification list. */
public class SurveyJobsTest extends AppTest {

    private MainActivity activity;

    /**
     * The current top fragment of the launched activity; only meaningful after start() has set
     * activity.
     */
    private Fragment top() {
        return top(activity);
    }

    private void start() {
        loggedIn();
        activity = launch();
        // The tabs are ready once the fragment navigator exists and has a top fragment; every
        // later call to top() relies on this wait.
        waitUntil("the tabs", () -> activity.getFragNavController() != null && top() != null);
    }

    /**
     * Taps a "survey" push for the id, then waits until the newest dialog is a showing
     * SurveeyDialog before returning it, so the caller can read its window at once.
     */
    private SurveeyDialog survey(String id) {
        tapPush("survey", id);
        waitUntil("the survey", () -> ShadowDialog.getLatestDialog() instanceof SurveeyDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (SurveeyDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first pre-order search: the view itself is checked before its children, and children
     * in index order, so the first match in layout order wins; a null text matches any view of the
     * type, and null comes back when nothing matches.
     */
    private static <T extends View> T first(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || texts(view).contains(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void next(Dialog dialog) {
        // The next button's id comes from the SDK's own R class, not the app's.
        dialog.findViewById(com.dormedor.surveeysdk.R.id.txt_next_question).performClick();
    }

    @Test
    public void surveyFromAPushIsAnsweredAndNotedAsDone() {
        start();
        SurveeyDialog dialog = survey("s1");
        View page = dialog.getWindow().getDecorView();
        assertTrue(texts(page).contains("How do you drink your coffee?"));
        // "With milk" answers the first question; after next() the page's first EditText takes the
        // free-text answer, and the second next() submits.
        first(page, RadioButton.class, "With milk").performClick();
        next(dialog);
        first(page, EditText.class, null).setText("Bean House");
        next(dialog);

        waitUntil("the thanks", () -> activity.getString(R.string.survey_completed_success).equals(ShadowToast.getTextOfLatestToast()));
        // Only the first postAnswers request is read; its body must hold both answers and the
        // logged-in user's id "u1".
        String posted = server.requests("POST", "v1/postAnswers").get(0).body;
        assertTrue(posted, posted.contains("\"answerText\":\"With milk\"") && posted.contains("\"answerText\":\"Bean House\""));
        assertTrue(posted, posted.contains("\"applicationUserId\":\"u1\""));
        // The completion is also kept in the global view model, which the second test relies on to
        // block a repeat.
        assertTrue(activity.mGlobalVM.isSurveyCompletedBefore("s1"));
    }

    @Test
    public void surveyThatFailsToLoadIsToldAndOneSentBeforeIsNotOfferedAgain() {
        // Answering postAnswers with a 302 makes the submission of s1 below end in the SDK's
        // sent-before error instead of the thanks toast.
        server.answer("POST", "v1/postAnswers", 302, "{\"code\":302}");
        start();
        tapPush("survey", "s9");
        // The s9 push ends in the generic error toast and leaves no survey dialog on screen.
        waitUntil("the load error", () -> SurveeyError.SURVEY_GENERIC_ERROR.getMessage().equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SurveeyDialog);

        SurveeyDialog dialog = survey("s1");
        // Both pages are passed with next() and no answers; s1 is still noted as completed even
        // though the server turned the post away.
        next(dialog);
        next(dialog);
        waitUntil("the survey noted", () -> activity.mGlobalVM.isSurveyCompletedBefore("s1"));
        assertEquals(SurveeyError.SURVEY_ERROR_SENT_BEFORE.getMessage(), ShadowToast.getTextOfLatestToast());

        // A second push for s1 shows the completed-before text instead of the survey, and only one
        // GET for s1 is recorded, so the repeat never asks the server again.
        tapPush("survey", "s1");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.survey_completed_before)));
        assertEquals(1, server.requests("GET", "v1/getSurvey/s1").size());
    }

    /** Opens the bell's list and taps the basic survey notification. */
    private void openBasicSurvey() {
        // One notification with action basic_survey and asset bs1 is served, so the list's first
        // row is the survey.
        server.answer("GET", "v1.6/users/notifications", "{\"pageSize\":20,\"totalCount\":1,\"notifications\":["
                + "{\"id\":\"n5\",\"action\":\"basic_survey\",\"assetId\":\"bs1\",\"header\":\"Tell us about breakfast\","
                + "\"detail\":\"Three short questions\",\"sentAt\":1799990000,\"type\":\"info\",\"receiptStatus\":\"none\"}]}");
        start();
        // clNotif opens the notification list; the centre view is captured once so the wait keeps
        // reading the same list.
        top().requireView().findViewById(R.id.clNotif).performClick();
        idle();
        View centre = top().requireView();
        waitUntil("the notification", () -> {
            // Each poll advances the main looper by 100 ms so delayed list work can run before the
            // text is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(centre).contains("Tell us about breakfast");
        });
        RecyclerView rows = centre.findViewById(R.id.notification_rw);
        // Tapping the first row's content must make SurveyFragment the top fragment and have it
        // request basic survey bs1.
        rows.getChildAt(0).findViewById(R.id.content).performClick();
        idle();
        assertTrue(top() instanceof SurveyFragment);
        waitUntil("the survey asked for", () -> !server.requests("GET", "v1.6/users/basicSurvey/bs1").isEmpty());
        settle();
    }

    @Test
    public void basicSurveyNotificationOpensTheSurveyScreen() {
        openBasicSurvey();
        // With no answer set for bs1 in this test, the survey screen comes up showing no text.
        assertTrue(texts(top().requireView()).isEmpty());
    }

    @Test
    public void basicSurveyThatCannotBeLoadedShowsTheError() {
        // A 400 carrying error code 104 must be shown as the app's _104 string somewhere in the
        // activity window.
        server.answer("GET", "v1.6/users/basicSurvey/bs1", 400, "{\"error\":{\"code\":104,\"message\":\"Closed\"}}");
        openBasicSurvey();
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string._104)));
    }
}
