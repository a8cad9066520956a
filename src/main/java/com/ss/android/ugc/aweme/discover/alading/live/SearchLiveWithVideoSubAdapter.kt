/*
 * Shows a live card's rooms in a strip, on top of SearchMultiVideoAdapter, whose items list holds
 * the data. Every holder it creates shares the same status provider, play observer, strip and one
 * ScrollStateManager. Binding fills the name and images and points the holder's play controller at
 * the item's room, tagged with searchResultId. Binding also installs an ItemClickListener on the
 * holder's click delegate, built with this adapter, the item and its position.
 */
package com.ss.android.ugc.aweme.discover.alading.live

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lighten.options.q
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageModelUtils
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
 * The rooms of a live card's strip: each previews its room in its cell (the room's cover, the
 * anchor's avatar and name) while the strip plays it; a tap goes to the card (clickHandler), which
 * enters the room.
 */
class SearchLiveWithVideoSubAdapter(
    val context: Context,
    val clickHandler: AdapterClickHandler,
    private val eventParams: EventParams,
    private val statusProvider: ContainerStatusProvider,
    private val playObserver: PlayVideoObserver,
    private val recyclerView: RecyclerView,
    preloadCount: Int
) : SearchMultiVideoAdapter(recyclerView) {

    var adInfo: AdData? = null
    /**
     * Copied into each play controller's sourceTag during binding, so rows bound before it is set
     * keep the old value until they are bound again.
     */
    var searchResultId: String = ""
    var mobParam: SearchParamBuilder? = null
    /** The card's live items. */
    var dataList: List<Aweme>
        get() = items
        set(value) {
            // Writes the base adapter's items, which getItemCount and onBindViewHolder both read.
            items = value
        }
    /**
     * One instance for the whole strip, handed to every holder in onCreateViewHolder.
     */
    private val scrollManager = ScrollStateManager(recyclerView)

    override fun getItemCount(): Int = items.size

    /**
     * viewType is ignored, so every row in this adapter is a SearchLiveWithVideoItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SearchLiveWithVideoItemViewHolder(LayoutInflaterProvider.inflate(parent, R.layout.item_search_live_with_video_item),
            statusProvider, scrollManager, playObserver, recyclerView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this type.
        holder as SearchLiveWithVideoItemViewHolder
        val aweme = items[position]
        val room = aweme.newLiveRoomData
        // Uses the room owner's nickname first, then the author's nickname.
        holder.nameView.text = room?.owner?.nickname ?: aweme.author?.nickname
        // A recycled holder is pointed at the new item and room, then showCover is called on it.
        holder.playController?.let {
            it.aweme = aweme
            it.roomStruct = room
            it.sourceTag = searchResultId
            it.showCover()
        }
        holder.videoCallback = eventParams
        // The avatar is requested only when the room has an owner with an avatar thumb.
        room?.owner?.avatarThumb?.let { q.a(ImageModelUtils.fromUrlModel(it)).a("SearchLiveWithVideo").a(holder.avatarView).b() }
        val cover = holder.coverImageView
        // The cover loads only when the room has one and the holder has a cover view;
        // CoverAspectListener is built with the holder.
        if (room?.cover != null && cover != null) {
            q.a(ImageModelUtils.fromUrlModel(room.cover)).a("SearchLiveWithVideo").a(cover)
                .a(SearchLiveWithVideoItemViewHolder.CoverAspectListener(holder))
        }
        (holder.playStateListener as? LiveItemClickDelegate)?.clickListener = ItemClickListener(this, aweme, position)
    }

    /**
     * Kept on the companion, so every live card shares this one value.
     */
    companion object {
        /** The live item last tapped in a live card. */
        @JvmStatic
        var lastClickedAid: String? = null
    }
}
