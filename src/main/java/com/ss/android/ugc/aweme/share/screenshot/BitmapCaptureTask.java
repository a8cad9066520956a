/*
 * First, background step of the screenshot chain: a Callable that asks
 * ShareImageHelper.captureView for an empty bitmap sized to the view, which is null if allocation
 * failed.
 */
package com.ss.android.ugc.aweme.share.screenshot;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class BitmapCaptureTask implements Callable<Bitmap> {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final View view;

  BitmapCaptureTask(View view) {
    this.view = view;
  }

  @Override
  public final Bitmap call() throws Exception {
    // A supported PatchProxy result is returned in place of the allocated bitmap.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 169793);
    if (result.isSupported) {
      return (Bitmap) result.result;
    } else {
      return ShareImageHelper.captureView(view);
    }
  }
}
