/*
 * Adapter for a single-type list of Aweme items, bound to a LifecycleOwner. Callers set
 * searchKeyword, challengeParams, cardStyle and feedConfig. createViewHolder then reads them to
 * build each VideoItemViewHolder over an inflated poi_street_video_item layout. The values are
 * read only when a holder is created, so changing them later affects only holders made afterwards.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bytedance.jedi.arch.f
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.JediBaseSingleTypeAdapter
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.feed.adapter.FeedItemConfig
import com.ss.android.ugc.aweme.feed.model.Aweme

class PoiStreetAdapter(val lifecycleOwner: LifecycleOwner) :
    JediBaseSingleTypeAdapter<Aweme>(
        lifecycleOwner
    ) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var searchKeyword: String? = null

    var challengeParams: AwemeClickListener? = null

    /**
     * Starts at 0 and is passed to each holder unchanged.
     */
    var cardStyle = 0

    var feedConfig: FeedItemConfig? = null

    override fun createViewHolder(parent: ViewGroup): JediViewHolder<out f, Aweme> {
        val result = PatchProxy.proxy(arrayOf(parent), this, changeQuickRedirect, false, 150757)
        return if (result.isSupported) {
            result.result as JediViewHolder<out f, Aweme>
        } else {
            // Inflating with attachToRoot false returns the item view unattached, so the
            // RecyclerView can add it itself. The parent is still passed so that its layout params
            // apply.
            VideoItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.poi_street_video_item,
                    parent,
                    false
                ),
                searchKeyword,
                challengeParams,
                cardStyle,
                feedConfig
            )
        }
    }
}
