/*
 * Binds each seeding video to a cell that plays through the page's player session and reports that
 * it was shown. Cells are made once and rebound by position from the list given at construction.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The seeding videos grid: one cell per video, playing through the page's session; a first show is logged. */
class AnchorVideosAdapter(private val sessionId: String, private val awemes: List<Aweme>) :
    RecyclerView.Adapter<AnchorVideoViewHolder>() {
    /**
     * Each holder gets the page's session id and a callback that logs anchor_video_show with the
     * aid of the video it passes in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnchorVideoViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.commerce_anchor_video_item, parent, false), sessionId, null
    ) { EventLogger.onEventV3("anchor_video_show", hashMapOf("group_id" to it.aid)) }

    override fun onBindViewHolder(holder: AnchorVideoViewHolder, position: Int) = holder.bindItem(awemes[position])

    override fun getItemCount() = awemes.size
}
