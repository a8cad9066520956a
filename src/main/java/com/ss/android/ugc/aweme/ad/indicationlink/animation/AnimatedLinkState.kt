/*
 * Binds an optional Animator to this state, whose start, stop and time hooks do nothing here. A
 * normal finish of the animator calls reset(), while a cancel calls cancelPending(), which
 * detaches the animator and cancels it.
 */
package com.ss.android.ugc.aweme.ad.indicationlink.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ss.android.ugc.aweme.ad.indicationlink.AdIndicationLinkPresenter
import com.ss.android.ugc.aweme.ad.indicationlink.IndicationState
import com.ss.android.ugc.aweme.commercialize.indicationlink.TrackTimeInfo

open class AnimatedLinkState(stateContext: AdIndicationLinkPresenter) : IndicationState(stateContext) {
    @JvmField
    var animator: Animator? = null

    override fun start() {}

    override fun stop() {}

    fun setAnimator(animator: Animator?) {
        this.animator = animator
        this.animator?.addListener(object : AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel as well, so this per-listener
            // flag keeps a cancelled run from also calling reset().
            private var cancelled = false

            override fun onAnimationStart(animation: Animator?) {
                cancelled = false
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!cancelled) {
                    reset()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                cancelled = true
                cancelPending()
            }
        })
    }

    override fun onTrackTimeInfo(trackTimeInfo: TrackTimeInfo) {}

    override fun cancelPending() {
        super.cancelPending()
        // Cleared before cancelling, as the listener's cancel callback comes back here.
        val running = animator
        setAnimator(null)
        running?.cancel()
    }

}
