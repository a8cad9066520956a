package com.ss.android.ugc.aweme.discover.abtest

import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment show_sort_and_filter. */
@ABKey(a = "show_sort_and_filter")
object ShowSortAndFilterExperiment
