/*
 * Forwards each event name and its JSON parameters unchanged to EventLogger. Before that, the
 * arguments go to PatchProxy under this class's redirector, and a supported result makes the
 * method return without logging.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.event

import com.bytedance.android.ec.host.api.event.EventSender
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.EventLogger
import org.json.JSONObject

class EventTracker : EventSender {

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    override fun sendEvent(eventName: String, params: JSONObject) {
        var proxy = PatchProxy.proxy(arrayOf(eventName, params), this, redirector, false, 68135)
        if (proxy.isSupported) {
            return
        }
        EventLogger.logEvent(eventName, params)
    }
}
