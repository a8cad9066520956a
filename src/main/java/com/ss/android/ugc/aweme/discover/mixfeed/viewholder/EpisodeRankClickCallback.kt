/*
 * Episode callback used inside the full episode dialog that MoreEpisodesCallback opens. Binding
 * does nothing. A click selects the episode on the holder, logs it and then closes the host
 * activity's SearchDialogFragment.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.EpisodeCardListener
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.SearchDialogFragment

/**
 * 点击更多后打开的全部选集弹层中的选集点击回调
 */
class EpisodeRankClickCallback(private val holder: SearchMovieViewHolder) : EpisodeCardListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Apart from the patch check, nothing happens on bind.
     */
    override fun onItemBound(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(arrayOf<Any>(position, data), this, patchRedirect, false, 87463).isSupported) {
            return
        }
    }

    override fun onItemClick(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(arrayOf<Any>(position, data), this, patchRedirect, false, 87464).isSupported) {
            return
        }
        holder.selectEpisode(data)
        // The rank logged is position + 1, so the item at position 0 is reported as 1.
        // EpisodeRankSelectCallback reports data.seq instead.
        holder.logEpisodeClick("click_tv_rank", position + 1, false, data, false)
        // The dialog closes last, after the holder already holds the new episode and the click is
        // logged.
        SearchDialogFragment.close(holder.getHostActivity())
    }
}
