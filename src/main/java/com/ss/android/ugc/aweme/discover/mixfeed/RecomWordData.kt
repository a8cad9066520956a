/*
 * Immutable record of one recommended-word request: the displayed index, the related gid and
 * query, the show source, the typed-word response and the video type.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discover.api.response.ApiResponse
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.RecomShowSource
import com.ss.android.ugc.aweme.discover.model.suggest.TypeWords

/**
 * By default displayingIndex is -1, the source is CLICK_VIDEO_BACK and the rest are null; equals
 * and copy cover all six values.
 */
data class RecomWordData(
    val displayingIndex: Int = -1,
    val gid: String? = null,
    val query: String? = null,
    val trendingSource: RecomShowSource = RecomShowSource.CLICK_VIDEO_BACK,
    val result: ApiResponse<TypeWords>? = null,
    val videoType: VideoType? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
