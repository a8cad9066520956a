/*
 * Window helpers for the status bar. One sets FLAG_TRANSLUCENT_STATUS on API 19 and up. The other
 * makes the bar transparent on API 21 and up and falls back to the translucent flag below that.
 */
package com.ss.android.ugc.aweme.shortvideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WindowStatusBarUtils {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static void enableTranslucentStatus(final Activity activity) {
    if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 170949)
        .isSupported) {
      return;
    }
    // Below API 19 the method leaves the window unchanged.
    if (Build.VERSION.SDK_INT >= 19) {
      final Window window = activity.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  public static void makeStatusBarTransparent(final Activity activity) {
    if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 170950)
        .isSupported) {
      return;
    }
    if (Build.VERSION.SDK_INT >= 21) {
      final Window window = activity.getWindow();
      // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set so that
      // setStatusBarColor takes effect. The layout flags let content extend under the now
      // transparent bar.
      window.clearFlags(
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      window.getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else {
      enableTranslucentStatus(activity);
    }
  }
}
