/*
 * Turns a pull-to-refresh from the custom SwipeRefreshLayout into a startLoad(1) call on the
 * selection fragment's presenter. Nothing is loaded while the presenter is null.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.doubleBall.SwipeRefreshLayout

class SelectionRefreshListener(val fragment: AnchorSelectionFragment) : SwipeRefreshLayout.RefreshListener {
    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 132585).isSupported) {
            return
        }

        fragment.presenter?.startLoad(1)
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
