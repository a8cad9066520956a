/*
 * Relays the three pull-to-refresh callbacks of PtrRefreshListener to bulletContext as named
 * events with a null payload. The event names match those of ReactRefreshListener. When
 * bulletContext is null, no callback sends anything.
 */
package com.ss.android.ugc.aweme.commerce.sdk.rn.footprint

import com.bytedance.ies.bullet.kit.rn.core.d
import com.bytedance.ies.bullet.kit.rn.core.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrFrameLayout
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrRefreshListener

class BulletRefreshListener(
        private val bulletContext: e?
) : PtrRefreshListener() {

    override fun onStartDragging() {
        if (PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 69262).isSupported) {
            return
        }
        // A call that PatchProxy reports as supported returns early, so no event is sent.
        bulletContext?.a(d::class.java)?.a("EVENT_START_DRAGGING", null)
    }

    override fun onReleaseToRefresh(frame: PtrFrameLayout) {
        if (PatchProxy.proxy(arrayOf(frame), this, changeRedirect, false, 69261).isSupported) {
            return
        }
        // frame.a() runs before the event and also runs when bulletContext is null.
        frame.a()
        bulletContext?.a(d::class.java)?.a("EVENT_RELEASE_TO_REFRESH", null)
    }

    override fun onRefreshComplete() {
        if (PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 69260).isSupported) {
            return
        }
        bulletContext?.a(d::class.java)?.a("EVENT_REFRESH_COMPLETE", null)
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
