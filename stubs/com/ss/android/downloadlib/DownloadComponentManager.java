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

    private java.util.concurrent.ExecutorService cpuExecutor;
    private java.util.concurrent.ExecutorService ioExecutor;
    private java.util.concurrent.ExecutorService scheduledExecutor;

    public void setCPUExecutor(java.util.concurrent.ExecutorService executor) {
        this.cpuExecutor = executor;
    }

    public void setIOExecutor(java.util.concurrent.ExecutorService executor) {
        this.ioExecutor = executor;
    }

    public void setScheduledExecutor(java.util.concurrent.ExecutorService executor) {
        this.scheduledExecutor = executor;
    }
}
