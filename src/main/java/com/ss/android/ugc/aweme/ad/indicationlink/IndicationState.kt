/*
 * Base for the presenter's states: subclasses supply start and stop and post delayed work on the
 * presenter's view, and reset returns the presenter to state 0.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import com.ss.android.ugc.aweme.commercialize.indicationlink.TrackTimeInfo

/**
 * 挂件状态基类
 */
abstract class IndicationState(val stateContext: AdIndicationLinkPresenter) {

    var pendingRunnable: Runnable? = null

    abstract fun start()
    abstract fun stop()

    fun logMessage(msg: String) {
    }

    fun postRunnable(runnable: Runnable) {
        // Only the latest runnable is kept, so cancelPending removes just that one.
        pendingRunnable = runnable
        stateContext.indicationLinkView.post(runnable)
    }

    open fun onTrackTimeInfo(trackTimeInfo: TrackTimeInfo) {}

    open fun cancelPending() {
        pendingRunnable?.let { stateContext.indicationLinkView.removeCallbacks(it) }
        pendingRunnable = null
    }

    fun reset() {
        stateContext.switchState(0)
    }
}
