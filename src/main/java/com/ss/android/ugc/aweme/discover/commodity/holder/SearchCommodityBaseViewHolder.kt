package com.ss.android.ugc.aweme.discover.commodity.holder

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity

/**
 * Base of the goods tab's cells: the cell's goods and video, and the play logs of its video
 * (video_play when it starts, play_time when it stops), sent off the main thread.
 */
abstract class SearchCommodityBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var searchAggregateCommodity: SearchAggregateCommodity? = null

    /** Where the cell's result came from: the main list, "guess you like" or a video result. */
    var resultSource: String = ""

    /** When the video started, as SystemClock.uptimeMillis. */
    var playStartTime: Long = 0

    open fun bind(item: SearchAggregateCommodity) {
        searchAggregateCommodity = item
        resultSource = when (item.resultType) {
            2 -> "guess_you_like"
            3 -> "video"
            else -> "goods"
        }
    }

    fun groupId(): String = searchAggregateCommodity?.aweme?.aid ?: ""

    fun authorId(): String = searchAggregateCommodity?.aweme?.author?.uid ?: ""

    fun onPlayStart() {
        playStartTime = SystemClock.uptimeMillis()
        EventLogger.getExecutor().execute(VideoPlayReporter(this))
    }

    fun onPlayStop() {
        EventLogger.getExecutor().execute(PlayTimeReporter(this))
    }
}
