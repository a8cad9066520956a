package com.ss.android.ugc.aweme.discover.mixfeed.helper

import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.views.MentionTextView

/** Binds a result's text with its @mentions. */
object MixFeedTextHelper {
    /**
     * Shows the aweme's text; a tap on a mention opens the mentioned user's profile, with the page
     * it was opened from and the search's keyword.
     */
    @JvmStatic
    fun bindMentionText(view: MentionTextView, aweme: Aweme?, enterFrom: String?, keyword: String, position: Int, tab: Int) {
        view.text = aweme?.desc ?: ""
        view.setTextExtraList(aweme?.textExtra)
        view.setOnSpanClickListener { v, extra ->
            SmartRouter.buildRoute(v.context, "aweme://user/profile/" + extra.userId)
                .withParam("enter_from", enterFrom ?: "")
                .withParam("search_keyword", keyword)
                .open()
        }
    }
}
