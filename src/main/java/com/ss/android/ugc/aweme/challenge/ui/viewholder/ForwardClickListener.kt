/*
 * Forwards a tap to the card's rl_play layout by calling performClick on it, so whatever click
 * handling that layout has runs as if the layout itself had been tapped.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import android.view.View
import android.widget.RelativeLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

internal class ForwardClickListener(private val holder: ChallengeMediaCardViewHolder) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 61478).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // The layout is looked up again on each click rather than kept in a field.
        holder.rootView.findViewById<RelativeLayout>(R.id.rl_play).performClick()
    }
}
