package com.ss.android.ugc.aweme.live

import org.json.JSONObject

/**
 * 用于上报直播相关的事件
 */
interface LiveEventSink {

    /**
     * 上报事件
     */
    fun reportStatus(status: Int)

    /**
     * 上报事件
     *
     * [extra] 上报的其他字段，如logExtra，creative_id
     */
    fun reportStatusWithExtra(status: Int, extra: JSONObject?)

    /**
     * 将 code, value 注册到 js bridge 的全局变量中，value 为空时移除
     */
    fun setBridgeValue(code: String, value: String?)
}
