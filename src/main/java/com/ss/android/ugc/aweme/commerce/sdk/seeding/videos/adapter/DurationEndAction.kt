/*
 * Runs when playback ends. It restores the full duration label and the normal background, then
 * reports the watched total (last position plus earlier loops) with the item's aid and author uid.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.session.SessionPlayer

internal class DurationEndAction(private val videoDuration: Long, private val holder: AnchorVideoViewHolder, private val durationCB: ((Long, String?, String?) -> Unit)?) : () -> Unit {
    override fun invoke() {
        holder.durationText?.text = SessionPlayer.DurationFormatter.format(videoDuration)
        holder.backgroundView?.setBackgroundResource(R.drawable.duration_background)
        durationCB?.invoke(
            holder.playbackPosition + holder.accumulatedDuration,
            holder.currentAweme?.aid,
            holder.currentAweme?.authorUid
        )

        // Zeroing after the callback lets VideoDurationListener start counting the next play from
        // scratch.
        holder.playbackPosition = 0
        holder.accumulatedDuration = 0
    }


}
