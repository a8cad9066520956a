/*
 * Base for adapters that register stamp-list binders on a MultiTypeAdapter. Subclasses choose the
 * binders, while ModuleTypeResolver picks which binder a StampModule uses from its type and
 * whether it has cells.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.adapter

import com.bytedance.android.livehostapi.business.depend.livead.a.StampModule
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBinderHost

import me.drakeet.multitype.Linker
import me.drakeet.multitype.MultiTypeAdapter

abstract class BaseAnchorAdapter(
    @JvmField val config: AnchorBinderHost?
) {
    /**
     * Receives the host again as config, separately from the constructor's host; fragmentType lets
     * a subclass vary its binders.
     */
    abstract fun registerBinders(
        adapter: MultiTypeAdapter,
        config: AnchorBinderHost?,
        fragmentType: String
    )

    protected object ModuleTypeResolver : Linker<StampModule> {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun index(item: StampModule): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(item), this, patchRedirect, false, 132670)
            if (result.isSupported) {
                return result.result as Int
            }
            val moduleType = item.moduleType
            val cells = item.cells
            // Type 1 modules map to 1 or 2 depending on whether they have cells
            if (moduleType == 1L && !cells.isNullOrEmpty()) return 2
            if (moduleType == 1L) return 1
            // Type 2 gives 3 only with at least one cell; a null or empty cell list falls through.
            if (moduleType == 2L && !cells.isNullOrEmpty()) return 3
            // Type 3, any other type and type 2 without cells all share index 0.
            return 0
        }

    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
