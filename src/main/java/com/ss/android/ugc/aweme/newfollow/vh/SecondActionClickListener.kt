/*
 * Passes taps on the second action button to holder.onActionClick(), the same method the first and
 * third action listeners use, so these buttons share one behavior.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SecondActionClickListener(private val holder: CommercialFlowFeedViewHolder) : View.OnClickListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 144322).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // Unlike the background listeners, this one does not check shouldIgnoreClick before
        // acting.
        holder.onActionClick()
    }
}
