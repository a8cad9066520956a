/*
 * Logs a "bg_name" ad click on the holder's raw ad when the background name view is tapped, and is
 * skipped while holder.shouldIgnoreClick() is true.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BgNameClickListener(private val holder: CommercialFlowFeedViewHolder) : View.OnClickListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        // If PatchProxy reports the call as supported, a patch has run instead and the body is
        // skipped.
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 144316).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        if (holder.shouldIgnoreClick().not()) {
            with (holder) { logAdClick(aweme.awemeRawAd, "bg_name") }
        }
    }
}
