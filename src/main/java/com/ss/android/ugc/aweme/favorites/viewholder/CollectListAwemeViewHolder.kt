/*
 * Shows a collected video row in which the title view holds the formatted digg count and the cover
 * comes either from the video or from the first image entry. A click goes to the supplied
 * AwemeClickListener instead of logging the base click event.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.View

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.i18n.NumberFormatter

class CollectListAwemeViewHolder(
        itemView: View,
        enterFrom: String,
        position: Int,
        val awemeClickListener: AwemeClickListener
) : BaseCollectListNormalViewHolder<Aweme>(
        itemView,
        enterFrom,
        position
) {
    val imageIcon: RemoteImageView = itemView.findViewById(R.id.iv_icon)

    override fun bindContent() {
        val aweme = data
        // A missing aweme or missing statistics falls back to zero, so the row shows a formatted
        // 0.
        val digCount = NumberFormatter.format(aweme?.statistics?.diggCount ?: 0L)
        titleView.text = digCount
        if (aweme?.awemeType == 2) {
            imageIcon.visibility = View.VISIBLE
            val imageInfos = aweme?.imageInfos
            // When the image list is null or empty, no cover image is bound.
            if (!imageInfos.isNullOrEmpty()) {
                ImageLoader.bindImage(coverImage, imageInfos[0]?.labelThumb)
            }
        } else {
            imageIcon.visibility = View.GONE
            ImageLoader.bindImage(coverImage, aweme?.video?.cover)
        }
    }

    override fun reportClick() {
        awemeClickListener.onClick(itemView, data, "")
    }
}
