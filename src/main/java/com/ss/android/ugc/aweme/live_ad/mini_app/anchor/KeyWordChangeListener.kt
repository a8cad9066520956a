/*
 * When SearchItemViewBinder reports a new keyword, calls notifyDataSetChanged on the given
 * MultiTypeAdapter so every bound row is rebound. The keyword string itself is not handed to the
 * adapter here.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.cell.SearchItemViewBinder.KeyWordListener
import me.drakeet.multitype.MultiTypeAdapter

class KeyWordChangeListener(val adapter: MultiTypeAdapter, val fragment: AnchorSearchFragment) : KeyWordListener {
    override fun onKeyWordChanged(keyWord: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(keyWord), this, quickRedirect, false, 132553).isSupported) {
            return
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
