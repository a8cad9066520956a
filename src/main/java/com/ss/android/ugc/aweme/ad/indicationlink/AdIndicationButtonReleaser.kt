/*
 * Releases an AdIndicationButton when it leaves the window by stopping its colour animation and
 * reporting the detach to ImageLossMonitor.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.lancet.ImageLossMonitor

object AdIndicationButtonReleaser {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun releaseButton(adIndicationButton: AdIndicationButton) {
        if (PatchProxy.proxy(arrayOf<Any>(adIndicationButton), null, quickRedirect, true, 52296).isSupported) {
            return
        }
        // releaseResources runs first, and it also performs the superclass detach.
        adIndicationButton.releaseResources()
        ImageLossMonitor.onViewDetached(adIndicationButton)
    }
}
