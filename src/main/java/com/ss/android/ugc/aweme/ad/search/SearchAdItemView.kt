package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import android.widget.TextView
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** One search ad row: its app's name (or its link), in a group of audio ads or alone. */
class SearchAdItemView(context: Context, val isAudioAd: Boolean = false) : SearchAdBaseItemView(context) {
    private val titleView = TextView(context)

    var ad: AwemeRawAd? = null
        private set

    init {
        orientation = VERTICAL
        addView(titleView)
    }

    override fun bindAd(ad: AwemeRawAd?) {
        this.ad = ad
        titleView.text = ad?.appName ?: ad?.webUrl ?: ""
    }
}
