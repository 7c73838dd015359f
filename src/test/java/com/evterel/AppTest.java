package com.evterel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evterel.core.MainActivity;
import com.evterel.model.AppUser;
import com.google.gson.Gson;
import com.evterel.network.ApiQP;
import com.evterel.network.ApiQPInterface;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app as its users start it: MainActivity under Robolectric, every server answered by the stand-in
 * (stubs/standin) with the sample data of stubs/standin/data, which a test may add to or override.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The sample data names its images and documents under this address (another port only for parallel runs). */
    static final int PORT = Integer.getInteger("standin.port", 18080);

    protected StandInServer server;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(PORT).load(new File("stubs/standin/data"));
        // the sample ad is for the start; a job test fills an ad zone only where it answers one itself
        server.answer("GET", "/v2/adx/getmobile.ashx", 404, "{}");
        String url = server.url();
        Hawk.put(ApiQPInterface.API_ENDPOINT, url);
        ApiQP.INSTANCE.recreateAPI();
        System.setProperty("evtetra.base_url", url);
        System.setProperty("surveey.api_base", url);
        // The survey SDK keeps its server and loaded surveys in statics, which outlive a test
        for (String name : new String[]{"mAPI", "mInstance"}) {
            java.lang.reflect.Field field = com.dormedor.surveeysdk.core.Surveey.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        System.setProperty("prinerel.adServerHost", url.substring(0, url.length() - 1));
        // FileProvider keeps each authority's roots, made from an earlier test's app folders
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Material's snackbar queue is a static too: an earlier test's snackbar, whose timeout went with that
        // test's looper, would hold back this test's snackbars
        java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    @After
    public void stopServer() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * A member who logged in on an earlier launch: the stored user has a token (GET users/get answers the sample
     * member of stubs/standin/data).
     */
    protected static void loggedIn() {
        Hawk.put("mAppUser", new Gson().fromJson("{\"id\":\"u1\",\"applicationUserId\":\"u1\",\"token\":\"t0k3n\","
                + "\"mIsAuthenticated\":true,\"isMember\":1,\"name\":\"Ada\",\"surname\":\"Lovelace\","
                + "\"email\":\"ada@mail.example\",\"verifiedEmails\":[\"ada@mail.example\"],\"msisdn\":\"5321234567\","
                + "\"balance\":1250,\"cityId\":34,\"birthDate\":\"1990-05-17\",\"gender\":\"female\",\"type\":\"bearer\","
                + "\"operatingSystem\":\"android\",\"grant_type\":\"password\"}", AppUser.class));
    }

    /** A launch after the first one: onboarding is done, the tabs are built from edition and config. */
    protected MainActivity launch() {
        Hawk.put("is_first_time", false);
        return launchFresh();
    }

    /** A launch on whatever the stored state is (the first launch when nothing is stored). */
    protected MainActivity launchFresh() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        if (Hawk.contains("is_first_time") && !Boolean.FALSE.equals(Hawk.get("is_first_time", true))) {
            return activity;
        }
        idle();
        return activity;
    }

    /** Waits for a showing dialog with this text. */
    protected static Dialog dialog(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + text, () -> (found[0] = showing(text)) != null);
        return found[0];
    }

    /** The showing dialog with this text, or null. */
    protected static Dialog showing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text))) {
                return d;
            }
        }
        return null;
    }

    /** Moves the main looper's clock on, running what was posted with a delay. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the condition holds, moving the main looper's clock on meanwhile. */
    protected static void waitLater(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            later(100);
            return condition.getAsBoolean();
        });
    }

    /** The screen on top of the current tab (null before the tabs are built). */
    protected static Fragment top(MainActivity activity) {
        return activity.getFragNavController() == null ? null : activity.getFragNavController().getCurrentFrag();
    }

    /** The visible TextView under a view with exactly this text. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps a push: the push receiver starts the running MainActivity again with it. */
    protected void tapPush(String action, String assetId) {
        android.os.Bundle push = new android.os.Bundle();
        push.putString("id", "n1");
        push.putString("action", action);
        push.putString("assetId", assetId);
        new com.evterel.notification.NetmeraPushReceiver().onPushOpen(controller.get(), push);
        controller.newIntent(shadowOf(controller.get()).getNextStartedActivity());
        idle();
    }

    /** Runs the main looper until the condition holds, letting the server's answers arrive. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets requests in flight finish and their answers reach the main looper. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    protected static void screenshot(MainActivity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
