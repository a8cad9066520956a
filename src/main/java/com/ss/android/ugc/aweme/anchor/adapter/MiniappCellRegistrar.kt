/*
 * Registers MiniappItemViewBinder as the binder for AnchorCell items in the given adapter.
 */
package com.ss.android.ugc.aweme.anchor.adapter

import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.api.model.AnchorCell
import com.ss.android.ugc.aweme.anchor.binder.miniapp.MiniappItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class MiniappCellRegistrar(eventCallback: AnchorActionCallback?) : CellRegistrar(eventCallback) {
    override fun register(adapter: MultiTypeAdapter, callback: AnchorActionCallback?, fragmentType: String) {
        // The binder gets the callback and fragmentType passed to register, not the cellHost given
        // to the constructor.
        adapter.register(AnchorCell::class.java, MiniappItemViewBinder(callback, fragmentType))
    }
}
