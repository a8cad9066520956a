/*
 * Handles a tap on one entry of a card's episode list. Because it extends Lambda and implements
 * Function2, it can be passed wherever a function of position and episode is expected. An entry
 * whose seqStr is exactly "..." acts as a more button and opens the full episode dialog, while any
 * other entry opens its own scheme through the holder. Choices made in that dialog come back
 * through EpisodeItemCallback, which reads holder and mediaSource from this object.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.model.MovieSource
import com.ss.android.ugc.aweme.discover.model.RelatedMediaSourceStruct
import com.ss.android.ugc.aweme.search.SearchTracker
import com.ss.android.ugc.aweme.search.episode.EpisodeDialog
import com.ss.android.ugc.aweme.search.episode.EpisodeViewFactory
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class EpisodeItemClickAction(
    internal val holder: ChallengeMediaCardViewHolder,
    private val episodeList: RecyclerView,
    internal val context: Context?,
    internal val dataList: List<EpisodeData>,
    internal val episodeCategory: EpisodeViewFactory.EpisodeCategory?,
    internal val movieSource: MovieSource,
    internal val mediaSource: RelatedMediaSourceStruct
) : Function2<Int, EpisodeData, Unit>, Lambda<Unit>(2) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(arrayOf<Any>(position, data), this, changeQuickRedirect, false, 61475).isSupported) {
            return
        }
        // The literal here is never null, so an entry with a null seqStr does not match and takes
        // the scheme path below.
        if (TextUtils.equals("...", data.seqStr)) {
            SearchTracker.showEpisodeDialog(
                EpisodeDialog(
                    context as FragmentActivity,
                    episodeCategory,
                    movieSource.seqsCount,
                    mediaSource.title,
                    movieSource.hasMore,
                    movieSource.status == 2,
                    movieSource.mpId,
                    movieSource.albumId ?: "",
                    movieSource.schemaType,
                    dataList.firstOrNull(),
                    EpisodeItemCallback(this)
                )
            )
            // Returning here keeps the "..." entry's own scheme from also being opened.
            return
        }
        holder.openSchema(mediaSource.episodeInfo?.albumId, mediaSource.episodeInfo?.schemaType, data.scheme)
    }
}
