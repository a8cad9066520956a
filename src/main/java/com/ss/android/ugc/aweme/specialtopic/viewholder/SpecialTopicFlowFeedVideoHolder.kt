package com.ss.android.ugc.aweme.specialtopic.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.video.VideoPlayerUtils

/**
 * A video row of the special-topic feed: its description and a play button. The video plays
 * only while the feed is not locked (the page in front).
 */
class SpecialTopicFlowFeedVideoHolder(private val root: LinearLayout, private val lockStateProvider: LockStateProvider) :
    RecyclerView.ViewHolder(root) {
    interface LockStateProvider {
        val isFeedLocked: Boolean
    }

    val descView = TextView(root.context)
    val playView = TextView(root.context)
    var aweme: Aweme? = null
        private set

    init {
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        root.setPadding(32, 24, 32, 24)
        playView.setText(R.string.follow_feed_play)
        root.addView(descView)
        root.addView(playView)
        playView.setOnClickListener { play() }
    }

    fun bind(aweme: Aweme) {
        this.aweme = aweme
        descView.text = aweme.desc
    }

    /** Plays the video unless the feed is locked; true when it plays. */
    fun play(): Boolean {
        if (lockStateProvider.isFeedLocked) {
            return false
        }
        VideoPlayerUtils.getPlayer().play()
        return true
    }
}
