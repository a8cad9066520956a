/*
 * Rendering milestones of a Lynx page. LynxPageClient forwards its view callbacks here, and
 * LynxSessionMonitor sends each one as an analytics event.
 */
package com.bytedance.bdp.app.lynxapp.monitor

import org.json.JSONObject

interface LynxRenderEventListener {
    /**
     * 上报错误原因
     */
    fun reportReceiveError(msg: String?)

    /**
     * 上报失败结果
     */
    fun reportLoadFail(msg: String?)

    /**
     * 渲染结果通知
     */
    fun reportTemplateRenderResult()

    /**
     * 渲染开始通知
     */
    fun reportTemplateRenderStart(url: String?)

    fun reportRuntimeReady()

    fun reportRenderPerformance(metrics: JSONObject?)

    fun reportFirstDraw()
}
