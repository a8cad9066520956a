/*
 * Click listener for the selection fragment's retry control. It reports the click to ClickAgent
 * and then calls onRetry on the fragment's listener; when no listener is set, nothing further
 * happens.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RetryClickListener(val fragment: AnchorSelectionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, quickRedirect, false, 132586).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        fragment.listener?.onRetry()
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
