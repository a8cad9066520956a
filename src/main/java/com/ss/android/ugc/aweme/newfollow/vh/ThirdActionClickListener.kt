/*
 * Passes taps on the third action button to holder.onActionClick(), the handler shared with the
 * first and second action listeners, so all three trigger the same action.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ThirdActionClickListener(private val holder: CommercialFlowFeedViewHolder) :
        View.OnClickListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 144325).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // This is reached on every tap that no patch intercepts, because no ignore check is made.
        holder.onActionClick()
    }
}
