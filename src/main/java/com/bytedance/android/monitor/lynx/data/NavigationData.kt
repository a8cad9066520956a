/*
 * Common part of each LynxView report. onPageStart sets url and clickStart, and the init block
 * tags each instance with container type "lynx".
 */
package com.bytedance.android.monitor.lynx.data

import com.bytedance.android.monitor.base.NativeCommon
import com.common.util.json.ext.safePut
import org.json.JSONObject

class NavigationData : NativeCommon() {

    init {
        containerType = "lynx"
    }

    override fun fillJson(json: JSONObject) {
        json.safePut("navigation_id", navigationId)
        json.safePut("url", url)
        json.safePut("container_type", containerType)
        json.safePut("click_start", clickStart)
    }
}
