/*
 * Forwards each player callback to the current click listener as a click on the stored item view;
 * with no listener set, nothing happens.
 */
package com.ss.android.ugc.aweme.discover.alading.live

import android.view.View
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks

class LiveItemClickDelegate(private val itemView: View) : PlayerCallbacks.Callback2 {

    var clickListener: View.OnClickListener? = null

    override fun onCallback() {
        clickListener?.onClick(itemView)
    }
}
