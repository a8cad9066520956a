package com.android.ttcjpaysdk.thirdparty;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work that a pay task hands to a background thread.
 */
abstract class BackgroundTask implements Runnable {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final void execute() {
        EXECUTOR.execute(this);
    }
}
