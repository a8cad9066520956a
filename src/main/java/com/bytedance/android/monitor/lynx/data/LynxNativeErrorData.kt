/*
 * Native error report of type "nativeError". LynxMonitor reads errorCode, which is 0 until set,
 * and fillJson writes scene, code and message.
 */
package com.bytedance.android.monitor.lynx.data

import com.bytedance.android.monitor.base.BaseNativeInfo
import com.common.util.json.ext.safePut
import org.json.JSONObject

class LynxNativeErrorData : BaseNativeInfo("nativeError") {

    var scene: String? = null
    var errorCode = 0
    var errorMsg: String? = null

    override fun fillJson(json: JSONObject) {
        json.safePut("scene", scene)
        json.safePut("error_code", errorCode)
        json.safePut("error_msg", errorMsg)
    }

    companion object
}
