/*
 * Prepares a PoiActivityDetailActivity for drawing, then forces its decor view's pre-draw
 * listeners to run at once.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PreDrawDispatcher {

    @JvmField
    var activityRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun dispatchPreDraw(activity: PoiActivityDetailActivity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), null,
                        activityRedirect, true, 152183).isSupported) {
            return
        }
        activity.prepareForPreDraw()
        // The forced dispatch is skipped below Lollipop, and any throwable from it is swallowed,
        // so a failure there never reaches the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                activity.window?.decorView?.viewTreeObserver?.dispatchOnPreDraw()
            } catch (throwable: Throwable) {

            }
        }
    }
}
