package com.ss.android.ugc.aweme.commercialize.feed

/**
 * The feed ad view holder's state that ad parts ask: whether clicks and opening the ad are allowed.
 * A plain context (made where no holder gives one) allows both.
 */
open class FeedAdContext {
    var context: android.content.Context? = null
    var aweme: com.ss.android.ugc.aweme.feed.model.Aweme? = null
    /** Where on the card the click came from. */
    var source = 0

    open fun isClickable(): Boolean = true

    open fun canOpenAd(): Boolean = true

    /** Whether the click may open the ad's app (else it goes on to the mini app or download). */
    open fun canOpenApp(): Boolean = canOpenAd()

    fun bind(context: android.content.Context?, aweme: com.ss.android.ugc.aweme.feed.model.Aweme?) {
        this.context = context
        this.aweme = aweme
    }

    /** Whether the ad is an app ad whose download runs through the app's downloader. */
    open fun isAppDownloadEnabled(): Boolean = aweme?.isAppAd == true

    /** A bound ad with its ad data. */
    fun isValid(): Boolean = context != null && aweme?.awemeRawAd != null
}
