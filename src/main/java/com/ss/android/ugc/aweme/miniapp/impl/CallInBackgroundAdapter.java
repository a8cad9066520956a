/*
 * Adapts a CallInBackgroundCallback to a Callable so it can run as a background job. Each call
 * builds a fresh, empty TaskModel and returns whatever the callback produces from it.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.CallInBackgroundCallback;
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.TaskModel;

import java.util.concurrent.Callable;

public final class CallInBackgroundAdapter implements Callable<Object> {
    public static ChangeQuickRedirect patchRedirect;
    final CallInBackgroundCallback callback;

    CallInBackgroundAdapter(CallInBackgroundCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object call() throws Exception {
        TaskModel taskModel;
        // If an installed Robust patch handles this method, its result is returned and the
        // callback is never reached.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 139552);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        taskModel = new TaskModel();
        return this.callback.onResult(taskModel);
    }
}
