/*
 * Second step of the screenshot chain, run on the UI thread. It renders the view into the bitmap
 * allocated in the background and passes that same bitmap on, or null when none was allocated.
 */
package com.ss.android.ugc.aweme.share.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ViewDrawContinuation implements Continuation<Bitmap, Bitmap> {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final View view;

  ViewDrawContinuation(View view) {
    this.view = view;
  }

  @Override
  public final Bitmap then(Task<Bitmap> task) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 169794);
    if (result.isSupported) {
      return (Bitmap) result.result;
    }
    PatchProxyResult drawResult = PatchProxy.proxy(new Object[]{view, task}, null, ShareImageHelper.changeQuickRedirect, true, 169801);
    if (drawResult.isSupported) {
      return (Bitmap) drawResult.result;
    }
    if (task.getResult() != null) {
      // Drawing a view belongs on the UI thread, which is why this step runs on UI_THREAD_EXECUTOR
      // while allocation and saving run in the background.
      view.draw(new Canvas(task.getResult()));
      return task.getResult();
    }
    return null;
  }
}
