/*
 * Registers EmptyCellItemViewBinder as the binder for AnchorCell items in the given adapter.
 */
package com.ss.android.ugc.aweme.anchor.adapter

import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.api.model.AnchorCell
import com.ss.android.ugc.aweme.anchor.binder.base.cell.EmptyCellItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class EmptyCellRegistrar(eventCallback: AnchorActionCallback?) : CellRegistrar(eventCallback) {
    override fun register(adapter: MultiTypeAdapter, callback: AnchorActionCallback?, fragmentType: String) {
        // The binder is built from the callback passed to register, not from the cellHost given to
        // the constructor.
        adapter.register(AnchorCell::class.java, EmptyCellItemViewBinder(callback))
    }
}
