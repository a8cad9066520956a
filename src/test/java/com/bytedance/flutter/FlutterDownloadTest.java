/*
 * Checks the events a download started through HostTaskImpl posts to the static
 * VesselBridgeManager.POSTED list while it fetches from the local backend. Each test starts the
 * backend, clears the list, starts the download and then polls until the last event is no longer a
 * progress update. The list is shared by every test, so it must be cleared before each download
 * for the index-based checks to hold.
 */
package com.bytedance.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.impl.net.HostTaskImpl;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlutterDownloadTest {
    /** The events once the download has ended (completed or failed). */
    private static List<String> awaitEvents() throws InterruptedException {
        // Polls at most 200 times with a 25 ms sleep after each miss, so a download gets about 5
        // seconds to end before the test fails.
        for (int i = 0; i < 200; i++) {
            synchronized (VesselBridgeManager.class) {
                // List.copyOf is taken while holding the class monitor, so the checks below look
                // at one snapshot that later posts can't change.
                List<String> events = List.copyOf(VesselBridgeManager.POSTED);
                // An empty list or a trailing progress update means the download is still running;
                // any other last event counts as its end.
                if (!events.isEmpty() && !events.get(events.size() - 1).startsWith("download_progress_update")) {
                    return events;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the download did not end");
    }

    @Test
    public void aDownloadReportsItsProgressThenItsFileToTheFlutterPage() throws Exception {
        SearchTestSupport.startBackend();
        VesselBridgeManager.POSTED.clear();
        View view = new View(RuntimeEnvironment.getApplication());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String host = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY);
        // The returned id must match the task_id in the final event.
        int id = new HostTaskImpl().download(view, host + "/download/game.apk", dir.getPath(), "game.apk");
        // The expected size comes from the file the backend serves, and is checked against both
        // the progress event and the saved file.
        long size = Files.size(Paths.get("stubs/localbackend/data/download/game.apk"));
        List<String> events = awaitEvents();
        String last = events.get(events.size() - 1);
        assertTrue(events.get(0).startsWith("download_progress_update"));
        // The event just before the end must report 100 percent and the full byte count.
        assertTrue(events.get(events.size() - 2).contains("\"progress\":100.0,\"total_bytes_done\":" + size));
        assertTrue(last, last.startsWith("download_complete {\"task_id\":" + id + ",\"status_code\":200"));
        assertEquals(size, new File(dir, "game.apk").length());
    }

    @Test
    public void aMissingFileIsReportedAsAFailure() throws Exception {
        SearchTestSupport.startBackend();
        VesselBridgeManager.POSTED.clear();
        View view = new View(RuntimeEnvironment.getApplication());
        String host = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY);
        new HostTaskImpl().download(view, host + "/download/none.apk", "/tmp", "none.apk");
        // For a missing file the very first event is the failure, with no progress events before
        // it, and it carries the 404 status.
        assertTrue(awaitEvents().get(0).contains("download_fail"));
        assertTrue(VesselBridgeManager.POSTED.get(0).contains("HTTP 404"));
    }
}
