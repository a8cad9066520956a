/*
 * Closes MicroAppGroupActivity when the attached view is clicked, after reporting the click to
 * ClickAgent; a hot patch registered through PatchProxy can replace the whole handler.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FinishClickListener(private val activity: MicroAppGroupActivity) : View.OnClickListener {
    
    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }
    


    override fun onClick(v: View?) {
        var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 139282)
        if(redirectResult?.isSupported ?: false) return
        ClickAgent.onClick(v)
        activity.finish()
    }
}
