/*
 * Passes download monitor logs straight to the v3 event log. sendMonitorLog forwards the event
 * name and JSON unchanged to AppLogNewUtils.onEventV3 unless its patch hook handles the call.
 */
package com.ss.android.ugc.aweme.commercialize.download.depend

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.ugc.aweme.download.component_api.config.DownloadLogDepend
import org.json.JSONObject

class DownloadMonitorLogSender : DownloadLogDepend {

    override fun sendMonitorLog(eventName: String, monitorLogJson: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventName, monitorLogJson), this, changeQuickRedirect, false, 72340).isSupported) {
            return
        }
        AppLogNewUtils.onEventV3(eventName, monitorLogJson)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
