/*
 * Runs an activity's beforePreDraw hook first, then on API 21 and above makes the decor view's
 * ViewTreeObserver fire its pre-draw listeners at once. Any exception thrown while dispatching is
 * swallowed.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.app.Activity
import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AnchorPreDrawDispatcher {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun dispatchPreDraw(activity: AnchorBaseActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), null, quickRedirect, true, 132509).isSupported) {
            return
        }
        // Runs before the dispatch so pre-draw listeners see whatever state the hook sets.
        activity.beforePreDraw()
        val activity2 = activity as Activity
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                activity2.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
                // Failures while dispatching are ignored.
            }
        }
    }
}
