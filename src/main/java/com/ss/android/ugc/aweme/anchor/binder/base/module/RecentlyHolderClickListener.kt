/*
 * Handles a click by passing the bound module's whole cell list to the binder's goRecommended
 * callback, and does nothing when the binder has no callback.
 */
package com.ss.android.ugc.aweme.anchor.binder.base.module

import android.view.View
import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule
import com.ss.android.ugc.aweme.anchor.binder.base.BaseItemViewBinder

class RecentlyHolderClickListener(
    private val binder: BaseItemViewBinder<AnchorModule, *>,
    private val module: AnchorModule
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binder.anchorActionCallback?.goRecommended(module.cells)
    }
}
