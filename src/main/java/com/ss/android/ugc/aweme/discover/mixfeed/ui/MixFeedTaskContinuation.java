/*
 * Bolts continuation that hands a finished Task to SearchMixFeedAdapter.onTaskCompleted and
 * returns that method's value, unless PatchProxy supplies the result first.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MixFeedTaskContinuation implements Continuation {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchMixFeedAdapter adapter;

    MixFeedTaskContinuation(SearchMixFeedAdapter searchMixFeedAdapter) {
        this.adapter = searchMixFeedAdapter;
    }

    public final Object then(Task task) {
        try {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 86716);
            if (result.isSupported) {
                return result.result;
            }
            return this.adapter.onTaskCompleted(task);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never fails, so this line always throws; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
