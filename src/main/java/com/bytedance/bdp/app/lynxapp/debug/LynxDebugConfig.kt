package com.bytedance.bdp.app.lynxapp.debug

import android.content.Context
import android.content.pm.ApplicationInfo

/** Whether Lynx apps run in debug mode: when the host app is debuggable. */
object LynxDebugConfig {
    @JvmStatic
    var debugMode = false

    @JvmStatic
    fun checkDebugMode(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
