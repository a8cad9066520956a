/*
 * Runs the file downloader against the local backend, once for a file the server has and once for
 * one it lacks. The callback records one string per outcome in a copy-on-write list, which can be
 * read while another thread adds to it. awaitOne polls that list and requires exactly one event
 * before each check, and the list is cleared between the two downloads.
 */
package com.ss.android.ugc.aweme.tools.download;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.tools.downloader.DownloadCallback;
import com.ss.android.ugc.tools.downloader.SimpleDownloaderKey;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    private final DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onDone(String key, long consumeTime) {
            // The event string joins the outcome with the key.
            events.add("done " + key);
        }

        @Override
        public void onFailed(String key, long consumeTime, Exception exception, Integer errorCode) {
            // On failure the error code is appended after the key.
            events.add("failed " + key + " " + errorCode);
        }
    };

    /**
     * Polls every 25 ms for up to 200 rounds, five seconds of sleeping; an empty list or an extra
     * event then fails the size check.
     */
    private void awaitOne() throws InterruptedException {
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertEquals(1, events.size());
    }

    @Test
    public void aFileIsFetchedIntoTheGivenPathAndAMissingOneFailsWithItsCode() throws Exception {
        SearchTestSupport.startBackend();
        // The local backend's host, read from the system property the backend names.
        String host = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY);
        // The destination lies under the cache directory, in a tools subdirectory.
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tools/game.apk");
        FileDownloader downloader = new FileDownloader(RuntimeEnvironment.getApplication());
        downloader.dispatch(new SimpleDownloaderKey(host + "/download/game.apk", dest.getPath()), callback);
        awaitOne();
        assertEquals("done " + host + "/download/game.apk", events.get(0));
        // The file at the given path holds 6000 bytes.
        assertEquals(6000, dest.length());

        events.clear();
        // The missing file gets its own destination path with a .none suffix, apart from the first
        // download's file.
        downloader.dispatch(new SimpleDownloaderKey(host + "/download/none.apk", dest.getPath() + ".none"), callback);
        awaitOne();
        // The server's 404 comes through as the error code in onFailed.
        assertEquals("failed " + host + "/download/none.apk 404", events.get(0));
    }
}
