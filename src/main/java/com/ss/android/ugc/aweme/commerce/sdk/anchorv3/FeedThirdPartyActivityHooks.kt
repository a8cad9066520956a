/*
 * Runs an activity's pre-draw work, then forces one pre-draw dispatch through its window's decor
 * view on Lollipop and above, so registered pre-draw listeners run at once.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import android.app.Activity
import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FeedThirdPartyActivityHooks {
  @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

  @JvmStatic
  fun forcePreDraw(activity: FeedThirdPartyActivity) {
    val patch = changeQuickRedirect
    // When a patch redirect is installed and its proxy result reports support, the patched code
    // replaces this method and nothing below runs.
    if (patch != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf(activity), null, patch, true, 65818)
      if (patchProxyResult.isSupported) {
        return
      }
    }
    activity.runBeforePreDraw()

    val act: Activity = activity

    // Force a pre-draw pass on the decor view; failures are ignored
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      try {
        act.window.decorView.viewTreeObserver.dispatchOnPreDraw()
      } catch (t: Throwable) {
      }
    }
  }
}
