/*
 * Singleton bolts Continuation that, after the preceding Task has completed, takes its GeckoClient
 * result and calls checkUpdate with an empty String array. It returns null unless a supported
 * PatchProxy result is returned first.
 */
package com.ss.android.ugc.aweme.utils;

import bolts.Continuation;
import bolts.Task;

import com.bytedance.ies.geckoclient.GeckoClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GeckoCheckContinuation implements Continuation {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Continuation INSTANCE = new GeckoCheckContinuation();

    private GeckoCheckContinuation() {
    }

    @Override // bolts.Continuation
    public final Object then(Task task) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 199058);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // A second PatchProxy check is made under GeckoUtils' redirect field, so a supported
        // result at either this class or GeckoUtils replaces the body.
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{task}, null, GeckoUtils.changeQuickRedirect, true, 199076);
        if (innerResult.isSupported) {
            return (Void) innerResult.result;
        }
        // In bolts, a faulted or cancelled task also counts as completed. Its getResult then
        // yields no client, and the null check below skips the update.
        if (task.isCompleted()) {
            GeckoClient client = (GeckoClient) task.getResult();
            if (client != null) {
                client.checkUpdate(new String[0]);
            }
        }
        return null;
    }
}
