/*
 * Shows a collected challenge row with its name as the title and its cover, falling back to a
 * bundled drawable when the cover has no URLs. A click hands the challenge to CollectTagReporter
 * with the source collection_tag instead of logging the base click event.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.View

import com.bytedance.ies.ugc.appcontext.c
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.favorites.utils.CollectTagReporter

class CollectListChallengeViewHolder(
        itemView: View,
        enterFrom: String,
        position: Int
) : BaseCollectListNormalViewHolder<Challenge>(
        itemView,
        enterFrom,
        position
) {
    override fun bindContent() {
        // When no challenge is bound, no view is updated.
        data?.let {
            setTitle(it.challengeName)
            if (it.coverItem?.urlList.isNullOrEmpty()) {
                ImageLoader.bindImageRes(coverImage, R.drawable.ic_img_test)
            } else {
                ImageLoader.bindImage(coverImage, it.coverItem)
            }
        }
    }

    override fun reportClick() {
        CollectTagReporter.handleChallengeClick(
                c.j(),
                data,
                "collection_tag",
                ""
        )
    }
}
