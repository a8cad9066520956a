/*
 * Wraps one click on an item of SearchGoodsWithVideoSubAdapter as a no-argument function. It
 * captures the position, view holder and Aweme when it is built, and invoking it later reports
 * that click to the adapter's itemClickListener.
 */
package com.ss.android.ugc.aweme.discover.alading.video.goods

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.alading.video.SearchMultiVideoAdapter
import com.ss.android.ugc.aweme.feed.model.Aweme

internal class ItemClickLambda(
    private val adapter: SearchGoodsWithVideoSubAdapter,
    private val position: Int,
    private val viewHolder: RecyclerView.ViewHolder,
    private val item: Aweme
) : Function0<Unit> {
    override fun invoke() {
        // When PatchProxy reports the call as supported, the click is not forwarded at all.
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                84086
            ).isSupported
        ) {
            return
        }
        // The adapter must also be a SearchMultiVideoAdapter, or the cast throws; its whole items
        // list is passed along with the clicked item.
        adapter.itemClickListener.onItemClick(
            position,
            viewHolder.itemView,
            item,
            (adapter as SearchMultiVideoAdapter).items
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
