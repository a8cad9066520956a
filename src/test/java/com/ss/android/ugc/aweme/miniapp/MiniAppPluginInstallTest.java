/*
 * Serves a fixed byte array from a JDK HttpServer on a free localhost port and records each
 * requested path. MiniAppPluginInstallActivity is pointed at that server by filling in the base
 * URL, CI number and version. After the test toggles the release option and presses install, it
 * waits for the download task's thread and idles the main looper so progress updates reach the
 * bar. It then expects one request on the release build path, the served bytes saved as test.apk
 * in the files dir, and progress at 100.
 */
package com.ss.android.ugc.aweme.miniapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plugin debug page builds the CI artifact's URL and downloads it to test.apk. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppPluginInstallTest {
    @Test
    public void downloadsTheReleaseBuildOfTheGivenCiAndVersion() throws Exception {
        byte[] apk = "plugin bytes".getBytes();
        List<String> asked = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() to build the base URL. A backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            // Sending apk.length sets a fixed Content-Length. Closing the body in
            // try-with-resources completes the exchange so the page's read can end.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            MiniAppPluginInstallActivity page = Robolectric.buildActivity(MiniAppPluginInstallActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://miniapp_plugin_install"))).setup().get();
            ((EditText) page.findViewById(R.id.plugin_download_base_url))
                    .setText("http://localhost:" + server.getAddress().getPort() + "/ci/");
            ((EditText) page.findViewById(R.id.plugin_ci)).setText("321");
            ((EditText) page.findViewById(R.id.plugin_version)).setText("9.1");
            android.view.ViewGroup release = page.findViewById(R.id.is_plugin_release);
            assertEquals(page.getString(R.string.miniapp_plugin_release),
                    ((android.widget.TextView) release.getChildAt(0)).getText().toString());
            // The release label is asserted on the toggle's first child before the click. The
            // click is what selects the release build path checked below.
            release.performClick();
            page.findViewById(R.id.plugin_install).performClick();
            // Joins for at most 10 seconds. On a timeout the assertions below fail rather than the
            // test hanging.
            page.getDownloadTask().getThread().join(10000);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, asked.size());
            String path = asked.get(0);
            assertTrue(path, path.startsWith("/ci/321/aweme/module/commercialization_impl/miniapp/build/outputs/apk/"));
            // With CI 321 and version 9.1, the path starts under /ci/321/ and ends
            // -release-9.1.apk. The part between miniapp- and -release is not pinned by this
            // check.
            assertTrue(path, path.contains("/release/miniapp-") && path.endsWith("-release-9.1.apk"));
            assertArrayEquals(apk, Files.readAllBytes(new File(page.getFilesDir(), "test.apk").toPath()));
            assertEquals(100, ((ProgressBar) page.findViewById(R.id.download_progress_bar)).getProgress());
        } finally {
            // Runs even when an assertion fails, so the port is freed and the server thread stops.
            server.stop(0);
        }
    }
}
