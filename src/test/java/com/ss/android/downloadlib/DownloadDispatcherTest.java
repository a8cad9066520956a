/*
 * Exercises the DownloadDispatcher singleton against a local backend that SearchTestSupport starts
 * and whose host is read from a system property. A bound owner listener records idle, start,
 * finish with the byte count, and failure with its status. An app-wide completed listener records
 * its own start, finish and failure. Both write into one copy-on-write list that the test thread
 * reads while callbacks add to it. Downloading game.apk must start only once despite two actions
 * and must save the served file's full size under files/downloads. A 404 must reach both listeners
 * and leave the URL able to start again.
 */
package com.ss.android.downloadlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.extend.DownloadCompletedListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadDispatcherTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Id 9 matches the id passed to action, and the package name com.game is what the app-wide
     * finish reports.
     */
    private static DownloadModel model(String url, String name) {
        return new DownloadModel() {
            public long getId() {
                return 9;
            }

            public String getDownloadUrl() {
                return url;
            }

            public String getPackageName() {
                return "com.game";
            }

            public String getName() {
                return name;
            }
        };
    }

    private final DownloadStatusChangeListener status = new DownloadStatusChangeListener() {
        public void onIdle() {
            events.add("idle");
        }

        public void onDownloadStart(DownloadModel m, DownloadController c) {
            events.add("start");
        }

        public void onDownloadActive(DownloadShortInfo info, int percent) {
        }

        public void onDownloadFailed(DownloadShortInfo info) {
            events.add("failed " + info.failStatus);
        }

        public void onDownloadFinished(DownloadShortInfo info) {
            events.add("finished " + info.currentBytes);
        }
    };

    private final DownloadCompletedListener completed = new DownloadCompletedListener() {
        public void onDownloadStart(DownloadModel m, DownloadController c, DownloadEventConfig e) {
            events.add("app start");
        }

        public void onDownloadFinished(DownloadInfo info, String packageName) {
            events.add("app finished " + packageName);
        }

        public void onDownloadFailed(DownloadInfo info, BaseException e, String savePath) {
            events.add("app failed");
        }

        public void onInstalled(DownloadInfo info, String packageName) {
        }

        public void onCanceled(DownloadInfo info) {
        }
    };

    /**
     * Idles the main looper and looks for an event starting with prefix, up to 300 times with 10
     * ms between tries. On failure it lists the events seen.
     */
    private void awaitEvent(String prefix) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.stream().anyMatch(e -> e.startsWith(prefix))) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + prefix + " in " + events);
    }

    @Test
    public void aBoundUrlDownloadsOnceAndTellsItsOwnerAndTheAppWideListeners() throws Exception {
        SearchTestSupport.startBackend();
        String url = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY) + "/download/game.apk";
        DownloadDispatcher dispatcher = DownloadDispatcher.getInstance();
        dispatcher.addDownloadCompletedListener(completed);
        // Binding owner id 1 gives the owner listener its first event, idle; binding alone does
        // not start the download.
        dispatcher.bind(RuntimeEnvironment.getApplication(), 1, status, model(url, "game.apk"));
        assertFalse(dispatcher.isStarted(url));
        dispatcher.action(url, 9, 2);
        // A second action on a URL that has already started must not start it again, so the list
        // holds one start.
        dispatcher.action(url, 9, 2);
        assertTrue(dispatcher.isStarted(url));
        awaitEvent("app finished");
        // Matching is by prefix, so "finished" matches only the owner's event and not "app
        // finished".
        awaitEvent("finished");
        // This is the size of the file the backend serves, read relative to the working directory.
        long size = new File("stubs/localbackend/data/download/game.apk").length();
        assertEquals(List.of("idle", "start", "app start", "finished " + size, "app finished com.game"), events);
        assertEquals(size, new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/game.apk").length());
        // Unbinding and removing the listener stop the singleton from calling this test's
        // listeners later.
        dispatcher.unbind(url, 1);
        dispatcher.removeDownloadCompletedListener(completed);
    }

    @Test
    public void aFailedDownloadReachesListenersKeptSoftly() throws Exception {
        SearchTestSupport.startBackend();
        // Turns on a global download setting for this test; it is switched back off at the end so
        // later tests see the default.
        DownloadSetting.obtainGlobal().setBugFix("fix_listener_oom", true);
        String url = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY) + "/download/none.apk";
        DownloadDispatcher dispatcher = DownloadDispatcher.getInstance();
        dispatcher.addDownloadCompletedListener(completed);
        dispatcher.bind(RuntimeEnvironment.getApplication(), 1, status, model(url, "none.apk"));
        dispatcher.action(url, 9, 2);
        // failStatus carries the HTTP status, so the owner's event reads failed 404.
        awaitEvent("failed 404");
        awaitEvent("app failed");
        // A failed download may start again.
        assertFalse(dispatcher.isStarted(url));
        dispatcher.removeDownloadCompletedListener(completed);
        DownloadSetting.obtainGlobal().setBugFix("fix_listener_oom", false);
        dispatcher.unbind(url, 1);
    }
}
