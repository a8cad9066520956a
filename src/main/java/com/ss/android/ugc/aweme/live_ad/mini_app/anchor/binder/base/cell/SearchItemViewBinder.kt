/*
 * Binds one search-history word per row and hands a clicked row's view and word to the optional
 * listener. The inflated root is used directly as the row's text.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBinderHost
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.BaseItemViewBinder
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.listener.ItemClickListener

/**
 * A row of the search history: the searched word; a click hands it to the listener.
 */
class SearchItemViewBinder(host: AnchorBinderHost?, private val clickListener: ItemClickListener<String>?) :
    BaseItemViewBinder<String, RecyclerView.ViewHolder>(host) {

    /** Told when the search page's keyword changes. */
    interface KeyWordListener {
        fun onKeyWordChanged(keyWord: String)
    }

    /**
     * The layout's root must be a TextView, since bindViewHolder casts itemView to one.
     * attachToRoot is false, so the RecyclerView adds the row itself.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        BaseItemViewHolder(inflater.inflate(R.layout.live_ad_anchor_history_item, parent, false))

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
        (holder.itemView as TextView).text = item
        // The listener is set again on every bind, so a recycled row reports its current word.
        // With a null clickListener, a click does nothing.
        holder.itemView.setOnClickListener { clickListener?.onItemClick(it, item) }
    }
}
