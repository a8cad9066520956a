/*
 * Checks that SDK log lines end up queued in the LiveStreamLogService that MediaSdkInit created,
 * and that TimerTaskUtils keeps only one task per tag.
 */
package com.ss.avframework.livestreamv2.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.app.MediaSdkInit;
import com.ss.avframework.livestreamv2.utils.TimerTaskUtils;
import com.ss.avframework.utils.AVLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamLogTest {
    @Test
    public void sdkLogLinesReachTheLogServiceThatTheAppStarted() {
        LiveStreamLogService service = MediaSdkInit.INSTANCE.getLiveStreamLogService();
        AVLog.w("Stream", "bitrate low");
        new LiveStreamLogFilter(service).print(6, "Stream", "push failed", new IllegalStateException("socket"));
        List<String> lines = service.pendingLines();
        // 5 and 6 are Android's WARN and ERROR priorities, written before the tag.
        assertTrue(lines.contains("5/Stream: bitrate low"));
        String failed = lines.get(lines.size() - 1);
        // A throwable is appended after Cause: as its toString, which gives the class name and
        // then the message.
        assertTrue(failed, failed.startsWith("6/Stream: push failed Cause:java.lang.IllegalStateException: socket"));

        service.stop();
        assertTrue(service.pendingLines().isEmpty());
        // stop sends the queued lines, at least the two written here, and lines logged afterwards
        // are no longer queued.
        assertTrue(service.uploadedCount() >= 2);
        AVLog.w("Stream", "after stop");
        assertTrue(service.pendingLines().isEmpty());
    }

    @Test
    public void aTimerWithTheSameTagReplacesTheEarlierOne() throws Exception {
        AtomicInteger first = new AtomicInteger();
        CountDownLatch second = new CountDownLatch(3);
        TimerTaskUtils.addTask(first::incrementAndGet, 5, "tag");
        TimerTaskUtils.addTask(second::countDown, 5, "tag");
        int seen = first.get();
        assertTrue(second.await(5, TimeUnit.SECONDS));
        // The first task may run at most once more after being replaced, allowing for a run that
        // was already under way.
        assertTrue(first.get() <= seen + 1);
        TimerTaskUtils.removeTask("tag");
    }
}
