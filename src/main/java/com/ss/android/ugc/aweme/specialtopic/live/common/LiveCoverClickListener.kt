/*
 * Handles taps on a live cover by passing its room data to the holder's room-select listener. The
 * click is always recorded with ClickAgent first. Selection is then skipped while the holder's
 * clickBlocked flag is set or no listener is attached.
 */
package com.ss.android.ugc.aweme.specialtopic.live.common

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live.model.LiveRoomData

class LiveCoverClickListener(private val holder: LiveCoverSpecialTopicViewHolder, private val liveRoomData: LiveRoomData) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 184408).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // The flag is read at click time, so toggling it on the holder takes effect without
        // re-binding the listener.
        if (holder.clickBlocked) {
            return
        }
        val listener = holder.listener
        if (listener != null) {
            listener.onRoomSelected(liveRoomData)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
