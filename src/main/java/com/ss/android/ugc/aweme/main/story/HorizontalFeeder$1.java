/*
 * Typed Bolts continuation that reports a StoryResponse task to a ResultCallback, sending faulted
 * or cancelled tasks to onError and others to onSuccess. Unlike FeederContinuation, it checks only
 * its own patch point, and it never reads the held feeder reference.
 */
package com.ss.android.ugc.aweme.main.story;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.event.ResultCallback;
import com.ss.android.ugc.aweme.story.model.StoryResponse;

public final class HorizontalFeeder$1 implements Continuation<StoryResponse, Void> {
  public static ChangeQuickRedirect patchRedirect;

  final ResultCallback callback;

  final HorizontalFeeder feeder;

  HorizontalFeeder$1(HorizontalFeeder horizontalFeeder, ResultCallback resultCallback) {
    this.feeder = horizontalFeeder;
    this.callback = resultCallback;
  }

  public final Void then(Task<StoryResponse> task) throws Exception {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 138009);
    if (proxyResult.isSupported) {
      return (Void) proxyResult.result;
    }
    ResultCallback resultCallback = this.callback;
    if (resultCallback != null) {
      // A cancelled task also reaches onError, where getError() returns null because cancellation
      // sets no error.
      if (task.isFaulted() || task.isCancelled()) {
        this.callback.onError(task.getError());
      } else {
        this.callback.onSuccess(task.getResult());
      }
    }
    return null;
  }
}
