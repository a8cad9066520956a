/*
 * Passes an episode chosen in the dialog that EpisodeButtonClickListener opens back to that
 * listener's card holder, which opens the episode's scheme.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.search.episode.EpisodeClickCallback

internal class EpisodeSelectCallback(private val listener: EpisodeButtonClickListener) : EpisodeClickCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onItemClick(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(arrayOf<Any>(position, data), this, changeQuickRedirect, false, 61472).isSupported) {
            return
        }
        // The album id and schema type come from mediaSource.episodeInfo, not from the movie
        // source the dialog was built from, and both are null when episodeInfo is null.
        listener.holder.openSchema(listener.mediaSource.episodeInfo?.albumId, listener.mediaSource.episodeInfo?.schemaType, data.scheme)
    }
}
