/*
 * Spreads runnables over three places: the main looper through one shared Handler, a fixed pool of
 * four worker threads, and a cached pool for IO that grows as needed.
 */
package com.bytedance.bdp.bdpplatform.service.thread;

import android.os.Handler;
import android.os.Looper;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** UI work on the main looper's handler, worker work on a small pool, IO work on a cached pool. */
public class BdpThreadServiceImpl implements BdpThreadService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newFixedThreadPool(4);
    private final ExecutorService io = Executors.newCachedThreadPool();

    @Override
    public boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void runOnUIThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously, before this call returns; from any
        // other thread it is queued behind pending messages.
        if (isUIThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void runOnUIThread(Runnable runnable, long delayMillis) {
        // This is always posted, even from the main thread, so the runnable never runs inside this
        // call.
        mainHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void runOnUIThread(Runnable runnable, boolean highPriority) {
        if (highPriority) {
            // Jumps ahead of every message already queued on the main looper.
            mainHandler.postAtFrontOfQueue(runnable);
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void cancelUIRunnable(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance; a run already in progress is
        // not stopped.
        mainHandler.removeCallbacks(runnable);
    }

    @Override
    public void runOnWorker(Runnable runnable) {
        worker.execute(runnable);
    }

    @Override
    public void runOnWorkerIO(Runnable runnable) {
        io.execute(runnable);
    }
}
