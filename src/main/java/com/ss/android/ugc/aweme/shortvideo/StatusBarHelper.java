/*
 * Chooses the status bar treatment for an activity. On Flyme, as reported by ToolUtils.isFlyme, it
 * only sets the translucent-status flag; elsewhere it makes the status bar fully transparent
 * through WindowStatusBarUtils.
 */
package com.ss.android.ugc.aweme.shortvideo;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToolUtils;

public final class StatusBarHelper {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static void applyStatusBarStyle(Activity activity) {
    if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 170358)
        .isSupported) {
      return;
    }
    if (ToolUtils.isFlyme()) {
      WindowStatusBarUtils.enableTranslucentStatus(activity);
    } else {
      WindowStatusBarUtils.makeStatusBarTransparent(activity);
    }
  }
}
