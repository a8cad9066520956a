/*
 * Reports that the ad's extra view failed to show. If the presenter has a listener, only a
 * ShowFailedEvent is sent to it. Otherwise, for an ad, "othershow_fail" events are logged, and the
 * callback is given the start time plus the elapsed time. For a non-ad Lynx ad, a live-appoint
 * failure is logged instead.
 */
package com.ss.android.ugc.aweme.commercialize.feed.presenter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.commercialize.log.AdLogger
import com.ss.android.ugc.aweme.common.EventLogger
import kotlin.jvm.internal.Ref

class ShowFailedReporter(private val presenter: AdBasePresenter, private val callback: (beginTime: Long) -> Unit, private val startTime: Long, private val elapsed: Ref.LongRef) : Runnable {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val patchResult: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(), this, patchRedirect, false, 72905);
        if (patchResult.isSupported) {
            return
        }
        // With a listener present, nothing is logged here; the listener alone gets a
        // ShowFailedEvent with null data.
        if (presenter.listener == null) {
            val aweme = presenter.aweme
            if (aweme != null && aweme.isAd) {
                var event: String
                // Refer is "follow_module" for follow style and "button" otherwise, and live
                // appointment overrides both; e.g. follow style plus live appoint logs
                // "live_appoint".
                if (presenter.isFollowStyle) {
                    event = "follow_module"
                } else {
                    event = "button"
                }
                if (presenter.isLiveAppoint) {
                    event = "live_appoint"
                }
                AdLogger.createBuilder("draw_ad", "othershow_fail", presenter.aweme?.awemeRawAd)
                        .addParam("refer", event)
                        .send()
                // Ads with a card log a second failure with refer "card" and fail_reason
                // "data_load_fail".
                if (presenter.hasCard()) {
                    AdLogger.createBuilder(
                            "draw_ad",
                            "othershow_fail",
                            presenter.aweme?.awemeRawAd
                    ).addParam("refer", "card").addExtraParam("fail_reason", "data_load_fail").send()
                }
                // Elapsed is read when the runnable runs, not when it was built; e.g. startTime
                // 1000 and elapsed 250 pass 1250.
                callback(startTime + elapsed.element)
            } else if (presenter.isLynxAd) {
                if (presenter.awemeRawAd()?.lynxRawData != null) {
                    EventLogger.logEvent(
                            "dm_liveappoint_showfailed",
                            EventBuilder.create()
                                    .put("live_appoint_groupid", presenter.liveAppointParams(presenter.awemeRawAd()?.lynxRawData)).params
                    )
                    presenter.state = 0
                }
            }
        } else {
            presenter.listener?.onEvent(AdBasePresenter.ShowFailedEvent(null))
        }
    }
}
