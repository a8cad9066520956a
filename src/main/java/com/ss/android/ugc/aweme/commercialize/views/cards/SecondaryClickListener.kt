/*
 * Forwards a secondary-button click to the listener of an AdHalfWebPageFragmentV2, reading that
 * listener at click time. Unless PatchProxy reports a supported redirect, it reports the click to
 * ClickAgent first and then does nothing more if the listener is null.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SecondaryClickListener internal constructor(private val fragment: AdHalfWebPageFragmentV2) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, redirectTarget, false, 77247).isSupported) {
            ClickAgent.onClick(view)
            val listener = fragment.listener
            listener?.onSecondaryClick()
        }
    }

    companion object {
        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null
    }
}
