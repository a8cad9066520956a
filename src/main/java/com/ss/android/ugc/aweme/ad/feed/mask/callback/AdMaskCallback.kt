package com.ss.android.ugc.aweme.ad.feed.mask.callback

/** The feed's side of the ad mask: closing it, the click source and opening the ad. */
interface AdMaskCallback {
    fun closeMask(isTargetAweme: Boolean, animate: Boolean)

    fun setClickSource(source: Int)

    fun onAdClick()
}
