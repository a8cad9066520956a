package com.ss.android.ugc.aweme.commercialize.utils.download

import com.ss.android.ugc.aweme.feed.model.Aweme

/** What a feed ad's download button starts: the ad, how the start is logged and what it may open. */
class AdDownloadLaunchParams(@JvmField val aweme: Aweme, refer: String?) {
    class Logger(@JvmField var tag: String, @JvmField var refer: String?)

    class Options {
        /** The ad's app may not open (only its download starts). */
        @JvmField var forbiddenOpenThirdApp = false
        @JvmField var useFeedStyle = false
    }

    @JvmField val logger = Logger("result_ad", refer)
    @JvmField val options = Options()
}

object AdDownloadParamsFactory {
    @JvmStatic
    fun create(aweme: Aweme, refer: String?) = AdDownloadLaunchParams(aweme, refer)
}
