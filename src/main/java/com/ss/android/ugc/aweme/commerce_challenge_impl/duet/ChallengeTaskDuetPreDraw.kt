/*
 * Runs the activity's beforeDispatchPreDraw hook first, then notifies the decor view's registered
 * OnPreDrawListeners directly through dispatchOnPreDraw. On API levels below 21, only the hook
 * runs.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.app.Activity
import android.os.Build

/**
 * 调用 [ChallengeTaskDuetActivity.beforeDispatchPreDraw] 后，主动分发一次 onPreDraw。
 */
object ChallengeTaskDuetPreDraw {
    @JvmStatic
    fun forceDispatchPreDraw(activity: ChallengeTaskDuetActivity) {
        activity.beforeDispatchPreDraw()
        forceNotifiablePreDraw(activity)
    }

    private fun forceNotifiablePreDraw(activity: Activity) {
        if (Build.VERSION.SDK_INT < 21) return
        // 分发失败时忽略异常
        runCatching {
            activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        }
    }
}
