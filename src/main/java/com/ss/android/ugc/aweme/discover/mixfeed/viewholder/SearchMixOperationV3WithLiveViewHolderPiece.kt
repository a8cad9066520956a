package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.mixfeed.SearchCardInfo
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener

/**
 * The smallest piece of the operation card with a live room (SearchMixOperationV3WithLiveViewHolder.kt,
 * another issue's card, which waits for the live play box) that the card-info binder names: the
 * binder compiles against it. Nothing creates it; it goes when that card is built.
 */
class SearchMixOperationV3WithLiveViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    fun bindCard(searchCardInfo: SearchCardInfo, mItemViewListener: FeedItemListener) {
    }
}
