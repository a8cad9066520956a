/*
 * Click listener for the selection fragment's back control. It reports the click to ClickAgent,
 * then calls the hosting activity's onBackPressed, and does nothing more when the fragment has no
 * activity.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SelectionBackClickListener(val fragment: AnchorSelectionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, quickRedirect, false, 132584).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        fragment.activity?.onBackPressed()
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }


}
