/*
 * Singleton Callable that returns the result of GeckoUtils.init, so the init step can be passed
 * wherever a Callable is expected; a supported PatchProxy result replaces the call.
 */
package com.ss.android.ugc.aweme.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class GeckoInitCallable implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; the private constructor stops other code from creating more.
     */
    static final Callable INSTANCE = new GeckoInitCallable();

    private GeckoInitCallable() {
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199055);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return GeckoUtils.init();
    }
}
