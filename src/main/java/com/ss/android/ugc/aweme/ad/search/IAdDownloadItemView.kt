package com.ss.android.ugc.aweme.ad.search

import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** A search ad row with its app's download button, as a video card's download bar shows it. */
interface IAdDownloadItemView {
    fun setIsStrongStyle(isStrongStyle: Boolean)

    fun bindAd(ad: AwemeRawAd?)

    fun setDividerVisibility(visibility: Int)

    fun onResume()
}
