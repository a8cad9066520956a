/*
 * Handles a tap on the retry control of MicroAppGroupActivity: it reports the click to ClickAgent,
 * then reloads the screen's data when the status view allows it.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class RetryClickListener(private val activity: MicroAppGroupActivity) : View.OnClickListener {
    
    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }
    


    override fun onClick(v: View?) {
        var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 139283)
        if(redirectResult?.isSupported ?: false) return
        ClickAgent.onClick(v)
        // This guard is MicroAppGroupActivity's patch slot, so a patch there replaces the retry
        // step; otherwise loadData(true) runs only when the status view's d(true) returns true.
        if (!PatchProxy.proxy(arrayOf(), activity, MicroAppGroupActivity.patchRedirect, false, 139298).isSupported
            && activity.findViewById<DmtStatusView>(R.id.status_view).d(true)) {
            activity.loadData(true)
        }
    }
}
