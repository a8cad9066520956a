package com.ss.android.ugc.aweme.commercialize.log

import android.content.Context
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The feed ad's event, logged off the main thread. */
class FeedAdAsyncLogTask(private val context: Context?, private val aweme: Aweme?) : Runnable {
    override fun run() {
        AdDownloadLogger.logFeedAdEvent(context, aweme)
    }
}
