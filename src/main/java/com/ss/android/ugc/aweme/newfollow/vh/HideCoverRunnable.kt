/*
 * Hides the cover of the Lynx bottom view by setting it to GONE; because both lookups are
 * null-safe, running it when either view is missing does nothing.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideCoverRunnable(private val holder: CommercialFlowFeedViewHolder) : Runnable {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        // A supported PatchProxy result skips the hide entirely.
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 144335).isSupported) {
            return
        }
        holder.lynxBottomView?.coverView?.visibility = View.GONE
    }
}
