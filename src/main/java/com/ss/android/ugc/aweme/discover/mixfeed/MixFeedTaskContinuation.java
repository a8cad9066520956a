/*
 * Stateless Bolts continuation, shared through INSTANCE, that records a search performance step
 * and returns the incoming task untouched. Its own Robust hook is checked first, then the loader's
 * static hook. Only when neither handles the call does it touch SearchPerformanceMonitor.stage.
 */
package com.ss.android.ugc.aweme.discover.mixfeed;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.search.performance.SearchPerformanceMonitor;

public final class MixFeedTaskContinuation implements Continuation {
    public static ChangeQuickRedirect patchRedirect;
    static final Continuation INSTANCE = new MixFeedTaskContinuation();

    private MixFeedTaskContinuation() {
    }

    public final Object then(Task task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 86114);
        if (result.isSupported) {
            return result.result;
        }
        // Patch hook of the loader's static task callback
        PatchProxyResult loaderResult = PatchProxy.proxy(new Object[]{task}, null, MixFeedLoader.patchRedirect, true, 86121);
        if (loaderResult.isSupported) {
            return (Task) loaderResult.result;
        }
        // Advances the search performance stage from 1 to 2
        if (!PatchProxy.proxy(new Object[0], null, SearchPerformanceMonitor.patchRedirect, true, 164464).isSupported) {
            // compareAndSet changes nothing unless the stage is exactly 1, so repeated calls, or a
            // stage already past 1, are left alone.
            SearchPerformanceMonitor.stage.compareAndSet(1, 2);
        }
        return task;
    }
}
