/*
 * Checks that watching a HandlerThread makes LooperMonitor count each message its looper finishes,
 * keyed in statsByThread by the thread's name. Two runnables are posted, and a latch released by
 * the second one shows both have run. The count can be recorded after the runnable itself returns,
 * so the test then polls the stats for up to five seconds before asserting a count of exactly two.
 */
package com.bytedance.platform.looper.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LooperMonitorTest {
    @Test
    public void countsEachFinishedMessageOfAWatchedThread() throws Exception {
        HandlerThread thread = new HandlerThread("stats-worker");
        thread.start();
        // Watching starts before anything is posted, so both messages fall within the count.
        LooperMonitor.watch(thread);
        Handler handler = new Handler(thread.getLooper());
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> { });
        handler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The latch opens inside the second message, so its count may still lag behind. Poll every
        // 10 ms until the count reaches 2 or five seconds pass.
        long deadline = System.currentTimeMillis() + 5000;
        while ((LooperMonitor.statsByThread.get("stats-worker") == null
                || LooperMonitor.statsByThread.get("stats-worker").count < 2) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        ThreadMessageStats stats = LooperMonitor.statsByThread.get("stats-worker");
        assertEquals(2, stats.count);
        thread.quit();
    }
}
