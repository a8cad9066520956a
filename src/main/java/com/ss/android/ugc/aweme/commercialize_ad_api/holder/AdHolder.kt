package com.ss.android.ugc.aweme.commercialize_ad_api.holder

import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams

/** Params that carry an ad's host (a container, or the ad module itself) to the ad view service. */
interface AdHolder : AdParams
