package com.ss.android.ugc.aweme.discover.stats

import com.meituan.robust.ChangeQuickRedirect

/** The timings and flags of one search, reported with its result. */
class SearchStatsRecord {
    /** 1 when the result came from a request sent ahead of time. */
    var isRequestAhead = 0
    var searchRequestRenderTime = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
