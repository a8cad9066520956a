/*
 * Click listener that reports the click to ClickAgent and puts the fragment into edit mode.
 * DismissClickListener or a successful clear turns edit mode off again.
 */
package com.ss.android.ugc.aweme.anchor

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ToggleClickListener(private val fragment: AnchorRecentlyAddFragment) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 53133).isSupported) {
            return
        } else {
            ClickAgent.onClick(v)
            fragment.setEditMode(true)
        }
    }
}
