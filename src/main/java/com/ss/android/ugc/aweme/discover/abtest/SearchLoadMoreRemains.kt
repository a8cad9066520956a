package com.ss.android.ugc.aweme.discover.abtest

import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment common_search_load_more_remains: how many rows before the end the next page loads. */
@ABKey(a = "common_search_load_more_remains")
object SearchLoadMoreRemains
