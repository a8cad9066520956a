package com.ss.android.ugc.aweme.commercialize.feed

/** The feed ad view holder's state that ad parts ask: whether clicks and opening the ad are allowed. */
interface FeedAdContext {
    fun isClickable(): Boolean

    fun canOpenAd(): Boolean
}
