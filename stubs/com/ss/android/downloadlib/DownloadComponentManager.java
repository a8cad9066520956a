package com.ss.android.downloadlib;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the download SDK's thread pools: a scheduled pool for delayed work.
 */
public final class DownloadComponentManager {
    private static final DownloadComponentManager INSTANCE = new DownloadComponentManager();
    private final ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor();

    private DownloadComponentManager() {
    }

    public static DownloadComponentManager getInstance() {
        return INSTANCE;
    }

    public void submitScheduledTask(Runnable task, long delayMillis) {
        scheduled.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
