/*
 * Wraps a StaggeredGridTimelineV2ViewHolder around the same item view, so this list reuses that
 * card's rendering. The constructor values go only into the inner holder. Binding through a(item)
 * forwards the Aweme to the inner holder's bind method.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.view.View
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.feed.adapter.FeedItemConfig
import com.ss.android.ugc.aweme.feed.adapter.StaggeredGridTimelineV2ViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme

class VideoItemViewHolder(
    view: View,
    searchKeyword: String?,
    challengeParams: AwemeClickListener?,
    cardStyle: Int,
    feedItemConfig: FeedItemConfig?
) : JediSimpleViewHolder<Aweme>(view) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built once per holder, so its keyword, listener, style and config stay fixed for the
     * holder's lifetime even if the adapter's fields change.
     */
    private val feedViewHolder: StaggeredGridTimelineV2ViewHolder =
        StaggeredGridTimelineV2ViewHolder(
            view,
            searchKeyword,
            challengeParams,
            cardStyle,
            feedItemConfig
        )

    override fun a(item: Aweme) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 150787).isSupported) {
            return
        }
        // Passes the constant arguments 0 and true whichever item is bound.
        feedViewHolder.bind(item, 0, true)
    }
}
