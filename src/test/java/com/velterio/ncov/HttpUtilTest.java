/*
 * Tests HttpUtil's request helpers against a JDK HttpServer bound to loopback on a free port. Each
 * request runs on a pooled thread, which stores the body, Content-Type and X-AUTH-TOKEN header in
 * volatile fields and replies with ANSWER using the current status. The tests read those fields
 * after waitFor sees the callback's outcome. The hold flag and the release latch park the handler
 * in the middle of a request so a cancellation can be tested. stopPeer counts the latch down
 * before stopping, so a parked handler is let go.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.velterio.ncov.entity.BaseResponse;
import com.velterio.ncov.utils.HttpUtil;
import com.velterio.ncov.utils.ResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/** The HTTP helpers, against a server on loopback that records what it gets. */
public class HttpUtilTest extends JobSupport {
    /**
     * Reply for every request. Parsing is checked against its flag and msg keys, and the
     * downloaded file's bytes are compared with it.
     */
    private static final String ANSWER = "{\"flag\":true,\"msg\":\"好\"}";

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private HttpServer peer;
    private String url;
    /**
     * Written on the server's thread and read on the test thread, hence volatile.
     */
    private volatile String contentType;
    private volatile String token;
    private volatile String body;
    /**
     * Status sent with every reply. Tests set it to 404 or 500 before a request to drive the
     * failure paths.
     */
    private volatile int status = 200;
    /**
     * Parked handlers wait on this until stopPeer counts it down. A latch can't be reset, but
     * JUnit builds a new instance for each test.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private volatile boolean hold;

    /** Records the callback's outcome: the data, or the error code. */
    abstract static class Recorded<T> extends ResultCallback<T> {
        /**
         * Holds either the response object or a boxed Integer error code. It stays null until a
         * callback arrives, which is what waitFor polls.
         */
        volatile Object outcome;

        @Override
        public void onDataReceived(T response) {
            outcome = response;
        }

        @Override
        public void onError(int errorCode) {
            outcome = errorCode;
        }
    }

    @Before
    public void startPeer() throws Exception {
        // Port 0 asks the system for a free port, which is read back below to build url.
        peer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        peer.createContext("/", exchange -> {
            // The body and headers are recorded before the reply is sent, so they are set by the
            // time the client's callback fires.
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream got = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    got.write(chunk, 0, n);
                }
                body = got.toString("UTF-8");
                contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                token = exchange.getRequestHeaders().getFirst("X-AUTH-TOKEN");
                // In the cancel test the handler blocks here after recording the body, so the test
                // sees the body while the call is still open.
                if (hold) {
                    release.await();
                }
                byte[] answer = ANSWER.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, answer.length);
                exchange.getResponseBody().write(answer);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                exchange.close();
            }
        });
        // A cached pool lets a parked handler block without holding up later requests.
        peer.setExecutor(Executors.newCachedThreadPool());
        peer.start();
        url = "http://localhost:" + peer.getAddress().getPort() + "/api";
    }

    @After
    public void stopPeer() {
        release.countDown();
        peer.stop(0);
    }

    /**
     * LinkedHashMap keeps insertion order, so the encoded form body is predictable. The
     * X-AUTH-TOKEN entry checks that HttpUtil moves it out of the parameters and into a header.
     */
    private static Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", "张三");
        params.put("X-AUTH-TOKEN", "secret");
        return params;
    }

    private File file(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void formPostSendsTheTokenAsAHeaderOnlyAndKeepsItOutOfTheLog() {
        Recorded<BaseResponse> parsed = new Recorded<BaseResponse>() { };
        HttpUtil.post(this, url, params(), parsed);
        waitFor(() -> parsed.outcome != null);
        assertTrue(((BaseResponse) parsed.outcome).isFlag());
        assertEquals("好", ((BaseResponse) parsed.outcome).getMsg());
        // The body carries only name, UTF-8 percent-encoded; the token entry from params() went as
        // a header instead.
        assertEquals("name=%E5%BC%A0%E4%B8%89", body);
        assertEquals("secret", token);
        // ShadowLog keeps the lines logged under the HttpUtil tag, and none of them may contain
        // the token's value.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("HttpUtil")) {
            assertFalse(log.msg.contains("secret"));
        }

        Recorded<String> raw = new Recorded<String>() { };
        HttpUtil.postString(this, url, params(), raw);
        // postString hands back the raw reply text, so the outcome equals ANSWER exactly.
        waitFor(() -> ANSWER.equals(raw.outcome));
        assertEquals("secret", token);
    }

    @Test
    public void jsonPostSendsTheBodyAndToken() {
        Recorded<BaseResponse> parsed = new Recorded<BaseResponse>() { };
        HttpUtil.postJson(this, url, "t1", "{\"id\":\"7\"}", parsed);
        waitFor(() -> parsed.outcome instanceof BaseResponse);
        assertEquals("{\"id\":\"7\"}", body);
        assertEquals("application/json; charset=utf-8", contentType);
        assertEquals("t1", token);
    }

    @Test
    public void filesAvatarAndVideoGoAsMultipartParts() throws Exception {
        String a = file("a.txt", "AAA").getPath();
        String b = file("b.txt", "BBB").getPath();
        Recorded<BaseResponse> files = new Recorded<BaseResponse>() { };
        HttpUtil.postFiles(this, url, params(), new String[] {a, b}, files);
        waitFor(() -> files.outcome != null);
        assertTrue(contentType.startsWith("multipart/form-data"));
        assertTrue(body.contains("name=\"file\"; filename=\"a.txt\"") && body.contains("AAA")
                && body.contains("name=\"file\"; filename=\"b.txt\"") && body.contains("BBB"));
        // Plain params also become form parts, but the token key is not among them.
        assertTrue(body.contains("name=\"name\"") && !body.contains("X-AUTH-TOKEN"));

        Recorded<BaseResponse> avatar = new Recorded<BaseResponse>() { };
        // A null params map is accepted. The avatar goes under the field touxiang, and the extra
        // files follow it.
        HttpUtil.postAvatar(this, url, null, file("me.png", "PNG").getPath(), new String[] {a}, avatar);
        waitFor(() -> avatar.outcome != null);
        assertTrue(body.contains("name=\"touxiang\"; filename=\"me.png\"") && body.contains("filename=\"a.txt\""));

        Recorded<BaseResponse> video = new Recorded<BaseResponse>() { };
        HttpUtil.postVideo(this, url, null, file("v.mp4", "MP4").getPath(), video);
        waitFor(() -> video.outcome != null);
        assertTrue(body.contains("name=\"file\"; filename=\"v.mp4\"") && body.contains("MP4"));
    }

    @Test
    public void downloadWritesOverTheFileAndFailsOnAnErrorStatusOrWithoutAServer() throws Exception {
        File dir = folder.getRoot();
        File target = new File(dir, "x/answer.json");
        // The x subfolder doesn't exist yet, so download has to create the parent directory.
        assertTrue(HttpUtil.download(url, target.getParent(), "answer.json"));
        // A longer old file checks that the download truncates it and leaves no trailing bytes
        // from before.
        Files.write(target.toPath(), "old and longer content".getBytes(StandardCharsets.UTF_8));
        assertTrue(HttpUtil.download(url, target.getParent(), "answer.json"));
        assertArrayEquals(ANSWER.getBytes(StandardCharsets.UTF_8), Files.readAllBytes(target.toPath()));
        // On a 404, download returns false and leaves no file behind.
        status = 404;
        assertFalse(HttpUtil.download(url, dir.getPath(), "missing.json"));
        assertFalse(new File(dir, "missing.json").exists());
        // With the server stopped the connection fails, which also gives false rather than an
        // exception.
        peer.stop(0);
        assertFalse(HttpUtil.download(url, dir.getPath(), "gone.json"));
    }

    @Test
    public void failedAndCanceledRequestsReachOnErrorWithMinusOne() {
        status = 500;
        Recorded<BaseResponse> failed = new Recorded<BaseResponse>() { };
        // A 500 reply reaches onError with -1, not with the HTTP status.
        HttpUtil.post(this, url, null, failed);
        waitFor(() -> Integer.valueOf(-1).equals(failed.outcome));

        hold = true;
        body = null;
        Object tag = new Object();
        Recorded<BaseResponse> canceled = new Recorded<BaseResponse>() { };
        HttpUtil.post(tag, url, null, canceled);
        // Once the body is set, the request is in flight and parked on the latch, so canceling now
        // hits a call that is still open.
        waitFor(() -> body != null);
        // Canceling by tag ends the call, and the callback still gets onError(-1).
        HttpUtil.cancelTag(tag);
        waitFor(() -> Integer.valueOf(-1).equals(canceled.outcome));
    }
}
