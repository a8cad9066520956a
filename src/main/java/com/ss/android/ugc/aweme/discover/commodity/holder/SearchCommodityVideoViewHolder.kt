/*
 * Binds a goods-tab video item. After the base bind records the item and its source, the cover and
 * description are set from the aweme. A tap is logged before the optional onVideoClick callback
 * runs.
 */
package com.ss.android.ugc.aweme.discover.commodity.holder

import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity

/** A goods video cell of the goods tab: the video's cover and text; a tap logs click_video and plays it. */
class SearchCommodityVideoViewHolder(
    view: View,
    private val onVideoClick: ((SearchAggregateCommodity) -> Unit)?
) : SearchCommodityBaseViewHolder(view) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun bind(aggregateCommodity: SearchAggregateCommodity) {
        super.bind(aggregateCommodity)
        val cover = itemView.findViewById<RemoteImageView>(R.id.cover_image)
        val coverModel = aggregateCommodity.aweme?.video?.cover
        // Clearing the controller drops a recycled view's old cover when the new item has none.
        if (coverModel != null) ImageLoader.bindImage(cover, coverModel) else cover.controller = null
        // Falls back to the goods title when the aweme or its desc is missing.
        itemView.findViewById<TextView>(R.id.search_video_desc).text = aggregateCommodity.aweme?.desc ?: aggregateCommodity.commodity?.title
        itemView.setOnClickListener {
            logClick("click_video")
            onVideoClick?.invoke(aggregateCommodity)
        }
    }
}
