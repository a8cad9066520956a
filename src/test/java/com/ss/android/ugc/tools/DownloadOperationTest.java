/*
 * Dispatches a SimpleDownloaderKey through a DownloadOperation whose execute reports straight
 * back. Every callback is recorded as a string, so the order and arguments can be compared in one
 * assertion. The expected list shows that dispatch passes the key's URL and path to execute and
 * turns the reports into onDone and onFailed calls.
 */
package com.ss.android.ugc.tools;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.tools.downloader.DownloadCallback;
import com.ss.android.ugc.tools.downloader.DownloadInfo2;
import com.ss.android.ugc.tools.downloader.DownloadOperation;
import com.ss.android.ugc.tools.downloader.SimpleDownloaderKey;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DownloadOperationTest {
    private final List<String> events = new ArrayList<>();

    private final DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onDone(String key, long consumeTime) {
            events.add("done " + key);
        }

        @Override
        public void onFailed(String key, long consumeTime, Exception exception, Integer errorCode) {
            events.add("failed " + key + " " + errorCode + " " + (exception == null ? null : exception.getMessage()));
        }
    };

    @Test
    public void aDispatchedKeyRunsWithItsUrlAndPathAndReportsCompletionAndErrorsFromItsInfo() {
        DownloadOperation op = new DownloadOperation() {
            @Override
            public void execute(String key, String destFilePath, DownloadCallback cb) {
                events.add("execute " + key + " " + destFilePath);
                SimpleDownloaderKey k = new SimpleDownloaderKey(key, destFilePath);
                // onSuccess adds no event; the expected list has only three entries.
                cb.onSuccess(k, kotlin.Unit.INSTANCE);
                cb.onComplete(k, kotlin.Unit.INSTANCE, new DownloadInfo2(null, null), 5);
                // The failure is reported from the DownloadInfo2, with code 7 and message disk,
                // and not from the ignored exception passed beside it.
                cb.onError(k, new Exception("ignored"), new DownloadInfo2(new Exception("disk"), 7), 5);
            }
        };
        op.dispatch(new SimpleDownloaderKey("http://localhost/a.zip", "/tmp/a.zip"), callback);
        assertEquals(List.of("execute http://localhost/a.zip /tmp/a.zip", "done http://localhost/a.zip",
                "failed http://localhost/a.zip 7 disk"), events);
    }
}
