/*
 * Binds a clickable slide image in a horizontal video list and forwards taps to an
 * OnVideoClickListener. Whoever binds the holder must set aweme first. Taps that come before that,
 * or that ClickFilter intercepts, are dropped. Any other tap hands the listener the aweme and a
 * one-based position.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.utils.click.ClickFilter

class HorizontalSlideVideoViewHolder(itemView: View, val listener: OnVideoClickListener, val enabled: Boolean) : RecyclerView.ViewHolder(itemView) {

    private val slideImageView: AnimatedImageView = itemView.findViewById(R.id.slide_aiv)
    private val titleView: DmtTextView = itemView.findViewById(R.id.imh)
    private val descView: DmtTextView = itemView.findViewById(R.id.ds_)
    private val nameView: DmtTextView = itemView.findViewById(R.id.img)

    /**
     * Set on each bind. The click handler reads it at tap time, so a tap always uses the most
     * recently bound item.
     */
    var aweme: Aweme? = null

    init {
        slideImageView.setOnClickListener { view ->
            ClickAgent.onClick(view)
            if (aweme == null) {
                return@setOnClickListener
            }
            if (ClickFilter.shouldIntercept(view)) {
                return@setOnClickListener
            }
            // The position is one-based: the item at adapter position 0 is reported as 1.
            listener.onVideoClick(aweme!!, adapterPosition + 1)
        }
    }

    companion object

    interface OnVideoClickListener {
        fun onVideoClick(aweme: Aweme, position: Int)
    }
}
