/*
 * Passes title taps to holder.onTitleAction with the label "title", after ClickAgent has recorded
 * the click.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleClickListener(private val holder: CommercialFlowFeedViewHolder) : View.OnClickListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 144326).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // No shouldIgnoreClick check is made, so the title action runs on every tap that no patch
        // intercepts.
        holder.onTitleAction("title")
    }
}
