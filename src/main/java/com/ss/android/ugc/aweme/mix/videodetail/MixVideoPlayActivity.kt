package com.ss.android.ugc.aweme.mix.videodetail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.ui.search.SearchVideoListRegistry
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.main.page.AwemeChangeCallBack
import com.ss.android.ugc.aweme.mix.api.MixVideoApi

/**
 * A mix's play page (opened by MixVideoPlayLauncher): the mix's videos, the one playing marked
 * (the video of extra "id", else the first); a tap plays another.
 */
class MixVideoPlayActivity : FragmentActivity(), AwemeClickListener {
    lateinit var params: MixDetailParams
    lateinit var adapter: MixVideoListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        params = intent.getSerializableExtra("mix_video_list_params") as? MixDetailParams ?: MixDetailParams()
        adapter = MixVideoListAdapter(this, this)
        setContentView(mixPage(this, params.mixName, adapter))
        val playId = intent.getStringExtra("id")
        loadMixVideos(params.mixId) { videos ->
            adapter.submitList(videos)
            AwemeChangeCallBack.of(this).setAweme(videos.firstOrNull { it.aid == playId } ?: videos.firstOrNull())
        }
    }

    /** Leaving the list tells the search pages that wait for it the video last shown. */
    override fun finish() {
        AwemeChangeCallBack.of(this).currentAweme?.let {
            SearchVideoListRegistry.registry.notifyBackFromSearch(it, "back", intent.getStringExtra("previous_page") ?: "")
        }
        super.finish()
    }

    override fun onClick(view: View, aweme: Aweme, source: String?) {
        AwemeChangeCallBack.of(this).setAweme(aweme)
        EventLogger.onEvent("play_compilation_video", EventBuilder.newBuilder()
            .appendParam("compilation_id", params.mixId)
            .appendParam("group_id", aweme.aid)
            .appendParam("previous_page", intent.getStringExtra("previous_page"))
            .params)
    }

    companion object {
        /** A mix's page: its name over the list of its videos. */
        @JvmStatic
        fun mixPage(activity: FragmentActivity, name: String?, adapter: RecyclerView.Adapter<*>): View {
            val page = LinearLayout(activity)
            page.orientation = LinearLayout.VERTICAL
            page.addView(TextView(activity).apply { text = name })
            page.addView(RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                this.adapter = adapter
            })
            return page
        }

        /** Loads the mix's videos off the main thread and hands them over on it (none on failure). */
        @JvmStatic
        fun loadMixVideos(mixId: String?, done: (List<Aweme>) -> Unit) {
            Task.callInBackground { MixVideoApi.Holder.API.getMixAwemes(mixId, 0, 50).get()?.awemeList.orEmpty() }
                .continueWith({ task -> done(if (task.isFaulted) emptyList() else task.result) }, Task.UI_THREAD_EXECUTOR)
        }
    }
}
