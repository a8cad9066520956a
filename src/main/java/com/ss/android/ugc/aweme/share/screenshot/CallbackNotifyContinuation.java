/*
 * Last step of the screenshot chain, run on the UI thread. It reports the outcome to an
 * ImageSaveCallback held weakly: onSaved for a non-null file, and otherwise onSaveFailed with a
 * RuntimeException.
 */
package com.ss.android.ugc.aweme.share.screenshot;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.share.screenshot.ShareImageHelper.ImageSaveCallback;

import java.io.File;
import java.lang.ref.WeakReference;

public final class CallbackNotifyContinuation implements Continuation<File, Void> {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Held weakly so a pending save does not keep the caller alive; once the callback is collected,
   * nothing is reported.
   */
  private final WeakReference<ImageSaveCallback> callbackRef;

  CallbackNotifyContinuation(WeakReference<ImageSaveCallback> callbackRef) {
    this.callbackRef = callbackRef;
  }

  @Override
  public final Void then(Task<File> task) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 169796);
    if (result.isSupported) {
      return (Void) result.result;
    }
    PatchProxyResult notifyResult = PatchProxy.proxy(new Object[]{callbackRef, task}, null, ShareImageHelper.changeQuickRedirect, true, 169798);
    if (notifyResult.isSupported) {
      return (Void) notifyResult.result;
    }
    // A null file stands for any earlier step that produced nothing: no bitmap, or a failed write.
    if (task.getResult() != null) {
      if (callbackRef.get() != null) {
        callbackRef.get().onSaved(task.getResult());
        return null;
      }
    } else if (callbackRef.get() != null) {
      callbackRef.get().onSaveFailed(new RuntimeException("save fail."));
    }
    return null;
  }
}
