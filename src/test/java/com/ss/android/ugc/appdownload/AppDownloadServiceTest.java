/*
 * Tests the app download service against the local backend, from the service's setup to downloads
 * by id. Recorder turns listener callbacks into strings, and await idles the main looper between
 * checks so callbacks posted there are delivered. A download is built with with(url), started with
 * a FileType, and the returned id then drives getDownloadInfo, cancel, restart, resume, pause and
 * getPageLifeMonitor. The tests cover the shared configuration, cancel and restart of an APK, a
 * second notification listener, a failing URL, non-APK types that are only registered, and the
 * page monitor that multi-part tasks get.
 */
package com.ss.android.ugc.appdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.download.api.DownloadConfigure;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.ugc.appdownload.api.service.IAppDownloadService;
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl;
import com.ss.android.ugc.appdownload.impl.DownloadInitHelper;
import com.ss.android.ugc.aweme.download.component_api.DownloadRequest;
import com.ss.android.ugc.aweme.download.component_api.FileType;
import com.ss.android.ugc.aweme.download.component_api.model.DownloadCallback;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadServiceTest {
    /** Records what a listener was told, as "start", "success" or "failed <code>". */
    private static final class Recorder implements IDownloadListener {
        /**
         * A copy-on-write list lets the test thread read events while download callbacks append to
         * it, without a ConcurrentModificationException.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onStart(DownloadInfo info) {
            events.add("start");
        }

        @Override
        public void onProgress(DownloadInfo info) {
        }

        @Override
        public void onSuccessed(DownloadInfo info) {
            events.add("success");
        }

        @Override
        public void onFailed(DownloadInfo info, BaseException e) {
            events.add("failed " + e.getMessage());
        }

        /**
         * An empty list reads as not ended. After a restart the list is [start, success, start],
         * so this stays false until the second end arrives.
         */
        boolean ended() {
            return !events.isEmpty() && !events.get(events.size() - 1).equals("start");
        }
    }

    /**
     * Up to 200 rounds of idle plus a 25 ms sleep, about 5 seconds, before failing. The idle comes
     * before each check so callbacks queued on the main looper count.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the download did not end");
    }

    /**
     * Starts the backend before creating the service, so the service's first requests find it.
     */
    private static IAppDownloadService service() {
        SearchTestSupport.startBackend();
        return AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false);
    }

    private static String url(String name) {
        return System.getProperty(localbackend.LocalBackend.HOST_PROPERTY) + "/download/" + name;
    }

    @Test
    public void theAppStartSetsUpTheServiceAndAnApkDownloadsCancelsAndRestartsById() throws Exception {
        IAppDownloadService service = service();
        // A second call, even with true, returns the instance created first.
        assertSame(service, AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(true));
        DownloadConfigure configure = service.getTTDownloader().getDownloadConfigure();
        assertTrue(DownloadInitHelper.initialized);
        assertEquals("com.ss.android.ugc.aweme.fileprovider", configure.fileProviderAuthority);
        // The downloader reached through TTDownloader.inst shares the same configure object as the
        // service's own.
        assertSame(configure, TTDownloader.inst(null).getDownloadConfigure());

        Recorder main = new Recorder();
        DownloadRequest task = service.with(url("game.apk")).setLabel("game.apk").setMainListener(main);
        // The returned id is the key for every later call on this download.
        int id = task.start(FileType.APK);
        assertSame(task, service.getDownloadTask(id));
        await(main::ended);
        // [start, success] means no failure event came between the two.
        assertEquals(List.of("start", "success"), main.events);
        DownloadInfo info = service.getDownloadInfo(id);
        assertEquals(DownloadStatus.STATUS_SUCCESSED, info.getStatus());
        File file = new File(info.getTargetFilePath());
        assertEquals(6000, file.length());

        // Cancelling a finished download marks it canceled and deletes the file on disk.
        service.cancel(id);
        assertEquals(DownloadStatus.STATUS_CANCELED, info.getStatus());
        assertFalse(file.exists());
        service.restart(id);
        // Four events: start, success from the first run, then start, success from the restart.
        await(() -> main.events.size() == 4);
        assertEquals(6000, file.length());
    }

    @Test
    public void theNotificationListenerIsToldBesideTheMainListener() throws Exception {
        Recorder main = new Recorder();
        Recorder notification = new Recorder();
        // The query string makes this URL differ from the other tests' game.apk URL.
        DownloadRequest task = service().with(url("game.apk?n")).setMainListener(main);
        task.notificationListener = notification;
        task.start(FileType.APK);
        await(() -> main.ended() && notification.ended());
        // Index 1 because index 0 is each listener's "start".
        assertEquals("success", main.events.get(1));
        assertEquals("success", notification.events.get(1));
    }

    @Test
    public void aMissingFileFailsAgainOnResumeAndOtherFileTypesAreOnlyRegistered() throws Exception {
        IAppDownloadService service = service();
        Recorder main = new Recorder();
        int id = service.with(url("none.apk")).setMainListener(main).start(FileType.APK);
        await(main::ended);
        // The failure message carries the backend's HTTP status.
        assertEquals("failed HTTP 404", main.events.get(1));
        assertEquals(DownloadStatus.STATUS_FAILED, service.getDownloadInfo(id).getStatus());
        service.resume(id); // a failed download is tried again
        // After the resume: start, failed, start, failed.
        await(() -> main.events.size() == 4);
        assertEquals("failed HTTP 404", main.events.get(3));

        DownloadRequest zip = service.with(url("game.zip"));
        int zipId = zip.start(FileType.ZIP);
        assertSame(zip, service.getDownloadTask(zipId));
        // A ZIP task is kept as a task, but no download info exists for its id.
        assertNull(service.getDownloadInfo(zipId));
        service.pause(zipId); // not an APK task: nothing to pause
        service.pause(12345); // no task: nothing happens
    }

    @Test
    public void aPageMonitorIsAttachedOnlyToMultiPartTasksAndItsEndRemovesTheListeners() throws Exception {
        IAppDownloadService service = service();
        Recorder main = new Recorder();
        DownloadRequest single = service.with(url("game.apk?single"));
        int singleId = single.start(FileType.APK);
        // Without multi-part, each call builds a new monitor object, and the task's callback stays
        // null.
        assertNotSame(service.getPageLifeMonitor(singleId), service.getPageLifeMonitor(singleId));
        assertNull(single.callback);

        DownloadRequest multi = service.with(url("game.apk?multi")).enableMultiPart(true).setMainListener(main);
        int id = multi.start(FileType.APK);
        await(main::ended);
        DownloadCallback monitor = service.getPageLifeMonitor(id);
        // Once multi-part is on, the same monitor is returned on each call.
        assertSame(monitor, service.getPageLifeMonitor(id));
        monitor.onDestroy();
        service.restart(id);
        await(() -> service.getDownloadInfo(id).getStatus() == DownloadStatus.STATUS_SUCCESSED);
        // After onDestroy the restart still completes, but main hears nothing more, so it keeps
        // its first two events.
        assertEquals(2, main.events.size());
    }
}
