/*
 * A Runnable that clears the container's flag and then calls refresh, so refresh always runs with
 * flag already false. The whole body is skipped when PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commercialize.views

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResetFlagAndRefreshDelayTask(private val container: AdHalfWebPageContainer) : Runnable {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 76381).isSupported) {
            return
        }
        container.flag = false
        container.refresh()
    }
}
