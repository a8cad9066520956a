/*
 * Feeds a RecyclerView with collection cards built from the MixStruct entries in items, pairing
 * each card with the shared searchUser. Every override first asks PatchProxy whether a patch
 * handles the call through patchRedirect. When the result reports isSupported, that result is used
 * and the normal body is skipped. Otherwise onCreateViewHolder picks a card layout from the
 * current item count, and onBindViewHolder fills the card's cover, title, episode and play-count
 * views. onViewAttachedToWindow then calls restShow on the card.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lighten.options.k
import com.bytedance.lighten.options.q
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageModelUtils
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.feed.model.MixStruct
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider
import com.ss.android.ugc.aweme.utils.ResizeUtils

internal class RelatedCollectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Shared by all adapter instances and passed to the adapter's own PatchProxy.proxy calls;
         * view holder calls use the holder's redirects instead.
         */
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Copied onto every card at bind time; if it is still null, cards receive a null searchUser.
     */
    var searchUser: SearchUser? = null
    /**
     * getItemCount reports this list's size and onBindViewHolder indexes it by position, so a card
     * always reflects the list's contents at bind time.
     */
    val items: MutableList<MixStruct> = ArrayList()

    override fun getItemCount(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 83762)
        return if (proxyResult.isSupported) {
            proxyResult.result as Int
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val proxyResult = PatchProxy.proxy(arrayOf(viewHolder, position), this, patchRedirect, false, 83760)
        if (proxyResult.isSupported) {
            return
        }
        if (viewHolder is CollectionCardViewHolder) {
            // The position comes from RecyclerView and must lie within items, or the list access
            // throws.
            val mixStruct: MixStruct? = items[position]
            val user = searchUser
            // Binding is also offered to the holder's own patch redirect; a supported result means
            // the views below are left untouched.
            val bindResult = PatchProxy.proxy(arrayOf<Any?>(mixStruct, user), viewHolder,
                    CollectionCardViewHolder.patchRedirect, false, 83711)
            if (!bindResult.isSupported && mixStruct != null) {
                viewHolder.mixStruct = mixStruct
                viewHolder.searchUser = user
                q.a(ImageModelUtils.fromUrlModel(mixStruct.cover))
                        .b(ResizeUtils.resize(102))
                        .a("ComplianceCardViewHolder")
                        .a(viewHolder.coverImage as k)
                        .b()
                viewHolder.titleView.text = mixStruct.mixName
                viewHolder.episodeView.text = viewHolder.itemView.context.getString(R.string.alading_collection_episode,
                        mixStruct.statis?.updatedToEpisode)
                viewHolder.playCountView.text = viewHolder.itemView.context.getString(R.string.alading_collection_play_count,
                        NumberFormatter.format(mixStruct.statis?.playVV ?: 0L))
            }
        }
    }

    override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(viewGroup, viewType), this, patchRedirect, false, 83761)
        return if (proxyResult.isSupported) {
            proxyResult.result as RecyclerView.ViewHolder
        } else {
            val companion = CollectionCardViewHolder.Companion
            // The count is fixed when the holder is created, so a holder made while items has one
            // entry keeps the single layout even after more are added.
            val count = itemCount
            val companionResult = PatchProxy.proxy(arrayOf<Any>(viewGroup, count), companion,
                    CollectionCardViewHolder.companionPatchRedirect, false, 83710)
            if (companionResult.isSupported) {
                companionResult.result as CollectionCardViewHolder
            } else {
                // A single collection uses a different card layout than a list of several
                val layoutId = if (count == 1) R.layout.item_collection_card_single else R.layout.item_collection_card
                CollectionCardViewHolder(LayoutInflaterProvider.instance.inflate(viewGroup, layoutId), count)
            }
        }
    }

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        val proxyResult = PatchProxy.proxy(arrayOf(viewHolder), this, patchRedirect, false, 83764)
        if (proxyResult.isSupported) {
            return
        }
        super.onViewAttachedToWindow(viewHolder)
        if (viewHolder is CollectionCardViewHolder) {
            // This runs on every attach, including when a recycled card comes back on screen, so
            // restShow can run more than once for the same card.
            viewHolder.restShow()
        }
    }
}
