package com.ss.android.ugc.aweme.commercialize.feed

/**
 * The feed ad view holder's state that ad parts ask: whether clicks and opening the ad are allowed.
 * A plain context (made where no holder gives one) allows both.
 */
open class FeedAdContext {
    open fun isClickable(): Boolean = true

    open fun canOpenAd(): Boolean = true
}
