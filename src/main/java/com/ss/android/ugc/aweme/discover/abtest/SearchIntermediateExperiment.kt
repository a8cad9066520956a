package com.ss.android.ugc.aweme.discover.abtest

import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment search_intermediate_style. */
@ABKey(a = "search_intermediate_style")
object SearchIntermediateExperiment
