package com.bytedance.bdp.serviceapi.defaults.thread;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** Runs work on the UI thread or on worker threads. */
public interface BdpThreadService extends IBdpService {
    boolean isUIThread();

    void runOnUIThread(Runnable runnable);

    void runOnUIThread(Runnable runnable, long delayMillis);

    void runOnUIThread(Runnable runnable, boolean highPriority);

    void cancelUIRunnable(Runnable runnable);

    void runOnWorker(Runnable runnable);

    void runOnWorkerIO(Runnable runnable);
}
