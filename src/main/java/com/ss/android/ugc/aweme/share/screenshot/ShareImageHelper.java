/*
 * Saves a snapshot of a View as a PNG and reports back asynchronously. saveScreenshot chains four
 * bolts steps in order: allocate the bitmap in the background, draw the view into it on the UI
 * thread, write it under getShareDirectory in the background, and notify on the UI thread. Each
 * step passes null onward when its input is null, so a missing result anywhere ends in
 * onSaveFailed. The static changeQuickRedirect here is also consulted by the continuation classes.
 */
package com.ss.android.ugc.aweme.share.screenshot;

import android.graphics.Bitmap;
import android.view.View;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.video.VideoFileUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public final class ShareImageHelper {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static void saveScreenshot(
      View view, ImageSaveCallback callback
  ) {
    if (PatchProxy.proxy(new Object[]{
        view, callback
    }, null, changeQuickRedirect, true, 169802).isSupported) {
      return;
    }

    // Only the callback is held weakly; the view stays strongly referenced by the steps until the
    // chain completes.
    WeakReference<ImageSaveCallback> callbackWeakReference = new WeakReference<>(callback);

    // Create the bitmap in background, draw the view on the UI thread, write the file in
    // background and report the outcome on the UI thread.
    Task.callInBackground(new BitmapCaptureTask(view))
        .continueWith(new ViewDrawContinuation(view), Task.UI_THREAD_EXECUTOR)
        .continueWith(new BitmapFileSaveContinuation(view), Task.BACKGROUND_EXECUTOR)
        .continueWith(new CallbackNotifyContinuation(callbackWeakReference), Task.UI_THREAD_EXECUTOR);
  }

  static final Bitmap captureView(View view) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 169799);
    if (result.isSupported) {
      return (Bitmap) result.result;
    } else {
      Bitmap bitmap;
      try {
        // The bitmap is ARGB_8888 at the view's current size. A view with zero width or height
        // makes createBitmap throw, and that is caught and returned as null.
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
            Bitmap.Config.ARGB_8888);
      } catch (Exception e) {
        bitmap = null;
      }
      return bitmap;
    }
  }

  public static String getShareDirectory() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 169800);
    if (result.isSupported) {
      return (String) result.result;
    } else {
      StringBuilder builder = new StringBuilder();
      builder.append(VideoFileUtils.getStorageDir().getPath());
      builder.append("/share/orange");
      return builder.toString();
    }
  }

  public interface ImageSaveCallback {

    void onSaved(File file);

    void onSaveFailed(Exception exception);
  }
}
