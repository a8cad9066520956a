/*
 * Episode callback for the dialog that ShowEpisodesClickListener opens. Binding does nothing. A
 * click selects the episode, logs it by the episode's own sequence number and closes the dialog.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.EpisodeCardListener
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.SearchDialogFragment

/**
 * 选集弹层中选集点击回调
 */
class EpisodeRankSelectCallback(private val holder: SearchMovieViewHolder) : EpisodeCardListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onItemBound(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(arrayOf<Any>(position, data), this, patchRedirect, false, 87460).isSupported) {
            return
        }
    }

    override fun onItemClick(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(arrayOf<Any>(position, data), this, patchRedirect, false, 87461).isSupported) {
            return
        }
        holder.selectEpisode(data)
        // data.seq is logged rather than the list position, so the reported value is the episode's
        // sequence and not where it sits in the dialog list.
        holder.logEpisodeClick("click_tv_rank", data.seq, false, data, false)
        // The dialog closes only after selectEpisode and the logging have run.
        SearchDialogFragment.close(holder.getHostActivity())
    }
}
