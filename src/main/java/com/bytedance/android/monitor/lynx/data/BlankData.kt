/*
 * Holds one blank-screen check's result under the "blank" type: the exposed ratio and three times
 * set in LynxMonitor's listener. fillJson writes them as snake_case keys.
 */
package com.bytedance.android.monitor.lynx.data

import com.bytedance.android.monitor.base.BaseNativeInfo
import com.common.util.json.ext.safePut
import org.json.JSONObject

class BlankData : BaseNativeInfo("blank") {
    var effectivePercentage = 0f
    var costTime = 0L
    var collectTime = 0L
    var calculateTime = 0L
    override fun fillJson(json: JSONObject) {
        json.safePut("effective_percentage",effectivePercentage)
        json.safePut("collect_time",collectTime)
        json.safePut("calculate_time",calculateTime)
        json.safePut("cost_time",costTime)
    }
}
