/*
 * ServiceProvider whose get() asks GeckoUtils.provideServiceFor for the service matching the name
 * fixed at construction. Nothing is cached here, so each get() makes a fresh call.
 */
package com.ss.android.ugc.aweme.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.services.ServiceProvider;

public final class NamedServiceProvider implements ServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String name;

    @Override // com.ss.android.ugc.aweme.framework.services.ServiceProvider
    public final Object get() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199051);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return GeckoUtils.provideServiceFor(this.name);
    }

    /**
     * Package-private, so only code in this package creates instances; the name is stored without
     * a null check.
     */
    NamedServiceProvider(String name) {
        this.name = name;
    }
}
