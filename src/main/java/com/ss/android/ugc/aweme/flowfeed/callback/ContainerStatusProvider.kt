package com.ss.android.ugc.aweme.flowfeed.callback

import android.content.Context

/** What a feed's cards ask of the page that holds them: whether videos may play and are seen. */
interface ContainerStatusProvider {
    fun canPlay(): Boolean

    fun getIdentifier(): String

    fun isUserVisible(): Boolean

    fun getContext(): Context?

    /** The key under which the feed's items keep their state (FeedContainerRegistry). */
    fun getContainerKey(): String = getIdentifier()
}
