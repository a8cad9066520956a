/*
 * Tests AdDownloadHelper in two ways. A real download from the local backend is reported to the
 * reporter lambda as "app_ad_event" with a status. bindWithCallback sends states to the given
 * callback instead. statuses is a CopyOnWriteArrayList because reports may come from other threads
 * while the test thread reads it.
 */
package com.bytedance.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.g.download.AdDownloadHelper;
import com.bytedance.g.download.DownloadCallback;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDownloadHelperTest {
    private final List<String> statuses = new CopyOnWriteArrayList<>();

    /**
     * Each pass idles the main looper so posted callbacks run, then sleeps 10 ms. There are at
     * most 300 passes, so the wait is at least about 3 seconds.
     */
    private void awaitStatus(String status) throws InterruptedException {
        for (int i = 0; i < 300 && !statuses.contains(status); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The failure message shows every status seen so far.
        assertTrue(statuses + " has no " + status, statuses.contains(status));
    }

    @Test
    public void anH5GameDownloadReportsItsStatesAsAppAdEvents() throws Exception {
        SearchTestSupport.startBackend();
        String host = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY);
        AdDownloadHelper helper = new AdDownloadHelper(RuntimeEnvironment.getApplication(), (name, data) -> {
            assertEquals("app_ad_event", name);
            statuses.add(data.optString("status"));
        });
        JSONObject attribute = new JSONObject().put("id", "31").put("name", "Garden").put("pkg_name", "com.example.garden")
                .put("download_url", host + "/download/game.apk?game=31");
        helper.startDownload(RuntimeEnvironment.getApplication(), attribute);
        awaitStatus("download_finished");
        // The first report is "idle", before any download activity.
        assertEquals("idle", statuses.get(0));
        assertTrue(statuses.contains("download_active"));
        helper.release();
    }

    @Test
    public void bindWithCallbackTellsTheGivenCallback() throws Exception {
        // The reporter adds "reporter", so any report routed here instead of to the callback would
        // show up in statuses.
        AdDownloadHelper helper = new AdDownloadHelper(RuntimeEnvironment.getApplication(), (name, data) -> statuses.add("reporter"));
        List<String> own = new CopyOnWriteArrayList<>();
        DownloadCallback callback = new DownloadCallback() {
            public void onWaitingProgress(DownloadInfo info) {
            }

            public void onUpdateAvailable() {
            }

            public void onInstallPrompt(DownloadShortInfo info) {
            }

            public void onWaitingDownloadCompleteHandler(DownloadInfo info) {
            }

            public void onDownloadPaused(DownloadShortInfo info, int percent) {
            }

            public void onInstalled(DownloadShortInfo info) {
            }

            public void onIdle() {
                own.add("idle");
            }

            public void onDownloadStart(DownloadModel model, DownloadController controller) {
            }

            public void onDownloadActive(DownloadShortInfo info, int percent) {
            }

            public void onDownloadFailed(DownloadShortInfo info) {
            }

            public void onDownloadFinished(DownloadShortInfo info) {
            }
        };
        // The idle state reaches the given callback during this call, with no looper idling, and
        // nothing goes to the reporter.
        helper.bindWithCallback(RuntimeEnvironment.getApplication(),
                new JSONObject().put("id", "32").put("download_url", "http://localhost/none.apk?game=32"), callback);
        assertEquals(List.of("idle"), own);
        assertTrue(statuses.isEmpty());
        helper.release();
    }
}
