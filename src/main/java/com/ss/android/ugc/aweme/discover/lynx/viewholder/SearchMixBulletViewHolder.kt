/*
 * Binds a mixed search feed item into a Lynx container through a SearchBulletDelegate and times
 * each bind. The delegate is built lazily on first use and is null unless the item view is a
 * LynxContainerView; in that case bind only updates the statistics counter and timing, and release
 * does nothing. The timing lives in companion fields that all instances share.
 */
package com.ss.android.ugc.aweme.discover.lynx.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView
import com.ss.android.ugc.aweme.discover.lynx.delegate.SearchBulletDelegate
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.MixFeedAttachListener
import com.ss.android.ugc.aweme.discover.stats.SearchStatistics

class SearchMixBulletViewHolder(
    recyclerView: RecyclerView,
    itemView: View,
) : AbsSearchViewHolder(itemView), MixFeedAttachListener {

    private val delegate: SearchBulletDelegate? by lazy {
        val container = (itemView as? LynxContainerView) ?: return@lazy null
        SearchBulletDelegate(recyclerView, container)
    }

    fun bind(searchMixFeed: SearchMixFeedItem, position: Int) {
        val startTime = System.currentTimeMillis()
        // Advances the shared search position counter by one per bind, whatever the position
        // argument, so binding the same holder twice counts twice.
        SearchStatistics.setPosition(SearchStatistics.getPosition() + 1)
        delegate?.bindData(searchMixFeed.dynamicPatch, position, searchMixFeed.logPb)
        // Each bind overwrites the shared value from any instance; a bind starting at 1000 ms and
        // ending at 1012 ms stores 12.
        bindDuration = System.currentTimeMillis() - startTime
    }

    override fun release() {
        delegate?.release()
    }

    companion object {
        @JvmField
        var bindDuration = 0L

        @JvmField
        var lastBindTime = 0L

        fun getBindDuration() = bindDuration

        // The passed value is ignored; the duration is always reset to -1.
        fun resetBindDuration(duration: Long) {
            bindDuration = -1L
        }

        fun getLastBindTime() = lastBindTime

        fun setLastBindTime(time: Long) {
            lastBindTime = time
        }
    }
}
