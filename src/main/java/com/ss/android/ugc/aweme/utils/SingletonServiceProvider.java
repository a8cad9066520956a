/*
 * Stateless singleton ServiceProvider whose get() returns whatever GeckoUtils.provideService
 * yields, unless a supported PatchProxy result is returned first; unlike NamedServiceProvider it
 * carries no name.
 */
package com.ss.android.ugc.aweme.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.services.ServiceProvider;

public final class SingletonServiceProvider implements ServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; the private constructor stops other code from creating more.
     */
    static final ServiceProvider INSTANCE = new SingletonServiceProvider();

    private SingletonServiceProvider() {
    }

    @Override // com.ss.android.ugc.aweme.framework.services.ServiceProvider
    public final Object get() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199050);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return GeckoUtils.provideService();
    }
}
