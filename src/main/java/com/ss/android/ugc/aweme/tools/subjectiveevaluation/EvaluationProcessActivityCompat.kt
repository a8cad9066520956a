/*
 * Static helpers for EvaluationProcessActivity that vary by Android API level. One shows a toast,
 * passing it through ToastCompat first on API level 25. The other refreshes the activity's content
 * and then forces a pre-draw pass.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.os.Build
import android.widget.Toast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.utils.ToastCompat

object EvaluationProcessActivityCompat {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun showToastSafely(toast: Toast) {
        if (PatchProxy.proxy(arrayOf<Any>(toast), null, changeQuickRedirect, true, 196651).isSupported) {
            return
        }
        if (android.os.Build.VERSION.SDK_INT == 25) {
            ToastCompat.fixToast(toast)
        }
        toast.show()
    }

    @JvmStatic
    fun refreshDecorView(activity: EvaluationProcessActivity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), null, changeQuickRedirect, true, 196652).isSupported) {
            return
        }
        activity.refreshContent()
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // Dispatching pre-draw runs the decor view's registered pre-draw listeners now
                // instead of at the next frame. Any throwable is swallowed so the refresh never
                // fails the caller. Below API 21 this step is skipped.
                activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (th: Throwable) {
                // no-op
            }

        }
    }
}
