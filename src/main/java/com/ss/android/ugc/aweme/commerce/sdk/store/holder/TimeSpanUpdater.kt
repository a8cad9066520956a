/*
 * Updates a store result cell's duration badge during playback, switching it to the expanded
 * background and showing the time left.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.holder

import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.session.SessionPlayer

class TimeSpanUpdater(private val videoDuration: Long, private val holder: StoreResultHolder) : (Long?) -> Unit {

    override fun invoke(position: Long?) {
        // A null position counts as zero, so the full length shows; with videoDuration 60000 and
        // position 15000, the label formats 45000.
        val time = position ?: 0L
        holder.itemView.findViewById<View>(R.id.duration_background).setBackgroundResource(R.drawable.duration_background_expanded)
        holder.itemView.findViewById<DmtTextView>(R.id.duration).text = SessionPlayer.DurationFormatter.format(videoDuration - time)
    }
}
