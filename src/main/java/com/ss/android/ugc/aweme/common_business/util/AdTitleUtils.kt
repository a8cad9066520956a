package com.ss.android.ugc.aweme.common_business.util

import android.content.Context
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The title that an ad's bars show. */
object AdTitleUtils {
    /** The ad's own text, or "learn more" when it has none; the feed and the profile show the same. */
    @JvmStatic
    fun getTitle(context: Context?, aweme: Aweme?, inFeed: Boolean): String =
        aweme?.desc?.takeIf { it.isNotBlank() } ?: context?.getString(R.string.ad_learn_more) ?: ""
}
