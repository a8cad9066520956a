/*
 * Adapter delegate that maps FooterViewHolderType items to the empty-state row: onCreateViewHolder
 * inflates item_local_sound_empty into a LocalSoundEmptyViewHolder, whose title is already set
 * during construction, so onBindViewHolder has no view work to do. Each method first calls
 * PatchProxy.proxy with changeQuickRedirect; onCreateViewHolder and isForViewType return the
 * proxy's result when it reports isSupported.
 */
package com.ss.android.ugc.aweme.music.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.adapter.BaseMultiTypeAdapter
import com.ss.android.ugc.aweme.music.adapter.LocalSoundEmptyViewHolder
import com.ss.android.ugc.aweme.music.adapter.type.FooterViewHolderType
import com.ss.android.ugc.aweme.music.adapter.type.ItemViewType

class LocalSoundEmptyDelegate : BaseMultiTypeAdapter<List<ItemViewType>>() {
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
            141427
        )
        if (proxy.isSupported) {
            return proxy.result as RecyclerView.ViewHolder
        }

        return LocalSoundEmptyViewHolder(
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_local_sound_empty, parent, false)
        )
    }

    override fun isForViewType(items: List<ItemViewType>, position: Int): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(items, position),
            this,
            changeQuickRedirect,
            false,
            141428
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        // There is no range check here, so position must be a valid index of items; an
        // out-of-range value throws from List.get rather than returning false.
        return items[position] is FooterViewHolderType
    }

    override fun onBindViewHolder(
        items: List<ItemViewType>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // The proxy's result is not checked because no binding code follows this call.
        PatchProxy.proxy(
            arrayOf(items, position, holder, payloads),
            this,
            changeQuickRedirect,
            false,
            141429
        )
    }
}
