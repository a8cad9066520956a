/*
 * Shows the seeding videos named by the aids parameter in a two-column grid, under a muted player
 * session of its own. Whatever the availability check returns, show keeps the cached, playable
 * videos, gives them to the view model and the adapter, and starts the first one.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.commerce.sdk.cache.AwemeCache
import com.ss.android.ugc.aweme.commerce.sdk.hostimpl.video.VideoHostImpl
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter.AnchorVideoViewHolder
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter.AnchorVideosAdapter
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosModel
import com.ss.android.ugc.aweme.commerce.sdk.session.PlayerParams
import com.ss.android.ugc.aweme.commerce.sdk.session.PlayerSessionManager
import com.ss.android.ugc.aweme.commerce.sdk.util.AwemePlayUtil
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The seeding videos of a goods anchor (route aweme://anchor_videos?aids=1,2): a two-column grid of
 * the playable videos, fetched when not cached; the first previews muted and its watched time is logged.
 */
class AnchorVideosActivity : AppCompatActivity() {
    /**
     * Keyed by this instance's identity hash, so each open page registers its own player session.
     */
    val sessionId = "anchor_videos_" + System.identityHashCode(this)
    lateinit var list: RecyclerView
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = RecyclerView(this).apply { layoutManager = GridLayoutManager(this@AnchorVideosActivity, 2) }
        setContentView(list)
        PlayerSessionManager.register(this, sessionId, PlayerParams(mute = true))
        // A missing parameter and empty entries are dropped, so "1,,2" gives the ids 1 and 2.
        val aids = intent.data?.getQueryParameter("aids").orEmpty().split(",").filter { it.isNotBlank() }
        // Both the success and the error path call show, so the grid still appears from the cache
        // when the check fails. Results come back on the main thread because show touches views.
        request = VideoHostImpl().checkVideosAvailable(aids).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(aids) }, { show(aids) })
    }

    private fun show(aids: List<String>) {
        val awemes = aids.mapNotNull { AwemeCache.findAweme(it) }.filter { AwemePlayUtil.canPlay(it) }
        ViewModelProvider(this).get(AnchorVideosModel::class.java).setVideos(awemes)
        list.adapter = AnchorVideosAdapter(sessionId, awemes)
        // Posted so the grid has laid out and the holder at position 0 exists. Before layout the
        // lookup gives null and nothing would play.
        list.post {
            (list.findViewHolderForAdapterPosition(0) as? AnchorVideoViewHolder)?.playVideo { watched, aid, authorId ->
                EventLogger.onEventV3("anchor_video_play_time", hashMapOf("duration" to watched.toString(),
                    "group_id" to aid.orEmpty(), "author_id" to authorId.orEmpty()))
            }
        }
    }

    override fun onDestroy() {
        // Disposing first stops a late check result from calling show on a destroyed page.
        request?.dispose()
        PlayerSessionManager.release(sessionId)
        super.onDestroy()
    }
}
