package com.ss.android.ugc.aweme.feed.experiment

import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment feed_ad_async_log: a feed ad's event is logged off the main thread. */
@ABKey(a = "feed_ad_async_log")
object FeedAdAsyncLogExperiment {
    @JvmStatic
    fun get(): Boolean = ABTestManager.getInstance().getBooleanValue(FeedAdAsyncLogExperiment::class.java, true,
        "feed_ad_async_log", 0, false)
}
