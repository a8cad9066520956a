/*
 * Two states that mark a transition as still changing or finished.
 */
package com.ss.android.ugc.aweme.filter.view.transition

import com.meituan.robust.ChangeQuickRedirect

enum class TransitionState {
    // 正在变化
    CHANGING,
    // 变化结束
    CHANGE_END;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
