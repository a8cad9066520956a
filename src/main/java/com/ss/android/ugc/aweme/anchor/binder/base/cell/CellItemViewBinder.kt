/*
 * Turns one AnchorCell into a row inflated from layoutRes. The title is set on the title view, and
 * the icon is loaded from the cell's first icon URL when one exists. Subclasses reuse the same
 * binding with their own layout or fragment type.
 */
package com.ss.android.ugc.aweme.anchor.binder.base.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lighten.options.q
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.api.model.AnchorCell
import com.ss.android.ugc.aweme.anchor.binder.base.BaseItemViewBinder

/** A picker row for one anchor cell: its icon and title, in the given layout. */
open class CellItemViewBinder(anchorActionCallback: AnchorActionCallback?, val fragmentType: String,
                              private val layoutRes: Int = R.layout.anchor_item_cell) :
    BaseItemViewBinder<AnchorCell, CellItemViewBinder.CellHolder>(anchorActionCallback) {

    inner class CellHolder(view: View) : BaseItemViewHolder(view) {
        val iconView: View = view.findViewById(R.id.anchor_cell_icon)
        val titleView: TextView = view.findViewById(R.id.anchor_cell_title)
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        CellHolder(layoutInflater.inflate(layoutRes, parent, false))

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AnchorCell) {
        // The cast holds because createViewHolder only makes CellHolders; a holder from another
        // binder would throw ClassCastException here.
        holder as CellHolder
        holder.titleView.text = item.title
        // A null icon, a null URL list or an empty list skips the load, so a recycled row keeps
        // whatever image it showed before.
        item.icon?.urlList?.firstOrNull()?.let { q.a(it).a(holder.iconView).b() }
    }
}
