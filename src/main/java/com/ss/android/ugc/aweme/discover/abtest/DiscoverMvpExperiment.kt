package com.ss.android.ugc.aweme.discover.abtest

import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment discover_mvp. */
@ABKey(a = "discover_mvp")
object DiscoverMvpExperiment
