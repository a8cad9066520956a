/*
 * Reports the click to ClickAgent, then presses back on the fragment's activity, the same as
 * BackButtonClickListener does.
 */
package com.ss.android.ugc.aweme.anchor

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CloseClickListener(private val fragment: AnchorRecentlyAddFragment) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 53132).isSupported) {
            return
        } else {
            ClickAgent.onClick(v)
            // A detached fragment has no activity, so in that case the click is only reported.
            val activity = fragment.activity ?: return
            activity.onBackPressed()
        }
    }
}
