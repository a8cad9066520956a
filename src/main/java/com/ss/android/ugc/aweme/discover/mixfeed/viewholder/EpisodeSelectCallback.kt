/*
 * Episode callback that selects the clicked episode on the holder and logs it by its sequence
 * number. It opens and closes no dialog, and binding does nothing.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.EpisodeCardListener
import com.ss.android.ugc.aweme.discover.model.EpisodeData

/**
 * 选集
 */
class EpisodeSelectCallback(private val holder: SearchMovieViewHolder) : EpisodeCardListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onItemBound(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(arrayOf<Any>(position, data), this, patchRedirect, false, 87458).isSupported) {
            return
        }
    }

    override fun onItemClick(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(arrayOf<Any>(position, data), this, patchRedirect, false, 87459).isSupported) {
            return
        }
        holder.selectEpisode(data)
        // The third argument is true here, while the two dialog callbacks pass false. The sequence
        // comes from data.seq, not from position.
        holder.logEpisodeClick("click_tv_rank", data.seq, true, data, false)
    }
}
