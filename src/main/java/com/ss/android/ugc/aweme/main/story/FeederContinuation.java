/*
 * Bolts continuation that forwards a finished task to a ResultCallback. Faulted or cancelled tasks
 * go to onError with the task's error; others go to onSuccess with the result. The routing sits
 * behind HorizontalFeeder's patch point, so a patch there can supply the return value instead. A
 * null callback just returns null.
 */
package com.ss.android.ugc.aweme.main.story;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.event.ResultCallback;

public final class FeederContinuation implements Continuation {
  public static ChangeQuickRedirect patchRedirect;
  private final ResultCallback callback;

  FeederContinuation(ResultCallback resultCallback) {
    this.callback = resultCallback;
  }

  public final Object then(Task task) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 138008);
    if (proxyResult.isSupported) {
      return proxyResult.result;
    }
    ResultCallback resultCallback = this.callback;
    PatchProxyResult feederResult = PatchProxy.proxy(new Object[]{resultCallback, task}, null,
        HorizontalFeeder.patchRedirect, true, 138015);
    if (feederResult.isSupported) {
      return feederResult.result;
    }
    if (resultCallback != null) {
      if (task.isFaulted() || task.isCancelled()) {
        resultCallback.onError(task.getError());
      } else {
        resultCallback.onSuccess(task.getResult());
      }
    }
    return null;
  }
}
