/*
 * Shows an AnchorModule as a horizontal, scrolling row of its cells, with each cell drawn by
 * IconItemViewBinder. createViewHolder inflates the collection layout and wraps it in a
 * CollectionHolder. The holder's init sets up its layout manager, the spacing decoration and its
 * own MultiTypeAdapter. bindViewHolder then gives the module's cells to that holder's adapter, so
 * each row scrolls and updates on its own.
 */
package com.ss.android.ugc.aweme.anchor.binder.base.module

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.api.model.AnchorCell
import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule
import com.ss.android.ugc.aweme.anchor.binder.base.BaseItemViewBinder
import com.ss.android.ugc.aweme.anchor.binder.base.cell.IconItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class CollectionItemViewBinder(anchorActionCallback: AnchorActionCallback?) :
    BaseItemViewBinder<AnchorModule, CollectionItemViewBinder.CollectionHolder>(anchorActionCallback) {
    /**
     * Binder-level adapter; each CollectionHolder keeps its own adapter for its row's cells.
     */
    val adapter = MultiTypeAdapter()

    /**
     * Inner class, so its init can read the enclosing binder's anchorActionCallback when it
     * registers the cell binder.
     */
    inner class CollectionHolder(view: View) : BaseItemViewHolder(view) {
        val recyclerIcons: RecyclerView = view.findViewById(R.id.recycler_icons)
        val cellAdapter = MultiTypeAdapter()

        init {
            val context = view.context
            recyclerIcons.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Converts 4dp to pixels, so at a density of 2.0 this gives 8 px, and toInt drops any
            // fraction.
            val size = UIUtils.dip2Px(context, 4f).toInt()
            recyclerIcons.addItemDecoration(ItemDecorationSpace(size))
            cellAdapter.register(AnchorCell::class.java, IconItemViewBinder(anchorActionCallback))
            recyclerIcons.adapter = cellAdapter
        }
    }

    // Adds a fixed gap to the left of every icon.
    class ItemDecorationSpace(val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the left edge is set, so the first icon is also inset and the last one has no
            // trailing gap.
            outRect.left = space
        }
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.anchor_layout_collection, parent, false)
        return CollectionHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AnchorModule) {
        holder as CollectionHolder
        // On a null or empty list the method returns before touching the adapter, so the adapter
        // keeps whatever items it last held.
        if (item.cells.isNullOrEmpty()) return
        // The check above guarantees a non-null list here.
        holder.cellAdapter.items = item.cells!!
        // The whole list is flagged as changed, since the item count may differ.
        holder.cellAdapter.notifyDataSetChanged()
    }

    init {
        // Registers the same AnchorCell binder on the binder-level adapter as each holder does on
        // its own.
        adapter.register(AnchorCell::class.java, IconItemViewBinder(anchorActionCallback))
    }
}
