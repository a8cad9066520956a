package com.ss.android.ugc.aweme.commercialize.depend

import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdDepend

/** The depend of the player's ad slot (slot 10) that the start hands the ad view service; no reader of that slot is in the build. */
class AdPlayDepend : AdDepend
