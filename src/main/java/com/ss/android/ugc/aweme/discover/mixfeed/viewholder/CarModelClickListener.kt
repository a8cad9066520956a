/*
 * Click handler that records the click with the APM click agent, then asks the given view holder
 * to open the mini app schema from the car info of its bound model, passing null when the model or
 * car info is missing.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CarModelClickListener(private val holder: SearchCarModelAladdinViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 87120).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        holder.openMiniApp(holder.modelAladdin?.carInfo?.microAppSchemaModel)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
