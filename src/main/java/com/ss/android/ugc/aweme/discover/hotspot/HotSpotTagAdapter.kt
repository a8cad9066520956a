/*
 * Backs the hot-spot list in HotSpotSearchDialog, turning each HotSearchItem into either a regular
 * row or a special title row chosen by its hotValue. Replacing items through its setter refreshes
 * the whole list. getItemViewType maps hotValue to a view type. onCreateViewHolder builds a
 * HotSpotViewHolder for type 0 and a Title for the other types, and onBindViewHolder hands each
 * item to its holder's bind. A click on a regular row ends in listener.onItemSelected with that
 * row's item.
 */
package com.ss.android.ugc.aweme.discover.hotspot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.hotspot.list.HotSpotItemListener
import com.ss.android.ugc.aweme.discover.hotspot.list.HotSpotViewHolder
import com.ss.android.ugc.aweme.discover.model.HotSearchItem
import com.ss.android.ugc.aweme.hotsearch.viewholder.HotSearchBindable

class HotSpotTagAdapter(val dialog: HotSpotSearchDialog, val listener: HotSpotClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The list is replaced wholesale, never changed in place. The dialog passes either its own
     * items list or a fresh search result.
     */
    var items: List<HotSearchItem> = emptyList()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, quickRedirect, false, 85157).isSupported) {
                return
            }
            field = value
            notifyDataSetChanged()
        }

    /**
     * Does the same as assigning items, including the full refresh.
     */
    fun setData(data: List<HotSearchItem>) {
        items = data
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 85156)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else items.size
    }

    // Positive hot values are regular items (type 0); non-positive values mark special rows and are used as the type
    override fun getItemViewType(position: Int): Int {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any>(position),
                this, quickRedirect, false, 85154
            )
        // Example: hotValue 120 gives type 0 and -2 gives -2. A hotValue of 0 also gives type 0,
        // so a zero-valued item renders as a regular row.
        return if (proxy.isSupported) {
            proxy.result as Int
        } else if (items[position].hotValue > 0L) 0 else items[position].hotValue.toInt()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes that every holder from onCreateViewHolder implements HotSearchBindable,
        // as Title does.
        if (PatchProxy.proxy(arrayOf(holder, position), this, quickRedirect, false, 85153).isSupported) {
            return
        }
        (holder as HotSearchBindable<HotSearchItem>).bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val proxy =
            PatchProxy.proxy(
                arrayOf(parent, viewType),
                this, quickRedirect, false, 85155
            )
        return if (proxy.isSupported) {
            proxy.result as RecyclerView.ViewHolder
        } else if (viewType == 0) HotSpotViewHolder.create(parent,
            object : HotSpotItemListener {
                override fun onItemClick(item: HotSearchItem, position: Int, view: View) {
                    if (PatchProxy.proxy(arrayOf(item, position, view), this, quickRedirect, false, 85152).isSupported) {
                        return
                    }
                    // Looks up the item by position in the current list rather than using the item
                    // argument.
                    listener.onItemSelected(items[position])
                }
            }, 3) else {
            // Building a Title has its own patch check on Title's companion handle, separate from
            // this adapter's handle.
            val titleProxy =
                PatchProxy.proxy(
                    arrayOf(parent, viewType, dialog, listener),
                    Title, Title.companionQuickRedirect, false, 85424
                )
            if (titleProxy.isSupported) {
                titleProxy.result as Title
            } else {
                val inflater = LayoutInflater.from(parent.context)
                // Header rows (-1, -3) use their own layout, other special rows share another one
                val layoutId = if (viewType != -1 && viewType != -3) R.layout.hot_spot_create else R.layout.hot_spot_header
                // The view is inflated without being attached, because RecyclerView adds it
                // itself.
                val view = inflater.inflate(layoutId, parent, false)
                Title(view, viewType, dialog, listener)
            }
        }
    }
}
