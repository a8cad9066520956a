/*
 * Click listener for the clear icon of an AnchorSettingItem; after reporting the click to
 * ClickAgent, it runs the given action only when the item is enabled and its right icon is
 * visible.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClearIconClickListener(private val item: AnchorSettingItem, private val action: Function0<Unit>) :
    View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 180387).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // A tap on a disabled item or on a hidden icon is still reported to ClickAgent but runs
        // nothing.
        if (!item.mEnabled || item.mIconRight.visibility != View.VISIBLE) {
            return
        }
        action()
    }
}
