/*
 * Resets a store result cell's duration badge to show the full video length on the normal
 * background, undoing the expanded style that TimeSpanUpdater applies.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.holder

import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.session.SessionPlayer

class DurationBinder(private val videoDuration: Long, private val holder: StoreResultHolder) : () -> Unit {

    override fun invoke() {
        holder.itemView.findViewById<DmtTextView>(R.id.duration).text = SessionPlayer.DurationFormatter.format(videoDuration)
        holder.itemView.findViewById<View>(R.id.duration_background).setBackgroundResource(R.drawable.duration_background)
    }
}
