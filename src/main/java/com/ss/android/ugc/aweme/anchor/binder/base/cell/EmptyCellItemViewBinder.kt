/*
 * Gives such cells a bare View with no children as their holder and binds nothing, so each cell
 * still takes a list slot but draws no content.
 */
package com.ss.android.ugc.aweme.anchor.binder.base.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.api.model.AnchorCell
import com.ss.android.ugc.aweme.anchor.binder.base.BaseItemViewBinder

/** Cells of an anchor type that has no picker rows show nothing. */
class EmptyCellItemViewBinder(anchorActionCallback: AnchorActionCallback?) :
    BaseItemViewBinder<AnchorCell, RecyclerView.ViewHolder>(anchorActionCallback) {

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        BaseItemViewHolder(View(parent.context))

    /**
     * There is nothing to bind, because the holder's bare View has no children to fill.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AnchorCell) {
    }
}
