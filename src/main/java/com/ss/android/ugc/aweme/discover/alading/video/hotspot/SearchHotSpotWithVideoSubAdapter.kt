/*
 * Adapter for a hot-spot card's video strip. Its cells are SearchHotSpotWithVideoItemHolder, built
 * with the shared status provider, the play observer, the strip, and this adapter's own
 * ScrollStateManager. Each bind gives the cell's player its aweme, the autoPlay flag and the
 * search params, and shows the aweme's desc as the title. It also resets the cell to cover shown
 * and video hidden, and routes taps through the holder's playStateListener. lastAid sits in the
 * companion, so it is one static value shared by every adapter.
 */
package com.ss.android.ugc.aweme.discover.alading.video.hotspot

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.alading.AdapterClickHandler
import com.ss.android.ugc.aweme.discover.alading.video.SearchMultiVideoAdapter
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.EventParams
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider

/**
 * The videos of a hot-spot card's strip: each plays in its cell (cover, title) while the strip
 * plays it; a tap hands its player on and goes to the card (clickHandler), which opens the hot spot.
 */
class SearchHotSpotWithVideoSubAdapter(
    val context: Context,
    private val autoPlay: Boolean,
    val clickHandler: AdapterClickHandler,
    private val eventParams: EventParams,
    private val statusProvider: ContainerStatusProvider,
    private val playObserver: PlayVideoObserver,
    private val recyclerView: RecyclerView,
    preloadCount: Int
) : SearchMultiVideoAdapter(recyclerView) {

    var adData: AdData? = null
    var searchResultId: String = ""
    var itemMobParam: SearchParamBuilder? = null
    /**
     * Every holder created by this adapter gets this one manager, built over the strip's
     * RecyclerView.
     */
    private val scrollManager = ScrollStateManager(recyclerView)

    fun setAwemeList(list: List<Aweme>) {
        items = list
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SearchHotSpotWithVideoItemHolder(LayoutInflaterProvider.inflate(parent, R.layout.item_search_hot_spot_video),
            statusProvider, scrollManager, playObserver, recyclerView)

    /**
     * A recycled cell may still show its previous aweme's video, so the video view is hidden and
     * the cover shown before the new cover is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SearchHotSpotWithVideoItemHolder
        val aweme = items[position]
        holder.player?.aweme = aweme
        holder.player?.autoPlay = autoPlay
        holder.player?.searchInfo = itemMobParam
        holder.feedItem = eventParams
        holder.titleView.text = aweme.desc
        holder.getVideoView().visibility = View.INVISIBLE
        holder.cover.visibility = View.VISIBLE
        holder.bindCover(aweme, holder.cover, aweme.video, "SearchHotSpotWithVideo")
        (holder.playStateListener as? FeedSharePlayCallback)?.clickListener = ItemClickListener(this, aweme, position)
        holder.itemView.setOnClickListener { holder.playStateListener?.onCallback() }
        // isBound is set last, once the player, the cover and the click wiring are all in place.
        holder.isBound = true
    }

    /**
     * lastAid is null until something stores a value, is shared across all cards and adapters, and
     * is never cleared in this class.
     */
    companion object {
        /** The video last opened from a hot-spot card. */
        @JvmStatic
        var lastAid: String? = null
    }
}
