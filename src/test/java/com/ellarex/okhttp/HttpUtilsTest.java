/*
 * Checks the okhttp request builders against a local JDK HTTP server. GET requests turn headers
 * and params into query parameters. POSTs put headers in the query and params in a multipart body
 * when a file is added, or in a form body otherwise. ModelCallback turns a JSON answer into a
 * Result or reports an error. The server handler records the last request's method, raw query,
 * content type and body, which the test thread reads after await has seen a callback.
 */
package com.ellarex.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ellarex.okhttp.builder.GetRequestBuilder;
import com.ellarex.okhttp.callback.ModelCallback;
import com.ellarex.okhttp.callback.StringCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

    /**
     * Target type for ModelCallback; its field names match the keys of the JSON object the server
     * answers with.
     */
    public static class Result {
        String isSucceed;
        String msg;
    }

    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's handler thread writes these fields while the test thread reads
     * them.
     */
    private volatile String method;
    private volatile String rawQuery;
    private volatile String contentType;
    private volatile String body;
    private volatile boolean headerSent;
    /**
     * Written by the callbacks, which run when await idles the main looper on the test thread.
     */
    private Object outcome;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            rawQuery = exchange.getRequestURI().getRawQuery();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // Records only whether the header arrived; the GET test expects it not to, since that
            // builder sends headers as query parameters.
            headerSent = exchange.getRequestHeaders().containsKey("nickName");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    bytes.write(buf, 0, n);
                }
            }
            body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // Path /null answers with the literal JSON null and /fail with status 500, and
            // ModelCallback must report both through onError; every other path gets the success
            // object.
            byte[] reply = (path.equals("/null") ? "null" : "{\"isSucceed\":\"1\",\"msg\":\"成功\"}").getBytes(StandardCharsets.UTF_8);
            // The length is the reply's byte count, which differs from its character count because
            // the message holds multi-byte characters.
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getBuilderSendsHeadersAndParamsAsQueryParameters() throws Exception {
        // The URL already carries x=1, and the added headers and params must join it. The JSON
        // header value and the non-ASCII value must come through encoded so that parseQuery
        // decodes them back unchanged.
        new GetRequestBuilder().url(base + "/get?x=1").addHeader("platformInfo", "{\"pid\":\"p 1\"}")
                .addHeader("nickName", "小明").addParams("pageNum", "2").build().execute(stringCallback());

        assertEquals("{\"isSucceed\":\"1\",\"msg\":\"成功\"}", await());
        assertEquals("GET", method);
        Map<String, String> query = parseQuery(rawQuery);
        assertEquals("1", query.get("x"));
        assertEquals("{\"pid\":\"p 1\"}", query.get("platformInfo"));
        assertEquals("小明", query.get("nickName"));
        assertEquals("2", query.get("pageNum"));
        assertFalse(headerSent);
    }

    @Test
    public void postWithFileSendsParamsHeadersAndFileIntact() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), "image-bytes-123".getBytes(StandardCharsets.UTF_8));

        // Headers and params are added in mixed order around addFile; the assertions expect every
        // header in the query and every param, plus the file, as multipart parts.
        HttpUtils.post().url(base + "/upload").addParams("sign", "abc").addHeader("nickName", "小明 &+=?")
                .addFile("photoFile", file.getName(), file).addHeader("content", "你好，世界")
                .addParams("ownWords", "我的独白").build().execute(stringCallback());

        await();
        assertEquals("POST", method);
        assertTrue(contentType.startsWith("multipart/form-data"));
        Map<String, String> query = parseQuery(rawQuery);
        // The header value holds a space, an ampersand, a plus, an equals sign and a question
        // mark, so it survives only if each is percent-encoded in the query.
        assertEquals("小明 &+=?", query.get("nickName"));
        assertEquals("你好，世界", query.get("content"));
        assertEquals("abc", part("sign"));
        assertEquals("我的独白", part("ownWords"));
        // part returns the raw part content, so this proves the file bytes arrive unchanged.
        assertEquals("image-bytes-123", part("photoFile"));
        assertTrue(body.contains("filename=\"" + file.getName() + "\""));
    }

    @Test
    public void postWithoutFileIsAFormBodyAndUrlMayComeLast() throws Exception {
        // url is called after the other builder calls, so the builder must accept the URL last.
        HttpUtils.post().addParams("content", "晚上好 a+b").addHeader("remoteUid", "42")
                .url(base + "/form").build().execute(stringCallback());

        await();
        assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
        // The form body uses the same encoding as a query string, so parseQuery decodes it too;
        // the plus must arrive as a literal plus, not a space.
        assertEquals("晚上好 a+b", parseQuery(body).get("content"));
        assertEquals("42", parseQuery(rawQuery).get("remoteUid"));
    }

    @Test
    public void modelCallbackParsesTheBodyAndReportsFailuresAsErrors() throws Exception {
        HttpUtils.post().url(base + "/ok").build().execute(modelCallback());
        Result result = (Result) await();
        assertEquals("1", result.isSucceed);
        assertEquals("成功", result.msg);

        HttpUtils.post().url(base + "/fail").build().execute(modelCallback());
        // Status 500 reaches onError rather than onResponse.
        assertTrue(await() instanceof Exception);

        HttpUtils.post().url(base + "/null").build().execute(modelCallback());
        // A body of JSON null cannot become a Result, so it is reported as an error too.
        assertTrue(await() instanceof Exception);
    }

    private StringCallback stringCallback() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception exception, int id) {
                outcome = exception;
            }

            @Override
            public void onResponse(String response, int id) {
                outcome = response;
            }
        };
    }

    private ModelCallback<Result> modelCallback() {
        return new ModelCallback<Result>() {
            @Override
            public void onError(Call call, Exception exception, int id) {
                outcome = exception;
            }

            @Override
            public void onResponse(Result response, int id) {
                outcome = response;
            }
        };
    }

    /** Results arrive on the main looper, which Robolectric keeps paused. */
    private Object await() throws InterruptedException {
        // Clears the previous outcome first so a result from an earlier request in the same test
        // is not returned again. It then idles the main looper every 10 ms for up to 10 seconds;
        // the model test relies on this when it awaits three requests in turn.
        outcome = null;
        long end = System.currentTimeMillis() + 10000;
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Object result = outcome;
        // Fails with "no callback" when neither callback ran within the 10 seconds.
        assertTrue("no callback", result != null);
        return result;
    }

    /**
     * Splits pairs on & and each pair on its first = only, so values may contain =; every pair is
     * expected to hold an =. Both sides are decoded as UTF-8, where a plus becomes a space.
     */
    private static Map<String, String> parseQuery(String query) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    private String part(String name) {
        // The pattern finds the part header with the given name, skips the rest of that line and
        // any further header lines up to the blank line. It then lazily captures the content up to
        // the next CRLF followed by boundary dashes. DOTALL lets the content span lines, and null
        // is returned when no such part exists.
        Matcher m = Pattern.compile("name=\"" + name + "\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : null;
    }
}
