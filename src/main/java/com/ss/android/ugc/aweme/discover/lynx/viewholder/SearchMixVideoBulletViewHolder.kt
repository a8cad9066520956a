/*
 * Shows a video-bearing search result in a Lynx container and ties its playback to the feed's
 * scroll tracking. A lazily built SearchBulletDelegate renders the data. A BulletPresenter exists
 * only when that delegate does, and it receives the resume, pause and keyword calls that
 * BulletViewCallback forwards here. Attaching the view registers the presenter with the
 * ScrollStateManager and schedules a refresh, and detaching unregisters it. bind times each load
 * in this class's own companion field, separate from the one in SearchMixBulletViewHolder.
 */
package com.ss.android.ugc.aweme.discover.lynx.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.lynx.BulletPresenter
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView
import com.ss.android.ugc.aweme.discover.lynx.delegate.SearchBulletDelegate
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.MixFeedAttachListener
import com.ss.android.ugc.aweme.discover.stats.SearchStatistics
import com.ss.android.ugc.aweme.flowfeed.adapter.FeedAdapterCallback
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager

class SearchMixVideoBulletViewHolder(
    recyclerView: RecyclerView,
    itemView: View,
    @JvmField val scrollStateManager: ScrollStateManager,
    @JvmField val playVideoObserver: PlayVideoObserver,
    provider: ContainerStatusProvider
) : AbsSearchViewHolder(itemView), BulletViewCallback, MixFeedAttachListener, FeedAdapterCallback {

    val delegate: SearchBulletDelegate? by lazy {
        val container = (itemView as? LynxContainerView) ?: return@lazy null
        SearchBulletDelegate(recyclerView, container, this)
    }

    /**
     * Null whenever delegate is null. The first access, in bind, forces both lazy values, so the
     * delegate is created before the presenter.
     */
    private val presenter: BulletPresenter? by lazy {
        delegate?.let {
            BulletPresenter(itemView, it, playVideoObserver, scrollStateManager, this, provider)
        }
    }

    fun bind(searchMixFeed: SearchMixFeedItem, position: Int) {
        // Set before bindData, so the presenter already holds the new position when the delegate
        // loads the card.
        presenter?.position = position
        val startTime = System.currentTimeMillis()
        SearchStatistics.setPosition(SearchStatistics.getPosition() + 1)
        delegate?.bindData(searchMixFeed.dynamicPatch, position, searchMixFeed.logPb)
        bindDuration = System.currentTimeMillis() - startTime
    }

    override fun resume() {
        presenter?.resume()
    }

    override fun updateKeyword(enabled: Boolean, keyword: String?) {
        presenter?.updateKeyword(false, keyword.orEmpty())
    }

    override fun pause() {
        presenter?.pause()
    }

    override fun release() {
        delegate?.release()
    }

    override fun onViewAttachedToWindow(v: View?) {
        super.onViewAttachedToWindow(v)
        // When no presenter exists, the cast yields null and that null is what gets passed.
        scrollStateManager.addFlowItem(presenter as AbstractFlowItem?)
        // Posted, so the refresh runs after this attach callback has returned rather than during
        // it.
        itemView.post {
            scrollStateManager.refresh()
        }
    }

    override fun onViewDetachedFromWindow(v: View?) {
        super.onViewDetachedFromWindow(v)
        scrollStateManager.removeFlowItem(presenter as AbstractFlowItem?)
    }

    /**
     * adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no adapter position,
     * for example after its item is removed.
     */
    override fun getItemPosition(): Int = adapterPosition

    companion object {
        @JvmField
        var bindDuration = 0L

        @JvmField
        var lastBindTime = 0L
    }
}
