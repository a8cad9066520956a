/*
 * Runs a ThrowingSupplier through AdTaskExecutor.execute and posts its outcome with
 * AdTaskExecutor.post to an optional ResultCallback: onSuccess with the value, or onError with the
 * caught Exception. When the callback is null the supplier still runs and its result is dropped.
 * Each posted runnable reads the cancelled flag only when it runs, so cancelling before then stops
 * delivery but does not stop the supplier.
 */
package com.ss.android.ugc.aweme.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.task.executor.AdTaskExecutor;
import com.ss.android.ugc.aweme.base.event.ResultCallback;
import com.ss.android.ugc.aweme.base.callback.function.ThrowingSupplier;

public final class BackgroundTask<Result> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by each delivery runnable just before it calls the callback; when true, neither
     * onSuccess nor onError is called.
     */
    protected boolean cancelled;
    ResultCallback<Result> callback;
    public ThrowingSupplier<Result> task;

    public final void execute() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199340).isSupported) {
            AdTaskExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Result orThrow;
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199339).isSupported) {
                        return;
                    }
                    try {
                        // Only Exception is caught. An Error thrown by the supplier leaves this
                        // runnable and no callback is posted.
                        orThrow = BackgroundTask.this.task.getOrThrow();
                    } catch (Exception e) {
                        // The callback is checked before posting, so if it is null at this point
                        // nothing is queued.
                        if (BackgroundTask.this.callback != null) {
                            AdTaskExecutor.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199337).isSupported && !BackgroundTask.this.cancelled) {
                                        BackgroundTask.this.callback.onError(e);
                                    }
                                }
                            });
                        }
                        // Returning here keeps the success branch from running without a result.
                        return;
                    }
                    if (BackgroundTask.this.callback != null) {
                        AdTaskExecutor.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199338).isSupported && !BackgroundTask.this.cancelled) {
                                    BackgroundTask.this.callback.onSuccess(orThrow);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Neither argument is checked. A null supplier fails only inside the runnable, where the
     * NullPointerException is caught and reported through onError if a callback is set.
     */
    public BackgroundTask(ThrowingSupplier<Result> supplier, ResultCallback<Result> resultCallback) {
        this.task = supplier;
        this.callback = resultCallback;
    }
}
