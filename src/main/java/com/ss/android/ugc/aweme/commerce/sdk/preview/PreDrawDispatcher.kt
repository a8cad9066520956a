package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.app.Activity
import android.os.Build

/**
 * Runs the activity's original method, then forces a pre-draw pass on the decor view (API 21+).
 */
internal object PreDrawDispatcher {
    @JvmStatic
    fun dispatchPreDraw(act: PreviewContractHelperActivity) {
        // The original method always runs first, on every API level.
        act.callOriginal()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        // Any throwable is swallowed, so the original's effect stands.
        try {
            val activity: Activity = act
            val decorView = activity.window.decorView
            decorView?.viewTreeObserver?.dispatchOnPreDraw()
        } catch (e: Throwable) {
            // failures while dispatching the pre-draw pass are ignored
        }
    }
}
