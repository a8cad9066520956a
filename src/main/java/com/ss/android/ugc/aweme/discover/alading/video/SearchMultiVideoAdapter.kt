/*
 * Base RecyclerView adapter for a card that holds several videos. It keeps the Aweme list and
 * passes play, pause and release on to each attached view holder that implements PlayerListener.
 * pauseOthers works by adapter position instead, walking the visible range and matching items by
 * aid. The scroll callback does nothing, and scrolling always stays enabled.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.utils.VisibleRangeUtils

abstract class SearchMultiVideoAdapter(private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    VideoPlaybackControl {

    /**
     * Assigning any list, even the same one, rebinds every row through notifyDataSetChanged.
     */
    var items: List<Aweme> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun play() {
        if (recyclerView.layoutManager == null) return
        // childCount covers only the views currently laid out, so recycled or off-screen holders
        // are never reached; pause and release work the same way.
        val childCount = recyclerView.childCount
        if (childCount <= 0) return
        for (i in 0 until childCount) {
            val childHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (childHolder is PlayerCallbacks.PlayerListener) {
                childHolder.play()
            }
        }
    }

    override fun pause() {
        if (recyclerView.layoutManager == null) return
        val childCount = recyclerView.childCount
        if (childCount <= 0) return
        for (i in 0 until childCount) {
            val childHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (childHolder is PlayerCallbacks.PlayerListener) {
                childHolder.pause()
            }
        }
    }

    override fun release() {
        if (recyclerView.layoutManager == null) return
        val childCount = recyclerView.childCount
        if (childCount <= 0) return
        for (i in 0 until childCount) {
            val childHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (childHolder is PlayerCallbacks.PlayerListener) {
                childHolder.release()
            }
        }
    }

    override fun pauseOthers(observer: Aweme?) {
        if (recyclerView.layoutManager == null) return
        // 计算屏幕内所有可视的ViewHolder
        val visibleRange = VisibleRangeUtils.getVisibleRange(recyclerView)
        // Either bound is null when no visible range can be found, and then no holder is touched.
        if (visibleRange.first == null || visibleRange.second == null) return
        // 控制可视范围内ViewHolder播放状态
        for (i in visibleRange.first!!..visibleRange.second!!) {
            // Skips positions outside items, items with no aid, and the item whose aid equals the
            // observer's; with a null observer, every item that has an aid qualifies.
            if (i in items.indices && items[i].aid != null && items[i].aid != observer?.aid) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i) as? PlayerCallbacks.PlayerListener
                holder?.play()
            }
        }
    }

    override fun onScrollStateChanged() {}

    override fun isScrollEnabled(): Boolean {
        return true
    }
}
