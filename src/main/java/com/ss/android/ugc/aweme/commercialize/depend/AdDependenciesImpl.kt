package com.ss.android.ugc.aweme.commercialize.depend

import com.ss.android.ugc.aweme.commercialize.event.AdEvent
import com.ss.android.ugc.aweme.commercialize.utils.AdCheckUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.CardStruct
import com.ss.android.ugc.aweme.utils.EventBus2

/** The feed's side of the V2 ad cards: ad events go to the event bus, an ad's card comes from its card infos. */
class AdDependenciesImpl : AdDependencies.AdDepend {
    override fun postAdEvent(aweme: Aweme, type: Int) {
        EventBus2.post(AdEvent(aweme, type))
    }

    override fun getCardStruct(aweme: Aweme): CardStruct? = AdCheckUtils.getCardStruct(aweme)
}
