package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The card that a strip's adapter hands a tap on one of its videos to. */
interface AdapterClickHandler {
    fun onItemClick(position: Int, view: View, aweme: Aweme, awemeList: List<Aweme>)
}
