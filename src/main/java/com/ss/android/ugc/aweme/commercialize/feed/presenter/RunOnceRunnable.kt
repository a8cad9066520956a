/*
 * Runs the presenter's pendingRunnable at most once per assignment: it calls the runnable if one
 * is set, then clears it, so later runs do nothing until a new one is stored.
 */
package com.ss.android.ugc.aweme.commercialize.feed.presenter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class RunOnceRunnable(private val presenter: AdBasePresenter) : Runnable {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val patchResult: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(), this, patchRedirect, false, 72902);
        if (patchResult.isSupported) {
            return
        }
        presenter.pendingRunnable?.run()
        presenter.pendingRunnable = null
    }
}
