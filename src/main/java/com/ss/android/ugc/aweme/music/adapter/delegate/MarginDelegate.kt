/*
 * Adapter delegate for MarginItem rows that builds each spacer view in code instead of inflating a
 * layout. The height comes from the dp value given to the constructor and is converted to pixels
 * once per created holder, while onBindViewHolder changes nothing, so every row from one delegate
 * has the same height and different spacing needs a separate instance. Each method first calls
 * PatchProxy.proxy with changeQuickRedirect; onCreateViewHolder and isForViewType return its
 * result when it reports isSupported.
 */
package com.ss.android.ugc.aweme.music.adapter.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.adapter.BaseMultiTypeAdapter
import com.ss.android.ugc.aweme.music.adapter.type.ItemViewType
import com.ss.android.ugc.aweme.music.adapter.type.MarginItem
import com.ss.android.ugc.aweme.music.adapter.type.MarginViewHolder

/**
 * Serves MarginItem rows as blank full-width views, space dp high.
 */
class MarginDelegate(space: Float) :
    BaseMultiTypeAdapter<List<ItemViewType>>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kept in dp and converted only in onCreateViewHolder against the parent's context, so the
     * pixel size follows that context's display metrics.
     */
    private val spaceDp: Float = space

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(parent),
            this,
            changeQuickRedirect,
            false,
            141433
        )
        if (proxy.isSupported) {
            return proxy.result as RecyclerView.ViewHolder
        }

        return MarginViewHolder(
            View(parent.context).apply {
                // toInt() truncates the pixel value from dip2Px toward zero; for example, 13.75 px
                // becomes a 13 px row.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.dip2Px(parent.context, spaceDp).toInt()
                )
            }
        )
    }

    override fun isForViewType(items: List<ItemViewType>, position: Int): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(items, position),
            this,
            changeQuickRedirect,
            false,
            141434
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        return position >= 0
                && items.size > position
                && (items[position] is MarginItem)
    }

    override fun onBindViewHolder(
        items: List<ItemViewType>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        PatchProxy.proxy(
            arrayOf(items, position, holder, payloads),
            this,
            changeQuickRedirect,
            false,
            141435
        )
    }
}
