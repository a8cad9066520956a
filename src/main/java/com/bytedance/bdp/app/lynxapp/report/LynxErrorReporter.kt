package com.bytedance.bdp.app.lynxapp.report

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.base.monitor.BdpAppMonitor
import org.json.JSONObject

/** Reports a Lynx page error of the app to the app monitor (mp_lynx_error, status 1). */
class LynxErrorReporter(private val context: LynxAppContext, private val message: String) : Runnable {
    override fun run() {
        BdpAppMonitor.statusRate(context.getAppInfo(), "mp_lynx_error", 1, JSONObject().put("errMsg", message))
    }
}
