/*
 * Acts as a bolts continuation that passes each incoming task on until cancel() is called, after
 * which then() yields null instead. Cancelling also reports the search held in searchModel, if one
 * was set, as finished with status 2.
 */
package com.ss.android.ugc.aweme.discover.presenter;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.discover.stats.SearchStatistics.SearchTaskBuilderFactory;
import com.ss.android.ugc.aweme.search.model.SearchParams;

public final class CancellableContinuation<T> implements Continuation<T, Task<T>>, CancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchParams searchModel;
    private boolean cancelled;

    @Override
    public final void cancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88759).isSupported) {
            this.cancelled = true;
            if (this.searchModel != null) {
                // Reporting happens only when a model was attached; without one, cancel just sets
                // the flag.
                SearchTaskBuilderFactory.create(this.searchModel).finish().setStatus(2).report();
            }
        }
    }

    // Once cancelled, the task is dropped instead of being passed on
    @Override
    public final Task<T> then(Task<T> task) throws Exception {
        return this.cancelled ? null : task;
    }
}
