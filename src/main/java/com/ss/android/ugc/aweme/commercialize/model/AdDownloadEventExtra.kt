package com.ss.android.ugc.aweme.commercialize.model

import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject

/** What a download's events carry back: the ad, the event's refer and its extra data. */
class AdDownloadEventExtra(@JvmField val rawAd: AwemeRawAd?, @JvmField val refer: String?, @JvmField val adExtraData: JSONObject?)
