/*
 * Adapter for a goods card's video strip. Each cell is a SearchGoodsWithVideoItemHolder that
 * shares the status provider, the play observer, the card callback and this adapter's own
 * ScrollStateManager over the strip. setData swaps in the awemes. Each bind then points the cell's
 * player at its aweme and resets the cell to cover shown and video hidden. It routes taps through
 * the holder's playStateListener and fills the goods row from commodityData. The binds read
 * itemMobParam and commodityData when they run, so later changes reach only cells bound
 * afterwards.
 */
package com.ss.android.ugc.aweme.discover.alading.video.goods

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.discover.alading.AdapterClickHandler
import com.ss.android.ugc.aweme.discover.alading.video.PlayerViewHolder
import com.ss.android.ugc.aweme.discover.alading.video.SearchMultiVideoAdapter
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.EventParams
import com.ss.android.ugc.aweme.discover.model.SearchMixCommodityData
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider

/**
 * The videos of a goods card's strip, each with the goods it sells: the video plays in its cell
 * while the strip plays it, and a tap on it opens the video's page (its player handed on); the
 * goods' row (title, price, picture) opens the goods' page.
 */
class SearchGoodsWithVideoSubAdapter(
    val context: Context,
    private val autoPlay: Boolean,
    val itemClickListener: AdapterClickHandler,
    private val eventParams: EventParams,
    private val statusProvider: ContainerStatusProvider,
    private val playObserver: PlayVideoObserver,
    private val recyclerView: RecyclerView,
    private val cardCallback: PlayerViewHolder?,
    preloadCount: Int
) : SearchMultiVideoAdapter(recyclerView) {

    var itemMobParam: SearchParamBuilder? = null
    var commodityData: SearchMixCommodityData? = null
    /**
     * There is one scroll manager per strip, built over the strip's own RecyclerView and passed to
     * every holder that onCreateViewHolder makes.
     */
    private val scrollManager = ScrollStateManager(recyclerView)

    /**
     * This replaces the items that getItemCount and onBindViewHolder read.
     */
    fun setData(list: List<Aweme>) {
        items = list
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SearchGoodsWithVideoItemHolder(LayoutInflaterProvider.inflate(parent, R.layout.item_search_goods_video),
            statusProvider, scrollManager, playObserver, cardCallback, recyclerView)

    /**
     * A recycled cell is reset here to cover shown and video hidden, so the previous aweme's video
     * does not show before this one's starts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any other holder type, but onCreateViewHolder only creates this one.
        holder as SearchGoodsWithVideoItemHolder
        val aweme = items[position]
        holder.player?.aweme = aweme
        holder.player?.autoPlay = autoPlay
        holder.player?.searchInfo = itemMobParam
        holder.mixFeedListener = eventParams
        holder.commodityData = commodityData
        holder.getVideoView().visibility = View.INVISIBLE
        holder.videoCover.visibility = View.VISIBLE
        holder.bindCover(aweme, holder.videoCover, aweme.video, "SearchGoodsWithVideo")
        (holder.playStateListener as? GoodsJumpHelper)?.apply {
            commodityData = this@SearchGoodsWithVideoSubAdapter.commodityData
            this.aweme = aweme
            searchParams = itemMobParam
            onCompleted = ItemClickLambda(this@SearchGoodsWithVideoSubAdapter, position, holder, aweme)
        }
        // A tap on the cell goes to the listener's onCallback. With no listener, the tap does
        // nothing.
        holder.itemView.setOnClickListener { holder.playStateListener?.onCallback() }
        // The goods are looked up by the aweme's aid. A missing commodityData, a missing map or a
        // missing entry all yield null. Null hides the goods row but leaves its title, price and
        // picture as they were last bound.
        val extra = commodityData?.awemeExtra?.get(aweme.aid)
        holder.awemeExtra = extra
        holder.itemBack.visibility = if (extra == null) View.GONE else View.VISIBLE
        if (extra != null) {
            holder.itemTitle.text = extra.elasticTitle
            holder.itemPrice.showPrice(extra.price.toInt(), holder.itemPrice.currentTextColor, 11.0f, 15.0f, 15.0f)
            ImageLoader.loadImage(holder.itemCover, extra.cover, 0, 0)
            // A new click listener is made on each bind and captures this extra and the current
            // itemMobParam, so a recycled cell opens the goods it now shows.
            holder.itemBack.setOnClickListener(SearchGoodsWithVideoItemHolder.CardClickListener(extra, holder, itemMobParam))
        }
    }
}
