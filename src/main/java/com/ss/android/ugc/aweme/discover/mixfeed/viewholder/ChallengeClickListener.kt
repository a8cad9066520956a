/*
 * Handles a click on the challenge part of a movie result. It reports a tag event of kind
 * challenge with the movie's challenge id, opens the movie detail through the holder and logs a
 * click_info result click. It differs from MovieTagClickListener only in the second track
 * argument.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mob.MobTracker
import com.ss.android.ugc.aweme.discover.model.Movie

/**
 * 上报挑战点击后展示影片详情
 */
class ChallengeClickListener(private val holder: SearchMovieViewHolder, private val movie: Movie) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 87441).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // A null challengeId is sent as an empty string, so the event is still reported.
        MobTracker.track("tag", "challenge", movie.challengeId
                ?: "", holder.itemView)
        holder.showMovieDetail(movie)
        holder.logClick("search_result_click", "click_info")
    }
}
