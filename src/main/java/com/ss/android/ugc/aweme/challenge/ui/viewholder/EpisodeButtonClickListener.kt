/*
 * Opens the episode dialog for a media card when its episode button is tapped. The dialog is
 * filled from the card's movie source, its related media source and its episode list. A choice
 * made in the dialog comes back through EpisodeSelectCallback, which reads holder and mediaSource
 * from this listener to open the chosen episode's scheme.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.model.MovieSource
import com.ss.android.ugc.aweme.discover.model.RelatedMediaSourceStruct
import com.ss.android.ugc.aweme.search.SearchTracker
import com.ss.android.ugc.aweme.search.episode.EpisodeDialog
import com.ss.android.ugc.aweme.search.episode.EpisodeViewFactory

internal class EpisodeButtonClickListener(
    internal val holder: ChallengeMediaCardViewHolder,
    internal val context: Context?,
    internal val category: EpisodeViewFactory.EpisodeCategory?,
    internal val movieSource: MovieSource,
    internal val mediaSource: RelatedMediaSourceStruct,
    internal val episodes: List<EpisodeData>
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 61473).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // The context must be a FragmentActivity, because the cast throws for any other type and
        // for null. A null albumId becomes an empty string, and an empty episode list passes null
        // as the first episode.
        SearchTracker.showEpisodeDialog(
            EpisodeDialog(
                context as FragmentActivity,
                category,
                movieSource.seqsCount,
                mediaSource.title,
                movieSource.hasMore,
                movieSource.status == 2,
                movieSource.mpId,
                movieSource.albumId ?: "",
                movieSource.schemaType,
                episodes.firstOrNull(),
                EpisodeSelectCallback(this)
            )
        )
    }
}
