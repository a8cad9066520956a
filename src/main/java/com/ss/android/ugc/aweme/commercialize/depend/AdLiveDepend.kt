package com.ss.android.ugc.aweme.commercialize.depend

import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdDepend

/** The depend of the live ad slot (slot 13) that the start hands the ad view service; no reader of that slot is in the build. */
class AdLiveDepend : AdDepend
