/*
 * A function object that asks the holder to reload its Lynx view, so it can be passed anywhere a
 * () -> Unit callback is expected.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReloadAction(private val holder: CommercialFlowFeedViewHolder) : () -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        // A supported PatchProxy result means the reload is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 144315).isSupported) {
            return
        }
        holder.reloadLynxView()
    }
}
