package com.ss.android.ugc.aweme.discover.abtest

import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment search_transfer_is_not_destroy. */
@ABKey(a = "search_transfer_is_not_destroy")
object RNViewDestroyExperiment
