/*
 * Turns a list of ChallengeMixFeed entries into rows. The row count comes from feeds and each
 * row's view type is its feedType. Type 998 gets an empty VsLiveViewHolder, and every other type
 * gets a ChallengeBulletViewHolder wrapping a LynxContainerView. Binding and recycling act only on
 * holders that are LynxItemHolder. Each override first asks PatchProxy and returns its result when
 * the call is handled there.
 */
package com.ss.android.ugc.aweme.challenge.ui.lynx

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.lynx.ChallengeBulletViewHolder
import com.ss.android.ugc.aweme.challenge.model.ChallengeMixFeed
import com.ss.android.ugc.aweme.discover.SearchHandlerImpl
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView
import com.ss.android.ugc.aweme.search.ISearchHandler
import com.ss.android.ugc.aweme.search.LynxItemHolder

class LynxBaseAdapter(
        val recyclerView: RecyclerView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list gives zero rows, so RecyclerView reaches the !! reads below only once a list is
     * set.
     */
    var feeds: List<ChallengeMixFeed>? = null

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61168)
        if (result.isSupported) {
            return (result.result as Int)
        }
        return feeds?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 61166)
        if (result.isSupported) {
            return (result.result as Int)
        }
        return feeds!![position].feedType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 61162).isSupported) {
            return
        }
        val feed = feeds!![position]
        if (holder is LynxItemHolder) {
            // A feed bound to a LynxItemHolder must carry a non-null dynamicPatch; the position
            // and log bean are passed through unchanged.
            holder.bind(feed.dynamicPatch!!, position, feed.mLogPbBean)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(group, i), this, changeQuickRedirect, false, 61167)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // View type 998 gets a VsLiveViewHolder on a view of its own. Every other feedType gets a
        // ChallengeBulletViewHolder on a new LynxContainerView.
        if (i == 998) {
            return VsLiveViewHolder(android.widget.FrameLayout(group.context))
        }
        // Each new holder receives the adapter's own recyclerView.
        return ChallengeBulletViewHolder(
                recyclerView,
                LynxContainerView(group.context, true)
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 61163).isSupported) {
            return
        }
        // The base call runs first, then LynxItemHolder rows get onRecycled.
        super.onViewRecycled(holder)
        if (holder is LynxItemHolder) {
            holder.onRecycled()
        }
    }

    /**
     * Serves as the lazy initializer below, building a search handler from SearchHandlerImpl with
     * false as its argument.
     */
    private object SearchHandlerProvider : Function0<ISearchHandler> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): ISearchHandler {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61161)
            if (result.isSupported) {
                return result.result as ISearchHandler
            }
            return SearchHandlerImpl.createISearchHandlerbyMonsterPlugin(false) as ISearchHandler
        }
    }

    /**
     * Built on first read only, then reused; kotlin.lazy with just an initializer uses
     * synchronized initialization.
     */
    private val searchHandlerLazy = kotlin.lazy(SearchHandlerProvider)

    companion object {
        // Redirect consulted by each PatchProxy.proxy call in this class; it starts as null.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
