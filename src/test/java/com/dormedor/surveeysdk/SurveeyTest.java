/*
 * Drives the survey SDK end to end under Robolectric against a local StandInServer. Each test
 * registers canned answers for the survey GET and the answer POST, loads a survey through Surveey
 * with a listener that records every callback as a string, and shows it in a SurveeyDialog. It
 * then clicks through the pages and checks the recorded events and the request bodies the server
 * received. The server's base URL reaches the SDK through the surveey.api_base system property,
 * and setUp clears the SDK's statics and the server's request log so tests start from the same
 * state. Replies arrive on another thread, so waitFor keeps idling the main looper while it polls.
 */
package com.dormedor.surveeysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormedor.surveeysdk.core.Surveey;
import com.dormedor.surveeysdk.core.SurveeyError;
import com.dormedor.surveeysdk.core.SurveeyListener;
import com.dormedor.surveeysdk.ui.SurveeyDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * A survey loaded from the stand-in server, shown, answered page by page and posted. Retrofit
 * answers on its own thread on the JVM, so the surveys here end without an end page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveeyTest {

    /**
     * Static because it is created and stopped by the class-level hooks and shared by every test
     * in the class.
     */
    private static StandInServer server;
    /**
     * Listener callbacks append here while waitFor and the assertions read it; a copy-on-write
     * list lets those reads iterate without a ConcurrentModificationException if an append lands
     * at the same moment.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Activity activity;

    /**
     * Each callback records its name and argument, so a null error shows up as the literal text,
     * e.g. "complete null" for a successful post.
     */
    private final SurveeyListener listener = new SurveeyListener() {
        public void didLoadSurvey(String surveyId) { events.add("load " + surveyId); }
        public void didFailToLoadSurvey(String surveyId, SurveeyError error) { events.add("loadFail " + error); }
        public void didCompleteSurvey(String surveyId, SurveeyError error) { events.add("complete " + error); }
        public void didShowSurvey(String surveyId) { events.add("show " + surveyId); }
        public void didDismissSurvey(String surveyId) { events.add("dismiss " + surveyId); }
        public void didFailToShowSurvey(String surveyId, SurveeyError error) { events.add("showFail " + error); }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port; the URL must be in the property before Surveey
        // builds its API, which setUp forces by clearing mAPI.
        server = new StandInServer(0);
        System.setProperty("surveey.api_base", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared after the class so later test classes do not inherit this server's address.
        System.clearProperty("surveey.api_base");
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // The SDK keeps its API and surveys in statics, which outlive a Robolectric test
        for (String name : new String[]{"mAPI", "mInstance"}) {
            // Nulling both statics before init makes Surveey build a fresh API from the current
            // property and forget surveys loaded by an earlier test.
            Field field = Surveey.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Clearing the log makes server.requests count only this test's calls, as the last test
        // relies on.
        server.clearRequests();
        // A fully set-up activity serves as the context for init and as the owner of the dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This user id is what the answer POST must carry as applicationUserId.
        Surveey.init(activity, "user-7");
    }

    /**
     * JSON is built by plain concatenation with no escaping, so ids and texts must not contain
     * quotes or backslashes.
     */
    private static String option(String id, String text, String type) {
        return "{\"id\":\"" + id + "\",\"text\":\"" + text + "\",\"optionType\":\"" + type + "\"}";
    }

    /**
     * The required flag is what keeps the next button disabled until the question is answered.
     */
    private static String question(String id, String text, boolean required, String... options) {
        return "{\"id\":\"" + id + "\",\"text\":\"" + text + "\",\"required\":" + required
                + ",\"options\":[" + String.join(",", options) + "]}";
    }

    /**
     * showEndPage is always false; welcomePage decides whether an enter button comes before the
     * first question, and seePreviousPage enables the previous button.
     */
    private static String survey(String id, boolean welcomePage, String... questions) {
        return "{\"id\":\"" + id + "\",\"name\":\"Tastes\",\"explanation\":\"About your tastes\",\"estimatedTime\":\"2 min\","
                + "\"welcomeMessage\":\"Welcome\",\"endMessage\":\"Thanks\",\"template\":{\"showHeader\":true,"
                + "\"showWelcomePage\":" + welcomePage + ",\"showEndPage\":false,\"seePreviousPage\":true},"
                + "\"questions\":[" + String.join(",", questions) + "]}";
    }

    /**
     * Polls for up to 20 seconds, idling the main looper before each 10 ms sleep so callbacks
     * posted from the network thread run; on timeout the AssertionError lists the events seen so
     * far.
     */
    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + events);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The show event is asserted without waiting, so showSurvey must report it on this thread; the
     * dialog is then taken as the latest one Robolectric saw.
     */
    private SurveeyDialog loadAndShow(String surveyId) {
        Surveey.get().loadSurvey(surveyId, listener);
        waitFor(() -> events.contains("load " + surveyId));
        assertTrue(Surveey.get().isReady(surveyId));
        Surveey.get().showSurvey(new SurveeyDialog.Builder(activity, surveyId));
        assertTrue(events.contains("show " + surveyId));
        return (SurveeyDialog) ShadowDialog.getLatestDialog();
    }

    private static <T extends View> T find(SurveeyDialog dialog, Class<T> type, int index) {
        // Searches only inside page_layout, so buttons outside the current question page are not
        // counted.
        return find((ViewGroup) dialog.findViewById(R.id.page_layout), type, new int[]{index});
    }

    /**
     * Depth-first in child order, with the index in a one-element array so the countdown is shared
     * across recursion; e.g. for RadioButton index 1, the first radio turns 1 into 0 and is
     * skipped, and the second sees 0 and is returned.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type, int[] index) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child) && index[0]-- == 0) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type, index);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String question(SurveeyDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txt_question)).getText().toString();
    }

    @Test
    public void surveyIsPagedThroughAnsweredAndPosted() {
        // One question per option type; only the first two are required, so only they keep next
        // disabled until answered.
        server.answer("GET", "v1/getSurvey/s1", survey("s1", true,
                question("q1", "Your name?", true, option("o1", "Name", "TextBox")),
                question("q2", "Colour?", true, option("o2", "Red", "Radio"), option("o3", "Blue", "Radio")),
                question("q3", "Fruits?", false, option("o4", "Apple", "CheckBox"), option("o5", "Pear", "CheckBox")),
                question("q4", "City?", false, option("o6", "Izmir", "Combo"), option("o7", "Bursa", "Combo")),
                question("q5", "Comments?", false, option("o8", "Write here", "MultiLine"))))
                .answer("POST", "v1/postAnswers", "{\"code\":200}");
        SurveeyDialog dialog = loadAndShow("s1");
        TextView next = dialog.findViewById(R.id.txt_next_question);
        TextView previous = dialog.findViewById(R.id.txt_prev_question);

        // The welcome page is on, so the enter button comes before the first question.
        TextView enter = dialog.findViewById(R.id.btn_enter_survey);
        assertEquals("Start the survey", enter.getText().toString());
        enter.performClick();

        assertEquals("Your name?", question(dialog));
        assertFalse(next.isEnabled());
        find(dialog, EditText.class, 0).setText("Ada");
        assertTrue(next.isEnabled());
        next.performClick();

        assertEquals("Colour?", question(dialog));
        assertFalse(next.isEnabled());
        find(dialog, RadioButton.class, 1).performClick();
        // Going forward and back must keep the second radio, the Blue option, checked.
        next.performClick();
        previous.performClick();
        assertEquals("Colour?", question(dialog));
        assertTrue(find(dialog, RadioButton.class, 1).isChecked());
        next.performClick();

        assertEquals("Fruits?", question(dialog));
        find(dialog, CheckBox.class, 0).performClick();
        next.performClick();

        assertEquals("City?", question(dialog));
        // Position 2 is the item the test expects to be posted as Bursa, with Izmir absent; idling
        // lets the spinner's selection callback run before next is clicked.
        find(dialog, Spinner.class, 0).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();

        assertEquals("Comments?", question(dialog));
        assertEquals("Complete", next.getText().toString());
        find(dialog, EditText.class, 0).setText("Nice");
        next.performClick();

        // Both events are needed: the post succeeds with a null error and the dialog closes
        // itself.
        waitFor(() -> events.contains("complete null") && events.contains("dismiss s1"));
        String posted = server.requests("POST", "v1/postAnswers").get(0).body;
        for (String answer : new String[]{"Ada", "Blue", "Apple", "Bursa", "Nice"}) {
            assertTrue(answer, posted.contains("\"answerText\":\"" + answer + "\""));
        }
        // Options that were shown but not chosen must not reach the server.
        assertFalse(posted.contains("Red") || posted.contains("Pear") || posted.contains("Izmir"));
        // Survey id and user id must appear adjacent and in this order in the posted JSON.
        assertTrue(posted.contains("\"surveyId\":\"s1\",\"applicationUserId\":\"user-7\""));
    }

    @Test
    public void answersSentBeforeAreReportedAsSentBefore() {
        // With no welcome page and nothing required, the two clicks below skip q1 and complete on
        // q2, and the POST answers HTTP 302.
        server.answer("GET", "v1/getSurvey/s2", survey("s2", false,
                question("q1", "Colour?", false, option("o1", "Red", "Radio")),
                question("q2", "City?", false, option("o2", "Izmir", "TextBox"))))
                .answer("POST", "v1/postAnswers", 302, "{\"code\":302}");
        SurveeyDialog dialog = loadAndShow("s2");
        TextView next = dialog.findViewById(R.id.txt_next_question);

        next.performClick();
        next.performClick();

        // The 302 status is reported to the listener as SURVEY_ERROR_SENT_BEFORE.
        waitFor(() -> events.contains("complete " + SurveeyError.SURVEY_ERROR_SENT_BEFORE));
    }

    @Test
    public void oneQuestionSurveyCanBeSentAndAFailedPostIsReported() throws Exception {
        server.answer("GET", "v1/getSurvey/s4", survey("s4", false,
                question("q1", "Colour?", false, option("o1", "Red", "Radio"))));
        SurveeyDialog dialog = loadAndShow("s4");
        TextView next = dialog.findViewById(R.id.txt_next_question);
        // With a single question, the first page already shows the Complete button.
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("Complete", next.getText().toString());
        find(dialog, RadioButton.class, 0).performClick();

        // The answers go to a server that is no longer there
        StandInServer gone = new StandInServer(0);
        // The port is taken and then released, giving an address with no server behind it.
        String goneUrl = gone.url();
        gone.stop();
        Field api = Surveey.class.getDeclaredField("mAPI");
        api.setAccessible(true);
        // Without clearing mAPI the SDK would keep posting through the API it built for the live
        // server.
        api.set(null, null);
        System.setProperty("surveey.api_base", goneUrl);
        try {
            next.performClick();
            waitFor(() -> events.contains("complete " + SurveeyError.SURVEY_SEND_ERROR));
        } finally {
            // Restored even on failure so later tests reach the live server; setUp clears mAPI
            // again anyway.
            System.setProperty("surveey.api_base", server.url());
        }
    }

    @Test
    public void surveyAnsweredWithNullIsFetchedAgain() {
        // A body of null yields no survey, which the SDK reports as SURVEY_PARSE_ERROR.
        server.answer("GET", "v1/getSurvey/s3", "null");
        Surveey.get().loadSurvey("s3", listener);
        waitFor(() -> events.contains("loadFail " + SurveeyError.SURVEY_PARSE_ERROR));
        Surveey.get().loadSurvey("s3", listener);
        // Exactly two events means the second load failed the same way and nothing else was
        // reported; two GETs show the failed survey was fetched again rather than reused.
        waitFor(() -> events.size() == 2);
        assertEquals("loadFail " + SurveeyError.SURVEY_PARSE_ERROR, events.get(1));
        assertEquals(2, server.requests("GET", "v1/getSurvey/s3").size());
    }
}
