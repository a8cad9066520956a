/*
 * RecyclerView adapter for a favorites list whose item kind is fixed at construction by
 * contentType, an integer from 0 to 8. Creating a holder picks one of three layouts and the one
 * view-holder class that matches contentType. Binding casts the element of data at the given
 * position to the model type that holder expects. Both paths first let PatchProxy supply a result
 * and skip the normal logic when it does, and the footer is turned off in init.
 */
package com.ss.android.ugc.aweme.favorites.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.favorites.a.CollectItem
import com.ss.android.ugc.aweme.favorites.a.VideoCollectionStruct
import com.ss.android.ugc.aweme.favorites.model.CollectionGood
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListAwemeViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListChallengeViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListMicroViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListMixViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListMusicViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListPoiViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListShopViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListStickerViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListVideoViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.MixStruct
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.sticker.model.FaceStickerBean

class CollectListAdapter(contentType: Int, enterFrom: String, onAwemeClickListener: AwemeClickListener) : BaseAdapter<Any>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Chooses the layout, holder class and item cast for every row, and never changes, so all rows
     * of one adapter are the same kind.
     */
    @JvmField
    val contentType: Int = contentType
    @JvmField
    val enterFrom: String = enterFrom
    @JvmField
    val awemeClickListener: AwemeClickListener = onAwemeClickListener

    init {
        this.mShowFooter = false
    }

    /**
     * The holder must have come from onCreateBasicViewHolder of this same adapter, or the cast
     * below throws ClassCastException.
     */
    override fun onBindBasicViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        if (PatchProxy.proxy(arrayOf(viewHolder, Integer.valueOf(position)), this, changeQuickRedirect, false, 96723).isSupported) {
            return
        }
        // Each branch needs the element to be the matching model; for example, contentType 7 needs
        // a VideoCollectionStruct. Any value outside 0..8 binds nothing.
        when (this.contentType) {
            0 -> (viewHolder as CollectListAwemeViewHolder).bind(this.data.get(position) as Aweme)
            1 -> (viewHolder as CollectListMixViewHolder).bind(this.data.get(position) as MixStruct)
            2 -> (viewHolder as CollectListPoiViewHolder).bind(this.data.get(position) as CollectItem)
            3 -> (viewHolder as CollectListShopViewHolder).bind(this.data.get(position) as CollectionGood)
            4 -> (viewHolder as CollectListChallengeViewHolder).bind(this.data.get(position) as Challenge)
            5 -> (viewHolder as CollectListMusicViewHolder).bind(this.data.get(position) as Music)
            6 -> (viewHolder as CollectListStickerViewHolder).bind(this.data.get(position) as FaceStickerBean)
            7 -> (viewHolder as CollectListVideoViewHolder).bind(this.data.get(position) as VideoCollectionStruct)
            8 -> (viewHolder as CollectListMicroViewHolder).bind(this.data.get(position) as MicroAppInfo)
        }
    }

    /**
     * viewType is ignored, and contentType alone decides the layout and the holder.
     */
    override fun onCreateBasicViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        val proxy = PatchProxy.proxy(arrayOf(viewGroup, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 96724)
        if (proxy.isSupported) {
            return (proxy.result as? RecyclerView.ViewHolder)
        }
        var layoutId: Int
        // Only contentType 0 and 7 get their own layouts. Every other value, including values
        // outside 0..8, uses collect_list_normal_item.
        when (this.contentType) {
            0 -> layoutId = R.layout.collect_list_aweme_item
            7 -> layoutId = R.layout.collect_list_video_item
            else -> layoutId = R.layout.collect_list_normal_item
        }
        // The view is inflated with attachToRoot false, so the parent only supplies layout params
        // and RecyclerView adds the view itself. The early null return applies only if inflate
        // gives null.
        val itemView = android.view.LayoutInflater.from(if (viewGroup != null) viewGroup.getContext() else null).inflate(layoutId, viewGroup, false) ?: return null
        var holder: RecyclerView.ViewHolder? = null
        // Only the type-0 holder also receives the click listener, and every holder receives
        // enterFrom and contentType.
        when (this.contentType) {
            0 -> holder = CollectListAwemeViewHolder(itemView, this.enterFrom, this.contentType, this.awemeClickListener)
            1 -> holder = CollectListMixViewHolder(itemView, this.enterFrom, this.contentType)
            2 -> holder = CollectListPoiViewHolder(itemView, this.enterFrom, this.contentType)
            3 -> holder = CollectListShopViewHolder(itemView, this.enterFrom, this.contentType)
            4 -> holder = CollectListChallengeViewHolder(itemView, this.enterFrom, this.contentType)
            5 -> holder = CollectListMusicViewHolder(itemView, this.enterFrom, this.contentType)
            6 -> holder = CollectListStickerViewHolder(itemView, this.enterFrom, this.contentType)
            7 -> holder = CollectListVideoViewHolder(itemView, this.enterFrom, this.contentType)
            8 -> holder = CollectListMicroViewHolder(itemView, this.enterFrom, this.contentType)
        }
        // Stays null when contentType is outside 0..8.
        return holder
    }
}
