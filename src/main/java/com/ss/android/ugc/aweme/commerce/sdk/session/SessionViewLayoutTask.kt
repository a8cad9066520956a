/*
 * A Runnable that, on each run, flips the view's marginToggle, writes it into params.bottomMargin
 * and requests a new layout of the view.
 */
package com.ss.android.ugc.aweme.commerce.sdk.session

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SessionViewLayoutTask(
    private val params: ViewGroup.MarginLayoutParams,
    private val view: SessionView
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70415).isSupported) {
            return
        }
        // Any non-zero value becomes 0, so starting from 0 successive runs give 1, 0, 1.
        view.marginToggle = if (view.marginToggle == 0) 1 else 0
        params.bottomMargin = view.marginToggle
        view.requestLayout()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
