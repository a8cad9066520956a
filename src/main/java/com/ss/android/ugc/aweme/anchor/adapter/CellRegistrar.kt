/*
 * Base for registrars that attach one view binder to a MultiTypeAdapter, keeping the host callback
 * as cellHost.
 */
package com.ss.android.ugc.aweme.anchor.adapter

import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import me.drakeet.multitype.MultiTypeAdapter

abstract class CellRegistrar(val cellHost: AnchorActionCallback?) {
    companion object {}

    abstract fun register(adapter: MultiTypeAdapter, callback: AnchorActionCallback?, fragmentType: String)
}
