/*
 * Handles taps on the background more button of an ad card. App ads start the feed download flow
 * and then update the holder's ad state, while other ads only log a "bg_more_button" click.
 * Nothing happens while the holder ignores clicks.
 */
package com.ss.android.ugc.aweme.newfollow.vh

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.search.FeedAdDownloadHelper

class BgMoreButtonClickListener(private val holder: CommercialFlowFeedViewHolder) :
        View.OnClickListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 144320).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // Returning early skips both the download and the log while clicks are suppressed.
        if (holder.shouldIgnoreClick()) {
            return
        }
        val aweme = holder.aweme
        if (aweme.isAppAd) {
            FeedAdDownloadHelper
                    .processFeedAdDownload(holder.aweme, holder.context)
            // Runs only after processFeedAdDownload, so the ad state is updated after the download
            // starts; both flags are passed as true.
            holder.updateAdState(true, true)
        } else {
            holder.logAdClick(holder.aweme.awemeRawAd, "bg_more_button")
        }
    }
}
