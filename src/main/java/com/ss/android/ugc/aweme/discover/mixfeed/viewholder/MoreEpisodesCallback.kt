/*
 * Episode callback for the episode row on the card, where an item labelled with three dots stands
 * for more episodes. Clicking that item opens a SearchDialogFragment holding a
 * SelectEpisodesContainerFragment filled from the holder's movieSource, and
 * EpisodeRankClickCallback handles clicks inside it. Clicking any other item selects that episode
 * directly and logs it.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.EpisodeCardListener
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.SearchDialogFragment
import com.ss.android.ugc.aweme.discover.ui.episode.EpisodeUiHelper
import com.ss.android.ugc.aweme.discover.ui.episode.ui.SelectEpisodesContainerFragment

/**
 * 点击更多会跳转到全部选集页
 */
class MoreEpisodesCallback(private val holder: SearchMovieViewHolder) : EpisodeCardListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onItemBound(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(arrayOf<Any>(position, data), this, patchRedirect, false, 87465).isSupported) {
            return
        }
    }

    override fun onItemClick(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(arrayOf<Any>(position, data), this, patchRedirect, false, 87466).isSupported) {
            return
        }
        // The more item is found by its seqStr text, not by position, so it is matched wherever it
        // sits in the row.
        if (TextUtils.equals("...", data.seqStr)) {
            // Each movieSource field has a fallback when movieSource is null: count 0, hasMore
            // false, mpId 0, albumId empty and schemaType 0. The fourth create argument is true
            // only when status equals 2. A null movie title becomes the text null through
            // toString. Both computeCount and create receive true, whereas
            // ShowEpisodesClickListener passes false, and no first episode data is given.
            SearchDialogFragment.open(
                    holder.getHostActivity(),
                    holder.movie?.title.toString(),
                    EpisodeUiHelper.EpisodeCountHelper.computeCount(holder.getHostContext(), true, holder.movieSource?.seqsCount ?: 0),
                    SelectEpisodesContainerFragment
                            .create(holder.movieSource?.seqsCount ?: 0,
                                    EpisodeRankClickCallback(holder),
                                    holder.movieSource?.hasMore ?: false,
                                    holder.movieSource?.status == 2,
                                    holder.movieSource?.mpId ?: 0,
                                    holder.movieSource?.albumId ?: "",
                                    true,
                                    holder.movieSource?.schemaType
                                            ?: 0,
                                    null))
        } else {
            holder.selectEpisode(data)
            // The episode is logged with position + 1, so the first item is reported as 1.
            holder.logEpisodeClick("click_tv_rank", position + 1, true, data, false)
        }
    }
}
