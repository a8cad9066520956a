/*
 * Adapter variant that renders every StampCell with the empty-cell binder built from the host
 * config; fragmentType is accepted but not passed on.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.adapter

import com.bytedance.android.livehostapi.business.depend.livead.a.StampCell
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBinderHost
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.cell.EmptyCellItemViewBinder

import me.drakeet.multitype.MultiTypeAdapter

class EmptyAnchorAdapter(
    host: AnchorBinderHost?
) : BaseAnchorAdapter(host) {

    override fun registerBinders(
        adapter: MultiTypeAdapter,
        config: AnchorBinderHost?,
        fragmentType: String
    ) {
        // Uses its own patchRedirect6 field rather than the base class's; when the proxy reports
        // the call handled, no binder is registered.
        if (PatchProxy.proxy(
                arrayOf<Any?>(adapter, config, fragmentType),
                this,
                patchRedirect6,
                false,
                132634
            ).isSupported
        ) {
            return
        }
        adapter.run {
            // Only StampCell gets a binder here; this class registers nothing for StampModule.
            register(StampCell::class.java, EmptyCellItemViewBinder(config))
        }
    }

    companion object {
        @JvmField
        var patchRedirect6: ChangeQuickRedirect? = null
    }
}
