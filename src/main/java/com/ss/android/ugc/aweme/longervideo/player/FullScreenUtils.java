/*
 * Runs a full-screen activity's original pre-draw hook, then, on API 21 and up, forces a pre-draw
 * pass over the activity's decor view tree.
 */
package com.ss.android.ugc.aweme.longervideo.player;

import android.app.Activity;
import android.os.Build.VERSION;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FullScreenUtils {
  public static ChangeQuickRedirect patchRedirect;

  public static void dispatchPreDraw(FullScreenActivity fullScreenActivity) {
    if (PatchProxy.proxy(new Object[]{fullScreenActivity}, null, patchRedirect, true,
        134413).isSupported) {
      return;
    }
    fullScreenActivity.invokeOriginal();
    // The cast requires fullScreenActivity to also be an Activity; if it is not, a
    // ClassCastException is thrown after invokeOriginal has already run.
    Activity activity = (Activity) fullScreenActivity;
    if (VERSION.SDK_INT >= 21) {
      try {
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
      } catch (Throwable unused) {
        // failures while dispatching the pre-draw pass are ignored
      }
    }
  }
}
