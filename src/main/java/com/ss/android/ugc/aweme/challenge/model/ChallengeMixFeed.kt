package com.ss.android.ugc.aweme.challenge.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.discover.mixfeed.MixFeedItem
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/** One card of a challenge page's Lynx card list: its type and the page (dynamic patch) it shows. */
class ChallengeMixFeed {
    @SerializedName("type")
    @JvmField
    var feedType: Int = 0

    @SerializedName("dynamic_patch")
    @JvmField
    var dynamicPatch: MixFeedItem? = null

    @SerializedName("log_pb")
    @JvmField
    var mLogPbBean: LogPbBean? = null
}
