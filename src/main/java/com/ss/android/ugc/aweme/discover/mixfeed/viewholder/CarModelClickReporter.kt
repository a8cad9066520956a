/*
 * Shared click listener that only records the click with the APM click agent and opens nothing.
 * Because the constructor is private, callers reuse the single instance held in the companion
 * object.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CarModelClickReporter private constructor() : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 87121).isSupported) {
            return
        }
        ClickAgent.onClick(view)
    }

    companion object {
        @JvmField
        val instance: CarModelClickReporter = CarModelClickReporter()
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
