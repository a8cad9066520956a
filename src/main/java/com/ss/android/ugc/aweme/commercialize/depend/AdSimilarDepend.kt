package com.ss.android.ugc.aweme.commercialize.depend

import android.content.Context
import android.view.View
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.io.IOException

/**
 * The similar-ad cards' depend: a card's tap opens its video's detail page (the card's list is kept
 * as the page's loader), and a failed request is told by its kind.
 */
class AdSimilarDepend : AdDependCallback {
    /** The list that the last tapped card came from. */
    var loader: BaseListModel<*, *>? = null
        private set

    override fun getAdPosition(aweme: Aweme, context: Context?): Int = -1

    /** 1 for a network failure, 2 for any other, null for none. */
    override fun parseAdError(e: Exception?): Int? = when (e) {
        null -> null
        is IOException -> 1
        else -> 2
    }

    override fun <T, K> registerAdLoader(detailList: BaseListModel<T, K>?) {
        loader = detailList
    }

    override fun onAdViewEvent(context: Context, aweme: Aweme?, videoView: View?, value: Boolean, time: Int, event: String) {
        val aid = aweme?.aid ?: return
        SmartRouter.buildRoute(context, "aweme://aweme/detail/$aid").withParam("enter_from", "similar_ad").open()
    }

    override fun getAdRetryCount(): Int = 0
}
