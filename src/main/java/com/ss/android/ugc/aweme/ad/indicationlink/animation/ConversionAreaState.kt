/*
 * Shows the conversion area. With a commercialView it hands off, hides the link view and returns
 * early. Otherwise it slides the link view vertically to linePoint.y and posts
 * ON_INDICATION_LINK_CONVERSION_SHOW with a null value to dataCenter.
 */
package com.ss.android.ugc.aweme.ad.indicationlink.animation

import android.view.View
import android.view.ViewPropertyAnimator
import com.ss.android.ugc.aweme.ad.indicationlink.AdIndicationLinkPresenter
import com.ss.android.ugc.aweme.ad.indicationlink.IndicationAnimations

class ConversionAreaState(stateContext: AdIndicationLinkPresenter) : AnimatedLinkState(stateContext) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }


    private var conversionFadeAnimator: ViewPropertyAnimator? = null
    private var conversionMoveAnimator: ViewPropertyAnimator? = null

    override fun stop() {
        logMessage("ConversionAreaState---handle")
        if (stateContext.commercialView != null) {
            stateContext.commercialView?.showConversionArea(false)
            stateContext.indicationLinkView.visibility = View.GONE
            // Returning here means the dataCenter key is never posted on the commercialView path.
            return
        } else {
            val endPoint = stateContext.linePoint
            // The move is skipped when the view already sits at the target y, so only a real
            // offset starts an animation.
            if (stateContext.indicationLinkView.translationY != endPoint.y) {
                conversionMoveAnimator = IndicationAnimations.translateY(
                    stateContext.indicationLinkView as View, endPoint.y
                )
                conversionMoveAnimator?.start()
            }
        }
        stateContext.dataCenter?.put("ON_INDICATION_LINK_CONVERSION_SHOW", null)
    }
}
