/*
 * Logs a "bg_hot_region" ad click on the holder's raw ad when the background hot region is tapped,
 * unless holder.shouldIgnoreClick() currently returns true.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BgHotRegionClickListener(private val holder: CommercialFlowFeedViewHolder) : View.OnClickListener {

    companion object {
        /**
         * Null unless a patch is installed; PatchProxy reads it on every onClick.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        // A supported result means a patch already handled the click, so nothing below runs.
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 144317).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        if (holder.shouldIgnoreClick().not()) {
            with (holder) { logAdClick(aweme.awemeRawAd, "bg_hot_region") }
        }
    }
}
