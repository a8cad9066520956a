/*
 * Passes taps on the first action button to holder.onActionClick(). The second and third action
 * listeners call the same method, so all three buttons behave alike.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FirstActionClickListener(private val holder: CommercialFlowFeedViewHolder) : View.OnClickListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 144321).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // No shouldIgnoreClick check is made, so every tap that a patch does not intercept reaches
        // the holder.
        holder.onActionClick()
    }
}
