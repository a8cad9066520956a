/*
 * Adapts a share result callback to a Kotlin one-argument function for the success path: invoke
 * casts its argument to ImShareContactListStruct and passes it to onSuccess. Two PatchProxy
 * checks, on this class and then on ShareContactService, can each return their result instead and
 * skip the callback.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.port.in.PublishPortApi;
import com.ss.android.ugc.aweme.shortvideo.model.ImShareContactListStruct;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareContactHandler implements Function1 {
    public static ChangeQuickRedirect redirector;
    private final PublishPortApi.ShareResultCallback callback;

    ShareContactHandler(PublishPortApi.ShareResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Object[] objArr = {obj};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 128001);
        if (proxy.isSupported) {
            return proxy.result;
        }
        PublishPortApi.ShareResultCallback shareResultCallback = this.callback;
        PatchProxyResult callbackProxy = PatchProxy.proxy(new Object[]{shareResultCallback, obj}, null, ShareContactService.redirector, true, 128029);
        if (callbackProxy.isSupported) {
            return (Unit) callbackProxy.result;
        }
        // An argument that is not an ImShareContactListStruct throws ClassCastException here,
        // before onSuccess runs.
        shareResultCallback.onSuccess((ImShareContactListStruct) obj);
        // Returns null after the callback, while the ShareContactService path returns its Unit
        // result.
        return null;
    }
}
