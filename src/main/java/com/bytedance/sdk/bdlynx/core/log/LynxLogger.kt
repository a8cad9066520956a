/*
 * Sends SDK logs to LogPluginProxy and prefixes every tag with bdLynx_, so a tag of BDLynx is
 * logged as bdLynx_BDLynx.
 */
package com.bytedance.sdk.bdlynx.core.log

import com.bytedance.bdp.plugin.log.LogPluginProxy

object LynxLogger {

    @JvmStatic
    fun info(tag: String, msg: String?, throwable: Throwable? = null) {
        LogPluginProxy.logInfo("bdLynx_$tag", msg, throwable)
    }

    /**
     * warn passes its message to logError, so warnings are written at error level.
     */
    @JvmStatic
    fun warn(tag: String, msg: String?, throwable: Throwable? = null) {
        LogPluginProxy.logError("bdLynx_$tag", msg, throwable)
    }

    @JvmStatic
    fun debug(tag: String, msg: String?, throwable: Throwable?) {
        LogPluginProxy.logDebug("bdLynx_$tag", msg, throwable)
    }
}
