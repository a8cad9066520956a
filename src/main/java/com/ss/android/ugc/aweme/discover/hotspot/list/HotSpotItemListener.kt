package com.ss.android.ugc.aweme.discover.hotspot.list

import android.view.View
import com.ss.android.ugc.aweme.discover.model.HotSearchItem

/** A tap on a hot-spot row. */
interface HotSpotItemListener {
    fun onItemClick(item: HotSearchItem, position: Int, view: View)
}
