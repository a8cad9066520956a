/*
 * Handles a click on a movie card. It reports a tag event of kind card with the movie's challenge
 * id against the holder's item view, opens the movie detail and logs a click_info result click.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mob.MobTracker
import com.ss.android.ugc.aweme.discover.model.Movie

/**
 * 上报卡片点击后展示影片详情
 */
class MovieTagClickListener(private val holder: SearchMovieViewHolder, private val movie: Movie) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 87440).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // A missing challengeId is reported as an empty string rather than skipping the event.
        MobTracker.track("tag", "card", movie.challengeId
                ?: "", holder.itemView)
        holder.showMovieDetail(movie)
        holder.logClick("search_result_click", "click_info")
    }
}
