/*
 * Click handler for one video item: it reports the click, checks the click filter, then forwards
 * the holder's content view and video to the holder's item click listener.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.click.ClickFilter
import com.ss.android.ugc.aweme.feed.model.Aweme

class ItemClickListener(private val holder: MixListViewHolder, private val aweme: Aweme) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Reporting happens first, so clicks later rejected by the filter are still reported.
        ClickAgent.onClick(view)

        // Drop clicks rejected by the click filter
        val isIllegal = ClickFilter.isIllegal(holder.contentView)
        if (isIllegal) {
            return
        }
        holder.onItemClickListener.onClick(holder.contentView, aweme, null)
    }
}
