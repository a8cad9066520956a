/*
 * On click, opens the episode selection dialog for the holder's movie. This is a
 * SearchDialogFragment titled with the movie title and given a count from computeCount. It holds a
 * SelectEpisodesContainerFragment whose item clicks go to EpisodeRankSelectCallback.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.ui.SearchDialogFragment
import com.ss.android.ugc.aweme.discover.ui.episode.EpisodeUiHelper
import com.ss.android.ugc.aweme.discover.ui.episode.ui.SelectEpisodesContainerFragment

/**
 * 打开全部选集弹层
 */
class ShowEpisodesClickListener(private val holder: SearchMovieViewHolder) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 87462).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // The setup matches the more item in MoreEpisodesCallback, with two differences: false
        // replaces true for computeCount and create, and movieSource's firstEpisodeData is passed
        // where that path passes null. Null movieSource fields fall back to 0, false or an empty
        // string, the fourth create argument is true only when status is 2, and a null title
        // becomes the text null.
        SearchDialogFragment.open(
                holder.getHostActivity(),
                holder.movie?.title.toString(),
                EpisodeUiHelper.EpisodeCountHelper.computeCount(holder.getHostContext(), false, holder.movieSource?.seqsCount ?: 0),
                SelectEpisodesContainerFragment
                        .create(holder.movieSource?.seqsCount ?: 0,
                                EpisodeRankSelectCallback(holder),
                                holder.movieSource?.hasMore ?: false,
                                holder.movieSource?.status == 2,
                                holder.movieSource?.mpId ?: 0,
                                holder.movieSource?.albumId ?: "",
                                false,
                                holder.movieSource?.schemaType
                                        ?: 0,
                                holder.movieSource?.firstEpisodeData))
    }
}
