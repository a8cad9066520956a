package com.ss.android.ugc.aweme.detail.provider

import com.ss.android.ugc.aweme.discover.model.SearchApiResult

/** A goods list model that takes a search answer for the detail pager's list as well. */
interface CommodityDataHandler {
    /** A search answer arrived; the default keeps nothing. */
    fun onResult(result: SearchApiResult?) {
    }
}
