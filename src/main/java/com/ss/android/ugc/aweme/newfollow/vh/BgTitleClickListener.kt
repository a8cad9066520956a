/*
 * Logs a "bg_title" ad click on the holder's raw ad when the background title is tapped, unless
 * holder.shouldIgnoreClick() returns true.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BgTitleClickListener(private val holder: CommercialFlowFeedViewHolder) : View.OnClickListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        // A supported PatchProxy result means a patch has replaced this body, so it returns at
        // once.
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 144318).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        if (holder.shouldIgnoreClick().not()) {
            with (holder) { logAdClick(aweme.awemeRawAd, "bg_title") }
        }
    }
}
