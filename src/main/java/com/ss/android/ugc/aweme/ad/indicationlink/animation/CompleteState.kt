/*
 * Final step of the link: stop() calls reset(), tells any commercialView to complete, and makes
 * the link view visible again, while start() does nothing.
 */
package com.ss.android.ugc.aweme.ad.indicationlink.animation

import android.view.View
import com.ss.android.ugc.aweme.ad.indicationlink.AdIndicationLinkPresenter
import com.ss.android.ugc.aweme.ad.indicationlink.IndicationState

class CompleteState(stateContext: AdIndicationLinkPresenter) : IndicationState(stateContext) {

    override fun start() {}

    override fun stop() {
        logMessage("FinishState---handle")
        reset()

        stateContext.commercialView?.complete()

        stateContext.indicationLinkView.visibility = View.VISIBLE
    }
}
