/*
 * Adapts a share result callback to a Kotlin one-argument function for the error path: invoke
 * casts its argument to Throwable and passes it to onError. Two PatchProxy checks, on this class
 * and then on ShareContactService, can each return their result instead and skip the callback.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.port.in.PublishPortApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareErrorHandler implements Function1 {
    public static ChangeQuickRedirect redirector;
    private final PublishPortApi.ShareResultCallback callback;

    ShareErrorHandler(PublishPortApi.ShareResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Object[] objArr = {obj};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 128002);
        if (proxy.isSupported) {
            return proxy.result;
        }
        PublishPortApi.ShareResultCallback shareResultCallback = this.callback;
        // The cast happens before the ShareContactService check, so an argument that is not a
        // Throwable fails with ClassCastException even when that check would be supported.
        Throwable error = (Throwable) obj;
        PatchProxyResult callbackProxy = PatchProxy.proxy(new Object[]{shareResultCallback, error}, null, ShareContactService.redirector, true, 128016);
        if (callbackProxy.isSupported) {
            return (Unit) callbackProxy.result;
        }
        shareResultCallback.onError(error);
        // Returns null after onError, while the ShareContactService path returns its Unit result.
        return null;
    }
}
