/*
 * Logs a "bg_photo" ad click on the holder's raw ad when the background photo is tapped, unless
 * the holder is ignoring clicks.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BgPhotoClickListener(private val holder: CommercialFlowFeedViewHolder) : View.OnClickListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * ClickAgent is called before the ignore check, so it sees every tap, even ones that are not
     * logged.
     */
    override fun onClick(view: View?) {
        // A supported PatchProxy result means a patch has handled the tap, so no logging happens
        // here.
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 144319).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        if (holder.shouldIgnoreClick().not()) {
            with (holder) { logAdClick(aweme.awemeRawAd, "bg_photo") }
        }
    }
}
