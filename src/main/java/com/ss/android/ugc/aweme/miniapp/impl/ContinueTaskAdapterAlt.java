package com.ss.android.ugc.aweme.miniapp.impl;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.ContinueCallback;
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.TaskModel;

/**
 * Turns a ContinueCallback into a Bolts Continuation that reports the finished task's fault flag
 * and result through a fresh TaskModel. The callback's outcome is discarded and null is returned
 * unless a patch takes over the call.
 */
public final class ContinueTaskAdapterAlt implements Continuation<Object, Object> {
    public static ChangeQuickRedirect patchRedirect;
    final ContinueCallback callback;

    ContinueTaskAdapterAlt(ContinueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task<Object> task) throws Exception {
        TaskModel taskModel;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 139553);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        taskModel = new TaskModel();
        taskModel.isFaulted = task.isFaulted();
        // Both fields are filled regardless of outcome, so consumers must look at isFaulted to
        // tell success from failure.
        taskModel.result = task.getResult();
        this.callback.onResult(taskModel);
        return null;
    }
}
