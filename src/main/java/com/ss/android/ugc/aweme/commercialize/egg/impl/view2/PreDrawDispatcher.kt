/*
 * Calls the activity's onBeforePreDraw hook, then on API 21 and later forces the decor view's tree
 * observer to run its pre-draw listeners at once.
 */
package com.ss.android.ugc.aweme.commercialize.egg.impl.view2

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PreDrawDispatcher {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    @JvmStatic
    fun dispatchPreDraw(activity: EasterEggActivityV3) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                null,
                patchRedirect,
                true,
                72454
            ).isSupported
        ) {
            return
        }
        activity.onBeforePreDraw()
        // Below API 21, onBeforePreDraw is the only thing that runs.
        if (Build.VERSION.SDK_INT >= 21) {
            // Any throwable from the listeners is swallowed, so callers never see a failed
            // dispatch.
            try {
                activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (t: Throwable) {
                // Failures while dispatching the pre-draw pass are ignored.
                return
            }
        }
    }
}
