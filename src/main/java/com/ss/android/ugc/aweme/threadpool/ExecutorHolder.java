/*
 * Builds a pool from options. The SERIAL type gets one thread that runs tasks in order, and any
 * other type gets a fixed pool of four threads.
 */
package com.ss.android.ugc.aweme.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Makes the app's thread pools. */
public final class ExecutorHolder {
    private ExecutorHolder() {
    }

    public static ExecutorService createExecutor(ThreadPoolOptions options) {
        return options.type == ThreadPoolType.SERIAL ? Executors.newSingleThreadExecutor() : Executors.newFixedThreadPool(4);
    }
}
