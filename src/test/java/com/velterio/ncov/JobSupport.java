/*
 * Base for the app's Robolectric tests. Each test starts a ServerStandIn on loopback and points
 * the app at it through the ncov.server system property. Screens never change by themselves here:
 * next reads the intent an activity started and builds the target activity from it. Flows such as
 * loggedIn, cardSearch and form chain click, type, waitFor and next. Each click or dialog press
 * idles the main looper, and waitFor keeps idling while network answers arrive on other threads.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velterio.ncov.activity.CardSearchActivity;
import com.velterio.ncov.activity.FormActivity;
import com.velterio.ncov.activity.MainActivity;
import com.velterio.ncov.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubs.ServerStandIn;

/**
 * Runs the app from its launcher activity against a fresh server stand-in on loopback, started
 * in-process on a free port that ServerAddress reads from the ncov.server property.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobSupport {
    /**
     * Static, so each later test passes the previous server's port to start, while the first test
     * passes 0.
     */
    private static int port;
    protected ServerStandIn server;

    @Before
    public void startServer() throws IOException {
        server = ServerStandIn.start(port);
        port = server.port();
        // Set after start, so the property names the port that was actually bound.
        System.setProperty("ncov.server", "http://localhost:" + port + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The app as the launcher starts it. */
    protected MainActivity launch() {
        // Goes through the package's launch intent, so the manifest's launcher entry picks the
        // activity. The cast fails if that activity is not MainActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velterio.ncov");
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked for last, checking its class. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started intent is
        // consumed once. If nothing was started, getComponent throws and the test fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the login screen (once) and returns the home screen it opens. */
    protected MainActivity loggedIn() {
        MainActivity home = launch();
        // If a user is already saved, the login form is skipped.
        if (UserUtil.load(home) != null) {
            return home;
        }
        Activity login = next(click(home, R.id.rl_login), com.velterio.ncov.activity.LoginActivity.class);
        type(login, R.id.et_card, "zhangsan");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_ok);
        // The login answer comes over HTTP, so this polls until the login screen finishes itself
        // before reading the home screen it started.
        waitFor(() -> login.isFinishing());
        return next(login, MainActivity.class);
    }

    /**
     * Number typed into the card search by form().
     */
    static final String ID_NO = "110101199001011234";

    protected CardSearchActivity cardSearch() {
        return next(click(loggedIn(), R.id.ll_my_score), CardSearchActivity.class);
    }

    protected FormActivity form() {
        CardSearchActivity search = cardSearch();
        type(search, R.id.et_card, ID_NO);
        click(search, R.id.tv_search);
        // Uses peek rather than get, so the polled intent stays queued for next to consume.
        waitFor(() -> {
            Intent started = shadowOf(search).peekNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(FormActivity.class.getName());
        });
        return next(search, FormActivity.class);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T click(T activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, such as dialogs and toasts,
        // before the caller inspects them.
        idle();
        return activity;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for the answer that shows a support library alert dialog. */
    protected static void waitForAlert() {
        // Checks both the type and whether it is showing, since a dialog dismissed earlier may
        // still be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog().isShowing());
    }

    /** The support library's alert dialog shown last. */
    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void press(int button) {
        // Acts on whatever dialog was shown last.
        dialog().getButton(button).performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds, as OkHttp's answers come in. */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            // Up to 500 rounds of 10 ms, about five seconds in all. Each round idles first so
            // posted callbacks run before the check.
            for (int i = 0; i < 500; i++) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Any exception from the condition, including a failed cast, fails the test as an
            // AssertionError.
            throw new AssertionError(e);
        }
        // Reached only when every round has failed.
        fail("condition not met");
    }
}
