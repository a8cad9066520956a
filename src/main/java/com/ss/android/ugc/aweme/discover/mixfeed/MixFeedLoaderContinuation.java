/*
 * Adapts a MixFeedLoader to a Bolts continuation: then() hands the finished task to the loader's
 * handleTask and returns its result, unless the Robust patch hook answers first. Any throwable
 * from either path leaves through the helper below unchanged, neither wrapped nor declared.
 */
package com.ss.android.ugc.aweme.discover.mixfeed;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MixFeedLoaderContinuation implements Continuation {
    public static ChangeQuickRedirect patchRedirect;
    private final MixFeedLoader loader;

    MixFeedLoaderContinuation(MixFeedLoader mixFeedLoader) {
        this.loader = mixFeedLoader;
    }

    public final Object then(Task task) {
        try {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 86116);
            if (result.isSupported) {
                return result.result;
            }
            return loader.handleTask(task);
        } catch (Throwable throwable) {
            // The helper always throws; the throw keyword here only lets the compiler see that
            // then() ends.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
