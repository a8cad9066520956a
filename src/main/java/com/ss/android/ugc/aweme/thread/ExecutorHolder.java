package com.ss.android.ugc.aweme.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The app's shared thread pools: CPU work, IO work and scheduled work. */
public final class ExecutorHolder {
    private static final ExecutorService CPU = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(1);

    private ExecutorHolder() {
    }

    public static ExecutorService cpuExecutor() {
        return CPU;
    }

    /** Background work that nothing waits for (the IO pool). */
    public static ExecutorService backgroundExecutor() {
        return IO;
    }

    public static ExecutorService ioExecutor() {
        return IO;
    }

    /** The pool for ordinary work (the CPU pool). */
    public static ExecutorService getNormalExecutor() {
        return CPU;
    }

    public static ExecutorService getIoExecutor() {
        return IO;
    }

    public static ScheduledExecutorService scheduledExecutor() {
        return SCHEDULED;
    }
}
