/*
 * One shared click listener that only passes the click to ClickAgent, so a view using it takes
 * clicks without any further action.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 拦截点击，不做任何处理
 */
object NoOpClickListener : View.OnClickListener {
    /**
     * Because this is an object, the patch redirect field sits on the single instance rather than
     * in a companion.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 87444).isSupported) {
            return
        }
        ClickAgent.onClick(view)
    }
}
