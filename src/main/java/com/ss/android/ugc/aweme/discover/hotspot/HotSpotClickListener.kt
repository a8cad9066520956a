package com.ss.android.ugc.aweme.discover.hotspot

import com.ss.android.ugc.aweme.discover.model.HotSearchItem

/** Receives the hot word picked in the hot-spot dialog, an existing one or one typed to create. */
interface HotSpotClickListener {
    fun onItemSelected(item: HotSearchItem)
}
