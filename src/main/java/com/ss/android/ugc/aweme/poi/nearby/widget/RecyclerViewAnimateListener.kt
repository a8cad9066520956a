/*
 * Runs an optional callback when an androidx transition finishes. It leaves the other transition
 * events as the no-ops that TransitionListenerAdapter provides.
 */
package com.ss.android.ugc.aweme.poi.nearby.widget

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RecyclerViewAnimateListener(private val onEnd: (() -> Unit)?) : TransitionListenerAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTransitionEnd(transition: Transition) {
        if (PatchProxy.proxy(arrayOf(transition), this, changeQuickRedirect, false, 151272).isSupported) {
            return
        }
        // A null onEnd makes the end event do nothing. A supported PatchProxy result skips the
        // callback entirely.
        onEnd?.invoke()
    }
}
