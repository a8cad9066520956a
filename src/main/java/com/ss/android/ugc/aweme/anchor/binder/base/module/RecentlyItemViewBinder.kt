/*
 * Binds an AnchorModule to a header row with a title and a button. bindViewHolder sets the title
 * from the module name and falls back to a string resource when the name is empty. It attaches a
 * RecentlyHolderClickListener that forwards the module's cells to the callback, and it shows the
 * button only when there are more than three cells.
 */
package com.ss.android.ugc.aweme.anchor.binder.base.module

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule
import com.ss.android.ugc.aweme.anchor.binder.base.BaseItemViewBinder

class RecentlyItemViewBinder(anchorActionCallback: AnchorActionCallback?) :
    BaseItemViewBinder<AnchorModule, RecentlyItemViewBinder.RecentlyHolder>(anchorActionCallback) {

    inner class RecentlyHolder(view: View) : BaseItemViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.module_title)
        val addButton: TextView = view.findViewById(R.id.tv_delete_anchor)
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.anchor_layout_recently_add, parent, false)
        return RecentlyHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AnchorModule) {
        holder as RecentlyHolder
        holder.apply {
            // TextUtils.isEmpty is true for both null and "", so either case shows the fallback
            // title.
            titleView.text =
                if (TextUtils.isEmpty(item.moduleName)) titleView.context.getString(R.string.anchor_title_hotspot)
                else item.moduleName

            addButton.apply {
                // A new listener is made on every bind, so a recycled holder reports the module it
                // currently shows.
                setOnClickListener(
                    RecentlyHolderClickListener(
                        this@RecentlyItemViewBinder,
                        item
                    )
                )
                // Null cells count as 0. With 0 to 3 cells the button is INVISIBLE but keeps its
                // space, and with 4 or more it is VISIBLE.
                visibility = if ((item.cells?.size ?: 0) <= 3) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    companion object
}
