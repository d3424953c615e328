/*
 * Tests NIWebView with JavascriptBridge, its scroll callbacks, LocationUtils and row clicks
 * through BaseRecyclerViewAdapter. Each test builds a bare Activity for context and records
 * callback output in the shared seen list. For the bridge the test plays the page: it calls
 * NISyncInterface's setReturnValue with a JSON array of queued messages. For outgoing messages it
 * takes the last URL the WebView loaded and unwraps it layer by layer with lastMessage and
 * unescapeJs.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velterio.ncov.adapter.BaseRecyclerViewAdapter;
import com.velterio.ncov.ui.OnItemClickViewHolder;
import com.velterio.ncov.utils.JavascriptBridge;
import com.velterio.ncov.utils.LocationUtils;
import com.velterio.ncov.widget.NIWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The web bridge, the location check and list rows: parts no screen uses yet. */
public class PartsTest extends JobSupport {
    /**
     * Prefix of the javascript: URL the view loads to run a script and pass the eval result back
     * through NISyncInterface.
     */
    private static final String EVAL = "javascript:try { NISyncInterface.setReturnValue(eval(\"";
    /**
     * Start of the script each message from Java turns into, with the message as a single-quoted
     * JS string.
     */
    private static final String CALL = "WebViewJavascriptBridge._handleMessageFromJava('";
    /**
     * Contains a single quote, double quotes, a backslash, a newline, a return and a tab, so every
     * quoting layer must escape something.
     */
    private static final String TRICKY = "it's \"quoted\" \\ back\nslash\r\ttab";

    private final List<String> seen = new ArrayList<>();

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The value of a JS string literal's body. */
    private static String unescapeJs(String body) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c == '\\') {
                c = body.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(body.substring(i + 1, i + 5), 16);
                    i += 4;
                } else {
                    c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
                }
            }
            value.append(c);
        }
        return value.toString();
    }

    /** The message the page gets from the script the view evaluated last, checking each quoting layer. */
    private static String lastMessage(WebView page) throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith(EVAL));
        // Cuts the eval string literal out from between the prefix and the catch clause that
        // follows it.
        String evalBody = url.substring(EVAL.length(), url.indexOf("\"));} catch(err)"));
        // the eval string is a valid JSON string too: no raw quote ends it early
        String script = new JSONArray("[\"" + evalBody + "\"]").getString(0);
        assertTrue(script.startsWith(CALL) && script.endsWith("');"));
        // Drops the call prefix and the trailing "');" to leave the body of the single-quoted
        // literal.
        String literal = script.substring(CALL.length(), script.length() - 3);
        // A raw single quote or newline here would break the script, so both must arrive escaped.
        assertFalse(literal.contains("'") || literal.contains("\n"));
        return unescapeJs(literal);
    }

    @Test
    public void queuedMessagesCallJavaFunctionsWhoseAnswersAndCallsReachThePage() throws Exception {
        NIWebView web = new NIWebView(activity(), null);
        JavascriptBridge bridge = new JavascriptBridge();
        bridge.addJavaMethod("save", params -> seen.add(params.get("data") + "/" + params.get("callbackId")));
        web.setJsb(bridge);
        WebView page = (WebView) web.getView();
        Object sync = shadowOf(page).getJavascriptInterface("NISyncInterface");
        // Queues three messages: save with a callbackId, an unknown handler, and save with no
        // data. Only the first reaches the Java method, recording x/cb1.
        ReflectionHelpers.callInstanceMethod(sync, "setReturnValue",
                ReflectionHelpers.ClassParameter.from(String.class, "[{\"handlerName\":\"save\",\"data\":\"x\",\"callbackId\":\"cb1\"},"
                        + "{\"handlerName\":\"unknown\",\"data\":\"y\"},{\"handlerName\":\"save\",\"nodata\":1}]"));
        // Text that isn't JSON adds nothing to seen and throws nothing.
        ReflectionHelpers.callInstanceMethod(sync, "setReturnValue", ReflectionHelpers.ClassParameter.from(String.class, "not json"));
        // The messages are handled on the main looper, so it must idle before seen is checked.
        idle();
        assertEquals(Arrays.asList("x/cb1"), seen);

        // Answers cb1. responseId and responseData come out intact after every escaping layer is
        // undone.
        web.sendData("cb1", TRICKY);
        idle();
        JSONObject answer = new JSONObject(lastMessage(page));
        assertEquals("cb1", answer.getString("responseId"));
        assertEquals(TRICKY, answer.getString("responseData"));

        web.callJs("onNews", TRICKY);
        // The clock is advanced 100 ms rather than just idled, so delayed work posted by callJs
        // also runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(lastMessage(page).startsWith("{\"handlerName\":\"onNews\",\"data\":\""));
    }

    @Test
    public void scrollCallbacksFireAtTopOnceInBetweenAndAtTheEnd() {
        NIWebView web = new NIWebView(activity(), null);
        NIWebView.OnScrollChangedCallback callback = new NIWebView.OnScrollChangedCallback() {
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                seen.add("end");
            }

            public void onPageTop(int l, int t, int oldl, int oldt) {
                seen.add("top");
            }

            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                seen.add("scroll " + t);
            }
        };
        web.setOnScrollChangedCallback(callback);
        // 200 px high. Scrolling back to 0 reports top, and any other offset reports its value.
        web.layout(0, 0, 100, 200);
        web.scrollTo(0, 50);
        web.scrollTo(0, 0);
        web.scrollTo(0, 1);
        web.scrollTo(0, 0);
        // With zero height the view counts as at the end, so this pair of scrolls ends with end
        // and no top.
        web.layout(0, 0, 100, 0);
        web.scrollTo(0, 10);
        web.scrollTo(0, 0);
        assertEquals(Arrays.asList("scroll 50", "top", "scroll 1", "top", "scroll 10", "end"), seen);

        // The overrides make the scaled content 67 × 1.5 = 100.5 px, just past the 100 px view, so
        // a 1 px scroll already reports end.
        NIWebView scaled = new NIWebView(activity(), null) {
            @Override
            public float getScale() {
                return 1.5f;
            }

            @Override
            public int getContentHeight() {
                return 67;
            }
        };
        scaled.setOnScrollChangedCallback(callback);
        scaled.layout(0, 0, 100, 100);
        scaled.scrollTo(0, 1);
        assertEquals("end", seen.get(seen.size() - 1));
    }

    @Test
    public void locationFollowsTheSettingAndTheDialogOpensItsSettingsScreen() {
        Activity activity = activity();
        ContentResolver settings = activity.getContentResolver();
        // The result follows Settings.Secure LOCATION_MODE: off gives false and high accuracy
        // gives true.
        Settings.Secure.putInt(settings, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        assertFalse(LocationUtils.isLocationEnabled(activity));
        Settings.Secure.putInt(settings, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        assertTrue(LocationUtils.isLocationEnabled(activity));

        LocationUtils.toOpenGPS(activity);
        // The negative button closes the dialog without starting anything. The positive one opens
        // the system's location source settings.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        LocationUtils.toOpenGPS(activity);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rowClicksPassTheViewAndItsAdapterPosition() {
        Activity activity = activity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new BaseRecyclerViewAdapter<OnItemClickViewHolder>() {
            @Override
            public OnItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder gets a click and a long-click listener, and each receives the row
                // view and its adapter position.
                return new OnItemClickViewHolder(new TextView(parent.getContext()),
                        (view, position) -> seen.add("click " + position + " " + ((TextView) view).getText()),
                        (view, position) -> seen.add("long " + position + " " + ((TextView) view).getText()));
            }

            @Override
            public void onBindViewHolder(OnItemClickViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row" + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Idling lets the RecyclerView lay out its three rows so getChildAt finds them.
        idle();
        list.getChildAt(1).performClick();
        list.getChildAt(2).performLongClick();
        assertEquals(Arrays.asList("click 1 row1", "long 2 row2"), seen);
    }
}
