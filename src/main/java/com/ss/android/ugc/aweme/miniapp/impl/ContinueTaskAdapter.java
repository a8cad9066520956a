/*
 * Adapts a ContinueCallback to a Bolts Continuation. When the preceding task finishes, then()
 * copies its fault flag and result into a new TaskModel and passes it to the callback. Unless a
 * patch handles the call, it returns null, so the continuation's own task carries no value.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.ContinueCallback;
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.TaskModel;

public final class ContinueTaskAdapter implements Continuation<Object, Object> {
    public static ChangeQuickRedirect patchRedirect;
    final ContinueCallback callback;

    ContinueTaskAdapter(ContinueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task<Object> task) throws Exception {
        TaskModel taskModel;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 139551);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        taskModel = new TaskModel();
        taskModel.isFaulted = task.isFaulted();
        // The result is read even when the task faulted, so the callback should check isFaulted
        // before trusting result.
        taskModel.result = task.getResult();
        this.callback.onResult(taskModel);
        return null;
    }
}
