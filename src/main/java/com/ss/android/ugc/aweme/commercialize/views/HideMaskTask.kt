/*
 * A Runnable that hides the mask layer by setting its visibility to GONE, which also removes it
 * from layout. It does nothing when PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideMaskTask(private val layer: AdHalfWebPageMaskLayer) : Runnable {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 76406).isSupported) {
            return
        }
        layer.setVisibility(View.GONE)
    }
}
