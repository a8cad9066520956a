/*
 * State whose stop() only logs; unlike CompleteState it neither resets nor changes any view, and
 * start() is empty.
 */
package com.ss.android.ugc.aweme.ad.indicationlink.animation

import com.ss.android.ugc.aweme.ad.indicationlink.AdIndicationLinkPresenter
import com.ss.android.ugc.aweme.ad.indicationlink.IndicationState

class FinishState(stateContext: AdIndicationLinkPresenter) : IndicationState(stateContext) {

    override fun start() {}

    override fun stop() {
        logMessage("FinishState---handle")
    }
}
