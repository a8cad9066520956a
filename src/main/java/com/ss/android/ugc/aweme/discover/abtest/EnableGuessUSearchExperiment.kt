package com.ss.android.ugc.aweme.discover.abtest

import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment enable_guess_u_search. */
@ABKey(a = "enable_guess_u_search")
object EnableGuessUSearchExperiment
