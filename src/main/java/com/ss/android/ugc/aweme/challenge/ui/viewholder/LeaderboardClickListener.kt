/*
 * Handles a tap by logging a click_media_leaderboard event through the holder and then opening the
 * challenge's billBoardUrl through the holder.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.Challenge

internal class LeaderboardClickListener(
    private val holder: ChallengeMediaCardViewHolder,
    private val challenge: Challenge
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 61477).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        holder.trackEvent("click_media_leaderboard")
        // The event is tracked before the URL is opened, so it is still recorded if opening the
        // URL throws.
        holder.openUrl(challenge.billBoardUrl)
    }

}
