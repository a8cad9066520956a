package com.ss.android.ugc.aweme.commerce.sdk.store.holder

import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.commerce.sdk.session.SessionPlayer

class DurationBinder(private val videoDuration: Long, private val holder: StoreResultHolder) : () -> Unit {

    /**
     * Shows the full duration, with a different background from the one TimeSpanUpdater sets for
     * remaining time.
     */
    override fun invoke() {
        holder.itemView.findViewById<DmtTextView>(2131174666).text = SessionPlayer.DurationFormatter.format(videoDuration)
        holder.itemView.findViewById<View>(2131174632).setBackgroundResource(2130838990)
    }
}
