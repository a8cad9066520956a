/*
 * Ends a result-ad play: it hides the cover layout, optionally refreshes the holder's ad and sends
 * a "result_ad" play event, then clears isResultAdPlaying.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.log.AdLog

class ResultAdPlayRunnable(
        private val holder: CommercialFlowFeedViewHolder, private val refreshAd: Boolean,
        private val logPlay: Boolean) : Runnable {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 144334).isSupported) {
            return
        }
        holder.coverLayout?.visibility = View.GONE
        // For example, refreshAd = false with logPlay = true hides the cover and sends the play
        // log without refreshing.
        if (refreshAd) {
            holder.refreshAd(holder.aweme)
        }
        if (logPlay) {
            AdLog.get().setAweme(holder.aweme).setLabel("result_ad").setEventType("play")
                .send(holder.context)
        }
        // This is cleared last and whatever the flags are, so the play counts as finished only
        // after the refresh and logging steps have run.
        holder.isResultAdPlaying = false
    }
}
