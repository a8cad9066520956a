/*
 * Third step of the screenshot chain, run on the background executor. It takes the drawn bitmap
 * from the previous task and writes it as a PNG into the share directory. It yields the File on
 * success, and null when there is no bitmap or the write fails.
 */
package com.ss.android.ugc.aweme.share.screenshot;

import android.graphics.Bitmap;
import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.bytedance.common.utility.BitmapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class BitmapFileSaveContinuation implements Continuation<Bitmap, File> {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final View view;

  BitmapFileSaveContinuation(View view) {
    this.view = view;
  }

  @Override
  public final File then(Task<Bitmap> task) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 169795);
    if (result.isSupported) {
      return (File) result.result;
    }
    // A second PatchProxy check uses ShareImageHelper's redirect with the view and task as
    // arguments, so either redirect can supply the result.
    PatchProxyResult saveResult = PatchProxy.proxy(new Object[]{view, task}, null, ShareImageHelper.changeQuickRedirect, true, 169797);
    if (saveResult.isSupported) {
      return (File) saveResult.result;
    }
    File file = null;
    if (task.getResult() != null) {
      // The name is the view's hash code, an underscore, the current millis and ".png". For
      // example, hash 12345 at millis 987 gives "12345_987.png".
      StringBuilder builder = new StringBuilder();
      builder.append(String.valueOf(view.hashCode()));
      builder.append("_");
      builder.append(System.currentTimeMillis());
      builder.append(".png");
      String fileName = builder.toString();
      if (BitmapUtils.saveBitmapToSD(task.getResult(), ShareImageHelper.getShareDirectory(), fileName)) {
        // The File is built only when saveBitmapToSD reports success, so a null result downstream
        // means no file was written.
        file = new File(ShareImageHelper.getShareDirectory(), fileName);
      }
    }
    return file;
  }
}
