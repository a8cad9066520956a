/*
 * Singleton Callable that returns the result of GeckoUtils.prefetch, so the prefetch step can be
 * passed wherever a Callable is expected; a supported PatchProxy result replaces the call.
 */
package com.ss.android.ugc.aweme.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class GeckoPrefetchCallable implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; the private constructor stops other code from creating more.
     */
    static final Callable INSTANCE = new GeckoPrefetchCallable();

    private GeckoPrefetchCallable() {
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199057);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return GeckoUtils.prefetch();
    }
}
