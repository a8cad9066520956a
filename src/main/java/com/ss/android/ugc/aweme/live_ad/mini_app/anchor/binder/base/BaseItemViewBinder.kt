package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBinderHost
import me.drakeet.multitype.ItemViewBinder

/**
 * The anchor list's binders: each makes its holder (createViewHolder) and binds an item
 * (bindViewHolder) for the screen (host) that it belongs to.
 */
abstract class BaseItemViewBinder<T, VH : RecyclerView.ViewHolder>(val host: AnchorBinderHost?) :
    ItemViewBinder<T, VH>() {

    open inner class BaseItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** A row of an anchor item, on the page that fragmentType names. */
    open inner class DeleteItemViewHolder(view: View, val fragmentType: String) : RecyclerView.ViewHolder(view) {
        var item: T? = null

        open fun bind(c: T) {
            item = c
        }
    }

    open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
        throw UnsupportedOperationException("createViewHolder")

    open fun bindViewHolder(holder: VH, item: T) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
        createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: VH, item: T) = bindViewHolder(holder, item)
}
