/*
 * Adapter variant that renders every StampCell with the mini-app binder, passing it both the host
 * config and the fragment type.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.adapter

import com.bytedance.android.livehostapi.business.depend.livead.a.StampCell
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBinderHost
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.miniapp.MiniappItemViewBinder

import me.drakeet.multitype.MultiTypeAdapter

class MiniappAnchorAdapter(
    host: AnchorBinderHost?
) : BaseAnchorAdapter(host) {

    override fun registerBinders(
        adapter: MultiTypeAdapter,
        config: AnchorBinderHost?,
        fragmentType: String
    ) {
        // When the proxy, through patchRedirect7, reports the call handled, no binder is
        // registered.
        if (PatchProxy.proxy(
                arrayOf<Any?>(adapter, config, fragmentType), this, patchRedirect7, false, 132669
            ).isSupported
        ) return
        adapter.run {
            // Only cells are bound here; this class registers nothing for StampModule.
            register(StampCell::class.java, MiniappItemViewBinder(config, fragmentType))
        }
    }

    companion object {
        @JvmField
        var patchRedirect7: ChangeQuickRedirect? = null
    }
}
