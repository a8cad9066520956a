/*
 * Static helpers for adaptation code: a navigation bar height lookup that defers to ScreenUtils,
 * and a fixed feedback page address.
 */
package com.ss.android.ugc.aweme.adaptation;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.utils.ScreenUtils;

public final class AdaptationUtils {
  public static ChangeQuickRedirect patchRedirect;
  static int navBarHeight = -1;

  /**
   * Returns the redirect's Integer when it handles the call, otherwise whatever height ScreenUtils
   * reports for the given context.
   */
  static int getNavBarHeight(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, patchRedirect, true, 52996);
    if(result.isSupported) {
      return (Integer)result.result;
    }
    return ScreenUtils.getNavigationBarHeight(context);
  }

  public static String getFeedbackUrl() {
    return "https://app.example/falcon/rn_main_web/feedback/?hide_nav_bar=1";
  }
}
