/*
 * Adapter delegate that claims header and spacer items and renders both through one loading
 * layout, showing a loading indicator for headers and an error state for spacers. isForViewType
 * picks the rows, onCreateViewHolder inflates item_music_loading into a LoadingViewHolder, and
 * onBindViewHolder resets the status view and selects its state each time a row is bound. Every
 * method first calls PatchProxy.proxy with changeQuickRedirect and returns the proxy's result
 * instead of running its own body when that result reports isSupported.
 */
package com.ss.android.ugc.aweme.music.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.adapter.BaseMultiTypeAdapter
import com.ss.android.ugc.aweme.music.adapter.type.HeaderViewHolderType
import com.ss.android.ugc.aweme.music.adapter.type.ItemViewType
import com.ss.android.ugc.aweme.music.adapter.type.LoadingViewHolder
import com.ss.android.ugc.aweme.music.adapter.type.SpacerViewHolderType

class LoadingDelegate : BaseMultiTypeAdapter<List<ItemViewType>>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(parent),
            this,
            changeQuickRedirect,
            false,
            141424
        )
        if (proxy.isSupported) {
            return proxy.result as RecyclerView.ViewHolder
        }

        return LoadingViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_music_loading,
                parent,
                false
            )
        )
    }

    override fun isForViewType(items: List<ItemViewType>, position: Int): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(items, position),
            this,
            changeQuickRedirect,
            false,
            141425
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        // The range check comes first, so a negative or too-large position returns false instead
        // of throwing from items[position].
        return position >= 0
                && items.size > position
                && (items[position] is HeaderViewHolderType
                || items[position] is SpacerViewHolderType)
    }

    override fun onBindViewHolder(
        items: List<ItemViewType>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf(items, position, holder, payloads),
            this,
            changeQuickRedirect,
            false,
            141426
        )
        if (proxy.isSupported) {
            return
        }


        (holder as? LoadingViewHolder)?.let {
            // A fresh default builder is set on every bind, before the state call, so a recycled
            // holder starts from the default configuration; holders that are not LoadingViewHolder
            // are left untouched.
            it.statusView.builder = DmtStatusView.Builder.createDefaultBuilder(it.statusView.context)

            // An item of any other type gets the new builder but no show call.
            if (items[position] is HeaderViewHolderType) {
                it.statusView.status = -1
                it.statusView.showLoading()
            } else if (items[position] is SpacerViewHolderType) {
                it.statusView.status = -1
                it.statusView.showError()
            }
        }
    }
}
