/*
 * Tracks watch time from progress ticks. A position lower than the previous nonzero one counts as
 * a loop and adds one full duration to accumulatedDuration. It also switches to the expanded
 * background and shows the remaining time.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.session.SessionPlayer

internal class VideoDurationListener(private val videoDuration: Long, private val holder: AnchorVideoViewHolder, private val durationCB: ((Long, String?, String?) -> Unit)?) : (Long?) -> Unit {
    override fun invoke(duration: Long?) {
        val currentTime: Long = duration ?: 0
        // Before adding the new playback, we need to add the duration of the last playback
        if (holder.playbackPosition != 0L && holder.playbackPosition > currentTime) {
            holder.accumulatedDuration += holder.currentAweme?.video?.duration?.toLong()!!
        }
        // With a duration of 15000, ticks of 14000 and then 500 add 15000 and show 14500
        // remaining.
        holder.playbackPosition = currentTime

        holder.backgroundView?.setBackgroundResource(R.drawable.duration_background_expanded)
        holder.durationText?.text = SessionPlayer.DurationFormatter.format(videoDuration - currentTime)
    }


}
