/*
 * A Runnable that sets the wrapped view to GONE, which removes it from layout, unless the patch
 * proxy reports the call as supported and returns first.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideViewRunnable(private val view: View) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 52394).isSupported) return
        view.visibility = View.GONE
    }
}
