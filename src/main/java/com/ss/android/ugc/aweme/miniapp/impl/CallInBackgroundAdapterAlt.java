/*
 * Wraps a CallInBackgroundCallback as a Callable for background execution. Every call hands the
 * callback a new, empty TaskModel and returns the callback's value as the job's result.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.CallInBackgroundCallback;
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.TaskModel;

import java.util.concurrent.Callable;

public final class CallInBackgroundAdapterAlt implements Callable<Object> {
    public static ChangeQuickRedirect patchRedirect;
    final CallInBackgroundCallback callback;

    CallInBackgroundAdapterAlt(CallInBackgroundCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object call() throws Exception {
        TaskModel taskModel;
        // A patch that reports the call as handled replaces the callback's result entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 139554);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        taskModel = new TaskModel();
        return this.callback.onResult(taskModel);
    }
}
