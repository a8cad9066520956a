/*
 * Checks that the host plugins registered at app start back the SDK proxies: posting to the main
 * thread, sending events into the log, and HTTP requests against a one-shot local socket server.
 * It also covers an unreachable host and how request options override the default timeouts.
 */
package com.bytedance.bdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.bdp.commonbase.threads.ThreadsPluginProxy;
import com.bytedance.bdp.plugin.event.EventPluginProxy;
import com.bytedance.bdp.plugin.http.HttpPluginProxy;
import com.bytedance.bdp.plugin.http.Request;
import com.bytedance.bdp.plugin.http.RequestOptions;
import com.bytedance.bdp.plugin.http.RequestUtils;
import com.bytedance.bdp.plugin.http.Response;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BdpSdkTest {
    @Test
    public void theAppStartRegistersTheHostPluginsThatTheProxiesUse() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        ThreadsPluginProxy.INSTANCE.postToMain(() -> ran.set(true));
        // The post runs only once the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());

        EventPluginProxy.INSTANCE.sendEvent("mp_schema_assess", new JSONObject().put("schema", "sslocal://microapp"));
        // The event is logged under AppLog as its name followed by its params in map form.
        assertTrue(ShadowLog.getLogsForTag("AppLog").get(0).msg.startsWith("mp_schema_assess {schema=sslocal://microapp}"));

        try (ServerSocket server = new ServerSocket(0)) {
            // Reads one chunk of the request and answers a fixed response with body ok and an
            // X-Tpl header. Errors on this thread are ignored, so a failure shows up in the
            // asserts below.
            Thread answer = new Thread(() -> {
                try (Socket s = server.accept()) {
                    byte[] buf = new byte[4096];
                    s.getInputStream().read(buf);
                    OutputStream out = s.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nX-Tpl: 1\r\nConnection: close\r\n\r\nok".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            answer.start();
            Response resp = HttpPluginProxy.INSTANCE.request(RuntimeEnvironment.getApplication(), new Request("GET", "http://127.0.0.1:" + server.getLocalPort() + "/tpl"));
            assertEquals(200, resp.getCode());
            assertEquals("ok", resp.getBody());
            assertEquals("1", resp.getHeaders().get("X-Tpl"));
        }
    }

    @Test
    public void anUnreachableHostAnswersMinusOneWithTheError() throws Exception {
        int port;
        // The port comes from a socket that is closed right away, so nothing listens on it. The
        // proxy reports code -1 and an error instead of throwing.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Response resp = HttpPluginProxy.INSTANCE.request(RuntimeEnvironment.getApplication(), new Request("GET", "http://127.0.0.1:" + port + "/"));
        assertEquals(-1, resp.getCode());
        assertNotNull(resp.getError());
    }

    @Test
    public void optionsReplaceTheDefaultTimeoutsOnlyWhenGiven() {
        Request req = new Request("GET", "http://127.0.0.1/");
        // Null options leave the default read timeout of 30000. A given read timeout of 5 replaces
        // it, and the connect timeout then reads 0.
        RequestUtils.applyOptions(req, null);
        assertEquals(30000L, req.getReadTimeout());
        RequestOptions options = new RequestOptions();
        options.setReadTimeout(5L);
        RequestUtils.applyOptions(req, options);
        assertEquals(5L, req.getReadTimeout());
        assertEquals(0L, req.getConnectTimeout());
    }
}
